/*
 * Robolectric tests for PhotoIDUtils that log each listener callback as a string in calls, so a
 * test can assert which callback fired and with what path. One test feeds a file that is not an
 * image and walks the error dialogs: retry brings up a second dialog with no callback, and cancel
 * yields a single back. The other sets a VIP config with point change off, saves a real bitmap,
 * and waits for one old-service result. A local stub server is started before each test, and the
 * shared config is cleared after it.
 */
package com.braredor.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;

import com.braredor.common.bean.PhotoSizeModel;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.http.bean.ConfigBean;
import com.braredor.common.interfaces.OnPhotoIdResultListener;
import com.braredor.image.qnscanocr.Flow;
import com.braredor.scan.common.utils.VipUtils;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

/** PhotoIDUtils: a failed request offers a retry or a way back; the old service hands back a URL. */
@RunWith(RobolectricTestRunner.class)
public class PhotoIDUtilsTest {
    /**
     * Ordered log of callbacks; JUnit builds a new test object per method, so each test starts
     * with it empty.
     */
    private final List<String> calls = new ArrayList<>();
    private final OnPhotoIdResultListener listener = new OnPhotoIdResultListener() {
        @Override
        public void onFinish(String path) {
            calls.add("finish");
        }

        @Override
        public void onOldFinish(String path) {
            // The path is kept so the old-service test can check its prefix.
            calls.add("old " + path);
        }

        @Override
        public void onBack() {
            calls.add("back");
        }
    };

    /** The server stand-in runs before OkHttpConfig first reads its address. */
    @Before
    public void setUp() {
        stubserver.ApiStubServer.start();
    }

    @After
    public void tearDown() {
        // VipUtils holds the config statically, so the VIP config set by the old-service test
        // would otherwise reach later tests.
        VipUtils.setConfigBean(null);
    }

    private static PhotoSizeModel.BgColorsDTO.ListDTO size() {
        // A size spec built through Gson with photo size 25x35 and pixel size 295x413.
        return new Gson().fromJson("{\"name\":\"一寸\",\"photoWidth\":25,\"photoHeight\":35,\"pixelWidth\":295,\"pixelHeight\":413}",
                PhotoSizeModel.BgColorsDTO.ListDTO.class);
    }

    private static Dialog waitForDialog(Dialog previous) {
        // Waits up to 100 settle rounds for the latest dialog to differ from previous; null waits
        // for any dialog. If none appears, Flow.waitFor throws instead of a stale dialog being
        // returned.
        Flow.waitFor(() -> ShadowDialog.getLatestDialog() != previous, 100);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aRequestTheServerRefusesOffersRetryAndBack() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String notAnImage = FileCommonUtils.getRootFilePath() + "note.jpg";
        // The .jpg file exists but holds text, so the request built from it is refused.
        try (FileWriter out = new FileWriter(notAnImage)) {
            out.write("not an image");
        }
        new PhotoIDUtils(host, notAnImage, size(), listener);
        Dialog first = waitForDialog(null);
        Flow.click(Flow.dialogText("重试"));
        Dialog second = waitForDialog(first);
        // A retry that fails again shows a new dialog without calling the listener.
        assertTrue(calls.isEmpty());
        Flow.click(Flow.dialogText("取消"));
        // Cancel gives exactly one back callback and closes the second dialog.
        assertEquals(List.of("back"), calls);
        assertTrue(!second.isShowing());
    }

    @Test
    public void theOldServiceHandsBackTheLayoutUrl() {
        ConfigBean config = new ConfigBean();
        config.setVip(true);
        config.setPointChange(false);
        // VIP with point change off is the case under test for the old service.
        VipUtils.setConfigBean(config);
        Bitmap photo = Bitmap.createBitmap(200, 280, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        String path = FileCommonUtils.getRootFilePath() + "photo.jpg";
        FileCommonUtils.saveBitmapToGallery(path, photo);
        new PhotoIDUtils(Flow.app(), path, size(), listener);
        // Waits for any callback, then requires that exactly one arrived.
        Flow.waitFor(() -> !calls.isEmpty(), 100);
        assertEquals(1, calls.size());
        // The stub's address comes from the qnscan.api.url property; passing the path as the
        // message prints it on failure.
        assertTrue(calls.get(0), calls.get(0).startsWith("old " + System.getProperty("qnscan.api.url") + "files/"));
    }
}
