/*
 * Rebuilds the certificate pages from the saved item images and writes them as one PDF, named
 * after the document, under the root folder. It then shows the first page and the PDF path. The
 * bundle's model is read in initView and checked in initData before any work starts. The export
 * runs inside an Observable, and its result reaches the views in onNext. The share button only
 * starts the VIP check; onVip opens the share dialog once pdfPath is set.
 */
package com.braredor.common.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.jk.fufeicommon.dialog.FufeiCommonShareDialog;
import com.braredor.common.R;
import com.braredor.common.Rxjava.RxSchedulers;
import com.braredor.common.bean.BaseConstant;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.utils.BitmapUtil;
import com.braredor.common.utils.CreatePDFUtils;
import com.braredor.common.utils.LoadingDialogUtil;
import com.braredor.common.utils.ToastUtil;
import com.braredor.common.view.MyToolbar;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.scan.common.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * The saved certificate document as its PDF file: a preview of the first page, the file's name
 * and path, and share behind the VIP check.
 */
public class FileResultActivity extends BaseActivity {

    private GeneralTableModel generalTableModel;
    /**
     * Written inside the Observable and read in onNext and onVip; it stays null until the PDF is
     * written.
     */
    private String pdfPath;
    private ImageView ivFile;
    private TextView tvFilePath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isImmersionBarEnabled = false;
        setToolbarUp((MyToolbar) findViewById(R.id.toolbar), getString(R.string.w7_file_result));
        ivFile = findViewById(R.id.iv_file);
        tvFilePath = findViewById(R.id.tv_file_path);
        Bundle bundle = getIntent().getBundleExtra(BaseConstant.BUNDLE);
        generalTableModel = bundle == null ? null : (GeneralTableModel) bundle.getSerializable("data");
    }

    @Override
    public void initData() {
        // getPages reads the first item, so an empty list must stop here.
        if (generalTableModel == null || generalTableModel.getFileItemTableModelList() == null
                || generalTableModel.getFileItemTableModelList().isEmpty()) {
            ToastUtil.toast("数据有误");
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_file_name)).setText(generalTableModel.getFileName());
        // For the file name ID, the target is the root path plus /ID.pdf.
        String path = FileCommonUtils.getRootFilePath() + File.separator + generalTableModel.getFileName() + ".pdf";
        LoadingDialogUtil.showLoadingDialog(mContext, "正在导出");
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                List<Bitmap> pages = getPages();
                // pdfPath is set before the first page is emitted, so onNext can show it.
                pdfPath = CreatePDFUtils.saveBitmapForPdf(pages, path, "").getAbsolutePath();
                subscriber.onNext(pages.get(0));
                subscriber.onCompleted();
            }
        }).compose(RxSchedulers.io_main()).subscribe(new Subscriber<Bitmap>() {
            @Override
            public void onCompleted() {
            }

            // Any exception from decoding or writing lands here; if the write threw, pdfPath stays
            // null and share does nothing.
            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.closeLoadingDialog();
                ToastUtil.toast("导出失败");
            }

            @Override
            public void onNext(Bitmap firstPage) {
                LoadingDialogUtil.closeLoadingDialog();
                ivFile.setImageBitmap(firstPage);
                tvFilePath.setText(pdfPath);
            }
        });
    }

    @Override
    public void initListener() {
        // Sharing is handled in onVip; the click only starts the VIP check.
        findViewById(R.id.tv_share).setOnClickListener(v -> dealVipLogin());
    }

    /**
     * The pages as the certificate screen lays them out, without a watermark: 304, 307 and 308 get
     * a page per item, other types one page holding the first one or two items.
     */
    private List<Bitmap> getPages() {
        int type = generalTableModel.getFileChildType();
        List<FileItemTableModel> items = generalTableModel.getFileItemTableModelList();
        List<Bitmap> pages = new ArrayList<>();
        // Examples: type 304 with three items gives three pages. Another type with two items gives
        // one merged page, and with three items only the first item is used.
        if (type == 304 || type == 307 || type == 308) {
            for (FileItemTableModel item : items) {
                pages.add(BitmapUtil.otherSingleCertificateType(type, decode(item)));
            }
        } else if (items.size() == 2) {
            pages.add(BitmapUtil.multipleCertificateMergeBitmap(type, decode(items.get(0)), decode(items.get(1))));
        } else {
            pages.add(BitmapUtil.otherSingleCertificateType(type, decode(items.get(0))));
        }
        return pages;
    }

    /**
     * Reads the item's image variant chosen by its filter position, that is, the file named from
     * that position under the item's folder.
     */
    private Bitmap decode(FileItemTableModel item) {
        return BitmapFactory.decodeFile(FileCommonUtils.getAbsolutePath(item)
                + FileCommonUtils.getFileName(item.getExtensionFieldBean().getFilterSelectedPos()));
    }

    @Override
    public void onVip() {
        super.onVip();
        // Null before the export finishes or after it failed.
        if (pdfPath != null) {
            new FufeiCommonShareDialog(mContext).setFilePath(pdfPath);
        }
    }
}
