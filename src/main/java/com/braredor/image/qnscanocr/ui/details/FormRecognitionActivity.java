/*
 * Shows a table-recognition result for the first page of a document: the page image, and the file
 * name of the path stored in the page's targetStr. Sharing calls dealVipLogin, and onVip passes
 * that same path to FufeiCommonShareDialog.
 */
package com.braredor.image.qnscanocr.ui.details;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.view.MyToolbar;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.image.qnscanocr.R;
import com.braredor.scan.common.base.BaseActivity;
import com.jk.fufeicommon.dialog.FufeiCommonShareDialog;

import java.io.File;

/**
 * A table recognition: the page and the .xls made from it (its path is the page's targetStr),
 * which is sent on to another app behind the VIP check.
 */
public class FormRecognitionActivity extends BaseActivity {

    private FileItemTableModel fileItemTableModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_form_recognition;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isImmersionBarEnabled = false;
        GeneralTableModel generalTableModel = (GeneralTableModel) getIntent().getBundleExtra("bundle").getSerializable("data");
        // Only the first page is used; a document with no pages throws IndexOutOfBoundsException
        // here.
        fileItemTableModel = generalTableModel.getFileItemTableModelList().get(0);
        setToolbarUp((MyToolbar) findViewById(R.id.toolbar), generalTableModel.getFileName());
    }

    @Override
    public void initData() {
        // The image path is the page's folder from getAbsolutePath joined directly to
        // getFileName(0).
        Glide.with(this).load(FileCommonUtils.getAbsolutePath(fileItemTableModel) + FileCommonUtils.getFileName(0)).into((ImageView) findViewById(R.id.iv_image));
        ((TextView) findViewById(R.id.tv_file_name)).setText(new File(fileItemTableModel.getExtensionFieldBean().getTargetStr()).getName());
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_share).setOnClickListener(v -> dealVipLogin());
    }

    @Override
    public void onVip() {
        super.onVip();
        // The share dialog gets the full targetStr path, not just the file name shown on screen.
        new FufeiCommonShareDialog(mContext).setFilePath(fileItemTableModel.getExtensionFieldBean().getTargetStr());
    }
}
