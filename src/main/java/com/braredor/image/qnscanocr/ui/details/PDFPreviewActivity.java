/*
 * Shows the pages of one scanned document as a vertical list of images, each with an optional text
 * watermark and a QR badge, and exports them as a PDF to share. initView reads the document model
 * from the intent and builds the adapter and page counter. initData then fills the adapter and
 * reads the watermark settings, so initView must run first. Each row resizes to its page's aspect
 * ratio when Glide delivers the bitmap. Export passes the membership check, builds the PDF off the
 * main thread and opens a share dialog; event-bus messages change the watermark or reload pages.
 */
package com.braredor.image.qnscanocr.ui.details;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk.fufeicommon.dialog.FufeiCommonShareDialog;
import com.braredor.common.Rxjava.RxSchedulers;
import com.braredor.common.adapter.CommonBaseRVAdapter;
import com.braredor.common.event.EventMessage;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.utils.BitmapUtil;
import com.braredor.common.utils.CreatePDFUtils;
import com.braredor.common.utils.ToastUtil;
import com.braredor.common.view.CustomTextView;
import com.braredor.common.view.MyToolbar;
import com.braredor.common.view.WaterMarkManager;
import com.braredor.common.weight.model.FileGroupDb;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.image.qnscanocr.MyApplication;
import com.braredor.image.qnscanocr.R;
import com.braredor.scan.common.base.BaseActivity;
import com.braredor.scan.common.utils.EncodingUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;

