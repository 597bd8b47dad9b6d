/*
 * Shows a photo translation for a document's first page. The page image and a text box holding the
 * translated text from targetStr sit in a translate-text layout inflated into this screen. The
 * checkbox, relabelled as the source-text toggle, switches the box to originalStr when checked and
 * back to targetStr when not. The copy button copies whatever text the box holds at that moment.
 * Sharing calls dealVipLogin, and onVip exports the document.
 */
package com.braredor.image.qnscanocr.ui.details;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.utils.FileTypeSharePopupUtils;
import com.braredor.common.utils.ToastUtil;
import com.braredor.common.view.MyToolbar;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.image.qnscanocr.R;
import com.braredor.image.qnscanocr.databinding.FragmentTranslateTextBinding;
import com.braredor.scan.common.base.BaseActivity;

/**
 * A photo translation: the page over its translated text; the menu box shows the recognised
 * source text instead. The shown text can be copied, the document shared behind the VIP check.
 */
public class PhotoTranslateActivity extends BaseActivity {

    private GeneralTableModel generalTableModel;
    private FileItemTableModel fileItemTableModel;
    private FragmentTranslateTextBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_translate;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isImmersionBarEnabled = false;
        generalTableModel = (GeneralTableModel) getIntent().getBundleExtra("bundle").getSerializable("data");
        // Only the first page is used; a document with no pages throws IndexOutOfBoundsException
        // here.
        fileItemTableModel = generalTableModel.getFileItemTableModelList().get(0);
        setToolbarUp((MyToolbar) findViewById(R.id.toolbar), generalTableModel.getFileName());
        // The layout is inflated straight into fl_container (attach true), and the returned
        // binding gives direct access to its views.
        binding = FragmentTranslateTextBinding.inflate(getLayoutInflater(), (FrameLayout) findViewById(R.id.fl_container), true);
    }

    @Override
    public void initData() {
        Glide.with(this).load(FileCommonUtils.getAbsolutePath(fileItemTableModel) + FileCommonUtils.getFileName(0)).into(binding.ivImage);
        binding.llRightContainer.checkbox.setText(R.string.w8_source_text);
        // The box first shows targetStr, the same text the listener shows when the checkbox is
        // unchecked.
        binding.etTranslateText.setText(fileItemTableModel.getExtensionFieldBean().getTargetStr());
    }

    @Override
    public void initListener() {
        binding.llRightContainer.checkbox.setOnCheckedChangeListener((buttonView, isChecked) ->
                binding.etTranslateText.setText(isChecked ? fileItemTableModel.getExtensionFieldBean().getOriginalStr() : fileItemTableModel.getExtensionFieldBean().getTargetStr()));
        findViewById(R.id.tv_copy).setOnClickListener(v -> {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText(null, binding.etTranslateText.getText().toString()));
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
