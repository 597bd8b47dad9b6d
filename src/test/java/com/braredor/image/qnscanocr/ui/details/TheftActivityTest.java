/*
 * Tests the watermark settings screen, TheftActivity, the PDF preview and export it leads to, and
 * the bitmap WaterMarkManager draws. Documents come from saveDocument, which writes white page
 * images into the folders FileCommonUtils derives and stores the model through SaveFileUtils;
 * theft() puts a fresh one under "data" and starts the screen. Depending on its state, saving from
 * TheftActivity starts the next screen with the settings in a "bundle" extra, finishes with no
 * intent when there is no text, returns result code 1000 when opened for a result, or opens the
 * pay screen when the user is not VIP. The written PDF is checked from its bytes: the page count
 * and the JPEG images embedded in the page streams.
 */
package com.braredor.image.qnscanocr.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.ui.pdf.PDFUtilsActivity;
import com.braredor.common.view.WaterMarkManager;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.image.qnscanocr.Flow;
import com.braredor.image.qnscanocr.R;
import com.braredor.scan.common.base.BaseActivity;
import com.braredor.scan.common.utils.SaveFileUtils;
import com.bumptech.glide.Glide;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Job 16 (PDF utils -> watermark settings -> PDF preview -> PDF) and the watermark settings it rests on. */
@RunWith(RobolectricTestRunner.class)
public class TheftActivityTest {

    @After
    public void tearDown() throws Exception {
        Flow.reset();
        Glide.tearDown();
    }

    /** A document of white pages, saved as the app saves one. */
    private static GeneralTableModel saveDocument(String name, int pages) {
        // Type 1 is the plain document type these PDF flows list.
        GeneralTableModel model = new GeneralTableModel();
        model.setFileName(name);
        model.setFileType(1);
        for (int i = 0; i < pages; i++) {
            // Each page item gets a new image path, and its file 0 is a 300x400 white bitmap
            // written before the model is saved.
            FileItemTableModel item = new FileItemTableModel(null, "/source/" + i + ".jpg", FileCommonUtils.createImagePathGetFileName(true), null);
            Bitmap page = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
            page.eraseColor(Color.WHITE);
            FileCommonUtils.saveBitmapToGallery(FileCommonUtils.getAbsolutePath(item) + FileCommonUtils.getFileName(0), page);
            model.getFileItemTableModelList().add(item);
        }
        GeneralTableModel[] saved = new GeneralTableModel[1];
        // SaveFileUtils hands the stored model to the callback; a one-element array holds it
        // because a lambda may only capture effectively final locals, and the return relies on the
        // callback having run before the constructor returns.
        new SaveFileUtils(null, model, m -> saved[0] = m);
        return saved[0];
    }

