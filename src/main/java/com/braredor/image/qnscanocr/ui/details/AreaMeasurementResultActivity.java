/*
 * Shows the result of an area measurement for one scanned item. initView reads a serialized
 * GeneralTableModel from the intent's "bundle" extra and keeps its first file item. initData then
 * shows that item's area and loads its measured image. Two tabs switch the image between the
 * measured and original files, and two buttons copy the area text or export the whole model. Every
 * close goes through the overridden finish, which also opens MainActivity.
 */
package com.braredor.image.qnscanocr.ui.details;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.braredor.common.event.EvenBusUtil;
import com.braredor.common.event.EventMessage;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.utils.FileTypeSharePopupUtils;
import com.braredor.common.utils.StartActivityUtil;
import com.braredor.common.utils.ToastUtil;
import com.braredor.common.view.MyToolbar;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.image.qnscanocr.MainActivity;
import com.braredor.image.qnscanocr.R;
import com.braredor.scan.common.StatisticsUtils;
import com.braredor.scan.common.base.BaseActivity;
import com.kproduce.roundcorners.RoundLinearLayout;

/**
 * 功能：面积结果页面
 */
public class AreaMeasurementResultActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.tv_measure_result)
    AppCompatTextView tvMeasureResult;
    @BindView(R.id.tv_original_image)
    AppCompatTextView tvOriginalImage;
    @BindView(R.id.tv_area)
    AppCompatTextView tvArea;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.ll_copy)
    RoundLinearLayout llCopy;
    @BindView(R.id.ll_share)
    RoundLinearLayout llShare;

    /**
     * First entry of generalTableModel's file list; the area value and both image paths are read
     * from it.
     */
    private FileItemTableModel fileItemTableModel;
    private GeneralTableModel generalTableModel;

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolbarUp(toolbar, getString(R.string.str_area_measurement));
        isImmersionBarEnabled = false;
        isCanScreenRecording = false;
        // A missing extra or a missing "data" entry closes the screen with a toast; because finish
        // is overridden, the user still lands on MainActivity.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle == null) {
            ToastUtil.toast("数据有误");
            finish();
            return;
        }
        generalTableModel = (GeneralTableModel) bundle.getSerializable("data");
        if (generalTableModel == null) {
            ToastUtil.toast("数据有误");
            finish();
            return;
        }
        // Assumes the list holds at least one item; with an empty list get(0) throws instead of
        // returning null.
        fileItemTableModel = generalTableModel.getFileItemTableModelList().get(0);
        toolbar.setMenuDrawable(R.mipmap.ic_back_home);
    }

    @Override
    public void menuItemClick(View view) {
        super.menuItemClick(view);
        // Posts "back_word_page" to other listeners before going home, so they can react before
        // this screen closes. finish() starts MainActivity.
        EvenBusUtil.instance().postEventMesage(new EventMessage("back_word_page"));
        finish();
    }

    @Override
    public void initData() {
        // The label prefix and the area value become one string, and the copy button later copies
        // this whole text, not the bare number.
        tvArea.setText("合计面积：" + fileItemTableModel.getExtensionFieldBean().getArea());
        // The screen opens on the measured-result tab.
        setImage(false);
    }

    @Override
    public void initListener() {
        tvMeasureResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setImage(false);
            }
        });
        tvOriginalImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setImage(true);
            }
        });
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records a click statistic before opening the export popup, which receives the
                // whole model rather than only the first file item.
                StatisticsUtils.getInstance(mContext).onClickStatistics("90005");
                FileTypeSharePopupUtils.getInstance().exportFile(mContext,generalTableModel);
            }
        });
        llCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.getInstance(mContext).onClickStatistics("90004");
                // The clip has no label and carries the full area text exactly as shown.
                ClipboardManager cmb = (ClipboardManager) getBaseContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, tvArea.getText().toString()));
                ToastUtil.toast("已复制到粘贴板");
            }
        });
    }

    /**
     * Both images sit under the same path from getAbsolutePath; the flag only picks the appended
     * file name, getFileName(-1) when true and getFileName(0) when false. The rounded white
     * background moves to the matching tab and the other tab's background is cleared, so exactly
     * one tab looks selected.
     */
    private void setImage(boolean flag) {
        if (flag) {
            Glide.with(this).load(FileCommonUtils.getAbsolutePath(fileItemTableModel) + FileCommonUtils.getFileName(-1)).into(ivImage);
            tvOriginalImage.setBackgroundDrawable(getDrawable(R.drawable.drawable_white_radius5));
            tvMeasureResult.setBackgroundDrawable(null);
        } else {
            Glide.with(this).load(FileCommonUtils.getAbsolutePath(fileItemTableModel) + FileCommonUtils.getFileName(0)).into(ivImage);
            tvMeasureResult.setBackgroundDrawable(getDrawable(R.drawable.drawable_white_radius5));
            tvOriginalImage.setBackgroundDrawable(null);
        }
    }

    /**
     * Runs for the error exits in initView, the toolbar menu and any other finish call, so leaving
     * this screen always opens MainActivity after closing it.
     */
    @Override
    public void finish() {
        super.finish();
        StartActivityUtil.startActivity(mContext, MainActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_area_measurement_result;
    }
}
