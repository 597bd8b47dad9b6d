package com.braredor.common.ui.count;

import com.braredor.common.ui.ChooseCertificateTypeActivity;

/**
 * Picks what is counted (steel tubes, timber, rebar), then opens the camera with file_Type 9.
 */
public class CountTypeChooseActivity extends ChooseCertificateTypeActivity {

    @Override
    protected int getFileType() {
        return 9;
    }

    @Override
    protected int[] getKinds() {
        // Array order is the list order; the picked value reaches the camera as file_child_type.
        return new int[]{901, 902, 903};
    }
}
