/*
 * Fills each home-function row from adapter_main_tab_home with the bean's title, description and
 * icon resource, and always hides the iv_new marker. A null bean leaves the row untouched.
 */
package com.braredor.image.qnscanocr.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braredor.common.bean.HomeFunctionBean;
import com.braredor.image.qnscanocr.R;

import java.util.List;

public class MainTabHomeAdapter extends BaseQuickAdapter<HomeFunctionBean, BaseViewHolder> {

    public MainTabHomeAdapter(List<HomeFunctionBean> dataList) {
        super(R.layout.adapter_main_tab_home, dataList);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeFunctionBean bean) {
        if (bean != null) {
            holder.setText(R.id.tv_title, bean.getTitle());
            holder.setText(R.id.tv_desc, bean.getDesc());
            holder.setImageResource(R.id.iv_icon, bean.getDrawableId());
            // The marker is hidden on every bind, so no row in this list ever shows it.
            holder.setVisible(R.id.iv_new,false);
        }
    }
}
