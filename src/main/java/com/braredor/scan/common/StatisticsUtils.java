package com.braredor.scan.common;

import android.content.Context;
import android.util.Log;

/**
 * Records page and click events. There is no analytics service here, so each event is written to
 * the log under the tag "Statistics".
 */
public class StatisticsUtils {
    public static final String CODE_CLICK_TOOLS = "20030";
    private static final String TAG = "Statistics";
    private static StatisticsUtils instance;

    private StatisticsUtils() {
    }

    /**
     * The context is not used. The method is synchronized so that threads share a single instance.
     */
    public static synchronized StatisticsUtils getInstance(Context context) {
        if (instance == null) {
            instance = new StatisticsUtils();
        }
        return instance;
    }

    public void onPageStatistics(String pageId) {
        Log.i(TAG, "page " + pageId);
    }

    /**
     * The value is logged after the id in the same line.
     */
    public void onPageStatistics(String pageId, String value) {
        Log.i(TAG, "page " + pageId + " value " + value);
    }

    public void onClickStatistics(String clickId) {
        Log.i(TAG, "click " + clickId);
    }

    public void onClickStatistics(String clickId, String value) {
        Log.i(TAG, "click " + clickId + " value " + value);
    }
}
