/*
 * Binds the top home cards. Each card gets the bean's title and description, and the first two
 * layout positions also get their own background image and description colour.
 */
package com.braredor.image.qnscanocr.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braredor.common.bean.HomeFunctionBean;
import com.braredor.image.qnscanocr.R;

import java.util.List;

public class MainTabHomeTopAdapter extends BaseQuickAdapter<HomeFunctionBean, BaseViewHolder> {

    public MainTabHomeTopAdapter(List<HomeFunctionBean> dataList) {
        super(R.layout.adapter_main_tab_new_home, dataList);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeFunctionBean bean) {
        // This runs before the null check, so even a null bean leaves the marker hidden.
        holder.setVisible(R.id.iv_new, false);
        if (bean != null) {
            // Only positions 0 and 1 set iv_bg and the text colour; a card at any later position
            // keeps whatever the layout or a reused holder already had.
            if (holder.getLayoutPosition() == 0){
                holder.setImageResource(R.id.iv_bg,R.mipmap.ic_file_scan_bg);
                holder.setTextColor(R.id.tv_desc,mContext.getResources().getColor(R.color.color_C4DFFF));
            }else if (holder.getLayoutPosition() == 1){
                holder.setImageResource(R.id.iv_bg,R.mipmap.ic_photo_word_bg);
                holder.setTextColor(R.id.tv_desc,mContext.getResources().getColor(R.color.color_6BFFE8));
            }
            holder.setText(R.id.tv_title, bean.getTitle());
            holder.setText(R.id.tv_desc, bean.getDesc());
        }
    }
}
