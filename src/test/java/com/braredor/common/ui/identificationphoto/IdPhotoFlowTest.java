/*
 * Runs the ID-photo flow through real activities under Robolectric. pick opens the tool screen and
 * chooses the first size. It then saves a drawn photo to a file, returns it as the picker result
 * and follows to the detection screen. The tests check three things. A face-like photo reaches the
 * editor at the size's pixel dimensions with a composed print sheet, and it saves only after VIP
 * is granted. An unreadable file leaves the editor open. A flat photo is refused with a dialog.
 * tearDown resets Flow and Glide, so no state carries into the next test.
 */
package com.braredor.common.ui.identificationphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.braredor.common.R;
import com.braredor.common.bean.PhotoSizeModel;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.ui.tool.ToolUtilsActivity;
import com.braredor.image.qnscanocr.Flow;
import com.braredor.scan.common.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;
import com.jk.imageSlected.ImagineBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** Job 17: the ID-photo tool, from picking a size and a photo to the composed print sheet. */
@RunWith(RobolectricTestRunner.class)
public class IdPhotoFlowTest {

    /**
     * The detection screen's scan line bounces for as long as it is open; with frames on demand an
     * idle looper would never run dry, so frames come only as the looper's clock moves on.
     */
    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() throws Exception {
        Flow.reset();
        // Glide keeps a process-wide instance, so it is torn down with the rest.
        Glide.tearDown();
    }

    /** Picks size row 0 and then the photo in the tools screen, which opens the detection screen. */
    private static AnimationActivity pick(Bitmap photo) {
        ToolUtilsActivity tool = Flow.start(ToolUtilsActivity.class, null);
        ListView sizes = tool.findViewById(R.id.lv_size);
        // The size list fills after the screen starts, so the click waits for at least one row.
        Flow.waitFor(() -> sizes.getAdapter().getCount() > 0, 50);
        sizes.performItemClick(null, 0, 0);
        Intent picker = Flow.next(2);
        String path = FileCommonUtils.createImagePathGetFileNameToPath(true) + "photo.jpg";
        // The picker result carries only a path, so the photo must exist on disk first.
        FileCommonUtils.saveBitmapToGallery(path, photo);
        ArrayList<ImagineBean> picked = new ArrayList<>();
        picked.add(new ImagineBean(path));
        shadowOf(tool).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("resultList", picked));
        return Flow.follow(AnimationActivity.class, 2);
    }

    @Test
    public void photoIsMadeAndComposedIntoAPrintSheet() {
        Bitmap photo = Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(220, 220, 220));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(60, 40, 30));
        // A dark disc above a dark block on light grey, a rough head and shoulders, which the
        // detection accepts.
        new Canvas(photo).drawCircle(200, 200, 110, paint);
        new Canvas(photo).drawRect(80, 330, 320, 500, paint);
        AnimationActivity detection = pick(photo);
        PhotoSizeModel.BgColorsDTO.ListDTO size = (PhotoSizeModel.BgColorsDTO.ListDTO) detection.getIntent().getBundleExtra("bundle").getSerializable("data");
        assertEquals("一寸", size.getName());

        EditIdentificationPhotoActivity edit = Flow.follow(EditIdentificationPhotoActivity.class, 300);
        // The detection screen closes itself once the editor opens.
        assertTrue(detection.isFinishing());
        Flow.settle(5);
        String made = edit.getIntent().getBundleExtra("bundle").getString("file_path");
        Bitmap madePhoto = BitmapFactory.decodeFile(made);
        assertEquals((int) size.getPixelWidth(), madePhoto.getWidth());
        assertEquals((int) size.getPixelHeight(), madePhoto.getHeight());
        // 295x413 px: four across (1800/295 > 4) and two down (1200/413 > 2), 20 px apart.
        ImageView sheet = edit.findViewById(R.id.iv_composing);
        assertEquals(View.VISIBLE, sheet.getVisibility());
        Bitmap composed = ((BitmapDrawable) sheet.getDrawable()).getBitmap();
        // With 295 px photos this is 4 * 295 + 5 * 20 = 1280; the height is 2 * 413 + 3 * 20 =
        // 886, with the gaps counting both edges.
        assertEquals(4 * size.getPixelWidth() + 5 * 20, composed.getWidth());
        assertEquals(2 * size.getPixelHeight() + 3 * 20, composed.getHeight());

        Flow.click(edit, R.id.tv_save);
        // A user without VIP is sent to the pay screen instead of saving.
        assertEquals(BaseActivity.VIP_PAY_ACTIVITY, Flow.next(2).getComponent().getClassName());
        FufeiCommonDataUtil.setUserIsVip(true);
        Flow.click(edit, R.id.tv_save);
        // The toast names the saved photo after a fixed prefix; the print sheet sits beside it
        // with a _print suffix.
        String saved = ShadowToast.getTextOfLatestToast().replace("已保存到 ", "");
        assertTrue(saved, new File(saved).isFile());
        assertTrue(new File(saved.replace(".png", "_print.png")).isFile());
    }

    @Test
    public void anUnreadablePhotoOpensTheEditorEmpty() {
        EditIdentificationPhotoActivity edit = Flow.start(EditIdentificationPhotoActivity.class,
                Flow.bundle("data", new PhotoSizeModel.BgColorsDTO.ListDTO(), "file_path", "/missing/photo.png"));
        Flow.click(edit, R.id.rb_advanced_color);
        // The editor stays open even when a colour option is chosen without a photo.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aPhotoWithoutAFaceIsRefused() {
        Bitmap flat = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        flat.eraseColor(Color.GRAY);
        AnimationActivity detection = pick(flat);
        Flow.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 100);
        // The detection screen opens nothing else.
        assertEquals(null, Flow.next(1));
        Flow.click(Flow.dialogText("确定"));
        // Confirming the dialog closes the detection screen.
        assertTrue(detection.isFinishing());
    }
}
