/*
 * Reads the chosen size-and-background item and the photo path from the bundle, picks a fresh
 * print-sheet path, and hands all three to the editing fragment. The fragment writes the sheet and
 * calls setComposingView to show it. Save and share set isShare and then start the VIP check.
 * onVip then either opens the share dialog for the sheet or copies the photo and the sheet under
 * the root folder with matching names.
 */
package com.braredor.common.ui.identificationphoto;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jk.fufeicommon.dialog.FufeiCommonShareDialog;
import com.braredor.common.R;
import com.braredor.common.bean.BaseConstant;
import com.braredor.common.bean.PhotoSizeModel;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.ui.identificationphoto.fragment.IdentificationPhotoFragment;
import com.braredor.common.utils.TimeUtil;
import com.braredor.common.utils.ToastUtil;
import com.braredor.common.view.MyToolbar;
import com.braredor.scan.common.base.BaseActivity;

import java.io.File;

/**
 * Hosts the ID-photo editor. The fragment writes the composed print sheet to composingPath and
 * calls setComposingView; save and share of the photo and the sheet pass the VIP check first.
 */
public class EditIdentificationPhotoActivity extends BaseActivity {

    private String filePath;
    private String composingPath;
    private ImageView ivComposing;
    /**
     * Set by the button before the VIP check, so onVip knows which action was asked for.
     */
    private boolean isShare;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_identification_photo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isImmersionBarEnabled = false;
        setToolbarUp((MyToolbar) findViewById(R.id.toolbar), getString(R.string.w7_id_photo));
        ivComposing = findViewById(R.id.iv_composing);
        Bundle bundle = getIntent().getBundleExtra(BaseConstant.BUNDLE);
        // Expects the bundle to carry both data and file_path.
        PhotoSizeModel.BgColorsDTO.ListDTO itemsBean = (PhotoSizeModel.BgColorsDTO.ListDTO) bundle.getSerializable("data");
        filePath = bundle.getString("file_path");
        // The current time in milliseconds keeps each session's sheet name distinct.
        composingPath = FileCommonUtils.createImagePathGetFileNameToPath(true) + System.currentTimeMillis() + "_print.png";
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_fragment, IdentificationPhotoFragment.newInstance(itemsBean, filePath, composingPath))
                .commit();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            isShare = false;
            dealVipLogin();
        });
        findViewById(R.id.tv_share).setOnClickListener(v -> {
            isShare = true;
            dealVipLogin();
        });
    }

    /**
     * Reloads the print sheet each time the fragment rewrites it.
     */
    public void setComposingView() {
        // Decoded from disk on each call, so the view shows the latest sheet the fragment wrote.
        ivComposing.setImageBitmap(BitmapFactory.decodeFile(composingPath));
        ivComposing.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVip() {
        super.onVip();
        // There is nothing to save or share until the fragment has written the sheet.
        if (!new File(composingPath).exists()) {
            return;
        }
        if (isShare) {
            new FufeiCommonShareDialog(mContext).setFilePath(composingPath);
        } else {
            // The photo (which the fragment rewrites with the chosen background) and its sheet.
            String base = FileCommonUtils.getRootFilePath() + File.separator + "证件照" + TimeUtil.getStringDateFileTime();
            // Both copies share one base name, so the photo and its sheet sit side by side as
            // base.png and base_print.png.
            FileCommonUtils.CopySdcardFile(filePath, base + ".png");
            FileCommonUtils.CopySdcardFile(composingPath, base + "_print.png");
            ToastUtil.toast("已保存到 " + base + ".png");
        }
    }
}
