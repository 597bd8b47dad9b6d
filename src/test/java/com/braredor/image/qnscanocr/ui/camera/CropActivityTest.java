/*
 * Tests that drive the scan flows end to end: `CameraActivity` captures a frame, `CropActivity`'s
 * next button sends the pages on, and the file type in the bundle picks the result screen (1 edit,
 * 2 text, 4 form, 6 translation). Each check reads back the single saved document through
 * `FileOperationController` and the role files in its page folder, where -1 is the whole source
 * and 0 the cut. The `camera.frame` system property lets a test feed its own picture as the
 * captured frame. `tearDown` clears that property with Glide and `Flow` state so no frame or saved
 * data carries over to the next test.
 */
package com.braredor.image.qnscanocr.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.weight.manager.FileOperationController;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.image.qnscanocr.Flow;
import com.braredor.image.qnscanocr.MainActivity;
import com.braredor.image.qnscanocr.R;
import com.braredor.image.qnscanocr.ui.details.EditImageActivity;
import com.braredor.image.qnscanocr.ui.details.ExtractingTextActivity;
import com.braredor.image.qnscanocr.ui.details.FormRecognitionActivity;
import com.braredor.image.qnscanocr.ui.details.PhotoTranslateActivity;
import com.bumptech.glide.Glide;

