package com.braredor.scan.common.interfaces;

/**
 * Shadow removal: onFinish once every page is done (or failed), onLog for each step.
 */
public interface OnShadowListener {
    /**
     * Called once per run, also when no page needed work.
     */
    void onFinish();

    void onLog(String log);
}
