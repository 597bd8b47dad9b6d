/*
 * Lists UtilsBean entries grouped under headers. The section adapter inflates adapter_utils_head
 * for header beans and adapter_utils for items, calling convertHead or convert to match.
 */
package com.braredor.image.qnscanocr.ui.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braredor.image.qnscanocr.R;
import com.braredor.scan.common.bean.UtilsBean;

import java.util.List;

public class UtilsAdapter extends BaseSectionQuickAdapter<UtilsBean, BaseViewHolder> {

    public UtilsAdapter(List<UtilsBean> dataList) {
        super(R.layout.adapter_utils, R.layout.adapter_utils_head, dataList);
    }

    @Override
    protected void convertHead(BaseViewHolder holder, UtilsBean bean) {
        // Unlike convert, this has no null check, so a header bean must be non-null.
        holder.setText(R.id.tv_head_title, bean.getTitle());
    }

    @Override
    protected void convert(BaseViewHolder holder, UtilsBean bean) {
        if (bean != null) {
            holder.setText(R.id.tv_title, bean.getTitle());
            holder.setImageResource(R.id.iv_icon, bean.getDrawableId());
        }
    }
}
