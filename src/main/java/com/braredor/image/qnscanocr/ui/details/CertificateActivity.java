/*
 * Shows scanned certificate pages on screen at A4 proportions and lets the user pick a filter, add
 * or remove a text watermark, re-crop, and save or export the result. initView reads a
 * GeneralTableModel from the intent. initData builds the filter bar and works out the on-screen
 * scale. When fileType is 304 it lists every page in a RecyclerView; otherwise it inflates one
 * page layout holding image1 and image2. Every page carries a filterSelectedPos, and getFilter
 * makes sure the file for that position exists on disk, then reloads the previews from those
 * files. waterText, addWatermarkData and waterMarkManager together hold the watermark state that
 * both the preview and the export read.
 */
package com.braredor.image.qnscanocr.ui.details;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jk.camera.BitmapUtils;
import com.jk.camera.ImageNativeUtils;
import com.jk.camera.MyExecutor;
import com.jk.fufeicommon.dialog.FufeiCommonShareDialog;
import com.braredor.common.Rxjava.RxSchedulers;
import com.braredor.common.adapter.CommonBaseRVAdapter;
import com.braredor.common.dialog.CommonDialog;
import com.braredor.common.event.EvenBusUtil;
import com.braredor.common.event.EventMessage;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.selectpicture.view.ItemDecoration;
import com.braredor.common.ui.FileResultActivity;
import com.braredor.common.utils.BitmapUtil;
import com.braredor.common.utils.CreatePDFUtils;
import com.braredor.common.utils.FileTypeSharePopupUtils;
import com.braredor.common.utils.LoadingDialogUtil;
import com.braredor.common.utils.SpUtil;
import com.braredor.common.utils.StartActivityUtil;
import com.braredor.common.utils.TimeUtil;
import com.braredor.common.utils.UIUtils;
import com.braredor.common.view.CustomTextView;
import com.braredor.common.view.MyToolbar;
import com.braredor.common.view.RoundCornerImageView;
import com.braredor.common.view.WaterMarkManager;
import com.braredor.common.weight.FileTypeManager;
import com.braredor.common.weight.manager.FileOperationController;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.image.qnscanocr.MyApplication;
import com.braredor.image.qnscanocr.R;
import com.braredor.image.qnscanocr.ui.adapter.FilterAdapter;
import com.braredor.image.qnscanocr.ui.camera.CropActivity;
import com.braredor.scan.common.Constant;
import com.braredor.scan.common.StatisticsUtils;
import com.braredor.scan.common.base.BaseActivity;
import com.braredor.scan.common.bean.FilterBean;
import com.braredor.scan.common.dialog.AddWaterMarkBottomPopup;
import com.braredor.scan.common.interfaces.OnSaveFileResultListener;
import com.braredor.scan.common.interfaces.OnShadowListener;
import com.braredor.scan.common.utils.FilterBitmapUtils;
import com.braredor.scan.common.utils.SaveFileUtils;
import com.braredor.scan.common.utils.ShadowUtils;
import com.lxj.xpopup.XPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;

