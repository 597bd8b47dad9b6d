/*
 * Robolectric test of the utilities tab of MainActivity. The open-VIP entry must open the paywall,
 * and each row of the tab's list must start its screen, with the expected "file_Type" where the
 * row has one. Section heads must start nothing. The picker row's result must reach the crop
 * screen as a type-5 image-to-PDF batch.
 */
package com.braredor.image.qnscanocr.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.ui.ChooseCertificateTypeActivity;
import com.braredor.common.ui.ChooseImageClassifyTypeActivity;
import com.braredor.common.ui.count.CountTypeChooseActivity;
import com.braredor.common.ui.pdf.PDFUtilsActivity;
import com.braredor.common.ui.tool.ToolUtilsActivity;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.image.qnscanocr.Flow;
import com.braredor.image.qnscanocr.MainActivity;
import com.braredor.image.qnscanocr.R;
import com.braredor.image.qnscanocr.ui.camera.CameraActivity;
import com.braredor.image.qnscanocr.ui.camera.CropActivity;
import com.braredor.scan.common.base.BaseActivity;
import com.jk.imageSlected.ImagineBean;
import com.jk.imageSlected.SelectedPictureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainUtilsFragmentTest {
    @After
    public void tearDown() throws Exception {
        Flow.reset();
    }

    @Test
    public void eachItemStartsItsFlow() throws Exception {
        Flow.grantAll();
        MainActivity main = Flow.start(MainActivity.class, null);
        // Discards the intents started at launch, so the taps below are checked against only what
        // they start.
        while (Flow.next(1) != null) {
        }
        Flow.click(main, R.id.rb_tab_utils);
        View root = null;
        // Keeps the view of the MainUtilsFragment among the attached fragments; root stays null if
        // there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainUtilsFragment) root = f.getView();
        }
        Flow.click(root.findViewById(R.id.ll_open_vip));
        assertEquals(BaseActivity.VIP_PAY_ACTIVITY, Flow.next(1).getComponent().getClassName());

        // Section heads (null) start nothing; every other row its flow, with the file type where it has one.
        Class<?>[] flows = {null, CameraActivity.class, CameraActivity.class, ChooseCertificateTypeActivity.class, CameraActivity.class,
                CameraActivity.class, CameraActivity.class, null, CameraActivity.class, ChooseImageClassifyTypeActivity.class,
                CountTypeChooseActivity.class, CameraActivity.class, ToolUtilsActivity.class, null, SelectedPictureActivity.class, PDFUtilsActivity.class};
        // Lines up with flows; 0 skips the type check, both for heads and for rows whose screen
        // takes no type. For example, row 10 expects CountTypeChooseActivity with type 9.
        int[] types = {0, 1, 2, 3, 4, 6, 7, 0, 8, 11, 9, 10, 0, 0, 0, 0};
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        // Each row is tapped once, so the list must hold exactly as many rows as flows.
        assertEquals(flows.length, rv.getAdapter().getItemCount());
        Intent pick = null;
        for (int i = 0; i < flows.length; i++) {
            Flow.tap(rv, i);
            Intent started = Flow.next(1);
            if (flows[i] == null) {
                assertNull(started);
                continue;
            }
            assertEquals(flows[i].getName(), started.getComponent().getClassName());
            if (types[i] != 0) assertEquals(types[i], started.getBundleExtra("bundle").getInt("file_Type"));
            // The picker's intent is kept so that its result can be delivered against it below.
            if (flows[i] == SelectedPictureActivity.class) pick = started;
        }

        // The picked images go to the crop screen as an image-to-PDF batch.
        String photo = FileCommonUtils.getRootFilePath() + "photo.jpg";
        FileCommonUtils.saveBitmapToGallery(photo, Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888));
        ArrayList<ImagineBean> picked = new ArrayList<>();
        picked.add(new ImagineBean(photo));
        // Robolectric does not route results back by itself. The picked images arrive under
        // "resultList" as ImagineBean entries.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("resultList", picked));
        Intent crop = Flow.next(1);
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(5, crop.getBundleExtra("bundle").getInt("file_Type"));
        GeneralTableModel batch = (GeneralTableModel) crop.getBundleExtra("bundle").getSerializable("data");
        // The batch in the "data" extra is already typed 5 and holds the picked path as its page's
        // original.
        assertEquals(5, batch.getFileType());
        assertEquals(photo, batch.getFileItemTableModelList().get(0).getOriginalPath());
    }
}
