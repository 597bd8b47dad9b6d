/*
 * Shows a chosen photo with a scan line bouncing over it and a progress ring, while the photo is
 * compressed, checked for one clear face by a key-point service and then passed to PhotoIDUtils.
 * Control runs as a chain of callbacks: the image load starts the scan and compression,
 * compression success starts detection, and detection success calls getUpPage. Its result is
 * either decoded or downloaded, and then EditIdentificationPhotoActivity is opened. filePath is
 * rewritten along the way and is the path handed to each step. Every failure ends in a dialog that
 * either retries processing or leaves the screen.
 */
package com.braredor.common.ui.identificationphoto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.braredor.common.R;
import com.braredor.common.R2;
import com.braredor.common.base.BaseCommonActivity;
import com.braredor.common.bean.BaseConstant;
import com.braredor.common.bean.PersonKeyPointBean;
import com.braredor.common.bean.PhotoSizeModel;
import com.braredor.common.dialog.ShowDialog;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.http.Cb_NetApi;
import com.braredor.common.http.OkHttpService;
import com.braredor.common.http.bean.BaseBean;
import com.braredor.common.http.util.NetWorkListener;
import com.braredor.common.interfaces.OnPhotoIdResultListener;
import com.braredor.common.utils.AppKitUtil;
import com.braredor.common.utils.BitmapUtil;
import com.braredor.common.utils.DownloadUtil;
import com.braredor.common.utils.MD5ToolsUtil;
import com.braredor.common.utils.PhotoIDUtils;
import com.braredor.common.utils.StartActivityUtil;
import com.braredor.common.utils.Utils;
import com.braredor.common.view.CusProgressBar;
import com.qxq.utils.ActivityAnimator;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AnimationActivity extends BaseCommonActivity {
    /**
     * Starts as the caller's file and becomes the compressed .png copy after compressImage
     * succeeds. It is also the name under which the finished image is written.
     */
    String filePath;
    /**
     * Size and background option from the caller; it is passed unchanged to PhotoIDUtils and to
     * the editor screen.
     */
    PhotoSizeModel.BgColorsDTO.ListDTO itemsBean;
    @BindView(R2.id.rx_round)
    CusProgressBar rxRound;
    @BindView(R2.id.image_show)
    ImageView imageShow;
    @BindView(R2.id.scan_line)
    ImageView scanLine;
    @BindView(R2.id.layout_main)
    RelativeLayout layoutMain;
    @BindView(R2.id.layout_b)
    RelativeLayout layoutB;
    @BindView(R2.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.txt_content)
    TextView txtContent;


    private Animation mBottom2Top;
    private Animation mTop2Bottom;
    /**
     * Delay in milliseconds between progress ticks; with a step of 2, going from 0 to 100 takes 50
     * ticks, about 25 seconds.
     */
    private int progressTime = 500;

    @Override
    public int getLayoutId() {
        return R.layout.activity_animation;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Expects a bundle under BaseConstant.BUNDLE holding "data" and "file_path"; without the
        // bundle, getBundleExtra returns null and this line throws.
        Bundle bundle = getIntent().getBundleExtra(BaseConstant.BUNDLE);
        itemsBean = (PhotoSizeModel.BgColorsDTO.ListDTO) bundle.getSerializable("data");
        filePath = getIntent().getBundleExtra(BaseConstant.BUNDLE).getString("file_path");
    }

    @Override
    public void initData() {
        initAnimation();
        Glide.with(this).asBitmap().load(filePath).apply(new RequestOptions().fitCenter()).into(new ImageViewTarget<Bitmap>(imageShow) {
            @Override
            protected void setResource(Bitmap resource) {
                if (resource != null) {
                    imageShow.setImageBitmap(resource);
                    // layoutMain is resized to the loaded bitmap's pixel width and height, after
                    // fitCenter has been applied.
                    RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) layoutMain.getLayoutParams();
                    relativeParams.height = resource.getHeight();
                    relativeParams.width = resource.getWidth();
                    layoutMain.setLayoutParams(relativeParams);
                    // Scanning and compression start only once a non-null bitmap arrives, so if
                    // loading fails neither begins.
                    scanLine.startAnimation(mTop2Bottom);
                    compressImage();

                }
            }
        });
    }

    @Override
    public void initListener() {
        // Both listeners need the animations that initAnimation creates from initData; otherwise
        // the fields are null. Each end handler swaps the arrow icon and starts the opposite move,
        // so the line keeps bouncing with no fixed end.
        mBottom2Top.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scanLine.setImageDrawable(getResources().getDrawable(R.mipmap.icon_scan_down));
                scanLine.startAnimation(mTop2Bottom);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mTop2Bottom.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scanLine.setImageDrawable(getResources().getDrawable(R.mipmap.icon_scan_up));
                scanLine.startAnimation(mBottom2Top);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    private void initAnimation() {

        // 设定相对移动，分别指定 Ｘ 轴和 Ｙ 轴的伸缩模式和伸缩值
        mTop2Bottom = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.RELATIVE_TO_PARENT, 0.1f, Animation.RELATIVE_TO_PARENT, 0.7f);
        // Moves from 70% to 10% of the parent height over 1.5 s, so the line travels upward. Its
        // ends match where the downward animation ends and starts.
        mBottom2Top = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.RELATIVE_TO_PARENT, 0.7f, Animation.RELATIVE_TO_PARENT, 0.1f);
        mBottom2Top.setRepeatMode(Animation.RESTART);
        mBottom2Top.setInterpolator(new LinearInterpolator());
        mBottom2Top.setDuration(1500);
        // Fill-after keeps the line at its end position until the other animation starts, so it
        // does not snap back between legs.
        mBottom2Top.setFillEnabled(true);
        mBottom2Top.setFillAfter(true);
        mTop2Bottom.setRepeatMode(Animation.RESTART);
        mTop2Bottom.setInterpolator(new LinearInterpolator());
        mTop2Bottom.setDuration(1500);
        mTop2Bottom.setFillEnabled(true);
        mTop2Bottom.setFillAfter(true);
        // Starts the progress ticker at the same time as the animations are built, independent of
        // whether the image loads.
        new Handler().postDelayed(runnable, progressTime);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            // Adds 2 every progressTime ms and stops rescheduling once the bar reads exactly 100
            // or the view field is null.
            if (rxRound != null && rxRound.getProgress() != 100) {
                rxRound.setProgress(rxRound.getProgress() + 2);
                new Handler().postDelayed(this, progressTime);
            }
        }
    };


    private void compressImage() {
        // Luban leaves files under 1024 KB uncompressed and keeps alpha, and the filter skips
        // empty paths.
        Luban.with(this).load(new File(filePath)).ignoreBy(1024).setFocusAlpha(true)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path);
                    }
                }).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed output is saved again under a new millisecond-timestamp
                        // .png name, and filePath switches to it. If the result is empty, filePath
                        // keeps the original path.
                        if (!Utils.isEmpty(file) && !Utils.isEmpty(file.getPath())) {
                            String fileName = FileCommonUtils.createImagePathGetFileNameToPath(true) + System.currentTimeMillis() + ".png";
                            File savedFile = new File(fileName);
                            if (!savedFile.exists()) {
                                try {
                                    // An IOException here is only printed; saving still goes ahead
                                    // under the same name.
                                    savedFile.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            BitmapUtil.saveImageToGallery(mContext, BitmapFactory.decodeFile(file.getPath()), fileName);
                            filePath = fileName;
                        }
                        // Detection runs whether or not the copy above happened.
                        detectionImage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onFailShowDialog();
                    }
                }).launch();
    }

    private void detectionImage() {
        // The copy in a fresh directory is what gets compressed, encoded and hashed; filePath
        // itself is not changed here.
        String fileName = FileCommonUtils.createImagePathGetFileName(true);
        String path = FileCommonUtils.getRootImagePath(true) + fileName + File.separator;
        String detectionFilePath = path + FileCommonUtils.getFileName(-1);
        FileCommonUtils.CopySdcardFile(filePath, detectionFilePath);
        BitmapUtil.getCompressPath(detectionFilePath, 1000);

        Map<String, String> uploadMap = new HashMap<>();
        String imageBase64 = MD5ToolsUtil.imageToBase64(detectionFilePath);
        String fileMD5 = MD5ToolsUtil.getFileMD5(new File(detectionFilePath));
        String soft = AppKitUtil.getAppMetaData(this, "SOFT");
        // The sign is the MD5 of soft, the file's MD5 and a fixed key, joined in that order, so
        // changing any part or the order changes the result.
        String sign = MD5ToolsUtil.getMD5(soft + fileMD5 + "YOUR_SIGN_KEY");
        uploadMap.put("sign", sign);
        uploadMap.put("soft", soft);
        uploadMap.put("image_base64", imageBase64);
        Cb_NetApi.getPersonKeyPoint(OkHttpService.getInstance().apiImageShadowService(this), uploadMap, new NetWorkListener<BaseBean<PersonKeyPointBean>>() {
            @Override
            public void onSucc(BaseBean<PersonKeyPointBean> data) {
                // Every failure path shows the same detection-failed dialog: a null response, a
                // rejected face check, a network error or a server fail.
                if (data == null || data.getData() == null || !isSucc(data.getData())) {
                    onShowDetectionImageFail();
                } else {
                    getUpPage();
                }
            }

            @Override
            public void onNetError(Throwable t) {
                onShowDetectionImageFail();
            }

            @Override
            public void onFail(BaseBean<PersonKeyPointBean> data) {
                onShowDetectionImageFail();
            }
        });
    }

    //检测是否符合
    private boolean isSucc(PersonKeyPointBean data) {
        // Accepts only a response with exactly one detected person whose nose and both eye scores
        // are each above 0.5. For example, scores of 0.9, 0.8 and 0.5 fail because 0.5 is not
        // above the threshold, and two people fail the size check.
        if (data == null) {
            return false;
        }
        if (data.getKeypoints() == null) {
            return false;
        }
        if (data.getKeypoints().size() != 1) {
            return false;
        }
        if (data.getKeypoints().get(0) == null) {
            return false;
        }
        PersonKeyPointBean.KeypointsDTO.BodyPartsDTO bodyParts = data.getKeypoints().get(0).getBodyParts();
        if (bodyParts == null) {
            return false;
        }
        if (bodyParts.getNose().getScore() > 0.5 && bodyParts.getLeftEyes().getScore() > 0.5 && bodyParts.getRightEyes().getScore() > 0.5) {
            return true;
        }
        return false;
    }

    private void getUpPage() {
        // The listener picks the next step: onFinish gets base64 image data, onOldFinish gets a
        // URL to download, and onBack leaves the screen.
        new PhotoIDUtils(this, filePath, itemsBean, new OnPhotoIdResultListener() {
            @Override
            public void onFinish(String path) {
                // The output is written as .png, and String.replace changes every ".jpg" in the
                // path, not only the extension.
                filePath = filePath.replace(".jpg", ".png");
                MD5ToolsUtil.base64ToFile(path, filePath);
                Bundle bundle = new Bundle();
                bundle.putString("file_path", filePath);
                bundle.putSerializable("data", itemsBean);
                StartActivityUtil.startActivity(mContext, EditIdentificationPhotoActivity.class, bundle);
                // finish removes this screen, so going back from the editor does not return to the
                // scan.
                finish();
            }

            @Override
            public void onOldFinish(String path) {
                downLoadImage(path);
            }

            @Override
            public void onBack() {
                backAnimActivity();
            }
        });
    }


    final void onFailShowDialog() {
        new ShowDialog(this, "提示", "制作失败，是否立即重试?", "重试", "取消").setItemClickListener(new ShowDialog.OnItemClickListener() {
            @Override
            public void onClick() {
                // Retry reruns only getUpPage on the current filePath; compression and face
                // detection are not repeated.
                getUpPage();
            }

            @Override
            public void onCancel() {
                backAnimActivity();
            }
        });
    }

    /**
     * 检测失败
     */
    private void onShowDetectionImageFail() {
        // Both buttons leave the screen, so a failed face check offers no retry.
        new ShowDialog(this, "证件照未能识别到清晰的五官哦!", "建议端正姿势寻找合适的光源", "确定", "取消").setItemClickListener(new ShowDialog.OnItemClickListener() {
            @Override
            public void onClick() {
                backAnimActivity();
            }

            @Override
            public void onCancel() {
                backAnimActivity();
            }
        });
    }


    public void backAnimActivity() {
        // finish runs first, and the exit animation is then looked up by reflection. If that
        // lookup or call throws, the error is printed and the screen closes without the animation.
        finish();
        ActivityAnimator animator = new ActivityAnimator();
        try {
            Method method = animator.getClass().getMethod("stackBackAnimation", Activity.class);
            method.invoke(animator, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void downLoadImage(String url) {
        // Same .png rename as in onFinish, so both routes hand the editor a .png path.
        filePath = filePath.replace(".jpg", ".png");
        DownloadUtil.get().download(this, url, filePath, new DownloadUtil.OnDownloadListener() {
            /**
             * 下载成功
             */
            @Override
            public void onDownloadSuccess() {
                Bundle bundle = new Bundle();
                bundle.putString("file_path", filePath);
                bundle.putSerializable("data", itemsBean);
                StartActivityUtil.startActivity(mContext, EditIdentificationPhotoActivity.class, bundle);
                finish();
            }

            /**
             * @param progress 下载进度
             */
            @Override
            public void onDownloading(int progress) {
            }

            /**
             * 下载失败
             */
            @Override
            public void onDownloadFailed() {
                // The dialog is posted through runOnUiThread because this callback may arrive off
                // the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onFailShowDialog();
                    }
                });
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
