/*
 * Tests for the certificate flow, from picking a certificate type through camera and crop to
 * `CertificateActivity`, and from its filter bar to export. The filter bar has six entries; each
 * chosen filter or the colour switch writes a role file into the page folder, and the helper
 * `file` builds those paths. Export saves one type-3 document, found with `certificates`. An
 * unpaid user is then sent to `VipPayActivity`, while a paid user gets a PDF share chooser when a
 * watermark is on, or `FileResultActivity` when it is not. `dialogsAfter` counts new dialogs so
 * the test can check which keys ask before discarding.
 */
package com.braredor.image.qnscanocr.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.ui.ChooseCertificateTypeActivity;
import com.braredor.common.ui.FileResultActivity;
import com.braredor.common.weight.manager.FileOperationController;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.image.qnscanocr.Flow;
import com.braredor.image.qnscanocr.R;
import com.braredor.image.qnscanocr.ui.VipPayActivity;
import com.braredor.image.qnscanocr.ui.camera.CameraActivity;
import com.braredor.image.qnscanocr.ui.camera.CropActivity;
import com.bumptech.glide.Glide;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CertificateActivityTest {

    @After
    public void tearDown() throws Exception {
        Glide.tearDown();
        Flow.reset();
    }

    private static File file(FileItemTableModel page, int role) {
        // Builds a role file path in the page's folder with the same helpers the crop screen uses,
        // so the tests can wait for variants to appear on disk.
        return new File(FileCommonUtils.getAbsolutePath(page) + FileCommonUtils.getFileName(role));
    }

    private static List<GeneralTableModel> certificates() {
        // Certificates are file type 3; this equality query returns only them.
        return FileOperationController.getInstance().queryGeneralTableWithCondition(3, "==");
    }

    private static void watermark(CertificateActivity cert, String text) {
        // The watermark button toggles: when no watermark is set it opens the text popup, and when
        // one is set it removes it. The helper therefore works only while no watermark is on.
        Flow.click(cert, R.id.ll_watermark);
        // The latest dialog is the popup that the tap just opened.
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.et_water_mark)).setText(text);
        Flow.click(popup.findViewById(R.id.tv_water_mark_confirm));
        // Gives the confirmed watermark time to be drawn before the view checks.
        Flow.settle(4);
    }

    @Test
    public void idCardChosenCroppedFilteredSavedAndExported() throws Exception {
        ChooseCertificateTypeActivity choose = Flow.start(ChooseCertificateTypeActivity.class, Flow.bundle("file_Type", 3));
        ((ListView) choose.findViewById(R.id.lv_type)).performItemClick(null, 0, 0); // 身份证
        CameraActivity camera = Flow.follow(CameraActivity.class, 3);
        // Choosing the first type puts child type 301 into the camera's bundle, and the saved
        // document carries it later.
        assertEquals(301, camera.getIntent().getBundleExtra("bundle").getInt("file_child_type"));
        Flow.click(camera, R.id.takePhotoBtn);
        Flow.click(Flow.follow(CropActivity.class, 5), R.id.img_next);
        CertificateActivity cert = Flow.follow(CertificateActivity.class, 300);
        RecyclerView filters = cert.findViewById(R.id.rv_filter);
        // The filter list is filled asynchronously, so the test waits until all six entries are
        // there.
        Flow.waitFor(() -> filters.getAdapter().getItemCount() == 6, 300);
        // Nothing is saved before export.
        assertTrue(certificates().isEmpty()); // saved on export only
        FileItemTableModel page = ((GeneralTableModel) cert.getIntent().getBundleExtra("bundle").getSerializable("data")).getFileItemTableModelList().get(0);

        // Filter 2 writes its variant as role file 2 in the page folder.
        Flow.tap(filters, 2); // 黑白
        Flow.waitFor(() -> file(page, 2).isFile(), 300);
        CheckBox colour = cert.findViewById(R.id.cb_filter);
        // The colour switch writes role file 3 and changes its own label.
        Flow.click(colour);
        Flow.waitFor(() -> file(page, 3).isFile(), 300);
        assertEquals("彩色", colour.getText().toString());

        View mark = cert.findViewById(R.id.tv_add_water_mark);
        TextView markLabel = cert.findViewById(R.id.tv_watermark);
        watermark(cert, "仅供办理签证使用");
        // The watermark view is shown and the button label changes to the cancel text while a
        // watermark is set.
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals("取消水印", markLabel.getText().toString());
        // The second tap turns the watermark off, which hides the view and restores the add label.
        Flow.click(cert, R.id.ll_watermark); // off again
        Flow.settle(2);
        assertEquals(View.GONE, mark.getVisibility());
        assertEquals("添加水印", markLabel.getText().toString());

        // save: the document is kept, then the paywall stops the export of an unpaid user
        Flow.click(cert, R.id.tv_export_file);
        // Export saves the document before any paywall check, so the unpaid path still leaves
        // exactly one record.
        List<GeneralTableModel> saved = certificates();
        assertEquals(1, saved.size());
        assertEquals(301, saved.get(0).getFileChildType());
        assertTrue(saved.get(0).getFileName(), saved.get(0).getFileName().startsWith("证件扫描-身份证 "));
        // The cover is role file 3, the colour variant last written before export.
        assertEquals(file(page, 3).getPath(), saved.get(0).getCoverPic());
        // The unpaid user is sent to the paywall instead of getting the export.
        assertEquals(VipPayActivity.class.getName(), Flow.next(3).getComponent().getClassName());

        // a paid user with a watermark gets the PDF to share
        FufeiCommonDataUtil.setUserIsVip(true);
        // The watermark was turned off above, so this call turns it on again.
        watermark(cert, "仅供办理签证使用");
        Flow.click(cert, R.id.tv_export_file);
        // The long wait covers building the PDF before the chooser starts.
        Intent chooser = Flow.next(300);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared file is read from the stream extra of the intent wrapped inside the chooser.
        File pdf = new File(((Uri) chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(saved.get(0).getFileName() + ".pdf", pdf.getName());
        // The first four bytes must be the `%PDF` signature that every PDF file starts with.
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4, "US-ASCII"));
        // A second export reuses the saved document and adds no record.
        assertEquals(1, certificates().size());
    }

    /** A cropped passport page as the crop screen hands it over: file -1 the source, file 0 the page. */
    private static GeneralTableModel passport() {
        // A solid 300x200 picture; its width differs from its height, so the later rotation can be
        // seen in the output size.
        Bitmap source = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.rgb(40, 90, 200));
        // The page folder is created here, and both role files below go into it.
        FileItemTableModel page = new FileItemTableModel(null, "/sdcard/Pictures/passport.jpg", FileCommonUtils.createImagePathGetFileName(true), null);
        FileCommonUtils.saveBitmapToGallery(file(page, -1).getPath(), source);
        FileCommonUtils.saveBitmapToGallery(file(page, 0).getPath(), source);
        GeneralTableModel model = new GeneralTableModel();
        model.setFileType(3);
        // Child type 307 makes this a certificate of another kind than the ID card test's 301.
        model.setFileChildType(307);
        model.setFileItemTableModelList(new ArrayList<>(Collections.singletonList(page)));
        return model;
    }

    @Test
    public void shadowFilterRecropAndPaidExportWithoutWatermark() throws Exception {
        GeneralTableModel model = passport();
        FileItemTableModel page = model.getFileItemTableModelList().get(0);
        // Starting the screen directly with the model skips the camera and crop steps.
        CertificateActivity cert = Flow.start(CertificateActivity.class, Flow.bundle("data", model));
        RecyclerView filters = cert.findViewById(R.id.rv_filter);
        Flow.waitFor(() -> filters.getAdapter().getItemCount() == 6, 300);

        // shadow removal (5) offline: the job fails and the page falls back to its black-and-white rendering
        ConnectivityManager cm = (ConnectivityManager) Flow.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after the offline filter run.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Flow.tap(filters, 5);
        // Even offline, role file 5 appears, which is the fallback the comment above describes.
        Flow.waitFor(() -> file(page, 5).isFile(), 300);
        shadowOf(cm).setActiveNetworkInfo(online);

        // crop again, turned a quarter: the old variants go and the shadow job remakes file 5 from the new page
        Flow.click(cert, R.id.tv_edit);
        // Editing opens the crop screen again for the same page.
        CropActivity crop = Flow.follow(CropActivity.class, 3);
        Flow.click(crop, R.id.tv_right_rotate);
        Flow.click(crop, R.id.img_next);
        // The crop screen finishes once it has handed the new page back.
        Flow.waitFor(crop::isFinishing, 300);
        // Waits until the shadow job has written file 5 again for the re-cropped page.
        Flow.waitFor(() -> file(page, 5).isFile(), 300);
        Bitmap shadowFree = BitmapFactory.decodeFile(file(page, 5).getPath());
        // Turning the 300x200 page a quarter gives 200x300, so width and height swap in the
        // rewritten file.
        assertEquals(200, shadowFree.getWidth());
        assertEquals(300, shadowFree.getHeight());

        // a paid user without a watermark goes to the saved file's screen
        FufeiCommonDataUtil.setUserIsVip(true);
        Flow.click(cert, R.id.tv_export_file);
        Intent result = Flow.next(3);
        // A paid export without a watermark opens the result screen instead of a chooser.
        assertEquals(FileResultActivity.class.getName(), result.getComponent().getClassName());
        GeneralTableModel saved = certificates().get(0);
        // The cover is role file 5, the shadow-removed variant chosen last.
        assertEquals(file(page, 5).getPath(), saved.getCoverPic());
        // The result screen receives the saved document, identified by the same id.
        assertEquals(saved.getGId(), ((GeneralTableModel) result.getBundleExtra("bundle").getSerializable("data")).getGId());
    }

    private static int dialogsAfter(Runnable action) {
        // Counts dialogs shown so far, then after the action and a settle step returns only the
        // new ones, so dialogs from earlier steps do not count.
        int before = ShadowDialog.getShownDialogs().size();
        action.run();
        Flow.settle(2);
        return ShadowDialog.getShownDialogs().size() - before;
    }

    private static void press(CertificateActivity cert, int keyCode) {
        // A full key press, down then up, is sent through the activity's key dispatch.
        cert.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        cert.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /** The filter bar is set up once; of the keys, only back asks whether to discard, and once. */
    @Test
    public void filterBarOnceAndOnlyBackAsksOnce() {
        CertificateActivity cert = Flow.start(CertificateActivity.class, Flow.bundle("data", passport()));
        RecyclerView filters = cert.findViewById(R.id.rv_filter);
        Flow.waitFor(() -> filters.getAdapter().getItemCount() == 6, 300);
        // A single item decoration shows the filter bar was set up only once, not once per load.
        assertEquals("the filter bar is set up once", 1, filters.getItemDecorationCount());

        // Volume up shows no dialog; back shows exactly one, the discard question checked next.
        assertEquals(0, dialogsAfter(() -> press(cert, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(1, dialogsAfter(() -> press(cert, KeyEvent.KEYCODE_BACK)));
        assertTrue(Flow.dialogText("是否放弃扫描的证件") != null);
    }
}