public class CertificateActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    /**
     * Not bound by ButterKnife; dealCertificateType sets image1 and image2 from the inflated page
     * layout, so they stay unset when fileType is 304.
     */
    RoundCornerImageView image1;
    RoundCornerImageView image2;
    @BindView(R.id.iv_watermark)
    ImageView ivWatermark;
    @BindView(R.id.tv_watermark)
    TextView tvWatermark;
    @BindView(R.id.tv_add_water_mark)
    AppCompatTextView tvAddWaterMark;
    @BindView(R.id.rv_certificate)
    RecyclerView rvCertificate;
    @BindView(R.id.tv_edit)
    AppCompatTextView tvEdit;
    @BindView(R.id.tv_export_file)
    CustomTextView tvExportFile;
    @BindView(R.id.ll_watermark)
    LinearLayout llWatermark;
    @BindView(R.id.rv_filter)
    RecyclerView rvFilter;
    @BindView(R.id.cb_filter)
    CheckBox cbFilter;
    @BindView(R.id.fl_rootview)
    FrameLayout flRootView;
    @BindView(R.id.fl_add_view_container)
    FrameLayout flAddViewContainer;
    /**
     * Set with image1 and image2 in dealCertificateType, and used only on the non-304 path.
     */
    LinearLayout llContainer;

    /**
     * Holds the pages being edited; it is the model's list, replaced on a crop event. The first
     * item's filterSelectedPos decides which branch getFilter takes for all pages.
     */
    private List<FileItemTableModel> fileItemTableModels = new ArrayList<>();
    /**
     * Created only when fileType is 304; every use below sits behind that same check.
     */
    private CommonBaseRVAdapter mHouseHoldAdapter;
    /**
     * The model's child type; it picks the list or single-page layout and the certificate size
     * passed to BitmapUtil.
     */
    private int fileType;
    //画布size
    private int a4_width, a4_height;
    /**
     * On-screen width divided by a4_width; every preview size is the A4-unit size multiplied by
     * this factor.
     */
    private float scale;
    private int screenWidth;
    /**
     * The document passed in through the intent; it is changed here (name, cover, page list) and
     * then handed to crop, save and export.
     */
    private GeneralTableModel generalTableModel;
    /**
     * Taken from the model after any generated name is set, and used as the PDF file name in
     * sharePdf.
     */
    private String folderName;
    private String fileOCRResult;
    /**
     * Null or empty means no watermark. It is set when the popup is confirmed and cleared whenever
     * addWatermarkData turns false.
     */
    private String waterText;
    private int waterTextFontSize = 30;
    /**
     * Alpha given to WaterMarkManager, in the 0-255 range noted where it is applied.
     */
    private int waterTextAlpha = 70;
    private int waterTextColor = MyApplication.getInstance().getResources().getColor(R.color.color_333333);
    /**
     * Rebuilt each time a watermark is drawn (setWaterMark or a list row bind); export reads its
     * current bitmap, so it holds the most recently built one.
     */
    private WaterMarkManager waterMarkManager;
    private int index = 0;
    /**
     * Null until first set, which addWatermark treats as off; the observer in initListener reacts
     * to every posted value.
     */
    private MutableLiveData<Boolean> addWatermarkData = new MutableLiveData<>();
    @BindView(R.id.ll_crop_tips_close)
    LinearLayout llCropTipsClose;
    @BindView(R.id.ll_crop_tips_container)
    LinearLayout llCropTipsContainer;
    /**
     * Thumbnails for the filter bar; getThumbFilter replaces the whole list rather than editing
     * the adapter's copy.
     */
    private List<FilterBean> filterBeans = new ArrayList<>();
    /**
     * Position of the last tapped filter, compared with the new tap to choose the scroll
     * direction.
     */
    private int filterIndex;
    private FilterAdapter filterAdapter;

    private Drawable mDrawable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_certificate;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isImmersionBarEnabled = false;
        isCanScreenRecording = false;
        StatisticsUtils.getInstance(mContext).onPageStatistics("10023");
        Intent receivedIntent = getIntent();
        // Every field below is filled only when the "bundle" extra is present.
        Bundle bundle = receivedIntent.getBundleExtra("bundle");
        if (bundle != null) {
            generalTableModel = (GeneralTableModel) bundle.getSerializable("data");
            fileItemTableModels = generalTableModel.getFileItemTableModelList();
            fileType = generalTableModel.getFileChildType();
            // A model with no GId gets a generated name made from the scan label, the type name
            // and a timestamp; onBackConfirm uses the same GId test to choose its prompt.
            if (null == generalTableModel.getGId()) {
                generalTableModel.setFileName(getString(R.string.str_certificate_scan) + "-" + FileTypeManager.getFileNameType(generalTableModel.getFileChildType()) + " " + TimeUtil.getStringDateFileTime());
            } else {
                // When the cover picture path contains the name for filter position 2 but the
                // first page now uses another filter, the cover file is renamed to the position -2
                // name. The model row is then updated and the folder at the page path plus the
                // position 3 name is deleted.
                if (generalTableModel.getCoverPic().contains(FileCommonUtils.getFileName(2)) && (fileItemTableModels.get(0).getExtensionFieldBean().getFilterSelectedPos() != 2)) {
                    String coverPicPath = generalTableModel.getCoverPic();
                    String newPicPath = coverPicPath.replace(FileCommonUtils.getFileName(2), FileCommonUtils.getFileName(-2));
                    File fileOld = new File(coverPicPath);
                    File fileNew = new File(newPicPath);
                    FileCommonUtils.changeFileName(fileOld, fileNew);
                    generalTableModel.setCoverPic(newPicPath);
                    FileOperationController.getInstance().updateGeneralTable(generalTableModel);
                    //删除缓存文件夹
                    String absolutePath = FileCommonUtils.getAbsolutePath(fileItemTableModels.get(0));
                    String originalImagePath = absolutePath + FileCommonUtils.getFileName(3);
                    FileCommonUtils.delFolder(originalImagePath);
                }
            }
            // Read after the naming step so that a new scan uses its generated name.
            folderName = generalTableModel.getFileName();

            setToolbarUp(toolbar, getString(R.string.str_certificate_scan));
        }
    }

    @Override
    public void initData() {
        // getThumbFilter posts its UI work back to the main thread, which cannot run until
        // initData returns, so filterAdapter, created on the next line, already exists by then.
        getThumbFilter();
        setFilterAdapter();
        //A4
        a4_width = 2479;
        a4_height = 3508;
        // Preview width is the screen width minus 40dp of margin.
        screenWidth = UIUtils.getScreenWidth(mContext) - UIUtils.dp2px(mContext, 40);
        // For example, a 1080 px screen at density 3 gives 1080 − 120 = 960, and 960 / 2479 ≈
        // 0.387.
        scale = (float) (screenWidth / (a4_width * 1.0));
        if (fileType == 304) {
            flContainer.setVisibility(View.GONE);
            rvCertificate.setVisibility(View.VISIBLE);
            initHouseHoldAdapter();
        } else {
            flContainer.setVisibility(View.VISIBLE);
            rvCertificate.setVisibility(View.GONE);
            // Must run before the lines below, since it is what assigns llContainer, image1 and
            // image2.
            dealCertificateType();
            //适配A4 长宽
            ViewGroup.LayoutParams layoutParams = llContainer.getLayoutParams();
            layoutParams.width = (int) (a4_width * scale);
            layoutParams.height = (int) (a4_height * scale);
            llContainer.setLayoutParams(layoutParams);

            // The watermark overlay is sized to the whole page so its tiled text covers all of it.
            ViewGroup.LayoutParams layoutParams1 = tvAddWaterMark.getLayoutParams();
            layoutParams1.width = (int) (a4_width * scale);
            layoutParams1.height = (int) (a4_height * scale);
            tvAddWaterMark.setLayoutParams(layoutParams1);

            //适配2张证件的长宽
            int width = BitmapUtil.getCertificateWidth(fileType);
            int height = BitmapUtil.getCertificateHeight(fileType);
            ViewGroup.LayoutParams rivLayoutParams = image1.getLayoutParams();
            rivLayoutParams.width = (int) (width * scale);
            rivLayoutParams.height = (int) (height * scale);
            image1.setLayoutParams(rivLayoutParams);

            ViewGroup.LayoutParams rivLayoutParams2 = image2.getLayoutParams();
            rivLayoutParams2.width = (int) (width * scale);
            rivLayoutParams2.height = (int) (height * scale);
            image2.setLayoutParams(rivLayoutParams2);

            // Loads the images through the filter pipeline; the crop tip is shown only on this
            // single-page path.
            getFilter();
            showCropTips();
        }

    }

    private void dealCertificateType() {
        View view;
        //长证件使用单独布局
        if (fileType == 311) {
            view = View.inflate(this, R.layout.layout_travel_lisence_long_certificate, null);
        }else {
            view = View.inflate(this, R.layout.layout_normal_certificate, null);
        }
        flAddViewContainer.addView(view);
        llContainer = view.findViewById(R.id.ll_container);
        image1 = view.findViewById(R.id.image1);
        image2 = view.findViewById(R.id.image2);
    }

    @Override
    public void initListener() {
        //设置是否水印图片
        addWatermarkData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isWatermark) {
                if (isWatermark) {
                    tvWatermark.setText(getString(R.string.str_cancel_watermark));
                    ivWatermark.setImageResource(R.mipmap.ic_add_water_mark_cancel);
                } else {
                    tvWatermark.setText(getString(R.string.str_add_watermark));
                    waterText = null;
                    ivWatermark.setImageResource(R.mipmap.ic_add_water_mark);
                }
                if (fileType == 304) {
                    mHouseHoldAdapter.notifyDataSetChanged();
                } else {
                    setWaterMark();
                }

            }
        });
        // Opens CropActivity on page 0 with is_crop set; the cropped pages come back through the
        // image_crop_successful event handled in onEvent.
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.getInstance(mContext).onClickStatistics("20020");
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                bundle.putSerializable("data", generalTableModel);
                bundle.putBoolean("is_crop", true);
                Intent intent = new Intent(CertificateActivity.this, CropActivity.class);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 1002);

            }
        });
        // Saves the model first; the flow continues only from the SaveFileUtils listener in
        // saveFileFolderDBList.
        tvExportFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.getInstance(mContext).onClickStatistics("20005");
                saveFileFolderDBList();
            }
        });

        // Checking sets every page to filter position 3 and unchecking sets position 0, then
        // getFilter builds or loads those files; the filter bar's checked state is left as it was.
        cbFilter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            /**
             * Called when the checked state of a compound button has changed.
             *
             * @param buttonView The compound button view whose state has changed.
             * @param isChecked  The new checked state of buttonView.
             */
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbFilter.setText(getString(R.string.str_filter_color));
                    StatisticsUtils.getInstance(mContext).onClickStatistics("20021");
                } else {
                    cbFilter.setText(getString(R.string.str_filter_black));
                }
                for (FileItemTableModel fileItemTableModel : fileItemTableModels) {
                    if (isChecked) {
                        fileItemTableModel.getExtensionFieldBean().setFilterSelectedPos(3);
                    } else {
                        fileItemTableModel.getExtensionFieldBean().setFilterSelectedPos(0);
                    }
                }
                getFilter();
            }
        });

        llWatermark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addWatermark();
            }
        });

    }

    /**
     * 显示裁剪提示
     */
    public void showCropTips() {
        // Posted so it runs after tvEdit is attached and laid out; the null check covers the view
        // no longer being there.
        tvEdit.post(new Runnable() {
            @Override
            public void run() {
                if (llCropTipsContainer == null) {
                    return;
                }
                //修改裁剪图标的位置
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llCropTipsContainer.getLayoutParams();
                layoutParams.leftMargin = UIUtils.getXmlDp(R.dimen.dp_12) + UIUtils.getXmlDp(R.dimen.dp_5);
                llCropTipsContainer.setLayoutParams(layoutParams);
                // The flag is saved before the tip appears, so once it has been shown, later calls
                // skip it whether or not the user closes it.
                if (!SpUtil.getBoolean(mContext, "isShowCertificateCropTips")) {
                    SpUtil.saveBoolean(mContext, "isShowCertificateCropTips", true);
                    llCropTipsContainer.setVisibility(View.VISIBLE);
                    llCropTipsClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            llCropTipsContainer.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }

    /*添加或取消水印*/
    private void addWatermark() {
        // When the watermark is on, a tap only turns it off without opening the popup. The value
        // is posted, so the observer applies it later on the main thread.
        if (addWatermarkData.getValue() != null && addWatermarkData.getValue()) {
            addWatermarkData.postValue(!addWatermarkData.getValue());
        } else {
            StatisticsUtils.getInstance(mContext).onClickStatistics("20022");
            AddWaterMarkBottomPopup addWaterMarkBottomPopup = new AddWaterMarkBottomPopup(mContext);
            addWaterMarkBottomPopup.setOnDialogClickListener(new AddWaterMarkBottomPopup.OnDialogClickListener() {
                @Override
                public void onConfirm() {
                    // The text is read before dismiss because the popup is built with
                    // isDestroyOnDismiss(true).
                    String text = addWaterMarkBottomPopup.getComment();
                    addWaterMarkBottomPopup.dismiss();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Empty text leaves the watermark off and posts nothing; a non-empty
                            // text is stored before true is posted, so the observer finds it set.
                            if (!text.isEmpty()) {
                                waterText = text;
                                addWatermarkData.postValue(true);
                            }
                        }
                    }, 200);
                }
            });
            addWaterMarkBottomPopup.setType(fileType);
            new XPopup.Builder(mContext)
                    .autoOpenSoftInput(true)
                    .isViewMode(false)//默认为false
                    .isDestroyOnDismiss(true)//对于只使用一次的弹窗，推荐设置这个
                    .asCustom(addWaterMarkBottomPopup).show();
        }
    }

    @Override
    public void onVip() {
        super.onVip();
        // With watermark text, export goes through FileTypeSharePopupUtils together with the
        // current watermark bitmap; without it, the model is handed to FileResultActivity.
        if (!TextUtils.isEmpty(waterText)){
            onExportFile();
        }else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", generalTableModel);
            StartActivityUtil.startActivity(this, FileResultActivity.class, bundle);
        }
    }

    String filePDFPath;

    //处理导出pdf pdf分享
    private void sharePdf() {
        // The PDF goes in the common root folder, named after folderName; for example, a
        // folderName of "A" gives root + "A.pdf".
        filePDFPath = FileCommonUtils.getRootFilePath() + folderName + ".pdf";
        waterMarkBitmapToFilePdf();
    }

    //图片转文件生成pdf
    private void waterMarkBitmapToFilePdf() {
        LoadingDialogUtil.showLoadingDialog(mContext, "正在导出");
        // Page bitmaps are composed and written to PDF inside the Observable. The loading dialog
        // is closed on both success and error, and on success the share dialog gets the path.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(CreatePDFUtils.saveBitmapForPdf(onSaveImageToBitmap(), filePDFPath, "").getAbsolutePath());

                subscriber.onCompleted();
            }
        }).compose(RxSchedulers.io_main()).subscribe(new rx.Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.closeLoadingDialog();
            }

            @Override
            public void onNext(String path) {
                LoadingDialogUtil.closeLoadingDialog();
                new FufeiCommonShareDialog(mContext).setFilePath(path);
            }
        });
    }

    /**
     * 初始化照片
     */
    private void initImage() {
        // Does nothing for an empty list; otherwise the first page goes to image1 and, only when a
        // second page exists, that page goes to image2.
        if (fileItemTableModels != null && fileItemTableModels.size() > 0) {
            String absolutePath = FileCommonUtils.getAbsolutePath(fileItemTableModels.get(0));
            // The file name depends on the page's filter position, so a filter switch only changes
            // which file is loaded.
            String image2Path = absolutePath + FileCommonUtils.getFileName(fileItemTableModels.get(0).getExtensionFieldBean().getFilterSelectedPos());
            // Caching is switched off because a filter file keeps the same name when it is
            // regenerated, and a cached copy would show the old picture.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.ic_all_document_empty)
                    .error(R.mipmap.ic_all_document_empty)
                    //不做内存缓存
                    .skipMemoryCache(true)
                    //不做磁盘缓存
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            // A custom target sets the drawable on image1 directly instead of passing the view to
            // Glide.
            Glide.with(mContext).load(image2Path).apply(requestOptions).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    image1.setImageDrawable(resource);
                }
            });
            if (fileItemTableModels.size() > 1) {
                image2Path = FileCommonUtils.getAbsolutePath(fileItemTableModels.get(1)) + FileCommonUtils.getFileName(fileItemTableModels.get(1).getExtensionFieldBean().getFilterSelectedPos());
                image2.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(image2Path).apply(requestOptions).into(image2);
            }
        }
    }

    private void setWaterMark() {
        if (TextUtils.isEmpty(waterText)) {
            tvAddWaterMark.setVisibility(View.GONE);
        } else {
            tvAddWaterMark.setVisibility(View.VISIBLE);
            // The watermark bitmap is 1000 px larger than A4 in each dimension and is used as the
            // overlay's background.
            waterMarkManager = new WaterMarkManager(this, a4_width + 1000, a4_height + 1000, waterText);
            waterMarkManager.setFontSize(waterTextFontSize);
            //设置透明度0-255
            waterMarkManager.setFontAlpha(waterTextAlpha);
            waterMarkManager.setPaintColor(waterTextColor);
            mDrawable = waterMarkManager.initMarkTextBitmapDrawable();
            tvAddWaterMark.setBackgroundDrawable(mDrawable);
            tvAddWaterMark.setVisibility(View.VISIBLE);
        }
    }

    private void saveFileFolderDBList() {
        //保存界面入库
        SaveFileUtils saveFileUtils = new SaveFileUtils(mContext,generalTableModel, new OnSaveFileResultListener() {
            @Override
            public void onFinish(GeneralTableModel generalTableModel) {
                dealVipLogin();
            }
        });
    }

    @Override
    public void onBackPressed() {
        onBackConfirm();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the discard dialog and is used up here, so onBackPressed does not
        // open it again. Other keys go to super.
        //按下返回键时弹出确认框
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackConfirm();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onBackConfirm() {
        // Guards against opening the dialog again while the activity is already closing.
        if (isFinishing()) {
            return;
        }
        String content = generalTableModel.getGId() == null ? "是否放弃扫描的证件" : "是否放弃修改的证件";
        CommonDialog confirmDialog = new CommonDialog(mContext, content, new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // CERTIFICATE_BACK is posted before finish, so subscribers hear of the
                    // discard; when confirm is false, this listener does nothing.
                    EvenBusUtil.instance().postEventMesage("CERTIFICATE_BACK");
                    dialog.dismiss();
                    finish();
                }
            }
        });
        confirmDialog.setTitle(getString(R.string.str_tips));
        confirmDialog.show();
    }

    private void initHouseHoldAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCertificate.setLayoutManager(linearLayoutManager);

        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.ic_all_document_empty).error(R.mipmap.ic_all_document_empty);
        // Each row repeats the single-page sizing: an A4 frame, a full-page watermark overlay and
        // one certificate image, all multiplied by scale.
        mHouseHoldAdapter = new CommonBaseRVAdapter<FileItemTableModel>(R.layout.adapter_certificate_hoursehold, fileItemTableModels) {
            @Override
            protected void convertData(BaseViewHolder helper, FileItemTableModel item) {

                FrameLayout frameLayout = helper.getView(R.id.sl_container);
                AppCompatTextView tvWaterMark = helper.getView(R.id.tv_add_water_mark);
                AppCompatTextView tvPageNum = helper.getView(R.id.tv_page_num);
                ImageView imageView = helper.getView(R.id.image1);
                //适配A4 长宽
                ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
                layoutParams.width = (int) (a4_width * scale);
                layoutParams.height = (int) (a4_height * scale);
                frameLayout.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams layoutParams1 = tvWaterMark.getLayoutParams();
                layoutParams1.width = (int) (a4_width * scale);
                layoutParams1.height = (int) (a4_height * scale);
                tvWaterMark.setLayoutParams(layoutParams1);

                //适配2张证件的长宽
                int width = BitmapUtil.getCertificateWidth(fileType);
                int height = BitmapUtil.getCertificateHeight(fileType);
                ViewGroup.LayoutParams rivLayoutParams = imageView.getLayoutParams();
                rivLayoutParams.width = (int) (width * scale);
                rivLayoutParams.height = (int) (height * scale);
                imageView.setLayoutParams(rivLayoutParams);

                String absolutePath = FileCommonUtils.getAbsolutePath(item);
                String image2Path = absolutePath + FileCommonUtils.getFileName(item.getExtensionFieldBean().getFilterSelectedPos());
                // Only the disk cache is turned off here, unlike initImage, which also skips the
                // memory cache.
                Glide.with(mContext).load(image2Path).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);

                // Runs after the row is laid out and reads waterText at that moment. Each bind
                // builds a new WaterMarkManager and stores it in the shared field, so the field
                // holds the last bound row's.
                frameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(waterText)) {
                            waterMarkManager = new WaterMarkManager(CertificateActivity.this, a4_width + 1000, a4_height + 1000, waterText);
                            waterMarkManager.setFontSize(waterTextFontSize);
                            //设置透明度0-255
                            waterMarkManager.setFontAlpha(waterTextAlpha);
                            waterMarkManager.setPaintColor(waterTextColor);
                            mDrawable = waterMarkManager.initMarkTextBitmapDrawable();
                            tvWaterMark.setBackgroundDrawable(mDrawable);
                            tvWaterMark.setVisibility(View.VISIBLE);
                        }else {
                            tvWaterMark.setVisibility(View.GONE);
                        }
                    }
                });
                // One-based page numbers padded to two digits: position 0 shows "01", 8 shows
                // "09", and 9 shows "10".
                tvPageNum.setText(helper.getLayoutPosition() < 9 ? "0" + (helper.getLayoutPosition() + 1) : "" + (helper.getLayoutPosition() + 1));
            }
        };
        rvCertificate.setAdapter(mHouseHoldAdapter);
    }

    private List<Bitmap> onSaveImageToBitmap() {
        int certificateType = generalTableModel.getFileChildType();
        // This local shadows the field and reads the list straight from the model.
        List<FileItemTableModel> fileItemTableModels = generalTableModel.getFileItemTableModelList();
        List<Bitmap> list = new ArrayList<>();
        // Types 304, 307 and 308 give one bitmap per page. Any other type gives one page: the
        // first two items are merged when there are exactly two, and otherwise only the first item
        // is used.
        if (certificateType == 304 || certificateType == 307 || certificateType == 308) {//逐张处理
            for (int i = 0; i < fileItemTableModels.size(); i++) {
                Bitmap bitmap = BitmapFactory.decodeFile(FileCommonUtils.getAbsolutePath(fileItemTableModels.get(i)) + FileCommonUtils.getFileName(fileItemTableModels.get(i).getExtensionFieldBean().getFilterSelectedPos()));
                Bitmap scaleBitmap = BitmapUtil.otherSingleCertificateType(certificateType, bitmap);
                // The decoded source is recycled once its scaled copy is made; each page is then
                // combined with the current watermark bitmap.
                bitmap.recycle();
                list.add(BitmapUtil.combineBitmap(scaleBitmap, waterMarkManager.getmCurrentBitmap()));
            }
        } else {//合并为一页处理
            Bitmap bitmap1 = BitmapFactory.decodeFile(FileCommonUtils.getAbsolutePath(fileItemTableModels.get(0)) + FileCommonUtils.getFileName(fileItemTableModels.get(0).getExtensionFieldBean().getFilterSelectedPos()));
            Bitmap scaleBitmap;
            if (fileItemTableModels.size() == 2) {
                //多张证件处理
                Bitmap bitmap2 = BitmapFactory.decodeFile(FileCommonUtils.getAbsolutePath(fileItemTableModels.get(1)) + FileCommonUtils.getFileName(fileItemTableModels.get(1).getExtensionFieldBean().getFilterSelectedPos()));
                scaleBitmap = BitmapUtil.multipleCertificateMergeBitmap(certificateType, bitmap1, bitmap2);
            } else {
                //单张证件处理
                scaleBitmap = BitmapUtil.otherSingleCertificateType(certificateType, bitmap1);
            }
            list.add(BitmapUtil.combineBitmap(scaleBitmap, waterMarkManager.getmCurrentBitmap()));

        }
        return list;
    }

    private void onExportFile() {
        FileTypeSharePopupUtils.getInstance().exportFile(this, generalTableModel, waterMarkManager.getmCurrentBitmap(), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        switch (event.action) {
            // The cropped pages replace both the field and the model's list, then the filter files
            // and thumbnails are rebuilt from them.
            case "image_crop_successful":
                List<FileItemTableModel> data = (List<FileItemTableModel>) event.getData();
                fileItemTableModels = data;
                generalTableModel.setFileItemTableModelList(fileItemTableModels);
                getFilter();
                getThumbFilter();
                break;
        }
    }

    private void getFilter() {
        // Only the first page's filter position picks the branch, since every filter change sets
        // all pages to the same position.
        LoadingDialogUtil.showLoadingDialog(mContext, "");
        FileItemTableModel fileItemTableModel = fileItemTableModels.get(0);
        int filterPos = fileItemTableModel.getExtensionFieldBean().getFilterSelectedPos();
        String absolutePath = FileCommonUtils.getAbsolutePath(fileItemTableModel);
        String filePath = absolutePath + FileCommonUtils.getFileName(filterPos);
        // Position 5 relies on files made by ShadowUtils. They are generated only when the first
        // page's file is missing; otherwise the previews refresh at once.
        if (filterPos == 5) {
            if (!new File(filePath).exists()) {
                ShadowUtils shadowUtils = new ShadowUtils(mContext, fileItemTableModels, false, new OnShadowListener() {
                    @Override
                    public void onFinish() {
                        // The callback can arrive after the activity has closed, and then it is
                        // ignored.
                        if (mContext == null || mContext.isFinishing()) {
                            return;
                        }
                        LoadingDialogUtil.closeCallMsgDialog();
                        for (FileItemTableModel fileItemTableModel : fileItemTableModels) {
                            String absolutePath = FileCommonUtils.getAbsolutePath(fileItemTableModel);
                            String filePath = absolutePath + FileCommonUtils.getFileName(5);
                            // For each page still without a position 5 file, a bitmap from
                            // FilterBitmapUtils position 2 is saved under the page's current
                            // filter name. isShudMakeShow is true when the result path differs
                            // from the original path.
                            if (!new File(filePath).exists()) {
                                Bitmap bitmap = FilterBitmapUtils.getFilterBitmap(2, absolutePath);
                                boolean isShudMakeShow = !fileItemTableModel.getResultPath().equals(fileItemTableModel.getOriginalPath());
                                FileCommonUtils.saveBitmapToGallery(isShudMakeShow, fileItemTableModel.getResultPath(), FileCommonUtils.getFileName(fileItemTableModel.getExtensionFieldBean().getFilterSelectedPos()), bitmap);
                            }
                        }
                        if (fileType == 304) {
                            mHouseHoldAdapter.setNewData(fileItemTableModels);
                            mHouseHoldAdapter.notifyDataSetChanged();
                        } else {
                            initImage();
                        }
                    }

                    @Override
                    public void onLog(String log) {

                    }
                });
            } else {
                LoadingDialogUtil.closeCallMsgDialog();
                if (fileType == 304) {
                    mHouseHoldAdapter.setNewData(fileItemTableModels);
                    mHouseHoldAdapter.notifyDataSetChanged();
                } else {
                    initImage();
                }
            }
        } else {
            // Every other position goes through GetFilterTask in the background.
            new GetFilterTask().execute();
        }
    }

    /**
     * 生成滤镜
     */
    private class GetFilterTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            // Only missing files are generated, so switching back to a filter that was already
            // built just reloads its files.
            for (FileItemTableModel fileItemTableModel : fileItemTableModels) {
                int filterPos = fileItemTableModel.getExtensionFieldBean().getFilterSelectedPos();
                String filePath = FileCommonUtils.getAbsolutePath(fileItemTableModel) + FileCommonUtils.getFileName(filterPos);
                if (!new File(filePath).exists()) {
                    Bitmap bitmap = FilterBitmapUtils.getFilterBitmap(filterPos, FileCommonUtils.getAbsolutePath(fileItemTableModel));
                    FileCommonUtils.saveBitmapToGallery(filePath, bitmap);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // onPostExecute runs on the main thread, so closing the dialog and refreshing the
            // views is allowed here.
            super.onPostExecute(o);
            LoadingDialogUtil.closeCallMsgDialog();
            if (fileType == 304) {
                mHouseHoldAdapter.setNewData(fileItemTableModels);
                mHouseHoldAdapter.notifyDataSetChanged();
            } else {
                initImage();
            }
        }
    }

    /**
     * 设置滤镜选择栏
     */
    private void setFilterAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                // super starts the default scroll, and the custom scroller started below then
                // replaces it.
                super.smoothScrollToPosition(recyclerView, state, position);
                LinearSmoothScroller scroller = new LinearSmoothScroller(mContext) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return super.computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        // Every scroll step is given 300 ms, whatever its distance dx.
                        return 300;
                    }
                };
                scroller.setTargetPosition(position);
                startSmoothScroll(scroller);
            }
        };

        ItemDecoration decoration = new ItemDecoration(this, LinearLayout.HORIZONTAL, 4, 4);
        decoration.setDrawBorderLeftAndRight(true);
        rvFilter.addItemDecoration(decoration);
        rvFilter.setLayoutManager(linearLayoutManager);
        filterAdapter = new FilterAdapter(filterBeans);
        rvFilter.setAdapter(filterAdapter);
        rvFilter.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that arrive before getThumbFilter has filled the list are ignored.
                if (adapter.getData() == null || adapter.getData().size() == 0) {
                    return;
                }
                FilterBean filterBean = (FilterBean) adapter.getItem(position);
                // Keeps exactly one bean checked, then sets every page to the chosen position so
                // getFilter builds or loads that filter for all pages.
                for (FilterBean bean : filterBeans) {
                    bean.setChecked(false);
                }
                filterBean.setChecked(true);
                adapter.notifyDataSetChanged();
                for (FileItemTableModel fileItemTableModel : fileItemTableModels) {
                    fileItemTableModel.getExtensionFieldBean().setFilterSelectedPos(filterBean.getFilterPos());
                }
                getFilter();
                rvFilter.post(new Runnable() {
                    @Override
                    public void run() {
                        // With six filters, moving right from 0 to 2 scrolls to 4, and a tap on 4
                        // (size − 2) scrolls to 5. Moving left, 0 and 5 scroll to themselves, 1
                        // scrolls to 0, and 3 scrolls to 1. This keeps neighbouring filters in
                        // view.
                        if (position > filterIndex) {
                            rvFilter.smoothScrollToPosition((position == (filterBeans.size() - 2)) ? (position + 1) : (position + 2));
                        } else if (position == 0 || position == filterBeans.size() - 1) {
                            rvFilter.smoothScrollToPosition(position);
                        } else {
                            rvFilter.smoothScrollToPosition((position == 1) ? (position - 1) : (position - 2));
                        }
                        filterIndex = position;
                    }
                });


            }
        });

    }

    /**
     * 给预设的Filter每个位置赋值bitmap
     */
    public void getThumbFilter() {
        // No pages means no thumbnails, and the filter bar stays empty.
        if (fileItemTableModels == null || fileItemTableModels.size() == 0) {
            return;
        }
        MyExecutor.INSTANCE.execute(0, new Runnable() {
            @Override
            public void run() {
                // The first composed image is written to a new timestamped jpg, and a sampled
                // decode of that file is the base for every thumbnail.
                List<Bitmap> list = FileCommonUtils.getCertificateImageToOriginal(generalTableModel);
                String originalFilePath = FileCommonUtils.createImagePathGetFileNameToPath(true)
                        + System.currentTimeMillis()
                        + ".jpg";
                FileCommonUtils.saveBitmapToGallery(originalFilePath, list.get(0));

                FileItemTableModel fileItemTableModel = fileItemTableModels.get(0);
                String absolutePath = FileCommonUtils.getAbsolutePath(fileItemTableModel);
                File file = new File(originalFilePath);
                // If the jpg was not written, the filter bar is left unchanged.
                if (file.exists()) {
                    Bitmap bitmap = BitmapUtils.INSTANCE.decodeSampledBitmapFromResource(originalFilePath);
                    // The beans are made in a copy of the list, which the adapter gets on the main
                    // thread. On a repeat run, such as after a crop, the six entries are replaced
                    // rather than appended, so the list stays at six items.
                    List<FilterBean> beans = new ArrayList<>(filterBeans);
                    if (beans.size() > 0) {
                        // The six entries come from Constant's parallel position and name arrays.
                        // An entry is checked when its position equals the first page's selected
                        // filter.
                        for (int i = 0; i < 6; i++) {
                            beans.set(i, new FilterBean(bitmap, Constant.certificateFilterPos[i] == fileItemTableModel.getExtensionFieldBean().getFilterSelectedPos(), Constant.certificateFilterName[i], Constant.certificateFilterPos[i]));
                        }
                    } else {
                        for (int i = 0; i < 6; i++) {
                            beans.add(new FilterBean(bitmap, Constant.certificateFilterPos[i] == fileItemTableModel.getExtensionFieldBean().getFilterSelectedPos(), Constant.certificateFilterName[i], Constant.certificateFilterPos[i]));
                        }
                    }
                    // The first post shows six entries that all share the base bitmap, so the bar
                    // appears before the native filters finish.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()){
                                filterBeans = beans;
                                filterAdapter.setNewData(filterBeans);
                            }
                        }
                    });
                    Bitmap filterNativeImgToZL = ImageNativeUtils.nativeImg2ZL(bitmap);
                    Bitmap nativeButiStrong = ImageNativeUtils.nativeButiStrong(bitmap, 0);
                    String filePath = absolutePath + FileCommonUtils.getFileName(5);
                    Bitmap filterNativeGetBWHEntity = ImageNativeUtils.nativeBandW(nativeButiStrong);
                    Bitmap filterNativeGetGray = ImageNativeUtils.nativeImg2Gray(bitmap);
                    // Entry 0 keeps the base bitmap. Entries 1 and 3 share the same enhanced
                    // bitmap, 2 gets the black-and-white version of it, 4 and 5 get their own
                    // native results.
                    beans.get(4).setBitmap(filterNativeImgToZL);
                    beans.get(1).setBitmap(nativeButiStrong);
                    beans.get(3).setBitmap(nativeButiStrong);
                    beans.get(2).setBitmap(filterNativeGetBWHEntity);
                    beans.get(5).setBitmap(filterNativeGetGray);

                    // Posted after the first runnable, so filterBeans is already this beans list
                    // and the bitmaps set above show through it; the bar then scrolls to the
                    // checked entry.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }
                            filterAdapter.setNewData(filterBeans);
                            for (int i = 0; i < filterBeans.size(); i++) {
                                if (filterBeans.get(i).getChecked()) {
                                    rvFilter.scrollToPosition(i);
                                }
                            }
                        }
                    });
                }
            }
        });

    }
}
