/*
 * Lets the user pick an ID-photo size and then one album photo, and passes both to
 * AnimationActivity. initData fills two parallel lists from the server: sizes holds the models,
 * and the ArrayAdapter holds one display line per model in the same order. Because of that, a
 * tapped row position indexes straight into sizes. The tap stores the choice in selectedSize
 * before the picker opens, and onActivityResult combines it with the first picked path.
 */
package com.braredor.common.ui.tool;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jk.imageSlected.ImagineBean;
import com.jk.imageSlected.SelectedPictureActivity;
import com.braredor.common.R;
import com.braredor.common.bean.PhotoSizeModel;
import com.braredor.common.http.Cb_NetApi;
import com.braredor.common.http.OkHttpService;
import com.braredor.common.http.bean.BaseBean;
import com.braredor.common.http.util.NetWorkListener;
import com.braredor.common.ui.identificationphoto.AnimationActivity;
import com.braredor.common.utils.StartActivityUtil;
import com.braredor.common.utils.ToastUtil;
import com.braredor.common.view.MyToolbar;
import com.braredor.scan.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The ID-photo tool: pick a size from the server's list, then a photo from the album; the
 * detection screen takes both.
 */
public class ToolUtilsActivity extends BaseActivity {

    /**
     * Kept in the same order as the adapter's rows; rewritten only when a fetch succeeds.
     */
    private final List<PhotoSizeModel.BgColorsDTO.ListDTO> sizes = new ArrayList<>();
    /**
     * Set by a row tap and null until then; onActivityResult starts nothing while it is null.
     */
    private PhotoSizeModel.BgColorsDTO.ListDTO selectedSize;
    private ArrayAdapter<String> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tool_utils;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isImmersionBarEnabled = false;
        setToolbarUp((MyToolbar) findViewById(R.id.toolbar), getString(R.string.w7_id_photo));
    }

    @Override
    public void initData() {
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) findViewById(R.id.lv_size)).setAdapter(adapter);
        Cb_NetApi.getPhotoSize(OkHttpService.getInstance().apiService(this), new NetWorkListener<BaseBean<PhotoSizeModel>>() {
            @Override
            public void onSucc(BaseBean<PhotoSizeModel> data) {
                // A missing response, payload or bgColors counts as a failure and shows the same
                // toast as onFail.
                if (data == null || data.getData() == null || data.getData().getBgColors() == null) {
                    onFail(data);
                    return;
                }
                // The models and the display lines are cleared and refilled together, so row
                // positions keep matching.
                sizes.clear();
                sizes.addAll(data.getData().getBgColors().getList());
                adapter.clear();
                // e.g. "一寸 25x35mm 295x413px"
                for (PhotoSizeModel.BgColorsDTO.ListDTO size : sizes) {
                    adapter.add(size.getName() + " " + size.getPhotoWidth() + "x" + size.getPhotoHeight() + "mm "
                            + size.getPixelWidth() + "x" + size.getPixelHeight() + "px");
                }
            }

            @Override
            public void onNetError(Throwable t) {
                // On a network error the list keeps whatever it showed before.
                ToastUtil.toast("网络异常，请稍后重试");
            }

            @Override
            public void onFail(BaseBean<PhotoSizeModel> data) {
                ToastUtil.toast("获取证件照尺寸失败");
            }
        });
    }

    @Override
    public void initListener() {
        ((ListView) findViewById(R.id.lv_size)).setOnItemClickListener((parent, view, position, id) -> {
            selectedSize = sizes.get(position);
            Intent intent = new Intent(this, SelectedPictureActivity.class);
            // Only one photo can be picked.
            intent.putExtra("maxSelectedCount", 1);
            startActivityForResult(intent, 100);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<ImagineBean> resultList = data == null ? null : data.getParcelableArrayListExtra("resultList");
        // Returns without starting anything if no data came back, nothing was picked, or no size
        // was chosen.
        if (resultList == null || resultList.isEmpty() || selectedSize == null) return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", selectedSize);
        // Only the first picked path is used.
        bundle.putString("file_path", resultList.get(0).getFilePath());
        StartActivityUtil.startActivity(this, AnimationActivity.class, bundle);
    }
}
