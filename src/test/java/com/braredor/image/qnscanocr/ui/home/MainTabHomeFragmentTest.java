/*
 * Robolectric tests of the home tab of MainActivity. Each entry tile and each row of the home
 * function list must start the expected screen, with the expected "file_Type" in the intent's
 * "bundle" extra. The image-to-PDF row must lead through the picture picker, the crop screen and
 * the edit screen, and end as one stored document. Both tests reach the tab through home(), and
 * tearDown clears Glide and Flow after each test.
 */
package com.braredor.image.qnscanocr.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.weight.manager.FileOperationController;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.image.qnscanocr.Flow;
import com.braredor.image.qnscanocr.MainActivity;
import com.braredor.image.qnscanocr.R;
import com.braredor.image.qnscanocr.ui.camera.CropActivity;
import com.braredor.image.qnscanocr.ui.details.EditImageActivity;
import com.bumptech.glide.Glide;
import com.jk.imageSlected.SelectedPictureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTabHomeFragmentTest {
    /**
     * assertOpens matches this as a suffix of the class name with endsWith, so the package prefix
     * is not needed.
     */
    private static final String CAMERA = "ui.camera.CameraActivity";

    @After
    public void tearDown() throws Exception {
        Glide.tearDown();
        Flow.reset();
    }

    /**
     * Grants permissions through Flow and starts MainActivity with no bundle. It then discards
     * every intent started at launch, so the next Flow.next call returns only what the test itself
     * triggers.
     */
    private static MainActivity home() throws Exception {
        Flow.grantAll();
        MainActivity main = Flow.start(MainActivity.class, null);
        while (Flow.next(1) != null) ; // the start-up pay guide
        return main;
    }

    /**
     * Takes the next started intent, checks that its class name ends with cls, and compares the
     * "file_Type" int in its "bundle" extra with fileType. A missing bundle or key reads as -1, so
     * screens that take no type are asserted with -1.
     */
    private static void assertOpens(String cls, int fileType) {
        Intent intent = Flow.next(3);
        // The null check comes before getComponent, so a missing intent fails with this message
        // rather than a NullPointerException.
        assertTrue("expected " + cls + ", got " + intent, intent != null && intent.getComponent().getClassName().endsWith(cls));
        Bundle b = intent.getBundleExtra("bundle");
        assertEquals(cls, fileType, b == null ? -1 : b.getInt("file_Type", -1));
    }

    @Test
    public void homeItemsOpenTheirFlows() throws Exception {
        MainActivity main = home();
        // The three entry tiles: scan opens the camera with type 1, word recognition opens the
        // camera with type 2, and certificate opens the type chooser with type 3.
        Flow.click(main, R.id.ll_file_scan_root);
        assertOpens(CAMERA, 1);
        Flow.click(main, R.id.ll_word_recognition_root);
        assertOpens(CAMERA, 2);
        Flow.click(main, R.id.ll_certificate_root);
        assertOpens("ChooseCertificateTypeActivity", 3);

        RecyclerView rv = main.findViewById(R.id.rv_home_function);
        // opens and types line up with adapter positions. For example, position 3 expects
        // CountTypeChooseActivity with type 9, and positions 8 and 9 expect screens that carry no
        // type (-1). The null at position 2 marks the picker row.
        String[] opens = {CAMERA, CAMERA, null, "CountTypeChooseActivity", CAMERA, CAMERA, CAMERA,
                "ChooseImageClassifyTypeActivity", "PDFUtilsActivity", "ToolUtilsActivity"};
        int[] types = {4, 6, -1, 9, 10, 7, 8, 11, -1, -1};
        for (int i = 0; i < opens.length; i++) {
            Flow.tap(rv, i);
            if (opens[i] != null) {
                assertOpens(opens[i], types[i]);
            } else { // image to PDF: the picker, for up to 30 images
                Intent picker = Flow.next(3);
                assertEquals(SelectedPictureActivity.class.getName(), picker.getComponent().getClassName());
                assertEquals(30, picker.getIntExtra("maxSelectedCount", 0));
            }
        }
    }

    @Test
    public void imageToPdfFromThePicker() throws Exception {
        // The 300x400 bitmap is saved to the public Pictures folder before the activity starts, so
        // the picker has an image at its first row.
        Bitmap drawn = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        drawn.eraseColor(Color.YELLOW);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String path = new File(pictures, "receipt.png").getPath();
        FileCommonUtils.saveBitmapToGallery(path, drawn);

        MainActivity main = home();
        // Position 2 is the image-to-PDF row, the one that opens the picker in the test above.
        Flow.tap(main.findViewById(R.id.rv_home_function), 2);
        Intent pick = Flow.next(3);
        // Starts the picker from the captured intent, so its result can be returned against that
        // same request.
        SelectedPictureActivity picker = Flow.start(pick);
        ListView list = Flow.find(picker.getWindow().getDecorView(), ListView.class);
        // Selects the first image; the Button click that follows confirms the choice and sets the
        // picker's result.
        list.performItemClick(null, 0, 0);
        Flow.click(Flow.find(picker.getWindow().getDecorView(), Button.class));
        // Robolectric does not hand a finished activity's result back by itself, so the picker's
        // result intent is delivered to main by hand.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        CropActivity crop = Flow.follow(CropActivity.class, 5);
        Flow.click(crop, R.id.img_next);
        EditImageActivity edit = Flow.follow(EditImageActivity.class, 300);
        // Image-to-PDF documents are stored with file type 5; exactly one should exist after a
        // single pick.
        List<GeneralTableModel> docs = FileOperationController.getInstance().queryGeneralTableWithCondition(5, "==");
        assertEquals(1, docs.size());
        FileItemTableModel page = docs.get(0).getFileItemTableModelList().get(0);
        // The page keeps the path of the source image it came from.
        assertEquals(path, page.getOriginalPath());
        // The cropped image sits in the page's folder under getFileName(0). A width of 300 shows
        // that the crop kept the drawn image's full width.
        Bitmap cropped = BitmapFactory.decodeFile(FileCommonUtils.getAbsolutePath(page) + FileCommonUtils.getFileName(0));
        assertEquals(300, cropped.getWidth());
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
