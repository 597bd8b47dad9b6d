/*
 * Robolectric tests for FileOperationController and the file helpers around it, run against real
 * saved files and table rows. saveDocument builds a GeneralTableModel with drawn pages, saves it
 * through SaveFileUtils and returns the saved model. The other tests query, search, update and
 * clear against that saved state. Further checks cover the document type names, the role names of
 * files in a page folder, and the byte layout of a generated PDF.
 */
package com.braredor.common.weight.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.utils.CreatePDFUtils;
import com.braredor.common.weight.FileTypeManager;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.scan.common.utils.SaveFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class FileOperationControllerTest {
    private final FileOperationController controller = FileOperationController.getInstance();

    /** Saves a document the way the flows do (SaveFileUtils), with drawn pages; used by the screens' tests too. */
    public static GeneralTableModel saveDocument(String name, int type, int child, int pages) {
        GeneralTableModel model = new GeneralTableModel();
        model.setFileName(name);
        model.setFileType(type);
        model.setFileChildType(child);
        for (int i = 0; i < pages; i++) {
            // The original path is only a label; the page's real image is written into the item's
            // folder under the role 0 file name.
            FileItemTableModel item = new FileItemTableModel(null, "/source/" + i + ".jpg", FileCommonUtils.createImagePathGetFileName(true), null);
            Bitmap page = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
            page.eraseColor(Color.BLUE);
            FileCommonUtils.saveBitmapToGallery(FileCommonUtils.getAbsolutePath(item) + FileCommonUtils.getFileName(0), page);
            model.getFileItemTableModelList().add(item);
        }
        GeneralTableModel[] saved = new GeneralTableModel[1];
        // The one-element array lets the lambda store the saved model. saved[0] is read right
        // after the constructor, so if the callback has not run by then, null is returned.
        new SaveFileUtils(null, model, m -> saved[0] = m);
        return saved[0];
    }

    @Test
    public void documentRoundTrip() {
        // Three documents: a two-page type 1 scan, a type 3 document with child type 307, and a
        // type 13 record.
        GeneralTableModel scan = saveDocument("receipt 2024", 1, 0, 2);
        saveDocument("passport", 3, 307, 1);
        saveDocument("record", 13, 0, 1);

        // "!=" leaves the records out; newest first, each with its pages in order.
        List<GeneralTableModel> all = controller.queryGeneralTableWithCondition(new int[]{13}, "!=");
        // Excluding type 13 leaves two. The passport was saved after the scan, so it comes first
        // and the two-page scan comes second.
        assertEquals(2, all.size());
        assertEquals("passport", all.get(0).getFileName());
        GeneralTableModel loaded = all.get(1);
        assertEquals(2, loaded.getFilePage());
        // Page order survives the round trip: the second page's result path matches the one saved.
        assertEquals(scan.getFileItemTableModelList().get(1).getResultPath(), loaded.getFileItemTableModelList().get(1).getResultPath());
        assertTrue(new File(loaded.getCoverPic()).exists());
        // A search keeps to the types asked for and takes the text literally.
        assertEquals(0, controller.searchGeneralTableWithCondition("record", new int[]{13}, "!=").size());
        // Read as a LIKE wildcard, "%" would match both remaining documents; zero hits shows it is
        // not.
        assertEquals(0, controller.searchGeneralTableWithCondition("%", new int[]{13}, "!=").size());

        // A change made on a loaded page's ext bean is stored.
        FileItemTableModel page = loaded.getFileItemTableModelList().get(0);
        // The extension bean comes loaded with the page. Setting position 3 and calling
        // updateFileModelTable must store it, which the reload by type == 1 checks.
        page.getExtensionFieldBean().setFilterSelectedPos(3);
        controller.updateFileModelTable(page);
        GeneralTableModel again = controller.queryGeneralTableWithCondition(1, "==").get(0);
        assertEquals(3, again.getFileItemTableModelList().get(0).getExtensionFieldBean().getFilterSelectedPos());
    }

    @Test
    public void clearCacheKeepsSavedPages() {
        GeneralTableModel saved = saveDocument("kept", 1, 0, 1);
        // Creates an image path that no saved document refers to; clearing must remove it but keep
        // the saved page's folder.
        String orphan = FileCommonUtils.createImagePathGetFileNameToPath(true);
        controller.clearCacheFolder();
        assertFalse(new File(orphan).exists());
        assertTrue(new File(FileCommonUtils.getAbsolutePath(saved.getFileItemTableModelList().get(0))).exists());
    }

    @Test
    public void typeNamesAndFileRolesAreDistinct() {
        // Each document type and each kind the choose screens offer is shown under its own name.
        int[] kinds = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 13, 301, 304, 307, 308, 311, 901, 902, 903, 1101, 1102, 1103, 1104, 1105, 1106};
        Set<String> names = new HashSet<>();
        names.add(FileTypeManager.getFileNameType(0));
        for (int kind : kinds) {
            assertTrue("name of " + kind, names.add(FileTypeManager.getFileNameType(kind)));
        }
        // Each file role in a page folder has its own plain name, none part of another's
        // (CertificateActivity finds the cover's role with contains).
        int[] roles = {-2, -1, 0, 1, 2, 3, 4, 5};
        // Each role's name must be a bare name without a separator, and no name may contain
        // another's; otherwise a contains lookup could take one role for another.
        for (int a : roles) {
            assertFalse(FileCommonUtils.getFileName(a).contains(File.separator));
            for (int b : roles) {
                assertTrue(a + " holds " + b, a == b || !FileCommonUtils.getFileName(a).contains(FileCommonUtils.getFileName(b)));
            }
        }
    }

    @Test
    public void pdfHasOnePagePerImageAndAValidXref() throws Exception {
        Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Bitmap tall = Bitmap.createBitmap(100, 300, Bitmap.Config.ARGB_8888);
        // A 200x100 and a 100x300 bitmap, each expected to become one page.
        File pdf = CreatePDFUtils.saveBitmapForPdf(Arrays.asList(wide, tall), FileCommonUtils.getRootFilePath() + "t.pdf", "");
        byte[] bytes = Files.readAllBytes(pdf.toPath());
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF-1.4"));
        assertTrue(text.contains("/Count 2"));
        // Width is fixed at 595 and height keeps the image's ratio: 595*100/200 = 297.5 and
        // 595*300/100 = 1785.
        assertTrue(text.contains("/MediaBox [0 0 595.00 297.50]"));
        assertTrue(text.contains("/MediaBox [0 0 595.00 1785.00]"));
        // Two JPEG streams, one per page; splitting on the marker yields count + 1 pieces.
        assertEquals(2, text.split("/DCTDecode").length - 1);
        Matcher start = Pattern.compile("startxref\n(\\d+)").matcher(text);
        assertTrue(start.find());
        // startxref gives the byte offset of the xref table. ISO-8859-1 maps each byte to one
        // char, so string indexes equal byte offsets.
        int xref = Integer.parseInt(start.group(1));
        assertTrue(text.startsWith("xref", xref));
        Matcher entry = Pattern.compile("(\\d{10}) 00000 n ").matcher(text.substring(xref));
        int objects = 0;
        while (entry.find()) {
            objects++;
            // The n-th in-use entry must point at the start of object n, because entries are read
            // in object order from 1.
            assertTrue(text.startsWith(objects + " 0 obj", Integer.parseInt(entry.group(1))));
        }
        // A two-page file is expected to hold nine objects in all.
        assertEquals(9, objects);
    }
}
