/*
 * Drives each result screen end to end. CameraActivity is started either directly with a file type
 * or from a choose-type list; then the shot is taken, CropActivity's next button is pressed, and
 * the test follows started activities until the expected result screen appears. Each test then
 * checks what was stored for the new document, through FileOperationController and the page folder
 * FileCommonUtils derives, and what the screen shows or does on clicks. The "camera.frame" system
 * property can point the camera at a chosen image file, and tearDown clears it so it does not
 * carry into later tests.
 */
package com.braredor.image.qnscanocr.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braredor.common.bean.SteelTubeBean;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.ui.ChooseImageClassifyTypeActivity;
import com.braredor.common.ui.count.CountTypeChooseActivity;
import com.braredor.common.weight.manager.FileOperationController;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.image.qnscanocr.Flow;
import com.braredor.image.qnscanocr.R;
import com.braredor.image.qnscanocr.ui.WebActivity;
import com.braredor.image.qnscanocr.ui.camera.CameraActivity;
import com.braredor.image.qnscanocr.ui.camera.CropActivity;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import me.panpf.sketch.SketchImageView;

/** Jobs 11-15: a shot goes from the camera through crop and the server stand-in to the type's result screen. */
@RunWith(RobolectricTestRunner.class)
public class ResultScreensFlowTest {

    @After
    public void tearDown() {
        // Cleared after every test, because only the counting test sets it.
        System.clearProperty("camera.frame");
        Glide.tearDown();
    }

    /** Takes the camera stand-in's frame, crops it and follows the app to the result screen. */
    private static <T extends Activity> T scan(Activity camera, Class<T> result) {
        Flow.click(camera, R.id.takePhotoBtn);
        // The crop screen's proposed crop is accepted as it is by pressing next.
        Flow.click(Flow.follow(CropActivity.class, 20), R.id.img_next);
        // The result activity is returned so callers can inspect its views.
        return Flow.follow(result, 300);
    }

    private static <T extends Activity> T scan(int fileType, Class<T> result) {
        // The file type reaches the camera in the "file_Type" extra and decides which result
        // screen the scan ends on; the tests pair 7, 8 and 10 with their screens.
        return scan(Flow.start(CameraActivity.class, Flow.bundle("file_Type", fileType)), result);
    }

    /** Picks row `row` of a choose-type screen, which opens the camera. */
    private static Activity choose(Class<? extends Activity> screen, int row) {
        Activity a = Flow.start(screen, null);
        ((ListView) a.findViewById(R.id.lv_type)).performItemClick(null, row, row);
        // Choosing a row is expected to open the camera, which callers then pass to scan.
        return Flow.follow(CameraActivity.class, 5);
    }

    private static FileItemTableModel onlyPage(int fileType) {
        // Asserts that exactly one document of the type exists, then returns its first page item,
        // whose folder holds the numbered page files.
        List<GeneralTableModel> docs = FileOperationController.getInstance().queryGeneralTableWithCondition(fileType, "==");
        assertEquals(1, docs.size());
        return docs.get(0).getFileItemTableModelList().get(0);
    }

    private static int gray(int c) {
        // Unweighted mean of the three channels, in 0..255; for example pure white gives
        // (255+255+255)/3 = 255.
        return (Color.red(c) + Color.green(c) + Color.blue(c)) / 3;
    }