import me.pqpo.smartcropperlib.view.CropImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The camera -> crop -> result flows of a scan, text extraction, form, translation, and a failed request. */
@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    @After
    public void tearDown() throws Exception {
        Glide.tearDown();
        Flow.reset();
        // Only the form test sets this property; clearing it returns later tests to the default
        // 960x1280 frame.
        System.clearProperty("camera.frame");
    }

    /** The camera stand-in takes its frame, the crop screen keeps the full frame and goes on. */
    private static CropActivity shootAndCrop(int fileType) {
        // The `file_Type` value in the bundle is what later picks the result screen after crop.
        CameraActivity camera = Flow.start(CameraActivity.class, Flow.bundle("file_Type", fileType));
        Flow.click(camera, R.id.takePhotoBtn);
        return Flow.follow(CropActivity.class, 5);
    }

    private static GeneralTableModel onlyDocument(int fileType) {
        // Uses an equality condition on the file type, so only documents of that type count.
        List<GeneralTableModel> docs = FileOperationController.getInstance().queryGeneralTableWithCondition(fileType, "==");
        // Exactly one document is required, so a flow that saved twice, or not at all, fails here.
        assertEquals(1, docs.size());
        return docs.get(0);
    }

    @Test
    public void scanFromTheHomeScreenIsSaved() throws Exception {
        // Permissions are granted before the home screen starts, so the scan entry reaches the
        // camera.
        Flow.grantAll();
        MainActivity main = Flow.start(MainActivity.class, null);
        while (Flow.next(1) != null) ; // the start-up pay guide
        Flow.click(main, R.id.ll_file_scan_root);
        CameraActivity camera = Flow.follow(CameraActivity.class, 3);
        Flow.click(camera, R.id.takePhotoBtn);
        // The camera screen finishes itself once the frame is taken.
        assertTrue(camera.isFinishing());
        CropActivity crop = Flow.follow(CropActivity.class, 5); // through MainActivity's "extractImageSuccessful"
        Flow.click(crop, R.id.img_next);
        // The wait is much longer than for the crop screen, because the pages are processed and
        // the document saved before the edit screen opens.
        EditImageActivity edit = Flow.follow(EditImageActivity.class, 300);

        GeneralTableModel doc = onlyDocument(1);
        assertTrue(doc.getFileName(), doc.getFileName().startsWith("图片 "));
        assertEquals(1, doc.getFilePage());
        String dir = FileCommonUtils.getAbsolutePath(doc.getFileItemTableModelList().get(0));
        // The default frame is 960 wide, and the crop keeps the full frame, so the cut keeps that
        // width.
        assertEquals(960, BitmapFactory.decodeFile(dir + FileCommonUtils.getFileName(0)).getWidth());
        // The whole source is kept beside the cut as role -1.
        assertTrue(new File(dir + FileCommonUtils.getFileName(-1)).isFile());
        // The edit screen's toolbar shows the saved document's name.
        assertTrue(Flow.find(edit.findViewById(R.id.toolbar), doc.getFileName()) != null);
    }

    @Test
    public void textExtractionShowsTheRecognisedText() {
        Flow.click(shootAndCrop(2), R.id.img_next);
        ExtractingTextActivity result = Flow.follow(ExtractingTextActivity.class, 300);
        Flow.settle(3);
        String shown = ((TextView) result.findViewById(R.id.et_translate_text)).getText().toString();
        // The recognised text for the default frame contains the frame size, 960x1280.
        assertTrue(shown, shown.contains("尺寸 960x1280 像素"));
        // The text on screen is the same text stored on the page as its target string.
        assertEquals(shown, onlyDocument(2).getFileItemTableModelList().get(0).getExtensionFieldBean().getTargetStr());
    }

    @Test
    public void formRecognitionWritesTheXls() throws Exception {
        // a drawn table: 3 rows and 2 columns between black rules
        Bitmap table = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // Horizontal rules 4 px thick at y 0, 100, 200 and 296 leave three white bands, the last
        // ending at 296+4 = 300. Vertical rules at x 0, 200 and 396 leave two columns, the last
        // ending at 396+4 = 400.
        table.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(table);
        Paint black = new Paint();
        for (int y : new int[]{0, 100, 200, 296}) canvas.drawRect(0, y, 400, y + 4, black);
        for (int x : new int[]{0, 200, 396}) canvas.drawRect(x, 0, x + 4, 300, black);
        File frame = new File(Flow.app().getCacheDir(), "table.png");
        FileCommonUtils.saveBitmapToGallery(frame.getPath(), table);
        // The property makes the capture step use this drawn table instead of the default frame.
        System.setProperty("camera.frame", frame.getPath());

        Flow.click(shootAndCrop(4), R.id.img_next);
        FormRecognitionActivity result = Flow.follow(FormRecognitionActivity.class, 300);
        GeneralTableModel doc = onlyDocument(4);
        File xls = new File(doc.getFileItemTableModelList().get(0).getExtensionFieldBean().getTargetStr());
        // The spreadsheet is written under the root file path, named after the document with an
        // `.xls` suffix.
        assertEquals(new File(FileCommonUtils.getRootFilePath(), doc.getFileName() + ".xls"), xls);
        String content = new String(Files.readAllBytes(xls.toPath()), StandardCharsets.UTF_8);
        // The file must report 3 rows and 2 columns and name the last cell R3C2, which matches the
        // three bands and two columns drawn above.
        assertTrue(content, content.contains("3 行 2 列") && content.contains("R3C2"));
        assertEquals(xls.getName(), ((TextView) result.findViewById(R.id.tv_file_name)).getText().toString());
    }

    @Test
    public void photoTranslationInTheChosenLanguages() {
        CropActivity crop = shootAndCrop(6);
        // Tapping the source-language selector opens a list dialog; item 1 is chosen from it.
        Flow.click(crop, R.id.rb_from_selector);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // 中文
        Flow.settle(1);
        assertEquals("中文", ((TextView) crop.findViewById(R.id.rb_from_selector)).getText().toString());
        Flow.click(crop, R.id.img_next);
        PhotoTranslateActivity result = Flow.follow(PhotoTranslateActivity.class, 300);
        TextView text = result.findViewById(R.id.et_translate_text);
        // The translated text begins with a source→target marker (`zh→en` here), which shows that
        // the chosen source language reached the request.
        assertTrue(text.getText().toString(), text.getText().toString().startsWith("[zh→en] 图片 "));
        ((CheckBox) result.findViewById(R.id.checkbox)).setChecked(true); // the source text
        // Checking the box switches the view to the source text, which equals the page's stored
        // original string.
        assertEquals(onlyDocument(6).getFileItemTableModelList().get(0).getExtensionFieldBean().getOriginalStr(), text.getText().toString());
        assertTrue(text.getText().toString().contains("尺寸 960x1280 像素"));
    }

    /** File roles in a page folder: -1 keeps the whole picked source, 0 is the cut; the picked file stays as it was. */
    @Test
    public void cropWritesTheSourceAndTheCutInTheirRoles() {
        Set<String> names = new HashSet<>();
        // Roles -2 to 5 are 8 values, and 8 distinct names mean no two roles share a file in a
        // page folder.
        for (int role = -2; role <= 5; role++) names.add(FileCommonUtils.getFileName(role));
        assertEquals(8, names.size());

        Bitmap picked = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.GREEN);
        String source = new File(Flow.app().getCacheDir(), "picked.png").getPath();
        FileCommonUtils.saveBitmapToGallery(source, picked);
        // The size is recorded now so the end of the test can show that the picked file was not
        // rewritten.
        long sourceSize = new File(source).length();
        FileItemTableModel page = new FileItemTableModel(null, source, source, null);
        // The folder name fixed here is where the crop writes the role files, and it is stored
        // back as the page's result path.
        page.setFolderName("page-folder");
        GeneralTableModel model = new GeneralTableModel();
        model.setFileType(1);
        model.setFileItemTableModelList(new ArrayList<>(Collections.singletonList(page)));
        // Starting the crop screen directly with the `data` bundle skips the camera step and crops
        // this prepared page.
        CropActivity crop = Flow.start(CropActivity.class, Flow.bundle("data", model, "file_Type", 1));
        CropImageView cropView = Flow.find(crop.getWindow().getDecorView(), CropImageView.class);
        // The corners span x 50–150 and y 100–300, so the cut should be 100 by 200 px.
        cropView.setCropPoints(new Point[]{new Point(50, 100), new Point(150, 100), new Point(150, 300), new Point(50, 300)});
        Flow.click(crop, R.id.img_next);
        Flow.follow(EditImageActivity.class, 300);

        FileItemTableModel saved = onlyDocument(1).getFileItemTableModelList().get(0);
        assertEquals(source, saved.getOriginalPath());
        assertEquals("page-folder", saved.getResultPath());
        String dir = FileCommonUtils.getRootImagePath(true) + "page-folder" + File.separator;
        // The page's absolute path is the root image path plus the folder name and a separator, so
        // role file names can be appended directly.
        assertEquals(dir, FileCommonUtils.getAbsolutePath(saved));
        Bitmap whole = BitmapFactory.decodeFile(dir + FileCommonUtils.getFileName(-1));
        Bitmap cut = BitmapFactory.decodeFile(dir + FileCommonUtils.getFileName(0));
        // The whole-source file keeps the picked 300x400 size, not the cut.
        assertEquals(300, whole.getWidth());
        assertEquals(400, whole.getHeight());
        // These checks match the crop corners: 150-50 = 100 wide and 300-100 = 200 high.
        assertEquals(100, cut.getWidth());
        assertEquals(200, cut.getHeight());
        assertEquals(sourceSize, new File(source).length());
    }

    @Test
    public void failedRequestKeepsThePages() {
        CropActivity crop = shootAndCrop(2);
        ConnectivityManager cm = (ConnectivityManager) Flow.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored for the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Flow.click(crop, R.id.img_next);
        // The request runs off the main thread, so the test waits for its toast instead of
        // checking it at once.
        Flow.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 300);
        assertEquals(Flow.app().getString(R.string.w8_request_failed), ShadowToast.getTextOfLatestToast());
        // The latest dialog is the progress dialog, and it must be closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the progress closed
        assertFalse(crop.isFinishing());
        assertNull(Flow.next(1));
        // The pages are read from the crop screen's own intent bundle; their cut file still
        // exists, so a retry can reuse them.
        FileItemTableModel page = ((GeneralTableModel) crop.getIntent().getBundleExtra("bundle").getSerializable("data")).getFileItemTableModelList().get(0);
        assertTrue(new File(FileCommonUtils.getAbsolutePath(page) + FileCommonUtils.getFileName(0)).isFile());
        // The failed request saves no document of type 2.
        assertTrue(FileOperationController.getInstance().queryGeneralTableWithCondition(2, "==").isEmpty());
        // back online, "next" again goes on with the same pages
        shadowOf(cm).setActiveNetworkInfo(online);
        Flow.click(crop, R.id.img_next);
        Flow.follow(ExtractingTextActivity.class, 300);
        // The retry saves one document with one page, so the first, failed attempt added nothing.
        assertEquals(1, onlyDocument(2).getFilePage());
    }
}
