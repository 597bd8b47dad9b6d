// Stand-in for the fufeicommon library's requests to the maker's server (config, login check, plans):
// answered locally, with VIP mode on in the config.
package com.jk.fufeicommon.livedata;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jk.fufeicommon.bean.FufeiCommonHttpErrorBean;
import com.jk.fufeicommon.bean.FufeiCommonPlanBean;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import java.util.List;

public class FufeiCommonHttpRequest extends ViewModel {
    /** The config JSON (read as ConfigBean): VIP mode on. */
    private static final String CONFIG = "{\"vip\":true,\"isPointChange\":true}";

    private final MutableLiveData<FufeiCommonHttpErrorBean> errorEvent = new MutableLiveData<>();
    private final MutableLiveData<String> configData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> checkLoginData = new MutableLiveData<>();
    private final MutableLiveData<List<FufeiCommonPlanBean.PlanData>> planListData = new MutableLiveData<>();

    public LiveData<FufeiCommonHttpErrorBean> getErrorEvent() {
        return errorEvent;
    }

    public LiveData<String> getConfigData() {
        return configData;
    }

    public LiveData<Boolean> getCheckLoginData() {
        return checkLoginData;
    }

    public LiveData<List<FufeiCommonPlanBean.PlanData>> getPlanListData() {
        return planListData;
    }

    public void getConfig(Context context) {
        deliver(configData, CONFIG);
    }

    public void checkLogin(Context context) {
        deliver(checkLoginData, FufeiCommonDataUtil.getUserIsLogin(context));
    }

    public void getPlanList(Context context) {
        List<FufeiCommonPlanBean.PlanData> plans = FufeiCommonPlanBean.plans();
        FufeiCommonDataUtil.setPlanList(plans);
        deliver(planListData, plans);
    }

    private static <T> void deliver(MutableLiveData<T> data, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }
}
