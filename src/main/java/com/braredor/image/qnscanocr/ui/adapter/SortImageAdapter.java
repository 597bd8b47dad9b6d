/*
 * Shows each FileItemTableModel as a numbered thumbnail with a close button. The path to the
 * item's first image file is built from the model and loaded through Glide.
 */
package com.braredor.image.qnscanocr.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.image.qnscanocr.R;

import java.io.File;
import java.util.List;

public class SortImageAdapter extends BaseQuickAdapter<FileItemTableModel, BaseViewHolder> {

    public SortImageAdapter(List<FileItemTableModel> dataList) {
        super(R.layout.adapter_sort_image, dataList);
    }

    @Override
    protected void convert(BaseViewHolder holder, FileItemTableModel fileItem) {
        if (fileItem != null) {

            // The root folder depends on whether the result path differs from the original path.
            // getResultPath() must be non-null, or the equals call throws.
            String absolutePath =
                    FileCommonUtils.getRootImagePath(!fileItem.getResultPath().equals(fileItem.getOriginalPath()))
                            + fileItem.getResultPath() + File.separator;
            String fileName = FileCommonUtils.getFileName(0);
            String imagePath = absolutePath + fileName;

            Glide.with(mContext).load(imagePath).into((ImageView) holder.getView(R.id.iv_sort_image));
            // The label is 1-based: adapter position 0 shows "1".
            holder.setText(R.id.tv_num,""+ (holder.getAdapterPosition()+1) );
            // Clicks on iv_close go to the adapter's child click listener, not its item click
            // listener.
            holder.addOnClickListener(R.id.iv_close);

        }
    }
}
