// Stand-in for the fufeicommon library's user and plan store: a local sign-in by name; the user is never paid
// unless a test's own call sets it.
package com.jk.fufeicommon.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jk.fufeicommon.bean.FufeiCommonPlanBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FufeiCommonDataUtil {
    private static boolean userIsVip;
    private static List<FufeiCommonPlanBean.PlanData> planList;

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences("fufei_common_user", Context.MODE_PRIVATE);
    }

    /** The user's paid state: billing here never completes, so only a test sets it. */
    public static boolean getUserIsVip(Context context) {
        return userIsVip;
    }

    /** For tests only. */
    public static void setUserIsVip(boolean vip) {
        userIsVip = vip;
    }

    public static boolean getUserIsLogin(Context context) {
        return !TextUtils.isEmpty(getUserName(context));
    }

    /** Signs the user in locally under the given name (no password, no server). */
    public static void login(Context context, String name) {
        sp(context).edit().putString("name", name)
                .putString("id", Integer.toHexString(name.hashCode() & 0xfffffff)).apply();
    }

    public static String getUserName(Context context) {
        return sp(context).getString("name", "");
    }

    public static String getUserId(Context context) {
        return sp(context).getString("id", "");
    }

    public static String getUserAvatar(Context context) {
        return "";
    }

    /** Empty: the user never held VIP here. */
    public static String getUserVIPEndDate(Context context) {
        return "";
    }

    public static boolean getUserIsRenew(Context context) {
        return false;
    }

    /** True at most once a day: the first call of a day records the day. */
    public static boolean getTimeLimitIndexPay(Context context) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        if (today.equals(sp(context).getString("pay_guide_day", ""))) {
            return false;
        }
        sp(context).edit().putString("pay_guide_day", today).apply();
        return true;
    }

    /** The plans fetched last, or null before any fetch. */
    public static List<FufeiCommonPlanBean.PlanData> getPlanList(Context context) {
        return planList;
    }

    public static List<FufeiCommonPlanBean.PlanData> getPlanList(Context context, boolean guide) {
        return planList;
    }

    public static void setPlanList(List<FufeiCommonPlanBean.PlanData> list) {
        planList = list;
    }
}
