/*
 * Uploads a photo for ID-photo processing and passes the result to an OnPhotoIdResultListener.
 * Each constructor stores its arguments and starts the request at once, so creating the object is
 * what starts the work. getUpPic picks one of two services by the config's isPointChange flag. The
 * shadow service returns a task id, which checkPhotoId polls until a standard base64 image arrives
 * for onFinish. The other service returns the image directly for onOldFinish. Every failure path
 * goes through onFailShowDialog, whose retry restarts the flow from the upload.
 */
package com.braredor.common.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.jk.camera.MyExecutor;
import com.braredor.common.bean.IDPhotoBean;
import com.braredor.common.bean.PhotoSizeModel;
import com.braredor.common.bean.PicUpBean;
import com.braredor.common.bean.ShadowBean;
import com.braredor.common.dialog.ShowDialog;
import com.braredor.common.http.Cb_NetApi;
import com.braredor.common.http.OkHttpService;
import com.braredor.common.http.bean.BaseBean;
import com.braredor.common.http.util.NetWorkListener;
import com.braredor.common.interfaces.OnPhotoIdResultListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PhotoIDUtils {
    private String filePath;
    /**
     * Optional; it is sent as the "dress" parameter only when non-empty, so the three-argument
     * constructor's requests never carry it.
     */
    private String code;

    private OnPhotoIdResultListener listener;
    private Context mContext;
    /**
     * Supplies the target size: pixel width and height on the shadow branch, millimetre width and
     * height on the print-layout branch.
     */
    private PhotoSizeModel.BgColorsDTO.ListDTO itemsBean;

    public PhotoIDUtils(Context mContext, String filePath, PhotoSizeModel.BgColorsDTO.ListDTO items, OnPhotoIdResultListener listener) {
        this.mContext = mContext;
        this.filePath = filePath;
        this.listener = listener;
        this.itemsBean = items;
        // getUpPic reads every field set above, so it has to run after the assignments.
        getUpPic();
    }

    public PhotoIDUtils(Context mContext, String filePath, String code, PhotoSizeModel.BgColorsDTO.ListDTO items, OnPhotoIdResultListener listener) {
        this.mContext = mContext;
        this.filePath = filePath;
        this.code = code;
        this.listener = listener;
        this.itemsBean = items;
        getUpPic();
    }

    /**
     * Builds one parameter map shared by both branches (sign, soft, optional dress), then adds the
     * branch-specific image and size keys before sending.
     */
    private void getUpPic() {
        BitmapUtil.getCompressPath(filePath);
        Map<String, String> param = new HashMap<>();
        String base64 = MD5ToolsUtil.imageToBase64(filePath);
        String imgMd5 = MD5ToolsUtil.getFileMD5(new File(filePath));
        String soft = AppKitUtil.getAppMetaData(mContext, "SOFT");
        // The signature is the MD5 of the soft value, the image file's MD5 and a fixed key, joined
        // in that order, so any change to the file bytes changes the sign.
        String sign = soft + imgMd5 + "YOUR_SIGN_KEY";
        param.put("sign", MD5ToolsUtil.getMD5(sign));
        param.put("soft", soft);
        if (!TextUtils.isEmpty(code))
            param.put("dress", code);

        // This flag chooses the two-step shadow flow (upload, then poll by id) over the
        // single-call print-layout flow.
        if (VipCommonUtils.getConfigBean().isPointChange()) {
            param.put("image_base64", base64);
            param.put("height", itemsBean.getPixelHeight() + "");
            param.put("width", itemsBean.getPixelWidth() + "");
            param.put("bgcolor", "00000000");

            Cb_NetApi.getIdPhoto(OkHttpService.getInstance().apiImageShadowService(mContext), param, new NetWorkListener<BaseBean<ShadowBean>>() {
                @Override
                public void onSucc(BaseBean<ShadowBean> dataBean) {
                    if (dataBean != null && dataBean.getData() != null) {
                        // ShadowBean carries only a task id here; the finished image is fetched
                        // later by polling with that id.
                        checkPhotoId(dataBean.getData().getId());
                    } else {
                        onFailShowDialog();
                    }
                }

                @Override
                public void onNetError(Throwable e) {
                    onFailShowDialog();
                }

                @Override
                public void onFail(BaseBean<ShadowBean> msgBean) {
                    onFailShowDialog();
                }
            });
        } else {
            param.put("base64", base64);
            param.put("bgColor", "00000000");
            param.put("dpi", "300");
            // Millimetre sizes are truncated by intValue and then doubled; for example, a photo
            // height of 35.8 becomes 35 and is sent as "70".
            param.put("mmHeight", itemsBean.getPhotoHeight().intValue() * 2 + "");
            param.put("mmWidth", itemsBean.getPhotoWidth().intValue() * 2 + "");
            param.put("printBgColor", "FFFFFF");
            param.put("printMmHeight", "10");
            param.put("printMmWidth", "19");
            param.put("idcard", "123456789012345678");
            param.put("realname", "张三");

            Cb_NetApi.getPrintLayout(OkHttpService.getInstance().apiService(mContext), param, new NetWorkListener<BaseBean<PicUpBean>>() {
                @Override
                public void onSucc(BaseBean<PicUpBean> dataBean) {
                    // With a null listener the returned image is dropped without any callback.
                    if (dataBean != null && dataBean.getData() != null) {
                        if (listener != null)
                            listener.onOldFinish(dataBean.getData().getIdPhotoImage());
                    } else {
                        onFailShowDialog();
                    }
                }

                @Override
                public void onNetError(Throwable e) {
                    onFailShowDialog();
                }

                @Override
                public void onFail(BaseBean<PicUpBean> msgBean) {
                    onFailShowDialog();
                }
            });
        }
    }

    /**
     * Signs with the task id in place of the image MD5, using the same soft-plus-key pattern as
     * the upload. A successful reply delivers the standard base64 image to onFinish.
     */
    private void checkPhotoId(String id) {
        Map<String, String> param = new HashMap<>();
        String soft = AppKitUtil.getAppMetaData(mContext, "SOFT");
        String sign = soft + id + "YOUR_SIGN_KEY";
        param.put("sign", MD5ToolsUtil.getMD5(sign));
        param.put("soft", soft);
        param.put("id", id);

        Cb_NetApi.checkIdPhoto(OkHttpService.getInstance().apiImageShadowService(mContext), param, new NetWorkListener<BaseBean<IDPhotoBean>>() {
            @Override
            public void onSucc(BaseBean<IDPhotoBean> dataBean) {
                if (dataBean != null && dataBean.getData() != null) {
                    if (listener != null)
                        listener.onFinish(dataBean.getData().getStdBase64());
                } else {
                    onFailShowDialog();
                }
            }

            @Override
            public void onNetError(Throwable e) {
                onFailShowDialog();
            }

            @Override
            public void onFail(BaseBean<IDPhotoBean> msgBean) {
                // 102: still processing, poll again after a short delay
                if (msgBean != null && msgBean.getCode() == 102) {
                    // The re-poll runs on a MyExecutor thread: it sleeps 500 ms and then calls
                    // checkPhotoId again with the same id. This repeats for as long as the server
                    // answers 102; any other failure code ends in the dialog.
                    MyExecutor.INSTANCE.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                throw new RuntimeException(e);
                            }
                            checkPhotoId(id);
                        }
                    });
                } else {
                    onFailShowDialog();
                }
            }
        });
    }

    /**
     * Network callbacks may arrive off the main thread, so the dialog is posted through
     * runOnUiThread. mContext must be an AppCompatActivity for this cast to succeed.
     */
    private void onFailShowDialog() {
        ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ShowDialog(mContext, "提示", "制作失败，是否立即重试?", "重试", "取消").setItemClickListener(new ShowDialog.OnItemClickListener() {
                    @Override
                    public void onCancel() {
                        if (listener != null)
                            listener.onBack();
                    }

                    @Override
                    public void onClick() {
                        // Retry restarts from the upload, recomputing base64 and sign and, on the
                        // shadow branch, obtaining a fresh task id rather than resuming the old
                        // poll.
                        getUpPic();
                    }
                });
            }
        });

    }
}
