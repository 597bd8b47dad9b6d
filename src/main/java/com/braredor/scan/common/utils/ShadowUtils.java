/*
 * Works through pages one at a time by a chain of callbacks. The constructor calls next, and next
 * submits the first page that still needs work. submit starts a job and hands its id to check.
 * Every ending of a page goes through pageDone, which moves the shared index on and calls next
 * again. Polls are rescheduled on a main-thread Handler every 500 ms. The listener must be
 * non-null, because onFinish and onLog are called on it without a check.
 */
package com.braredor.scan.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.braredor.common.bean.ShadowBean;
import com.braredor.common.bean.ShadowResultBean;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.http.Cb_NetApi;
import com.braredor.common.http.OkHttpApi;
import com.braredor.common.http.OkHttpService;
import com.braredor.common.http.bean.BaseBean;
import com.braredor.common.http.util.NetWorkListener;
import com.braredor.common.utils.AppKitUtil;
import com.braredor.common.utils.MD5ToolsUtil;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.scan.common.interfaces.OnShadowListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Removes shadows from pages through the server's asynchronous shadow job: each page's cropped
 * image (file 0) is sent, the job is polled while the server answers 102 ("still working"), and
 * the result is written as the page's file 5. Pages run one after the other; pages that already
 * have a file 5 are skipped unless overwrite is set. A page that fails keeps no file 5. The work
 * starts at once; onFinish comes when every page is done.
 */
public class ShadowUtils {
    private static final int STILL_WORKING = 102;
    /**
     * check retries while polls is below this, so a job gets at most 61 checks with 60 half-second
     * waits: about 30 seconds plus request time.
     */
    private static final int MAX_POLLS = 60;
    private final Context mContext;
    private final List<FileItemTableModel> items;
    private final boolean overwrite;
    private final OnShadowListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Position of the page in flight; next leaves it on the submitted page and pageDone moves it
     * past.
     */
    private int index;

    public ShadowUtils(Context context, List<FileItemTableModel> items, boolean overwrite, OnShadowListener listener) {
        this.mContext = context;
        this.items = items;
        this.overwrite = overwrite;
        this.listener = listener;
        // Work starts inside the constructor; with an empty list, onFinish is called before the
        // constructor returns.
        next();
    }

    private void next() {
        for (; index < items.size(); index++) {
            String target = FileCommonUtils.getAbsolutePath(items.get(index)) + FileCommonUtils.getFileName(5);
            // With overwrite false, a page that already has its file 5 is skipped, so a rerun
            // sends only the pages that failed or were never done.
            if (overwrite || !new File(target).exists()) {
                submit(FileCommonUtils.getAbsolutePath(items.get(index)), index);
                // Returning here keeps one request in flight; the loop resumes from pageDone.
                return;
            }
        }
        listener.onFinish();
    }

    private void pageDone(String log) {
        listener.onLog(log);
        // next starts from the current index, so without this step the same page would be sent
        // again.
        index++;
        next();
    }

    private OkHttpApi api() {
        return OkHttpService.getInstance().apiImageShadowService(mContext);
    }

    private void submit(String dir, int pos) {
        String image = dir + FileCommonUtils.getFileName(0);
        String base64 = MD5ToolsUtil.imageToBase64(image);
        // An unreadable image ends the page without a request.
        if (base64 == null) {
            pageDone("page " + pos + ": no image");
            return;
        }
        String soft = AppKitUtil.getAppMetaData(mContext, "SOFT");
        Map<String, String> param = new HashMap<>();
        // The sign is an MD5 over the soft value, the image file's MD5 and a fixed key string, in
        // that order.
        param.put("sign", MD5ToolsUtil.getMD5(soft + MD5ToolsUtil.getFileMD5(new File(image)) + "YOUR_SIGN_KEY"));
        param.put("soft", soft);
        param.put("image_base64", base64);
        Cb_NetApi.getImageShadow(api(), param, pos, new NetWorkListener<BaseBean<ShadowBean>>() {
            @Override
            public void onSucc(BaseBean<ShadowBean> data) {
                if (data != null && data.getData() != null && data.getData().getId() != null) {
                    listener.onLog("page " + pos + ": job " + data.getData().getId());
                    check(dir, pos, data.getData().getId(), 0);
                } else {
                    pageDone("page " + pos + ": no job");
                }
            }

            @Override
            public void onFail(BaseBean<ShadowBean> data) {
                // A null bean is logged as no network, the case where the request is never sent.
                pageDone("page " + pos + ": refused " + (data == null ? "(no network)" : data.getCode()));
            }

            @Override
            public void onNetError(Throwable t) {
                pageDone("page " + pos + ": " + t);
            }
        });
    }

    private void check(String dir, int pos, String id, int polls) {
        String soft = AppKitUtil.getAppMetaData(mContext, "SOFT");
        Map<String, String> param = new HashMap<>();
        // Polls are signed over the job id instead of the image.
        param.put("sign", MD5ToolsUtil.getMD5(soft + id + "YOUR_SIGN_KEY"));
        param.put("soft", soft);
        param.put("id", id);
        Cb_NetApi.getImageShadowCheck(api(), param, id, new NetWorkListener<BaseBean<ShadowResultBean>>() {
            @Override
            public void onSucc(BaseBean<ShadowResultBean> data) {
                // The page ends here even if nothing was written, so an empty or unsaved result
                // leaves the page without a file 5.
                boolean saved = data != null && data.getData() != null
                        && MD5ToolsUtil.base64ToFile(data.getData().getImage(), dir + FileCommonUtils.getFileName(5));
                pageDone("page " + pos + (saved ? ": done" : ": empty result"));
            }

            @Override
            public void onFail(BaseBean<ShadowResultBean> data) {
                // Any other code, or a 102 once polls has reached MAX_POLLS, ends the page as
                // failed.
                if (data != null && data.getCode() == STILL_WORKING && polls < MAX_POLLS) {
                    handler.postDelayed(() -> check(dir, pos, id, polls + 1), 500);
                } else {
                    pageDone("page " + pos + ": failed " + (data == null ? "(no network)" : data.getCode()));
                }
            }

            @Override
            public void onNetError(Throwable t) {
                pageDone("page " + pos + ": " + t);
            }
        });
    }
}
