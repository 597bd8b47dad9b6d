/*
 * Lists the stored documents that queryGeneralTableWithCondition(3, "==") returns as swipeable
 * rows, each showing a cover, name, type tag, creation time and page count. The adapter starts
 * empty in initData. It is filled by queryData, which runs from onResume and again after a
 * confirmed delete, so it needs initData to have set the adapter first. Renaming changes the row's
 * own model, stores it and redraws without a new query. Deleting stores the removal and then
 * re-queries, which also shows the empty state once the last document is gone.
 */
package com.braredor.image.qnscanocr.ui.details;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braredor.common.adapter.CommonBaseRVAdapter;
import com.braredor.common.dialog.CommonDialog;
import com.braredor.common.glide.ImageLoaderUtils;
import com.braredor.common.utils.CommonDialogUtil;
import com.braredor.common.utils.StartActivityUtil;
import com.braredor.common.utils.XTimeUtil;
import com.braredor.common.view.MyToolbar;
import com.braredor.common.view.SwitchContentLayout;
import com.braredor.common.weight.FileTypeManager;
import com.braredor.common.weight.manager.FileOperationController;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.image.qnscanocr.R;
import com.braredor.image.qnscanocr.databinding.AdapterWordListLayoutBinding;
import com.braredor.scan.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 证件夹: the certificate documents (type 3). A row opens the document; its swipe menu renames or
 * deletes it.
 */
public class CertificateItemListActivity extends BaseActivity {

    /**
     * Switches between the list and an empty-state view; queryData picks one after each load.
     */
    private SwitchContentLayout sclContent;
    private CommonBaseRVAdapter<GeneralTableModel> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_certificate_item_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isImmersionBarEnabled = false;
        setToolbarUp((MyToolbar) findViewById(R.id.toolbar), getString(R.string.str_card_hold));
        sclContent = findViewById(R.id.scl_content);
    }

    @Override
    public void initData() {
        RecyclerView recyclerView = findViewById(R.id.rv_certificate_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The selection icon is hidden on every bind, and each row's listeners are set again, so
        // they always act on the item the row shows now.
        adapter = new CommonBaseRVAdapter<GeneralTableModel>(R.layout.adapter_word_list_layout, new ArrayList<>()) {
            @Override
            protected void convertData(BaseViewHolder helper, GeneralTableModel item) {
                AdapterWordListLayoutBinding row = AdapterWordListLayoutBinding.bind(helper.itemView);
                ImageLoaderUtils.displayNoCacheDefaultResource(mContext, row.imgBg, item.getCoverPic());
                row.tvFileName.setText(item.getFileName());
                row.ctvHomepageWordItemWordTag.setText(FileTypeManager.getFileNameType(item.getFileChildType()));
                row.tvHomepageWordItemCreateTime.setText(XTimeUtil.timeYMDHMinSFigure(item.getCreateTime()));
                // The page count is followed by 页, e.g. 4 is shown as "4页".
                row.tvFileCount.setText(item.getFilePage() + "页");
                row.imageSelect.setVisibility(View.GONE);
                row.itemFileLayout.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", item);
                    StartActivityUtil.startActivity(mContext, CertificateActivity.class, bundle);
                });
                row.tvChangeFilename.setOnClickListener(v -> rename(item));
                row.tvFileDelete.setOnClickListener(v -> delete(item));
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
    }

    /**
     * Reloaded on every return, since the certificate screen may have changed or saved a document.
     */
    @Override
    protected void onResume() {
        super.onResume();
        queryData();
    }

    private void queryData() {
        // setNewData replaces the whole list rather than appending, and the empty check reads the
        // adapter's data after that swap.
        adapter.setNewData(FileOperationController.getInstance().queryGeneralTableWithCondition(3, "=="));
        if (adapter.getData().isEmpty()) {
            sclContent.showEmpty();
        } else {
            sclContent.showContent();
        }
    }

    private void rename(GeneralTableModel item) {
        CommonDialogUtil.getInstance().editFileName(mContext, item.getFileName(), name -> {
            // The same in-memory item is changed, saved and redrawn; notifyDataSetChanged is
            // enough because the row count does not change.
            item.setFileName(name);
            FileOperationController.getInstance().updateGeneralTable(item);
            adapter.notifyDataSetChanged();
        });
    }

    private void delete(GeneralTableModel item) {
        // Nothing happens unless confirm is true. The item then goes to the batch delete as a
        // one-element list, and the list is reloaded from storage instead of the row being removed
        // locally.
        CommonDialog dialog = new CommonDialog(mContext, getString(R.string.str_is_sure_delete_title), (Dialog d, boolean confirm) -> {
            if (confirm) {
                FileOperationController.getInstance().deleteMultipleGeneralTable(new ArrayList<>(Collections.singletonList(item)));
                queryData();
            }
        });
        dialog.setTitle(getString(R.string.str_is_sure_delete_title));
        dialog.show();
    }
}
