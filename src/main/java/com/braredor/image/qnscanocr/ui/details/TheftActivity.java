/*
 * Shows a document's page images in a list and lets the user lay a repeated text watermark over
 * them, with size, alpha and colour controls, then hands the chosen settings on. initView reads
 * the document model and flags from the "bundle" extra, wires the two seek bars and builds the
 * adapter; initData then fills the adapter with the model's page list. The watermark text comes
 * back from AntiTheftDialog through onClickOK. Each change of text, size, alpha or colour goes
 * through refreshUiBg, which rebuilds the shared drawable mDrawable from waterMarkManager and
 * rebinds every row. Each row loads its page with Glide, sizes its frame and overlay from the
 * shared layoutParams, and uses mDrawable as the overlay background. onVip passes the settings on,
 * either as an activity result or by opening PDFPreviewActivity, and closes the screen.
 */
package com.braredor.image.qnscanocr.ui.details;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braredor.common.adapter.CommonBaseRVAdapter;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.utils.StartActivityUtil;
import com.braredor.common.utils.ToastUtil;
import com.braredor.common.utils.ViewUtils;
import com.braredor.common.view.MyToolbar;
import com.braredor.common.view.WaterMarkManager;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.image.qnscanocr.MyApplication;
import com.braredor.image.qnscanocr.R;
import com.braredor.scan.common.StatisticsUtils;
import com.braredor.scan.common.base.BaseActivity;
import com.braredor.scan.common.dialog.AntiTheftDialog;
import com.braredor.scan.common.utils.UIUtils;
import com.braredor.scan.common.utils.VipUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the watermark text through the AntiTheftDialog.ClickListener callbacks onClickOK and
 * onClickCancel.
 */
public class TheftActivity extends BaseActivity implements AntiTheftDialog.ClickListener {

