/*
 * Callback that SaveFileUtils calls with the document model once it has been saved.
 */
package com.braredor.scan.common.interfaces;

import com.braredor.common.weight.model.GeneralTableModel;

public interface OnSaveFileResultListener {
    void onFinish(GeneralTableModel generalTableModel);
}
