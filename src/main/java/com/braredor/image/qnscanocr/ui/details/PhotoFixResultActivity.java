/*
 * Shows a photo restoration result: two thumbnails, the original and the processed image, plus a
 * large view of whichever thumbnail is selected. initView checks the intent data and finishes on
 * any gap. initData loads the images from the first page's folder. The listeners switch the large
 * view, record clicks, and share through the membership check. Leaving the screen, even after a
 * data error, posts an event and opens MainActivity.
 */
package com.braredor.image.qnscanocr.ui.details;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.braredor.common.event.EvenBusUtil;
import com.braredor.common.event.EventMessage;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.utils.FileTypeSharePopupUtils;
import com.braredor.common.utils.StartActivityUtil;
import com.braredor.common.utils.ToastUtil;
import com.braredor.common.view.CustomTextView;
import com.braredor.common.view.MyToolbar;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.image.qnscanocr.MainActivity;
import com.braredor.image.qnscanocr.R;
import com.braredor.scan.common.StatisticsUtils;
import com.braredor.scan.common.base.BaseActivity;

import java.util.List;

import me.panpf.sketch.SketchImageView;

/**
 * 图片修复结果
 */
public class PhotoFixResultActivity extends BaseActivity {

    @BindView(R.id.fl_original_container)
    FrameLayout flOriginalContainer;
    @BindView(R.id.iv_original_image)
    ImageView ivOriginalImage;
    @BindView(R.id.iv_original_image_bg)
    ImageView ivOriginalImageBg;
    @BindView(R.id.fl_deal_container)
    FrameLayout flDealContainer;
    @BindView(R.id.iv_deal_image)
    ImageView ivDealImage;
    @BindView(R.id.iv_deal_image_bg)
    ImageView ivDealImageBg;
    @BindView(R.id.iv_image)
    SketchImageView ivImage;
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.tv_save)
    CustomTextView tvSave;
    @BindView(R.id.tv_share)
    CustomTextView tvShare;

    private List<FileItemTableModel> fileItemTableModels;

    /**
     * Folder of the first page; every image on this screen comes from it, with index -1 feeding
     * the original side and 0 the processed side.
     */
    private String rootPath;

    /**
     * True while the large view shows the original; each container click acts only when it changes
     * this value, so repeat taps don't reload the image.
     */
    private boolean isOriginal = false;
    private GeneralTableModel generalTableModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_fix_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isImmersionBarEnabled = false;
        setToolbarUp(toolbar, getString(R.string.str_photo_fix));
        // Each of the three checks ends with finish, which goes through the override below.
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
        fileItemTableModels = generalTableModel.getFileItemTableModelList();
        if (fileItemTableModels == null || fileItemTableModels.size() == 0) {
            ToastUtil.toast("数据异常");
            finish();
            return;
        }
    }

    @Override
    public void initData() {
        // Only the first page is used, even if the model holds more.
        rootPath = FileCommonUtils.getAbsolutePath(fileItemTableModels.get(0));
        Glide.with(mContext).load(rootPath + FileCommonUtils.getFileName(-1)).into(ivOriginalImage);
        Glide.with(mContext).load(rootPath + FileCommonUtils.getFileName(0)).into(ivDealImage);
        ivImage.displayImage(rootPath + FileCommonUtils.getFileName(0));
    }

    @Override
    public void initListener() {
        flOriginalContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isOriginal) {
                    isOriginal = true;
                    ivDealImageBg.setVisibility(View.INVISIBLE);
                    ivOriginalImageBg.setVisibility(View.VISIBLE);
                    ivImage.displayImage(rootPath + FileCommonUtils.getFileName(-1));
                }
            }
        });
        flDealContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOriginal) {
                    isOriginal = false;
                    ivImage.displayImage(rootPath + FileCommonUtils.getFileName(0));
                    ivDealImageBg.setVisibility(View.VISIBLE);
                    ivOriginalImageBg.setVisibility(View.INVISIBLE);
                }
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save only records a click statistic.
                StatisticsUtils.getInstance(mContext).onClickStatistics("70004");
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.getInstance(mContext).onClickStatistics("70003");
                // Sharing waits for the membership flow; onShare runs from onVip.
                dealVipLogin();
            }
        });
    }

    @Override
    public void onVip() {
        super.onVip();
        onShare();
    }

    /**
     * Exports the whole document model, not just the image on screen.
     */
    private void onShare() {
        FileTypeSharePopupUtils.getInstance().exportFile(mContext, generalTableModel);
    }

    /**
     * Runs on every exit path, so the back_word_page event and a MainActivity start happen even
     * when initView rejected the data.
     */
    @Override
    public void finish() {
        EvenBusUtil.instance().postEventMesage(new EventMessage("back_word_page"));
        StartActivityUtil.startActivity(mContext, MainActivity.class);
        super.finish();
    }

}