    private String TAG = "TheftActivity";
    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.tv_add_theft)
    TextView tv_add_theft;
    @BindView(R.id.tv_cancel_theft)
    TextView tv_cancel_theft;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.mSeekBarFontSize)
    SeekBar mSeekBarFontSize;//文字大小
    @BindView(R.id.mSeekBarFontColorAlpha)
    SeekBar mSeekBarFontColorAlpha;//文字透明度
    @BindView(R.id.change_color_layout)
    LinearLayout change_color_layout;
    @BindView(R.id.textSize)
    TextView textSize;
    @BindView(R.id.watermark_layout)
    TextView watermark_layout;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.textAlpha)
    TextView textAlpha;
    @BindView(R.id.vip_layout)
    ImageView vipLayout;

    /**
     * Page list taken from generalTableModel in initData; it becomes the adapter's data.
     */
    private List<FileItemTableModel> fileItemTableModels;

    /**
     * Document model read from the "data" key of the launch bundle; savePdfFileMesg sends it on
     * under the same key.
     */
    private GeneralTableModel generalTableModel;
    /**
     * 是否以结果返回
     */
    private boolean isResult = false;
    /**
     * 水印相关
     **/
    AntiTheftDialog antiTheftDialog;
    String pdfPath;
    long fileFolderId;
    /**
     * Copied from the model in initView and sent on under "fileName_key".
     */
    String fileName;
    /**
     * Starting colour, read from the application's resources when the activity object is built; a
     * radio pick replaces it through changeWaterTextColor.
     */
    private int watertextColor = MyApplication.getInstance().getResources().getColor(R.color.black);

    //水印大小
    private int waterTextSize = 10;
    /**
     * Created lazily by initWaterMarkManager for the current waterText and cleared by onClickOK.
     * While it is null, the size and colour handlers only store their values, and
     * initWaterMarkManager copies them in later.
     */
    WaterMarkManager waterMarkManager;
    //添加水印布局参数
    LinearLayout.LayoutParams layoutParams;

    /**
     * Watermark drawable shared by all rows; rebuilt by refreshUiBg and initWaterMarkManager, and
     * shown on a row only when it is non-null and waterText is set.
     */
    Drawable mDrawable;
    /**
     * The default of 51 is 20% of 255, on the same scale the alpha seek bar converts to.
     */
    private int waterTextAlpha = 51;//字体 Alpha 范围是[0,255]
    /**
     * Current watermark text; null or empty means no watermark, which hides every row's overlay
     * and makes row clicks do nothing.
     */
    String waterText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_theftview;
    }

    @Override
    public void initView(Bundle bundle) {

        StatisticsUtils.getInstance(mContext).onPageStatistics("10027");//防盗与水印

        isImmersionBarEnabled = false;

        change_color_layout.setVisibility(View.GONE);
        antiTheftDialog = new AntiTheftDialog(this);
        antiTheftDialog.setClickListener(this);

        setToolbarUp(toolbar, getResources().getString(R.string.antitheft_title));
        // The VIP badge is hidden for VIP users here, and onVip hides it as well.
        if (VipUtils.isVip()){
            vipLayout.setVisibility(View.GONE);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        Intent intent = getIntent();
        Bundle bundleExtra = intent.getBundleExtra("bundle");
        // Without the launch bundle the method stops here, so no seek bar listeners are set and no
        // adapter is created.
        if (bundleExtra == null) return;
        generalTableModel = (GeneralTableModel) bundleExtra.getSerializable("data");
        fileName = generalTableModel.getFileName();

        fileFolderId = bundleExtra.getLong("fileFolderId_key");
        // isResult decides in savePdfFileMesg whether the settings go back as a result or open a
        // preview.
        isResult = bundleExtra.getBoolean("is_reuslt");
        pdfPath = bundleExtra.getString("pdf_path");

        mSeekBarFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int p, boolean b) {
                // The label shows the raw progress with a percent sign, and the same number is the
                // font size handed to the manager; before a manager exists, only waterTextSize
                // keeps it for initWaterMarkManager.
                textSize.setText(p + "%");
                waterTextSize = p;
                if (waterMarkManager != null) {
                    waterMarkManager.setFontSize(p);
                    refreshUiBg();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mSeekBarFontColorAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int p, boolean b) {
                textAlpha.setText(p + "%");
                // Progress is read as a percentage and scaled to the 0 to 255 alpha range; for
                // example 50 gives (int) 127.5 = 127.
                waterTextAlpha = (int) (p * 2.55);
                if (waterMarkManager != null) {
                    waterMarkManager.setFontAlpha(waterTextAlpha);
                }
                // Called even when no manager exists, in which case refreshUiBg builds one from
                // the stored settings.
                refreshUiBg();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The adapter starts with an empty list; initData fills it later.
        initPdfRecyclerViewAdapter();

        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.color_E9EEF5));

    }

    /**
     * Created in initPdfRecyclerViewAdapter; refreshUiBg and initfindPdfFileDbData both need it to
     * exist.
     */
    CommonBaseRVAdapter<FileItemTableModel> commonAdapter;

    private void initPdfRecyclerViewAdapter() {

        // Each row binds one FileItemTableModel page: the image below and the watermark TextView
        // above, inside framelayout_parent.
        commonAdapter = new CommonBaseRVAdapter<FileItemTableModel>(R.layout.item_pdfpreview_layout, new ArrayList<FileItemTableModel>()) {
            @Override
            protected void convertData(BaseViewHolder helper, FileItemTableModel item) {
                FrameLayout framelayout_parent = helper.getView(R.id.framelayout_parent);
                ImageView img_bg = helper.getView(R.id.img_bg);
                TextView tv_water_mark = helper.getView(R.id.tv_water_mark);
                RelativeLayout bottom_layout_pdf = helper.getView(R.id.bottom_layout_pdf);
                // The row's bottom bar is hidden on this screen.
                bottom_layout_pdf.setVisibility(View.GONE);

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Row clicks toggle the style panel only when a watermark text exists.
                        if (TextUtils.isEmpty(waterText)){
                            return;
                        }
                        if (change_color_layout.getVisibility() == View.VISIBLE) {
                            change_color_layout.setVisibility(View.GONE);
                        } else {
                            change_color_layout.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // The path joins the item's absolute path with the file name FileCommonUtils gives
                // for the item's getFilterSelectedPos value.
                final String path = FileCommonUtils.getAbsolutePath(item) + FileCommonUtils.getFileName(item.getExtensionFieldBean().getFilterSelectedPos());
                // The row remembers the page it shows now; a load for a page it showed before
                // is dropped when it arrives.
                img_bg.setTag(path);

                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_all_document_empty)
                        .error(R.mipmap.ic_all_document_empty)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                // Loaded as a Bitmap into a SimpleTarget so the code can read the pixel size and
                // set the image itself; Glide.with on this activity ties the request to the
                // activity's lifecycle.
                Glide.with(TheftActivity.this)
                        .asBitmap()
                        .load(path)
                        .apply(options)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // Skips a null result, and a result for a page this row no longer
                                // shows, by checking the tag set above.
                                if (resource == null || !path.equals(img_bg.getTag())) {
                                    return;
                                }
                                img_bg.setImageBitmap(resource);
                                // Posted so that img_bg's width is read after the view has been
                                // laid out, not during binding, when it may still be zero.
                                img_bg.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The size is computed once, from the first page that
                                        // reaches this point, and is then reused by every row; the
                                        // frame keeps that image's aspect at the view's width.
                                        // Example: a 1000x1414 bitmap in a 500-wide view gives a
                                        // ratio of 0.5 and a height of 707. If
                                        // initWaterMarkManager has already set layoutParams to the
                                        // screen size, this step is skipped and the rows use that
                                        // size.
                                        if (layoutParams == null) {
                                            int originalWidth = resource.getWidth();
                                            double scalingRatio = img_bg.getWidth() / (double) originalWidth;
                                            int newHeight = (int) (scalingRatio * resource.getHeight());
                                            int newWidth = img_bg.getWidth();
                                            // The first row's own params object becomes the shared
                                            // one, so every later row is given the same instance.
                                            layoutParams = (LinearLayout.LayoutParams) framelayout_parent.getLayoutParams();
                                            layoutParams.height = newHeight;
                                            layoutParams.width = newWidth;
                                        }
                                        // The overlay gets its own FrameLayout params of the same
                                        // size, so the watermark covers the whole page area.
                                        FrameLayout.LayoutParams waterLayoutParams = new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height);
                                        framelayout_parent.setLayoutParams(layoutParams);
                                        tv_water_mark.setLayoutParams(waterLayoutParams);
                                        img_bg.setImageBitmap(resource);
                                        if (TextUtils.isEmpty(waterText)) {
                                            tv_water_mark.setVisibility(View.GONE);
                                        } else {
                                            // Builds the manager only if none exists; an existing
                                            // one keeps the drawable that refreshUiBg last
                                            // produced.
                                            initWaterMarkManager();
                                            if (mDrawable != null) {
                                                tv_water_mark.setBackgroundDrawable(mDrawable);
                                                tv_water_mark.setVisibility(View.VISIBLE);
                                            }
                                        }

                                    }
                                });
                            }
                        });
            }
        };
        mRecyclerView.setAdapter(commonAdapter);
    }

    /**
     * Fills the adapter from the model's page list; a null or empty list shows a toast and leaves
     * the adapter empty.
     */
    private void initfindPdfFileDbData() {

        fileItemTableModels = generalTableModel.getFileItemTableModelList();

        if (fileItemTableModels == null || fileItemTableModels.size() == 0) {
            ToastUtil.toast("获取图片失败");
            return;
        }
        commonAdapter.setNewData(fileItemTableModels);
    }

    @Override
    public void initData() {
        // Relies on initView having created commonAdapter and read generalTableModel.
        initfindPdfFileDbData();
    }

    @Override
    public void initListener() {
        //字体颜色
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Maps each colour radio button to an index for changeWaterTextColor; an id not
                // listed changes nothing.
                switch (i) {
                    case R.id.text_color_black:
                        changeWaterTextColor(0);
                        break;
                    case R.id.text_color_white:
                        changeWaterTextColor(1);
                        break;
                    case R.id.text_color_blue:
                        changeWaterTextColor(2);
                        break;
                    case R.id.text_color_green:
                        changeWaterTextColor(3);
                        break;
                    case R.id.text_color_orange:
                        changeWaterTextColor(4);
                        break;
                    case R.id.text_color_red:
                        changeWaterTextColor(5);
                        break;
                    case R.id.text_color_violet:
                        changeWaterTextColor(6);
                        break;
                }
            }
        });

    }

    /**
     * Colour clicks match no case in this switch; radioGroup's listener handles the colour change.
     */
    @OnClick({R.id.fl_save_file, R.id.tv_add_theft, R.id.tv_cancel_theft, R.id.text_color_black, R.id.text_color_white,
            R.id.text_color_blue, R.id.text_color_green, R.id.text_color_orange, R.id.text_color_red})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.fl_save_file:
                // Logs the click and hands off to dealVipLogin; the settings themselves are passed
                // on in onVip.
                StatisticsUtils.getInstance(mContext).onClickStatistics("20009");//点击通用会员
                dealVipLogin();
                break;
            case R.id.tv_add_theft:
                ViewUtils.setTopImg(this,tv_add_theft,R.mipmap.icon_fangdao_select);
                tv_add_theft.setTextColor(this.getResources().getColor(R.color.colorAccent));
                // The add button is highlighted before the dialog opens; onClickOK keeps the
                // highlight and onClickCancel resets it.
                antiTheftDialog.show();
                antiTheftDialog.showInput(this);
                break;
            case R.id.tv_cancel_theft:
                // Clearing the text hides every row's overlay on the next bind; the manager is
                // kept, and onClickOK replaces it when a new text arrives.
                if (!TextUtils.isEmpty(waterText)){
                    waterText = null;
                    refreshUiBg();
                    ViewUtils.setTopImg(this,tv_add_theft,R.mipmap.icon_fangdao);
                    tv_add_theft.setTextColor(getResources().getColor(R.color.color_333333));
                    change_color_layout.setVisibility(View.GONE);
                }

                break;
        }
    }

    @Override
    public void onVip() {
        super.onVip();
        vipLayout.setVisibility(View.GONE);
        // Settings are passed on only when a watermark text exists; the screen closes in both
        // cases.
        if (!TextUtils.isEmpty(waterText)){
            savePdfFileMesg();
        }
        finish();
    }

    /**
     * @param waterTextColor 0到6
     */
    private void changeWaterTextColor(int waterTextColor) {

        // Indexes 0 to 6 follow the radio order in initListener; any other index keeps the current
        // colour.
        switch (waterTextColor) {
            case 0:
                watertextColor = getResources().getColor(R.color.color_333333);
                break;
            case 1:
                watertextColor = getResources().getColor(R.color.color_white);
                break;
            case 2:
                watertextColor = getResources().getColor(R.color.text_select);

                break;
            case 3:
                watertextColor = getResources().getColor(R.color.text_color_green);
                break;
            case 4:
                watertextColor = getResources().getColor(R.color.text_color_orange);
                break;
            case 5:
                watertextColor = getResources().getColor(R.color.text_color_red);

                break;
            case 6:
                watertextColor = getResources().getColor(R.color.text_D542B4);

                break;
        }
        // Without a manager the colour is only stored; initWaterMarkManager applies it later.
        if (waterMarkManager != null) {
            waterMarkManager.setPaintColor(watertextColor);
            refreshUiBg();
        }

    }

    @Override
    public void onClickOK(String msg) {
        waterText = msg;
        // A new text needs a new manager: the manager keeps the text it was made with.
        waterMarkManager = null;
        // With the manager cleared, refreshUiBg builds a new one for msg with the current size,
        // alpha and colour, then rebinds the rows.
        refreshUiBg();
        change_color_layout.setVisibility(View.VISIBLE);
        ViewUtils.setTopImg(this,tv_add_theft,R.mipmap.icon_fangdao_select);
        tv_add_theft.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    public void onClickCancel() {
        // Dismissing the dialog resets the add button and hides the style panel, leaving any
        // existing watermark text in place.
        ViewUtils.setTopImg(this,tv_add_theft,R.mipmap.icon_fangdao);
        tv_add_theft.setTextColor(getResources().getColor(R.color.color_333333));
        change_color_layout.setVisibility(View.GONE);
    }

    /**
     * 刷新UI
     */
    private void refreshUiBg() {
        // Either way mDrawable ends up current, and notifyDataSetChanged rebinds all rows so each
        // overlay takes the new drawable.
        if (waterMarkManager == null) {
            initWaterMarkManager();
        } else {
            mDrawable = waterMarkManager.initMarkTextBitmapDrawable();
        }

        commonAdapter.notifyDataSetChanged();
    }
    /**
     * This runs once per text. It copies the current text, size, alpha and colour into the new
     * manager and builds the first drawable. Later changes go through the setters and refreshUiBg.
     */
    private void initWaterMarkManager() {
        if (waterMarkManager == null) {
            // Falls back to the screen size when no row has measured a page yet.
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(UIUtils.getWidth(mContext), UIUtils.getHeight(mContext));
            }
            // The manager is given the width and height as they are at this moment; a later change
            // to layoutParams does not reach it until a new manager is made.
            waterMarkManager = new WaterMarkManager(this, layoutParams.width, layoutParams.height, waterText);
            waterMarkManager.setFontSize(waterTextSize);
            waterMarkManager.setFontAlpha(waterTextAlpha);
            waterMarkManager.setPaintColor(watertextColor);
            mDrawable = waterMarkManager.initMarkTextBitmapDrawable();
        }
    }

    /**
     * 保存PDF文件相关信息
     */
    private void savePdfFileMesg() {
        // Keys read by the receiving screen: colour, size (the seek bar progress), alpha (0 to
        // 255), text, the model and the file name.
        Bundle bundle = new Bundle();
        bundle.putInt("waterTextColor", watertextColor);
        bundle.putInt("waterTextSize", waterTextSize);
        bundle.putInt("waterTextAlpha", waterTextAlpha);
        bundle.putString("waterText", waterText);
        bundle.putSerializable("data", generalTableModel);
        bundle.putString("fileName_key", fileName);
        // As a result, the bundle goes back under "bundle" with result code 1000; otherwise
        // PDFPreviewActivity is opened with it. onVip finishes the activity afterwards in both
        // cases.
        if (isResult) {
            Intent intent = new Intent();
            intent.putExtra("bundle", bundle);
            setResult(1000, intent);
        } else {
            StartActivityUtil.startActivity(mContext, PDFPreviewActivity.class, bundle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog so it does not stay attached to a window that is going away.
        if (antiTheftDialog != null) {
            antiTheftDialog.dissmiss();
        }
    }
}
