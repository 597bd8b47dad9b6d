/*
 * Shows a test-paper result. It reads the table model from the intent's "bundle" extra, titles the
 * toolbar with its file name, and places a TestPaperFragment for the first page item in the
 * container. The original-page box forwards its state to that fragment. Share goes through
 * dealVipLogin, which leads to onVip and the export.
 */
package com.braredor.image.qnscanocr.ui.details;

import android.os.Bundle;
import android.widget.CheckBox;

import com.braredor.common.utils.FileTypeSharePopupUtils;
import com.braredor.common.view.MyToolbar;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.image.qnscanocr.R;
import com.braredor.image.qnscanocr.ui.details.fragment.TestPaperFragment;
import com.braredor.scan.common.base.BaseActivity;

/**
 * A test paper: TestPaperFragment shows the processed page (file 2) over the page (file 0); the
 * box hides or shows the page underneath. Sharing is behind the VIP check.
 */
public class TestPaperActivity extends BaseActivity {

    private GeneralTableModel generalTableModel;
    private TestPaperFragment testPaperFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_paper;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isImmersionBarEnabled = false;
        // A missing "bundle" extra or "data" entry fails here, before any view is set up.
        generalTableModel = (GeneralTableModel) getIntent().getBundleExtra("bundle").getSerializable("data");
        setToolbarUp((MyToolbar) findViewById(R.id.toolbar), generalTableModel.getFileName());
    }

    @Override
    public void initData() {
        testPaperFragment = TestPaperFragment.getInstance(generalTableModel.getFileItemTableModelList().get(0), false);
        // commitNow runs the transaction at once rather than posting it, so the fragment is
        // attached when initListener wires the box to it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, testPaperFragment).commitNow();
    }

    @Override
    public void initListener() {
        ((CheckBox) findViewById(R.id.cb_original)).setOnCheckedChangeListener((buttonView, isChecked) -> testPaperFragment.setShowOriginal(isChecked));
        // Share is gated: dealVipLogin either opens the paywall or calls onVip straight away.
        findViewById(R.id.tv_share).setOnClickListener(v -> dealVipLogin());
    }

    @Override
    public void onVip() {
        super.onVip();
        // Exports the whole table model, not just the page shown.
        FileTypeSharePopupUtils.getInstance().exportFile(mContext, generalTableModel);
    }
}