    /** Types the watermark text into the anti-theft dialog and confirms it. */
    private static void addWatermark(TheftActivity theft, String text) {
        Flow.click(theft, R.id.tv_add_theft);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_input)).setText(text);
        Flow.click(dialog.findViewById(R.id.tv_dialog_ok));
    }

    private static TheftActivity theft(Object... extra) {
        // Flow.bundle turns the key/value arguments into extras, and a new one-page document is
        // then added under "data".
        Bundle bundle = Flow.bundle(extra);
        bundle.putSerializable("data", saveDocument("doc", 1));
        return Flow.start(TheftActivity.class, bundle);
    }

    private static Intent save(TheftActivity theft) {
        Flow.click(theft, R.id.fl_save_file);
        // Returns the intent started by saving, or null when none was started, as in the no-text
        // and for-result cases.
        return Flow.next(3);
    }

    private static int colour(int res) {
        // Resolves a colour resource to the ARGB int that the settings bundle carries.
        return Flow.app().getResources().getColor(res);
    }

    @Test
    public void pdfUtilsWatermarksAndWritesThePdfBehindTheVipCheck() throws Exception {
        saveDocument("合同", 2);
        PDFUtilsActivity utils = Flow.start(PDFUtilsActivity.class, null);
        // Tapping the first document row in the PDF tools list opens the watermark settings for
        // it.
        Flow.tap(utils.findViewById(R.id.rv_all_document), 0);
        TheftActivity theft = Flow.follow(TheftActivity.class, 5);
        addWatermark(theft, "仅供审核");
        Flow.click(theft, R.id.text_color_red);
        ((SeekBar) theft.findViewById(R.id.mSeekBarFontSize)).setProgress(40);
        ((SeekBar) theft.findViewById(R.id.mSeekBarFontColorAlpha)).setProgress(60);

        // While not VIP, saving starts the pay screen and leaves the settings screen open; once
        // VIP, the same click opens the preview and finishes the settings screen.
        assertEquals(BaseActivity.VIP_PAY_ACTIVITY, save(theft).getComponent().getClassName());
        assertFalse(theft.isFinishing());
        FufeiCommonDataUtil.setUserIsVip(true);
        Flow.click(theft, R.id.fl_save_file);
        PDFPreviewActivity preview = Flow.follow(PDFPreviewActivity.class, 3);
        assertTrue(theft.isFinishing());
        // Lets the preview render its pages before export is pressed.
        Flow.settle(20);
        Flow.click(preview, R.id.tv_export_file);
        Intent chooser = Flow.next(100);
        assertNotNull("the PDF is shared", chooser);
        Uri sent = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The PDF is written to the root folder and named after the document.
        File pdf = new File(FileCommonUtils.getRootFilePath() + "合同.pdf");
        assertEquals(pdf.getPath(), sent.getPath());

        // Both pages are in it, each carrying the red watermark text over the white page.
        byte[] bytes = Files.readAllBytes(pdf.toPath());
        // ISO-8859-1 maps each byte to one char, so string offsets equal byte offsets; image.end()
        // and the /Length value can then slice each JPEG out of the byte array.
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        assertTrue(text.contains("/Count 2"));
        // DCTDecode streams are the JPEG page images, each preceded by its byte length.
        Matcher image = Pattern.compile("/DCTDecode /Length (\\d+) >>\nstream\n").matcher(text);
        while (image.find()) {
            Bitmap page = BitmapFactory.decodeByteArray(bytes, image.end(), Integer.parseInt(image.group(1)));
            int marked = 0;
            // Every second pixel in each direction is sampled; a pixel counts when red is above
            // 200 and green and blue are below 190, which a white page pixel (all 255) never
            // meets.
            for (int y = 0; y < page.getHeight(); y += 2)
                for (int x = 0; x < page.getWidth(); x += 2) {
                    int c = page.getPixel(x, y);
                    if (Color.red(c) > 200 && Color.green(c) < 190 && Color.blue(c) < 190) marked++;
                }
            assertTrue("watermark pixels: " + marked, marked > 50);
        }
    }

    @Test
    public void watermarkSettingsReachThePreview() {
        FufeiCommonDataUtil.setUserIsVip(true);
        TheftActivity theft = theft();
        // Without watermark text, saving only closes the screen.
        assertNull(save(theft));
        assertTrue(theft.isFinishing());

        theft = theft();
        Flow.click(theft, R.id.tv_add_theft);
        // Confirming with no text keeps the dialog open and shows the hint as a toast.
        Flow.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok));
        assertTrue("an empty text is refused", ShadowDialog.getLatestDialog().isShowing());
        assertEquals(theft.getString(R.string.w6_water_mark_hint), ShadowToast.getTextOfLatestToast());
        addWatermark(theft, "样本");
        Bundle defaults = save(theft).getBundleExtra("bundle");
        assertEquals("样本", defaults.getString("waterText"));
        // Defaults are black, size 10 and alpha 51; 51 is 20 * 255 / 100 on the same scale that
        // turns 80% into 204 below.
        assertEquals(colour(R.color.black), defaults.getInt("waterTextColor"));
        assertEquals(10, defaults.getInt("waterTextSize"));
        assertEquals(51, defaults.getInt("waterTextAlpha"));

        int[] radios = {R.id.text_color_black, R.id.text_color_white, R.id.text_color_blue, R.id.text_color_green,
                R.id.text_color_orange, R.id.text_color_red, R.id.text_color_violet};
        int[] colours = {R.color.color_333333, R.color.color_white, R.color.text_select, R.color.text_color_green,
                R.color.text_color_orange, R.color.text_color_red, R.color.text_D542B4};
        // Black starts checked (with R.color.black); choosing it again after another gives color_333333.
        for (int i = radios.length - 1; i >= 0; i--) {
            Flow.click(theft, radios[i]);
            assertEquals(colour(colours[i]), save(theft).getBundleExtra("bundle").getInt("waterTextColor"));
        }
        ((SeekBar) theft.findViewById(R.id.mSeekBarFontSize)).setProgress(75);
        ((SeekBar) theft.findViewById(R.id.mSeekBarFontColorAlpha)).setProgress(80);
        // The labels show the raw slider values as percentages.
        assertEquals("75%", ((TextView) theft.findViewById(R.id.textSize)).getText().toString());
        assertEquals("80%", ((TextView) theft.findViewById(R.id.textAlpha)).getText().toString());
        Bundle sent = save(theft).getBundleExtra("bundle");
        assertEquals(75, sent.getInt("waterTextSize"));
        // Size is sent as the slider value itself, while alpha is scaled to 0..255: 80 * 255 / 100
        // = 204.
        assertEquals(204, sent.getInt("waterTextAlpha"));

        // Cancelling the watermark clears it: saving then writes nothing.
        Flow.click(theft, R.id.tv_cancel_theft);
        assertNull(save(theft));

        // Opened for a result, the settings go back with code 1000 instead.
        theft = theft("is_reuslt", true);
        addWatermark(theft, "回传");
        assertNull(save(theft));
        // No screen is started; the result intent carries the settings in the same "bundle" extra.
        assertEquals(1000, shadowOf(theft).getResultCode());
        assertEquals("回传", shadowOf(theft).getResultIntent().getBundleExtra("bundle").getString("waterText"));
    }

    /** The text entered after the alpha slider was moved (with no text yet) is what the page shows. */
    @Test
    public void textEnteredAfterTheSliderIsDrawnOnThePage() {
        TheftActivity theft = theft();
        ((SeekBar) theft.findViewById(R.id.mSeekBarFontColorAlpha)).setProgress(100);
        addWatermark(theft, "样本");
        RecyclerView pages = theft.findViewById(R.id.mRecyclerView);
        // The watermark view may become visible only after its bitmap is built, so the test waits
        // for that before reading the background; any pixel with non-zero alpha counts as drawn.
        Flow.waitFor(() -> pages.getChildAt(0).findViewById(R.id.tv_water_mark).getVisibility() == View.VISIBLE, 100);
        int drawn = 0;
        for (int c : pixels(((BitmapDrawable) pages.getChildAt(0).findViewById(R.id.tv_water_mark).getBackground()).getBitmap()))
            if (Color.alpha(c) > 0) drawn++;
        assertTrue(drawn > 0);
    }

    @Test
    public void previewExportIsBehindTheVipCheckAndLeavesOutUnreadablePages() throws Exception {
        GeneralTableModel doc = saveDocument("无水印", 3);
        // File 0 of the middle page is deleted so that page cannot be read; the export must then
        // hold 2 pages, not 3.
        new File(FileCommonUtils.getAbsolutePath(doc.getFileItemTableModelList().get(1)) + FileCommonUtils.getFileName(0)).delete();
        PDFPreviewActivity preview = Flow.start(PDFPreviewActivity.class, Flow.bundle("data", doc));
        File pdf = new File(FileCommonUtils.getRootFilePath() + "无水印.pdf");
        Flow.click(preview, R.id.tv_export_file);
        // While not VIP, export starts the pay screen and writes no file.
        assertEquals(BaseActivity.VIP_PAY_ACTIVITY, Flow.next(3).getComponent().getClassName());
        assertFalse(pdf.exists());
        FufeiCommonDataUtil.setUserIsVip(true);
        Flow.click(preview, R.id.tv_export_file);
        // Once VIP, export starts an intent, the share, and the PDF exists.
        assertNotNull(Flow.next(100));
        String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.contains("/Count 2"));
    }

    /** A preview row bound to another page before its first page has loaded shows the page it is bound to. */
    @Test
    public void aReboundPreviewRowShowsItsNewPage() {
        GeneralTableModel doc = saveDocument("两页", 2);
        FileItemTableModel first = doc.getFileItemTableModelList().get(0);
        // The first page is replaced by a large 2400x3200 white image and the second by a small
        // red one, so the two loads differ in size and colour.
        Bitmap big = Bitmap.createBitmap(2400, 3200, Bitmap.Config.ARGB_8888);
        big.eraseColor(Color.WHITE);
        FileCommonUtils.saveBitmapToGallery(FileCommonUtils.getAbsolutePath(first) + FileCommonUtils.getFileName(0), big);
        FileItemTableModel second = doc.getFileItemTableModelList().get(1);
        Bitmap red = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        FileCommonUtils.saveBitmapToGallery(FileCommonUtils.getAbsolutePath(second) + FileCommonUtils.getFileName(0), red);
        PDFPreviewActivity preview = Flow.start(PDFPreviewActivity.class, Flow.bundle("data", doc));
        RecyclerView rv = preview.findViewById(R.id.mRecyclerView);
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(rv, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        // The same holder is bound to position 0 and then at once to position 1, so after settling
        // its centre pixel must be red, from page 2, and not white.
        adapter.bindViewHolder(row, 1);
        Flow.settle(30);
        Bitmap shown = ((BitmapDrawable) ((ImageView) row.itemView.findViewById(R.id.img_bg)).getDrawable()).getBitmap();
        int c = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // The hex colour is the failure message.
        assertTrue(Integer.toHexString(c), Color.red(c) > 200 && Color.green(c) < 60);
    }

    @Test
    public void watermarkManagerDrawsInTheSetColourAndClampsAlpha() {
        WaterMarkManager manager = new WaterMarkManager(Flow.app(), 200, 100, "水印");
        manager.setPaintColor(Color.BLUE);
        manager.setFontSize(100);
        // Alpha 999 is clamped: some pixels must be exactly opaque Color.BLUE, and the bitmap
        // keeps the 200x100 size given to the constructor.
        manager.setFontAlpha(999);
        Bitmap mark = manager.getmCurrentBitmap();
        assertEquals(200, mark.getWidth());
        assertEquals(100, mark.getHeight());
        int solid = 0;
        for (int c : pixels(mark)) if (c == Color.BLUE) solid++;
        assertTrue(solid > 0);
        // A negative alpha is clamped the other way, so once the bitmap is rebuilt with
        // initMarkTextBitmapDrawable every pixel is fully transparent.
        manager.setFontAlpha(-5);
        manager.initMarkTextBitmapDrawable();
        for (int c : pixels(manager.getmCurrentBitmap())) assertEquals(0, Color.alpha(c));
    }

    private static int[] pixels(Bitmap b) {
        // Row-major copy with the stride equal to the width, so pixel (x, y) sits at y * width +
        // x.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return px;
    }
}