public class PDFPreviewActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.tv_export_file)
    AppCompatTextView tvExportFile;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.pdf_page_num)
    CustomTextView pdfPageNum;
    private String TAG = "PDFPreviewActivity";
    /**
     * Bare document name taken from the model; it is also the base name of the exported PDF.
     */
    String fileName;
    /**
     * Target of the PDF export; initView and sharePdf both set it to the root file path plus
     * fileName plus .pdf.
     */
    String filePDFPath;
    private String filePdfPath;
    /**
     * Page models shown in the list and exported, in order; when null or empty there is nothing to
     * show or share.
     */
    List<FileItemTableModel> fileItemTableModels;
    CommonBaseRVAdapter<FileItemTableModel> commonAdapter;
    FileGroupDb fileGroupDb;

    /**
     * Layout params of the QR frame in whichever row finished loading last; all rows share this
     * one field.
     */
    LinearLayout.LayoutParams layoutParam;

    /**
     * Layout params of the page frame in the row that loaded last. initWaterMarkManager reads its
     * width and height, so the watermark drawable takes the size of the row whose page arrived
     * when the manager was built.
     */
    LinearLayout.LayoutParams layoutParams;
    /**
     * Built lazily by the first watermarked row and reused by every row until a preview event sets
     * it to null; the PDF export also reads its current bitmap.
     */
    WaterMarkManager waterMarkManager;
    String waterText;
    /**
     * Watermark drawable made once by the manager and set as the background of every row's
     * watermark view.
     */
    Drawable mDrawable;
    int waterTextFontSize = 18;
    int waterTextAlpha = 255;
    /**
     * Default colour, replaced in initData by the value from the bundle.
     */
    int waterTextColor = MyApplication.getInstance().getResources().getColor(R.color.color_333333);
    private GeneralTableModel generalTableModel;
    TypedArray ImagList;
    TypedArray TextList;
    CommonBaseRVAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdfpreview;
    }

    /**
     * Returns before the adapter exists when no bundle was passed; the document model itself is
     * read without a null check.
     */
    public void initView(Bundle savedInstanceState) {
        isImmersionBarEnabled = false;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle == null) {
            return;
        }

        generalTableModel = (GeneralTableModel) bundle.getSerializable("data");
        fileName = generalTableModel.getFileName();
        filePDFPath = FileCommonUtils.getRootFilePath() + fileName + ".pdf";

        setToolbarUp(toolbar, fileName);
        initPdfRecyclerViewAdapter();
        // Updates the page counter whenever the scroll state changes: with 5 pages and row 2 first
        // visible it shows 3/5, and once the list is at its bottom it shows 5/5 whatever row is
        // first visible.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    if (pdfPageNum == null || linearLayoutManager == null || commonAdapter == null || commonAdapter.getData() == null) {
                        return;
                    }
                    pdfPageNum.setVisibility(View.VISIBLE);
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    if (isSlideToBottom(recyclerView)) {
                        pdfPageNum.setText(linearLayoutManager.getItemCount() + "/" + linearLayoutManager.getItemCount());
                    } else {
                        pdfPageNum.setText(firstVisibleItemPosition + 1 + "/" + linearLayoutManager.getItemCount());

                    }
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * True when the visible part reaches the end of the content: with range 3000, extent 1000 and
     * offset 2000 the sum 3000 meets the range. A list shorter than the screen also counts as at
     * the bottom.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
            return true;
        }
        return false;
    }

    /**
     * Fills the adapter first, so initView must already have built commonAdapter and read
     * generalTableModel. Bundle.getInt returns 0 for a missing key, so a bundle without watermark
     * values sets size, alpha and colour to 0 rather than keeping the field defaults.
     */
    public void initData() {
        initfindPdfFileDbData();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            waterText = bundle.getString("waterText");
            waterTextFontSize = bundle.getInt("waterTextSize");
            waterTextAlpha = bundle.getInt("waterTextAlpha");
            waterTextColor = bundle.getInt("waterTextColor");
        }

    }

    public void initListener() {
        tvExportFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the membership flow; the PDF is only built when onVip is called.
                dealVipLogin();
            }
        });
    }

    /**
     * Runs the export after the base class's own handling.
     */
    @Override
    public void onVip() {
        super.onVip();
        sharePdf();
    }

    /**
     * The adapter starts empty and initfindPdfFileDbData supplies the pages later. Each bind
     * rebuilds the QR badge and loads the page image, then resizes the row when the bitmap
     * arrives.
     */
    private void initPdfRecyclerViewAdapter() {
        commonAdapter = new CommonBaseRVAdapter<FileItemTableModel>(R.layout.item_pdfpreview_layout, new ArrayList<>()) {

            @Override
            protected void convertData(BaseViewHolder baseViewHolder, FileItemTableModel fileItemTableModel) {
                FrameLayout framelayout_parent = baseViewHolder.getView(R.id.framelayout_parent);
                RelativeLayout bottom_layout_pdf = baseViewHolder.getView(R.id.bottom_layout_pdf);
                ImageView img_bg = baseViewHolder.getView(R.id.img_bg);
                ImageView image_qr = baseViewHolder.getView(R.id.image_qr);
                LinearLayout watchLayout = baseViewHolder.getView(R.id.watch_layout);
                LinearLayout image_qr_layout = baseViewHolder.getView(R.id.image_qr_layout);
                FrameLayout imageqr_layout = baseViewHolder.getView(R.id.imageqr_layout);
                TextView tv_water_mark = baseViewHolder.getView(R.id.tv_water_mark);
                TextView qr_tips_text = baseViewHolder.getView(R.id.qr_tips_text);
                qr_tips_text.setText(getResources().getString(R.string.app_name) + "创建");
                String urlData = "https://appgallery.huawei.com/#/app/APP_ID_PLACEHOLDER";
                //将应用图标转为Bitmap
                Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_app);
                //生成二维码（参数：二维码宽、二维码高、二维码中间装载的图片）
                Bitmap qrCodeBitmap = EncodingUtils.createQRCode(urlData, 60, 60, mBitmap);

                // The QR image is written once to a fixed file and reused after that; QR bitmaps
                // created on later binds are not saved because the file already exists.
                String qrImagePath = FileCommonUtils.getRootImagePath(true) + "qr.jpg";
                File filesPathName = new File(qrImagePath);
                if (!filesPathName.exists()) {
                    FileCommonUtils.saveBitmapToGallery(true, qrImagePath, qrCodeBitmap);
                }
                // Memory and disk caching are off, so each bind reads the file as it is now.
                RequestOptions qrRequest = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_all_document_empty)
                        .error(R.mipmap.ic_all_document_empty)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);

                Glide.with(PDFPreviewActivity.this).asBitmap().load(qrImagePath).apply(qrRequest).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource == null) {
                            return;
                        }
                        double oW = resource.getWidth();
                        double oH = resource.getHeight();

                        // Keeps the bitmap's aspect ratio at the QR view's current width: a 60x60
                        // image in a 90-pixel view gives scale 1.5 and a 90x90 frame.
                        double scale = image_qr.getWidth() / oW;
                        int sH = (int) (oH * scale);
                        int sW = image_qr.getWidth();
                        layoutParam = (LinearLayout.LayoutParams) imageqr_layout.getLayoutParams();
                        layoutParam.width = sW;
                        layoutParam.height = sH;
                        imageqr_layout.setLayoutParams(layoutParam);
                        image_qr.setImageBitmap(resource);
                    }
                });
                image_qr_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                watchLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                // Page file path: the item's folder plus the file name chosen by its selected
                // filter index; the export builds the same path.
                String path = FileCommonUtils.getAbsolutePath(fileItemTableModel) + FileCommonUtils.getFileName(fileItemTableModel.getExtensionFieldBean().getFilterSelectedPos());
                // The row remembers the page it shows now; a load for a page it showed before
                // is dropped when it arrives.
                img_bg.setTag(path);
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_all_document_empty)
                        .error(R.mipmap.ic_all_document_empty)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(PDFPreviewActivity.this)
                        .asBitmap()
                        .load(path)
                        .apply(requestOptions)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (resource == null || !path.equals(img_bg.getTag())) {
                                    return;
                                }
                                double oW = resource.getWidth();
                                double oH = resource.getHeight();

                                // Sizes the page frame to the image's ratio at the view's width,
                                // e.g. a 1200x1600 scan in a 600-pixel view gives scale 0.5 and a
                                // 600x800 frame.
                                double scale = img_bg.getWidth() / oW;
                                int sH = (int) (oH * scale);
                                int sW = img_bg.getWidth();
                                layoutParams = (LinearLayout.LayoutParams) framelayout_parent.getLayoutParams();

                                layoutParams.height = sH;
                                layoutParams.width = sW;
                                framelayout_parent.setLayoutParams(layoutParams);

                                // The watermark view gets exactly the frame's size so its
                                // background covers the whole page.
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height);
                                tv_water_mark.setLayoutParams(params);

                                img_bg.setImageBitmap(resource);
                                // Null or empty watermark text hides the overlay; otherwise the
                                // shared drawable is created if needed and applied.
                                if (TextUtils.isEmpty(waterText)) {
                                    tv_water_mark.setVisibility(View.GONE);
                                } else {
                                    initWaterMarkManager();
                                    tv_water_mark.setBackgroundDrawable(mDrawable);
                                    tv_water_mark.setVisibility(View.VISIBLE);
                                }
                            }
                        });

            }
        };
        mRecyclerView.setAdapter(commonAdapter);

    }

    /**
     * Builds only when no manager exists, so new text, size, alpha or colour take effect only
     * after the manager is set to null, as the preview event does.
     */
    private void initWaterMarkManager() {
        if (waterMarkManager == null) {
            waterMarkManager = new WaterMarkManager(this, layoutParams.width, layoutParams.height, waterText);
            waterMarkManager.setFontSize(waterTextFontSize);
            waterMarkManager.setFontAlpha(waterTextAlpha);
            waterMarkManager.setPaintColor(waterTextColor);
            mDrawable = waterMarkManager.initMarkTextBitmapDrawable();
        }
    }

    /**
     * Reads pages from the model passed in the intent and replaces the adapter's data; on a null
     * or empty list it shows a toast and leaves the adapter as it was.
     */
    private void initfindPdfFileDbData() {
        fileItemTableModels = generalTableModel.getFileItemTableModelList();
        if (fileItemTableModels == null || fileItemTableModels.size() == 0) {
            ToastUtil.toast("获取图片失败");
            return;
        }
        commonAdapter.setNewData(fileItemTableModels);
    }

    /**
     * Builds the PDF on the io scheduler and opens the share dialog on the main thread. A failure
     * is told in a toast.
     */
    private void waterMarkBitmapToFilePdf() {
        Observable.create(new Observable.OnSubscribe<String>() {

            @Override
            public void call(Subscriber<? super String> subscriber) {
                String filePdfPath;
                // Watermarked pages are produced only when a manager exists, which means some row
                // has rendered with the current text; otherwise the plain page files go straight
                // into the PDF.
                if (waterMarkManager != null && !TextUtils.isEmpty(waterText)) {
                    Bitmap waterMarkBitmap = waterMarkManager.getmCurrentBitmap();

                    List<Bitmap> bitmapList = new ArrayList<>();
                    // Each page is decoded at full size and merged with the same watermark bitmap,
                    // so all pages stay in memory until the PDF is written.
                    for (FileItemTableModel fileItemTableModel : fileItemTableModels) {
                        String filePath = FileCommonUtils.getAbsolutePath(fileItemTableModel) + FileCommonUtils.getFileName(fileItemTableModel.getExtensionFieldBean().getFilterSelectedPos());
                        Bitmap bitmap1 = BitmapFactory.decodeFile(filePath);
                        bitmapList.add(BitmapUtil.combineBitmap(bitmap1, waterMarkBitmap));
                    }

                    // The result path comes from the file the utility returns.
                    filePdfPath = CreatePDFUtils.saveBitmapForPdf(bitmapList, filePDFPath, "").getAbsolutePath();

                } else {
                    List<String> pathList = new ArrayList<>();
                    for (FileItemTableModel fileItemTableModel : fileItemTableModels) {
                        pathList.add(FileCommonUtils.getAbsolutePath(fileItemTableModel) + FileCommonUtils.getFileName(fileItemTableModel.getExtensionFieldBean().getFilterSelectedPos()));

                    }
                    CreatePDFUtils.createPdf(filePDFPath, pathList);
                    // This branch reports the requested path itself, since no value from createPdf
                    // is used.
                    filePdfPath = filePDFPath;

                }
                subscriber.onNext(filePdfPath);
                subscriber.onCompleted();
            }
        }).compose(RxSchedulers.<String>io_main()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.toast("导出PDF失败");
            }

            @Override
            public void onNext(String filePath) {
                // The dialog gets the finished file path on the main thread.
                new FufeiCommonShareDialog(mContext).setFilePath(filePath);

            }
        });
    }

    /**
     * Does nothing when there are no pages.
     */
    private void sharePdf() {
        if (fileItemTableModels == null || fileItemTableModels.size() == 0) {
            return;
        }
        filePDFPath = FileCommonUtils.getRootFilePath() + fileName + ".pdf";
        waterMarkBitmapToFilePdf();
    }

    /**
     * Runs on the main thread because it updates the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageDel(EventMessage event) {
        if (event == null) {
            return;
        }
        switch (event.getAction()) {
            case "PDF_PREVIEW_ACTION":
                if (event.getData() == null) {
                    return;
                }
                // Map values are unboxed straight to int, so each key must be present with an
                // Integer value. Clearing the manager makes the next bind rebuild the drawable
                // with the new settings, and notifyDataSetChanged triggers those binds.
                Map map = (Map) event.getData();
                waterTextColor = (int) map.get("watertextColor");
                waterTextFontSize = (int) map.get("waterTextSize");
                waterTextAlpha = (int) map.get("watertextApaha");
                waterText = (String) map.get("waterText");
                waterMarkManager = null;
                commonAdapter.notifyDataSetChanged();
                break;
            case "FILE_PDF_SIGNATURE_ACTION":
                // Reloads the page list from the same model object, picking up any changes made to
                // it.
                initfindPdfFileDbData();
                break;
            case "signout_success"://退出登录
            case "login_success"://登录
                // Only rebinds the rows; no data is reloaded.
                commonAdapter.notifyDataSetChanged();
                break;

        }

    }

}
