/*
 * Shows a steel-tube count result. initView reads the table model and two tube lists from the
 * intent's "bundle" extra. initData checks the title box and draws the current list, and the box's
 * listener then redraws with whichever list it selects. Each redraw decodes the first page item's
 * image again and paints circles and 1-based numbers onto a mutable copy, so marks from the other
 * list never remain on the shown bitmap.
 */
package com.braredor.image.qnscanocr.ui.details;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.ImageView;

import com.braredor.common.bean.SteelTubeBean;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.utils.FileTypeSharePopupUtils;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.image.qnscanocr.R;
import com.braredor.image.qnscanocr.databinding.LayoutSteelTubeTitleBinding;
import com.braredor.scan.common.base.BaseActivity;

import java.util.List;

/**
 * A count: every detected tube is marked and numbered on the page, the count is in the title.
 * The title box switches between the current list ("steel_new_list") and the list as first
 * detected ("steel_old_list").
 */
public class SteelTubeResultActivity extends BaseActivity {

    /**
     * Gives the path of the page image drawn under the marks and is what sharing exports.
     */
    private GeneralTableModel generalTableModel;
    /**
     * Tubes shown when the title box is unchecked.
     */
    private List<SteelTubeBean> oldList;
    /**
     * Tubes shown when the title box is checked, which is the starting state.
     */
    private List<SteelTubeBean> newList;
    private LayoutSteelTubeTitleBinding titleBinding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_steel_tube_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isImmersionBarEnabled = false;
        Bundle bundle = getIntent().getBundleExtra("bundle");
        generalTableModel = (GeneralTableModel) bundle.getSerializable("data");
        oldList = bundle.getParcelableArrayList("steel_old_list");
        newList = bundle.getParcelableArrayList("steel_new_list");
        titleBinding = LayoutSteelTubeTitleBinding.bind(findViewById(R.id.layout_title));
    }

    @Override
    public void initData() {
        // BaseActivity runs initData before initListener, so checking the box here fires no
        // listener; the explicit showTubes call below does the first drawing.
        titleBinding.cbTitle.setChecked(true);
        showTubes(newList);
    }

    @Override
    public void initListener() {
        titleBinding.cbTitle.setOnCheckedChangeListener((buttonView, isChecked) -> showTubes(isChecked ? newList : oldList));
        titleBinding.ivFinish.setOnClickListener(v -> finish());
        findViewById(R.id.tv_share).setOnClickListener(v -> dealVipLogin());
    }

    private void showTubes(List<SteelTubeBean> tubes) {
        // The title shows the size of the list being drawn, so switching lists also switches the
        // count.
        titleBinding.cbTitle.setText(getString(R.string.w8_steel_count, tubes.size()));
        // File role 0 of the first page item is decoded from disk on every call, so each redraw
        // starts from the unmarked page.
        Bitmap page = BitmapFactory.decodeFile(FileCommonUtils.getAbsolutePath(generalTableModel.getFileItemTableModelList().get(0)) + FileCommonUtils.getFileName(0));
        // A bitmap decoded without options is immutable, and a Canvas needs a mutable one, so the
        // marks go onto an ARGB_8888 copy.
        Bitmap bitmap = page.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
        circle.setStyle(Paint.Style.STROKE);
        circle.setColor(Color.RED);
        // The stroke width follows the image width with a floor of 2: a 1200 px page gives 4, and
        // anything under 600 px gives 2.
        circle.setStrokeWidth(Math.max(2, bitmap.getWidth() / 300f));
        Paint number = new Paint(Paint.ANTI_ALIAS_FLAG);
        number.setColor(Color.RED);
        number.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < tubes.size(); i++) {
            SteelTubeBean tube = tubes.get(i);
            canvas.drawCircle(tube.getX(), tube.getY(), tube.getR(), circle);
            // The digit size equals the tube radius with a floor of 12: r = 30 gives 30, and r = 8
            // gives 12.
            number.setTextSize(Math.max(12, tube.getR()));
            // Numbers start at 1. Moving the baseline down by a third of the text size puts the
            // centred digits roughly in the middle of the circle.
            canvas.drawText(String.valueOf(i + 1), tube.getX(), tube.getY() + number.getTextSize() / 3, number);
        }
        ((ImageView) findViewById(R.id.iv_image)).setImageBitmap(bitmap);
    }

    @Override
    public void onVip() {
        super.onVip();
        // Reached from dealVipLogin once the VIP check passes, directly or after a payment; the
        // whole table model is exported.
        FileTypeSharePopupUtils.getInstance().exportFile(mContext, generalTableModel);
    }
}
