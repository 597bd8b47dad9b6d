/*
 * Shows one page item of a text extraction. getInstance stores the item in the fragment arguments
 * and initView reads it back. initData loads the page image (file role 0) with Glide and puts the
 * stored text into the editor. The paragraph box swaps the editor between the stored text and a
 * copy without line breaks. getText returns the editor's contents, and onPause writes edited text
 * back to the item and its database row.
 */
package com.braredor.image.qnscanocr.ui.details.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.view.ExtractTextImageView;
import com.braredor.common.view.LineDividerEditText;
import com.braredor.common.weight.manager.FileOperationController;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.image.qnscanocr.R;
import com.braredor.scan.common.base.BaseFragment;
import com.google.gson.Gson;

/**
 * One page of a text extraction: the page image over its recognised text, which can be edited.
 * The paragraph box shows the text with its line breaks, or run together when unchecked.
 */
public class ExtractingTextFragment extends BaseFragment {

    @BindView(R.id.iv_image)
    ExtractTextImageView ivImage;
    @BindView(R.id.et_translate_text)
    LineDividerEditText etTranslateText;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_text)
    AppCompatTextView tvText;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.cb_subsection)
    CheckBox cbSubsection;

    /**
     * The page item read from the arguments; onPause updates its text and ext in place before
     * saving.
     */
    private FileItemTableModel fileItemTableModel;

    public static ExtractingTextFragment getInstance(FileItemTableModel fileItemTableModel) {
        ExtractingTextFragment fragment = new ExtractingTextFragment();
        Bundle bundle = new Bundle();
        // Must match the key read back in initView.
        bundle.putSerializable("bundle_obj_key", fileItemTableModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_extracting_text;
    }

    @Override
    protected void initView(ViewGroup parent, Bundle savedInstanceState) {
        fileItemTableModel = (FileItemTableModel) getArguments().getSerializable("bundle_obj_key");
    }

    @Override
    protected void initData() {
        Glide.with(this).load(FileCommonUtils.getAbsolutePath(fileItemTableModel) + FileCommonUtils.getFileName(0)).into(ivImage);
        // A null stored text leaves the editor empty, because TextView treats null as empty text.
        etTranslateText.setText(fileItemTableModel.getExtensionFieldBean().getTargetStr());
    }

    @Override
    protected void initListener() {
        cbSubsection.setOnCheckedChangeListener((buttonView, isChecked) -> {
            String text = fileItemTableModel.getExtensionFieldBean().getTargetStr();
            // Checking restores the stored text. Unchecking removes every "\n", so "line one\nline
            // two" becomes "line oneline two". A null text is passed through unchanged. Either way
            // the editor is refilled from the stored text, so edits that onPause has not yet saved
            // are replaced.
            etTranslateText.setText(isChecked || text == null ? text : text.replace("\n", ""));
        });
    }

    public String getText() {
        return etTranslateText.getText().toString();
    }

    /**
     * An edited text is stored as the page's text when the page is left.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Only text edited in paragraph mode is written back, so the run-together copy never
        // overwrites the stored line breaks. TextUtils.equals treats two nulls as equal.
        if (cbSubsection.isChecked() && !TextUtils.equals(getText(), fileItemTableModel.getExtensionFieldBean().getTargetStr())) {
            fileItemTableModel.getExtensionFieldBean().setTargetStr(getText());
            // ext holds the extension bean as JSON and has to be rebuilt after setTargetStr, or
            // the row would be saved with the old text.
            fileItemTableModel.setExt(new Gson().toJson(fileItemTableModel.getExtensionFieldBean()));
            FileOperationController.getInstance().updateFileModelTable(fileItemTableModel);
        }
    }
}
