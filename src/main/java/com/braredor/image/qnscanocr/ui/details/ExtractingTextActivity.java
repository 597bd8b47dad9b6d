/*
 * Shows a document's recognised text page by page in a ViewPager2, with one ExtractingTextFragment
 * built from each page model. The fragments list is filled once in initData. It backs the pager
 * adapter and also serves the copy button, which reads the text from the fragment at the pager's
 * current index. Sharing calls dealVipLogin, and onVip exports the whole document.
 */
package com.braredor.image.qnscanocr.ui.details;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.braredor.common.utils.FileTypeSharePopupUtils;
import com.braredor.common.utils.ToastUtil;
import com.braredor.common.view.MyToolbar;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.image.qnscanocr.R;
import com.braredor.image.qnscanocr.ui.details.fragment.ExtractingTextFragment;
import com.braredor.scan.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A text extraction: one ExtractingTextFragment per page; the shown page's text can be copied,
 * and the document shared behind the VIP check.
 */
public class ExtractingTextActivity extends BaseActivity {

    private GeneralTableModel generalTableModel;
    private ViewPager2 viewPager;
    /**
     * Index i here is both page i of the document and pager position i, so getCurrentItem()
     * selects the fragment to copy from.
     */
    private final List<ExtractingTextFragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_extracting_text;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isImmersionBarEnabled = false;
        generalTableModel = (GeneralTableModel) getIntent().getBundleExtra("bundle").getSerializable("data");
        setToolbarUp((MyToolbar) findViewById(R.id.toolbar), generalTableModel.getFileName());
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    public void initData() {
        // A document with no pages leaves this list empty, and the pager then has no items.
        for (int i = 0; i < generalTableModel.getFileItemTableModelList().size(); i++) {
            fragments.add(ExtractingTextFragment.getInstance(generalTableModel.getFileItemTableModelList().get(i)));
        }
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_copy).setOnClickListener(v -> {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip has a null label and holds the current fragment's getText() as plain text.
            cmb.setPrimaryClip(ClipData.newPlainText(null, fragments.get(viewPager.getCurrentItem()).getText()));
            ToastUtil.toast(getString(R.string.w8_copied));
        });
        findViewById(R.id.tv_share).setOnClickListener(v -> dealVipLogin());
    }

    @Override
    public void onVip() {
        super.onVip();
        FileTypeSharePopupUtils.getInstance().exportFile(mContext, generalTableModel);
    }
}
