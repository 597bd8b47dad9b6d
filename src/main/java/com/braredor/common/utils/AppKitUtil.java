package com.braredor.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.braredor.BaseCommonApplication;

/**
 * Reads the app's own package data: manifest meta-data and the version name.
 */
public class AppKitUtil {

    /** The manifest meta-data value under key, or "" when it is not there. */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The value can be any type the manifest allows (number, boolean, string).
            // String.valueOf makes it text, so an integer 7 gives "7". No meta-data or no such key
            // gives "".
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads through the application instance, so it needs no context from the caller. It gives ""
     * when the package lookup fails.
     */
    public static String getVersion() {
        Context context = BaseCommonApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
