package com.braredor.common.utils;

import com.braredor.common.http.bean.ConfigBean;
import com.braredor.scan.common.utils.VipUtils;

/**
 * The common module's view of the VIP state. It reads the config that VipUtils stores, so both
 * see the same one.
 */
public class VipCommonUtils {

    /**
     * Both methods only delegate, so a change in VipUtils shows here at once.
     */
    public static ConfigBean getConfigBean() {
        return VipUtils.getConfigBean();
    }

    public static boolean isVipIntercept() {
        return VipUtils.isVipIntercept();
    }
}
