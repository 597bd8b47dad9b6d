/*
 * Shows every saved document except file type 13 in a three-column grid, and sends the user on
 * from it. onResume reloads the list from FileOperationController each time the screen comes back,
 * so it needs the adapter that initData built. Tapping a document passes its GeneralTableModel to
 * the details screen. The add button opens the album picker for up to 30 images, and pdfBatch
 * turns the result into a type 5 document for the crop screen. Both hand-offs go through startApp,
 * which addresses screens of the app package by class name.
 */
package com.braredor.common.ui.pdf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jk.imageSlected.ImagineBean;
import com.jk.imageSlected.SelectedPictureActivity;
import com.braredor.common.R;
import com.braredor.common.adapter.CommonBaseRVAdapter;
import com.braredor.common.bean.BaseConstant;
import com.braredor.common.glide.ImageLoaderUtils;
import com.braredor.common.utils.XTimeUtil;
import com.braredor.common.view.SwitchContentLayout;
import com.braredor.common.weight.FileTypeManager;
import com.braredor.common.weight.manager.FileOperationController;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.scan.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * PDF tools: the saved documents. Picking one opens the watermark screen, which goes on to the PDF
 * export; the add button makes a new document from album images.
 */
public class PDFUtilsActivity extends BaseActivity {

    /**
     * startApp appends a relative screen name such as "details.TheftActivity" to this prefix to
     * form the full class name.
     */
    private static final String APP_UI = "com.braredor.image.qnscanocr.ui.";

    private SwitchContentLayout sclAllDocument;
    private TextView tvAllDocument;
    /**
     * Created once in initData with an empty list; onResume replaces its whole data set on every
     * resume.
     */
    private CommonBaseRVAdapter<GeneralTableModel> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_p_d_f_add_water_mark;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isImmersionBarEnabled = false;
        sclAllDocument = findViewById(R.id.scl_all_document);
        tvAllDocument = findViewById(R.id.tv_all_document);
        // This list has no search box and no selection bar, so their buttons are not shown.
        findViewById(R.id.iv_serach).setVisibility(View.GONE);
        findViewById(R.id.iv_check_all).setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        RecyclerView recyclerView = findViewById(R.id.rv_all_document);
        // Three documents per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new CommonBaseRVAdapter<GeneralTableModel>(R.layout.adapter_word_item_list, new ArrayList<>()) {
            @Override
            protected void convertData(BaseViewHolder helper, GeneralTableModel item) {
                ImageLoaderUtils.displayNoCacheDefaultResource(mContext, (ImageView) helper.getView(R.id.img_bg), item.getCoverPic());
                int type = item.getFileType();
                // Certificates, counts and classifications are tagged by their child type, as in
                // the document tab.
                boolean byChild = type == 3 || type == 9 || type == 11;
                helper.setText(R.id.ctv_homepage_word_item_word_tag, FileTypeManager.getFileNameType(byChild ? item.getFileChildType() : type));
                helper.setText(R.id.tv_file_name, item.getFileName());
                helper.setText(R.id.tv_homepage_word_item_create_time, XTimeUtil.timeYMDHMinSFigure(item.getCreateTime()));
                // The page count followed by the page character, so 3 pages shows as "3页".
                helper.setText(R.id.tv_file_count, item.getFilePage() + "页");
                helper.setGone(R.id.checkbox, false);
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The whole model of the tapped position travels as a Serializable under "data".
                bundle.putSerializable("data", adapter.getItem(position));
                startApp("details.TheftActivity", bundle);
            }
        });
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_add_file).setOnClickListener(v -> {
            Intent intent = new Intent(this, SelectedPictureActivity.class);
            // Up to 30 images can be picked; onActivityResult below reads the list the picker
            // returns.
            intent.putExtra("maxSelectedCount", 30);
            startActivityForResult(intent, 100);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every document whose file type compares "!=" to 13 is returned. The query reruns on each
        // resume, so documents added or changed on the screens opened from here show up.
        List<GeneralTableModel> list = FileOperationController.getInstance().queryGeneralTableWithCondition(new int[]{13}, "!=");
        adapter.setNewData(list);
        // The list size fills the format argument of the header string, so 4 documents puts 4 into
        // it.
        tvAllDocument.setText(getString(R.string.str_all_document, list.size()));
        // An empty result shows the layout's empty view instead of a blank grid.
        if (list.isEmpty()) {
            sclAllDocument.showEmpty();
        } else {
            sclAllDocument.showContent();
        }
    }

    /**
     * The picked images become an image-to-PDF batch for the crop screen, as from home.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no Intent or no "resultList" extra, nothing is started.
        List<ImagineBean> resultList = data == null ? null : data.getParcelableArrayListExtra("resultList");
        if (resultList == null) return;
        startApp("camera.CropActivity", pdfBatch(resultList));
    }

    /** The crop screen's bundle for picked images as one image-to-PDF (type 5) document, as from home. */
    public static Bundle pdfBatch(List<ImagineBean> resultList) {
        List<FileItemTableModel> items = new ArrayList<>();
        for (int i = 0; i < resultList.size(); i++) {
            // The picked file path fills both path arguments of each item; the other two are left
            // null.
            FileItemTableModel item = new FileItemTableModel(null, resultList.get(i).getFilePath(), resultList.get(i).getFilePath(), null);
            // The clock is read again on every pass and the index is added to it, so items created
            // within the same millisecond still get different names: at clock T the first three
            // become T, T+1 and T+2, as strings.
            item.setFolderName(System.currentTimeMillis() + i + "");
            items.add(item);
        }
        GeneralTableModel model = new GeneralTableModel();
        model.setFileItemTableModelList(items);
        // The type is set on the model here and also put into the bundle under "file_Type" below.
        model.setFileType(5);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", model);
        bundle.putInt("file_Type", 5);
        return bundle;
    }

    // The screens of the app package are named rather than imported.
    private void startApp(String screen, Bundle bundle) {
        // The whole bundle is nested under BaseConstant.BUNDLE rather than spread into the
        // Intent's own extras.
        startActivity(new Intent().setClassName(this, APP_UI + screen).putExtra(BaseConstant.BUNDLE, bundle));
    }
}
