package com.braredor.common.weight.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.utils.CreatePDFUtils;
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
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class FileOperationControllerTest {
    private final FileOperationController controller = FileOperationController.getInstance();

    private GeneralTableModel saveDocument(String name, int type, int pages) {
        GeneralTableModel model = new GeneralTableModel();
        model.setFileName(name);
        model.setFileType(type);
        for (int i = 0; i < pages; i++) {
            FileItemTableModel item = new FileItemTableModel(null, "/source/" + i + ".jpg", FileCommonUtils.createImagePathGetFileName(true), null);
            Bitmap page = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
            page.eraseColor(Color.BLUE);
            FileCommonUtils.saveBitmapToGallery(FileCommonUtils.getAbsolutePath(item) + FileCommonUtils.getFileName(0), page);
            model.getFileItemTableModelList().add(item);
        }
        GeneralTableModel[] saved = new GeneralTableModel[1];
        new SaveFileUtils(null, model, m -> saved[0] = m);
        return saved[0];
    }

    @Test
    public void documentRoundTrip() {
        GeneralTableModel scan = saveDocument("receipt 2024", 1, 2);
        saveDocument("passport", 3, 1);
        saveDocument("record", 13, 1);
        assertNotNull(scan.getGId());

        List<GeneralTableModel> all = controller.queryGeneralTableWithCondition(new int[]{13}, "!=");
        assertEquals(2, all.size());
        assertEquals("passport", all.get(0).getFileName());
        GeneralTableModel loaded = all.get(1);
        assertEquals(2, loaded.getFilePage());
        assertEquals(2, loaded.getFileItemTableModelList().size());
        assertEquals(scan.getFileItemTableModelList().get(1).getResultPath(), loaded.getFileItemTableModelList().get(1).getResultPath());
        assertTrue(new File(loaded.getCoverPic()).exists());
        assertEquals(1, controller.queryGeneralTableWithCondition(3, "==").size());
        assertEquals(1, controller.searchGeneralTableWithCondition("ceipt", new int[]{13}, "!=").size());
        assertEquals(0, controller.searchGeneralTableWithCondition("record", new int[]{13}, "!=").size());

        loaded.setFileName("renamed");
        controller.updateGeneralTable(loaded);
        FileItemTableModel page = loaded.getFileItemTableModelList().get(0);
        page.getExtensionFieldBean().setFilterSelectedPos(3);
        controller.updateFileModelTable(page);
        GeneralTableModel again = controller.searchGeneralTableWithCondition("renamed", new int[]{1}, "==").get(0);
        assertEquals(3, again.getFileItemTableModelList().get(0).getExtensionFieldBean().getFilterSelectedPos());

        String folder = FileCommonUtils.getAbsolutePath(page);
        controller.deleteMultipleGeneralTable(Arrays.asList(again));
        assertFalse(new File(folder).exists());
        assertEquals(0, controller.queryGeneralTableWithCondition(1, "==").size());
    }

    @Test
    public void clearCacheKeepsSavedPages() {
        GeneralTableModel saved = saveDocument("kept", 1, 1);
        String orphan = FileCommonUtils.createImagePathGetFileNameToPath(true);
        controller.clearCacheFolder();
        assertFalse(new File(orphan).exists());
        assertTrue(new File(FileCommonUtils.getAbsolutePath(saved.getFileItemTableModelList().get(0))).exists());
    }

    @Test
    public void pdfHasOnePagePerImageAndAValidXref() throws Exception {
        Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Bitmap tall = Bitmap.createBitmap(100, 300, Bitmap.Config.ARGB_8888);
        File pdf = CreatePDFUtils.saveBitmapForPdf(Arrays.asList(wide, tall), FileCommonUtils.getRootFilePath() + "t.pdf", "");
        byte[] bytes = Files.readAllBytes(pdf.toPath());
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF-1.4"));
        assertTrue(text.contains("/Count 2"));
        assertTrue(text.contains("/MediaBox [0 0 595.00 297.50]"));
        assertTrue(text.contains("/MediaBox [0 0 595.00 1785.00]"));
        assertEquals(2, text.split("/DCTDecode").length - 1);
        Matcher start = Pattern.compile("startxref\n(\\d+)").matcher(text);
        assertTrue(start.find());
        int xref = Integer.parseInt(start.group(1));
        assertTrue(text.startsWith("xref", xref));
        Matcher entry = Pattern.compile("(\\d{10}) 00000 n ").matcher(text.substring(xref));
        int objects = 0;
        while (entry.find()) {
            objects++;
            assertTrue(text.startsWith(objects + " 0 obj", Integer.parseInt(entry.group(1))));
        }
        assertEquals(9, objects);
    }
}
