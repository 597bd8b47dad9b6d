package com.braredor.common.ui;

import android.os.Bundle;

/**
 * Picks what an image is classified as; the camera gets the child type and the method that
 * Cb_NetApi.imageClassify sends.
 */
public class ChooseImageClassifyTypeActivity extends ChooseCertificateTypeActivity {

    /**
     * Indexed by the same position as getKinds, so both arrays must keep one length and order;
     * e.g. 1102 goes with "plant".
     */
    private static final String[] METHODS = {"advanced_general", "plant", "animal", "car", "dish", "logo"};

    @Override
    protected int getFileType() {
        return 11;
    }

    @Override
    protected int[] getKinds() {
        return new int[]{1101, 1102, 1103, 1104, 1105, 1106};
    }

    @Override
    protected void putKind(Bundle bundle, int position) {
        // Sent in the camera bundle next to file_child_type.
        bundle.putString("classify_method", METHODS[position]);
    }
}