    @Test
    public void testPaperShowsTheProcessedPageOverTheOriginal() {
        TestPaperActivity screen = scan(7, TestPaperActivity.class);
        String dir = FileCommonUtils.getAbsolutePath(onlyPage(7));
        // File 2 in the page folder holds the processed result, which is read back and compared
        // with the shown bitmap by width and one sample pixel.
        Bitmap processed = BitmapFactory.decodeFile(dir + FileCommonUtils.getFileName(2));
        assertNotNull("the server's result is kept as file 2", processed);
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_crop)).getDrawable()).getBitmap();
        assertEquals(processed.getWidth(), shown.getWidth());
        assertEquals(processed.getPixel(5, 5), shown.getPixel(5, 5));
        View original = screen.findViewById(R.id.iv_original);
        // The original starts hidden and each click on the checkbox toggles it.
        assertEquals(View.GONE, original.getVisibility());
        Flow.click(screen, R.id.cb_original);
        assertEquals(View.VISIBLE, original.getVisibility());
        Flow.click(screen, R.id.cb_original);
        assertEquals(View.GONE, original.getVisibility());
    }

    @Test
    public void photoFixSwitchesBetweenRepairedAndOriginal() {
        PhotoFixResultActivity screen = scan(8, PhotoFixResultActivity.class);
        String dir = FileCommonUtils.getAbsolutePath(onlyPage(8));
        // The repaired image (auto levels) replaces file 0: the grey desk of the shot turns black.
        assertTrue(gray(BitmapFactory.decodeFile(dir + FileCommonUtils.getFileName(-1)).getPixel(10, 10)) > 50);
        assertTrue(gray(BitmapFactory.decodeFile(dir + FileCommonUtils.getFileName(0)).getPixel(10, 10)) < 25);
        SketchImageView large = screen.findViewById(R.id.iv_image);
        // The large view starts on file 0, and the two containers switch its URI between file 0
        // and file -1, each showing its own background marker.
        assertEquals(dir + FileCommonUtils.getFileName(0), large.getDisplayCache().uri);
        Flow.click(screen, R.id.fl_original_container);
        assertEquals(dir + FileCommonUtils.getFileName(-1), large.getDisplayCache().uri);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_original_image_bg).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.iv_deal_image_bg).getVisibility());
        Flow.click(screen, R.id.fl_deal_container);
        assertEquals(dir + FileCommonUtils.getFileName(0), large.getDisplayCache().uri);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_deal_image_bg).getVisibility());
    }

    @Test
    public void countMarksTheRoundObjectsOfTheShot() throws Exception {
        // A 600x800 white frame with six black discs of radius 45 is drawn; the closest centres
        // are 180 apart, so no two discs touch and the expected count is 6.
        Bitmap frame = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        int[][] centres = {{120, 150}, {300, 150}, {480, 150}, {200, 450}, {400, 450}, {300, 680}};
        for (int[] c : centres) new Canvas(frame).drawCircle(c[0], c[1], 45, paint);
        File png = new File(FileCommonUtils.getRootFilePath(), "tubes.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The PNG path is handed to the camera through the system property, so the shot taken is
        // this frame.
        System.setProperty("camera.frame", png.getPath());

        // Row 0 of the count-type chooser leads to the tube-count result.
        SteelTubeResultActivity screen = scan(choose(CountTypeChooseActivity.class, 0), SteelTubeResultActivity.class);
        // The title must be the count string formatted with 6.
        assertEquals(screen.getString(R.string.w8_steel_count, 6), ((TextView) screen.findViewById(R.id.cb_title)).getText().toString());
        GeneralTableModel doc = FileOperationController.getInstance().queryGeneralTableWithCondition(9, "==").get(0);
        // The saved document is type 9 with child type 901, and its page's extension field names a
        // target file that must exist.
        assertEquals(901, doc.getFileChildType());
        assertTrue(new File(doc.getFileItemTableModelList().get(0).getExtensionFieldBean().getTargetStr()).exists());
        // The page shown carries a red ring on each object found.
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_image)).getDrawable()).getBitmap();
        // Positions and radii come from the "steel_new_list" extra of the result screen's own
        // intent.
        List<SteelTubeBean> tubes = screen.getIntent().getBundleExtra("bundle").getParcelableArrayList("steel_new_list");
        for (SteelTubeBean t : tubes) {
            // The pixel at x + r on the centre line lies on the ring, and it must be reddish: red
            // above 150 and green below 100.
            int ring = shown.getPixel(t.getX() + t.getR(), t.getY());
            assertTrue(Color.red(ring) > 150 && Color.green(ring) < 100);
        }
    }

    @Test
    public void areaIsShownCopiedAndImagesSwitch() {
        AreaMeasurementResultActivity screen = scan(10, AreaMeasurementResultActivity.class);
        String dir = FileCommonUtils.getAbsolutePath(onlyPage(10));
        // inJustDecodeBounds reads only the dimensions of file -1 without decoding its pixels.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(dir + FileCommonUtils.getFileName(-1), size);
        // The crop proposes the whole frame: its area is width x height.
        String area = "合计面积：" + (long) size.outWidth * size.outHeight + screen.getString(R.string.w8_area_unit);
        assertEquals(area, ((TextView) screen.findViewById(R.id.tv_area)).getText().toString());

        // Copy puts the same area text on the clipboard and shows a toast.
        Flow.click(screen, R.id.ll_copy);
        ClipboardManager clipboard = (ClipboardManager) Flow.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(area, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());

        // Only one of the two tabs has a background at a time, and the result tab starts selected.
        View result = screen.findViewById(R.id.tv_measure_result), original = screen.findViewById(R.id.tv_original_image);
        assertNotNull(result.getBackground());
        Flow.click(original);
        assertNotNull(original.getBackground());
        assertEquals(null, result.getBackground());
        Flow.click(result);
        assertNotNull(result.getBackground());
        assertEquals(null, original.getBackground());
    }

    @Test
    public void classificationLooksUpAndPricesTheChosenResult() {
        // Row 1 of the classification chooser opens the camera for this kind of recognition.
        ImageClassifyActivity screen = scan(choose(ChooseImageClassifyTypeActivity.class, 1), ImageClassifyActivity.class);
        ViewGroup rows = screen.findViewById(R.id.ll_add_view_root);
        // At least two candidate rows are needed so that a second result can be chosen later; the
        // title shows the first candidate, which its row's text starts with.
        assertTrue(rows.getChildCount() >= 2);
        TextView title = screen.findViewById(R.id.tv_title);
        assertTrue(title.getText().toString().endsWith(" plant"));
        assertTrue(((TextView) rows.getChildAt(0)).getText().toString().startsWith(title.getText().toString()));

        Flow.click(screen, R.id.tv_look_baidu);
        WebActivity web = Flow.follow(WebActivity.class, 5);
        String first = title.getText().toString();
        // The lookup page loads a fixed URL prefix followed by the URL-encoded title.
        assertEquals("https://baike.baidu.com/item/" + Uri.encode(first), shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // Clicking another candidate row replaces the title with that row's name.
        Flow.click(rows.getChildAt(1));
        String second = title.getText().toString();
        assertTrue(!second.equals(first) && ((TextView) rows.getChildAt(1)).getText().toString().startsWith(second));
        Flow.click(screen, R.id.tv_check_price);
        // The price intent is captured rather than followed, so its bundle can be checked for the
        // title and type 1 before it is started by hand.
        Intent price = Flow.next(5);
        Bundle b = price.getBundleExtra("bundle");
        assertEquals(second, b.getString("title"));
        assertEquals(1, b.getInt("type"));
        web = Flow.start(price);
        // The price page loads a fixed search URL with the encoded title as the query.
        assertEquals("https://main.m.taobao.com/search/index.html?q=" + Uri.encode(second), shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        Flow.click(screen, R.id.tv_copy);
        ClipboardManager clipboard = (ClipboardManager) Flow.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the currently chosen title on the clipboard.
        assertEquals(second, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
