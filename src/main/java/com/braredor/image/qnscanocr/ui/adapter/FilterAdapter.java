/*
 * Binds each FilterBean to a filter-picker cell from adapter_filter. The cell is resized to a
 * square based on the screen width, then its title and rounded image are set, and its frame and
 * title backgrounds show whether the bean is checked. Selection lives only in the bean's checked
 * flag, so the caller changes the beans and refreshes the adapter to move the highlight.
 */
package com.braredor.image.qnscanocr.ui.adapter;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braredor.common.view.RoundCornerImageView;
import com.braredor.image.qnscanocr.R;
import com.braredor.scan.common.bean.FilterBean;
import com.braredor.scan.common.utils.UIUtils;

import java.util.List;

/**
 * 滤镜
 */

public class FilterAdapter extends BaseQuickAdapter<FilterBean, BaseViewHolder> {

    public FilterAdapter(List<FilterBean> dataList) {
        super(R.layout.adapter_filter, dataList);
    }

    @Override
    protected void convert(BaseViewHolder holder, FilterBean bean) {
        // A null bean leaves the cell exactly as the layout or a reused holder left it.
        if (bean != null) {
            // five square items share the screen width minus 70dp
            int realScreenWidth = ScreenUtils.getScreenWidth() - UIUtils.dpToPx(70);
            RelativeLayout flContainer = holder.getView(R.id.rl_rootview);
            ViewGroup.LayoutParams lp = flContainer.getLayoutParams();
            // This uses integer division. For example, a 1080px screen with 70dp at 3x density
            // gives (1080 - 210) / 5 = 174px per side.
            lp.height = realScreenWidth / 5;
            lp.width = realScreenWidth / 5;
            flContainer.setLayoutParams(lp);

            holder.setText(R.id.title, bean.getTitle());
            RoundCornerImageView image = holder.getView(R.id.image);
            image.setRadius(5);
            if (bean.getChecked()) {
                holder.setBackgroundRes(R.id.rl_rootview, R.drawable.drawable_filter_frame);
                holder.setBackgroundRes(R.id.title, R.drawable.drawable_filter_selected);

            } else {
                // Resource 0 removes the frame, so a reused cell does not keep the selected look.
                holder.setBackgroundRes(R.id.rl_rootview, 0);
                holder.setBackgroundRes(R.id.title, R.drawable.drawable_filter_unselected);

            }
            // A null or recycled bitmap is skipped, because drawing a recycled bitmap fails; the
            // image view then keeps its earlier content.
            if (bean.getBitmap() != null && !bean.getBitmap().isRecycled()) {
                holder.setImageBitmap(R.id.image, bean.getBitmap());
            }
        }
    }
}
