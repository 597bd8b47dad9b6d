/*
 * Shows the pages of one document in a two-column grid; the document arrives as a serialized model
 * under "data" in the "bundle" extra. Removing a page edits the model's page list in place,
 * redraws the grid and hands the model to SaveFileUtils to store. The watermark and export buttons
 * pass the same model, in its current state, to their screens. Sharing calls dealVipLogin, and the
 * onVip override opens the export popup for the model.
 */
package com.braredor.image.qnscanocr.ui.details;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braredor.common.utils.FileTypeSharePopupUtils;
import com.braredor.common.utils.StartActivityUtil;
import com.braredor.common.utils.ToastUtil;
import com.braredor.common.view.MyToolbar;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.image.qnscanocr.R;
import com.braredor.image.qnscanocr.ui.adapter.SortImageAdapter;
import com.braredor.scan.common.base.BaseActivity;
import com.braredor.scan.common.utils.SaveFileUtils;

/**
 * A scan or image-to-PDF document: its pages in a grid, removable one by one, with a watermark
 * (TheftActivity), the PDF export preview (PDFPreviewActivity) and sharing behind the VIP check.
 */
public class EditImageActivity extends BaseActivity {

    private GeneralTableModel generalTableModel;
    private SortImageAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_image;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isImmersionBarEnabled = false;
        // The model must arrive in the "bundle" extra under "data"; if that extra is missing,
        // getBundleExtra returns null and this line throws a NullPointerException.
        generalTableModel = (GeneralTableModel) getIntent().getBundleExtra("bundle").getSerializable("data");
        setToolbarUp((MyToolbar) findViewById(R.id.toolbar), generalTableModel.getFileName());
    }

    @Override
    public void initData() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new SortImageAdapter(generalTableModel.getFileItemTableModelList());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // A plain tap on a cell does nothing; page removal comes only through onItemChildClick.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                super.onItemChildClick(baseAdapter, view, position);
                // The close icon removes the page; a document keeps at least one, and the
                // shortened list is saved at once.
                if (generalTableModel.getFileItemTableModelList().size() == 1) {
                    ToastUtil.toast(getString(R.string.w8_keep_one_page));
                    return;
                }
                // position is the tapped cell's index in the grid and is used directly as the page
                // index, e.g. tapping the third cell removes element 2.
                generalTableModel.getFileItemTableModelList().remove(position);
                adapter.notifyDataSetChanged();
                // The save gets a completion callback that does nothing; the grid was already
                // redrawn above.
                new SaveFileUtils(mContext, generalTableModel, model -> {
                });
            }
        });
        findViewById(R.id.tv_watermark).setOnClickListener(v -> start(TheftActivity.class));
        findViewById(R.id.tv_export).setOnClickListener(v -> start(PDFPreviewActivity.class));
        findViewById(R.id.tv_share).setOnClickListener(v -> dealVipLogin());
    }

    /**
     * Each target screen gets the current model under "data", including any pages removed while
     * this screen was open.
     */
    private void start(Class<?> cls) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", generalTableModel);
        StartActivityUtil.startActivity(mContext, cls, bundle);
    }

    @Override
    public void onVip() {
        super.onVip();
        FileTypeSharePopupUtils.getInstance().exportFile(mContext, generalTableModel);
    }
}
