package com.braredor.scan.common.utils;

import com.braredor.BaseCommonApplication;
import com.braredor.common.http.bean.ConfigBean;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

/**
 * The VIP state: the server config (VIP mode on or off) and the user's login and paid state,
 * which the fufeicommon library keeps.
 */
public class VipUtils {
    /**
     * Null until setConfigBean; setting null restores the default.
     */
    private static ConfigBean configBean;

    /** The stored config. Until one arrives, VIP mode counts as on, so no feature is opened. */
    public static ConfigBean getConfigBean() {
        if (configBean == null) {
            // A new bean each call while none is stored, so changes to it are lost.
            ConfigBean bean = new ConfigBean();
            bean.setVip(true);
            return bean;
        }
        return configBean;
    }

    public static void setConfigBean(ConfigBean bean) {
        configBean = bean;
    }

    public static boolean isLogin() {
        return FufeiCommonDataUtil.getUserIsLogin(BaseCommonApplication.getInstance());
    }

    /** The user's paid state. */
    public static boolean isVip() {
        return FufeiCommonDataUtil.getUserIsVip(BaseCommonApplication.getInstance());
    }

    /** VIP mode is on and the user has not paid: VIP features stop at the paywall. */
    public static boolean isVipIntercept() {
        // With VIP mode off this is always false, whatever the user's state.
        return getConfigBean().isVip() && !isVip();
    }
}
