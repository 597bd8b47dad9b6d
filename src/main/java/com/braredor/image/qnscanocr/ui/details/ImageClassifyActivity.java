/*
 * Shows an image-classification result for a document's first page: the page image and one row for
 * each result parsed from the JSON in targetStr. Tapping a row, or the first result at load time,
 * calls choose, which sets the keyword field and the title. The look-up, price and copy buttons
 * each read that field when they are pressed. Sharing calls dealVipLogin, and onVip exports the
 * document.
 */
package com.braredor.image.qnscanocr.ui.details;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.http.bean.ImageClassifyBean;
import com.braredor.common.utils.FileTypeSharePopupUtils;
import com.braredor.common.utils.StartActivityUtil;
import com.braredor.common.utils.ToastUtil;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.image.qnscanocr.R;
import com.braredor.image.qnscanocr.databinding.ActivityImageClassifyBinding;
import com.braredor.image.qnscanocr.ui.WebActivity;
import com.braredor.scan.common.base.BaseActivity;
import com.google.gson.Gson;

/**
 * An image classification: the page and the results, best first (stored as JSON in the page's
 * targetStr). The chosen result can be looked up (WebActivity type 0), priced (type 1) or copied;
 * the document is shared behind the VIP check.
 */
public class ImageClassifyActivity extends BaseActivity {

    private ActivityImageClassifyBinding binding;
    private GeneralTableModel generalTableModel;
    private FileItemTableModel fileItemTableModel;
    /**
     * Starts empty, so if there are no results the web buttons and copy all use an empty keyword.
     */
    private String keyword = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_classify;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isImmersionBarEnabled = false;
        // Binds to the view already set as content (the first child of android.R.id.content)
        // instead of inflating a new one, so the binding fields point at the views on screen.
        binding = ActivityImageClassifyBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        generalTableModel = (GeneralTableModel) getIntent().getBundleExtra("bundle").getSerializable("data");
        fileItemTableModel = generalTableModel.getFileItemTableModelList().get(0);
    }

    @Override
    public void initData() {
        Glide.with(this).load(FileCommonUtils.getAbsolutePath(fileItemTableModel) + FileCommonUtils.getFileName(0)).into(binding.ivImage);
        // If targetStr is null, Gson returns null and the next line throws a NullPointerException;
        // malformed JSON makes fromJson itself throw.
        ImageClassifyBean bean = new Gson().fromJson(fileItemTableModel.getExtensionFieldBean().getTargetStr(), ImageClassifyBean.class);
        for (ImageClassifyBean.ResultBean result : bean.getResult()) {
            TextView row = new TextView(this);
            row.setPadding(0, 16, 0, 16);
            // The score is turned into a whole percent for the row text, e.g. 0.876 becomes
            // Math.round(87.6) = 88.
            row.setText(getString(R.string.w8_classify_row, result.getKeyword(), Math.round(result.getScore() * 100)));
            row.setOnClickListener(v -> choose(result.getKeyword()));
            binding.llAddViewRoot.addView(row);
        }
        // Results are used in their stored order, so the first one becomes the title by default.
        if (!bean.getResult().isEmpty()) {
            choose(bean.getResult().get(0).getKeyword());
        }
    }

    private void choose(String keyword) {
        this.keyword = keyword;
        binding.tvTitle.setText(keyword);
    }

    @Override
    public void initListener() {
        binding.tvLookBaidu.setOnClickListener(v -> openWeb(0));
        binding.tvCheckPrice.setOnClickListener(v -> openWeb(1));
        binding.tvCopy.setOnClickListener(v -> {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText(null, keyword));
            ToastUtil.toast(getString(R.string.w8_copied));
        });
        binding.tvShare.setOnClickListener(v -> dealVipLogin());
    }

    /**
     * WebActivity gets the chosen keyword as "title", and as "type" it gets 0 from the look-up
     * button or 1 from the price button.
     */
    private void openWeb(int type) {
        Bundle bundle = new Bundle();
        bundle.putString("title", keyword);
        bundle.putInt("type", type);
        StartActivityUtil.startActivity(mContext, WebActivity.class, bundle);
    }

    @Override
    public void onVip() {
        super.onVip();
        FileTypeSharePopupUtils.getInstance().exportFile(mContext, generalTableModel);
    }
}
