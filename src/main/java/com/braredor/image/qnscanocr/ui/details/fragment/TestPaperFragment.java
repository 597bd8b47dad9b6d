/*
 * Shows a scanned page as two zoomable images, the original file and its cropped version, with a
 * loading overlay, a Lottie spinner and a looping scan-line animation on top. getInstance puts the
 * file model and a flag into the arguments; initView reads them and configures zoom, and initData
 * then loads the images, builds the scan animation and applies the flag as the loading state.
 * onResume, onPause and setUserVisibleHint all route into onUserVisibleChanged, which pauses or
 * resumes block display of both images so only a resumed, visible page keeps decoding tiles.
 * Callers switch overlays with setShowAnimation, setShowOriginal and setLoading.
 */
package com.braredor.image.qnscanocr.ui.details.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.view.CustomTextView;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.image.qnscanocr.R;
import com.braredor.scan.common.base.BaseFragment;

import me.panpf.sketch.SketchImageView;

public class TestPaperFragment extends BaseFragment {

    @BindView(R.id.iv_crop)
    SketchImageView ivCrop;
    @BindView(R.id.iv_original)
    SketchImageView ivOriginal;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.tv_tips)
    CustomTextView tvTips;
    @BindView(R.id.ll_loading_root)
    LinearLayout llLoadingRoot;
    @BindView(R.id.lottieView)//加载
            LottieAnimationView lottieView;//加载

    /**
     * Set from the arguments in initView and replaced by every setImage call.
     */
    private FileItemTableModel fileItemTableModel;

    private TranslateAnimation mAnimation;
    private boolean isShowAnimation;
    int width, height;


    /**
     * The "bundle_obj_key" and "type" keys must match the ones read back in initView.
     */
    public static TestPaperFragment getInstance(FileItemTableModel fileItemTableModel, boolean isShowAnimation) {
        TestPaperFragment fragment = new TestPaperFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_obj_key", fileItemTableModel);
        bundle.putBoolean("type", isShowAnimation);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_test_paper;
    }

    @Override
    protected void initView(ViewGroup parent, Bundle savedInstanceState) {
        fileItemTableModel = (FileItemTableModel) getArguments().getSerializable("bundle_obj_key");
        isShowAnimation = getArguments().getBoolean("type");
        ivCrop.setZoomEnabled(true);
        ivCrop.getZoomer().setReadMode(false);
        ivCrop.getZoomer().zoom(3f, true);
        // Tiles stay paused unless the fragment is both resumed and marked visible, as
        // isVisibleToUser requires.
        ivCrop.getZoomer().getBlockDisplayer().setPause(!isVisibleToUser());
        ivOriginal.setZoomEnabled(true);
        ivOriginal.getZoomer().setReadMode(false);
        ivOriginal.getZoomer().zoom(3f, true);
        ivOriginal.getZoomer().getBlockDisplayer().setPause(!isVisibleToUser());
    }


    @Override
    protected void initData() {
        if (fileItemTableModel != null) {
            // Passing false keeps the Lottie spinner hidden on this first load.
            setImage(fileItemTableModel, false);
        }
        // Only Y moves, from 1f (the parent's full height, the bottom) up to 0f (the top); with a
        // 2500 ms duration, REVERSE and INFINITE repeats it sweeps up and back down until
        // cancelled.
        mAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);
        mAnimation.setDuration(2500);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setInterpolator(new LinearInterpolator());
        // The flag from the arguments controls only the loading overlay; the scan line always
        // starts hidden.
        setLoading(isShowAnimation);
        setShowAnimation(false);
    }

    @Override
    protected void initListener() {

    }


    public void setImage(FileItemTableModel fileItem, boolean isShowAnimation) {
        //加载中
        if (isShowAnimation) {
            lottieView.setVisibility(View.VISIBLE);//显示
            lottieView.playAnimation();//开始播放动画
        } else {
            lottieView.setVisibility(View.GONE);//隐藏
        }
        this.fileItemTableModel = fileItem;
        // Both files share the model's directory and differ only in the name returned for the
        // given index.
        String path = FileCommonUtils.getAbsolutePath(fileItem) + FileCommonUtils.getFileName(0);
        String crop = FileCommonUtils.getAbsolutePath(fileItem) + FileCommonUtils.getFileName(2);
        // Glide loads the original asynchronously, while decodeFile reads the cropped file
        // synchronously on the calling thread and returns null when it can't decode it, which
        // leaves ivCrop empty.
        Glide.with(this).load(path).into(ivOriginal);
        Bitmap bitmap = BitmapFactory.decodeFile(crop);
        ivCrop.setImageBitmap(bitmap);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a page whose hint marks it as current needs its tiles paused; others are already
        // paused.
        if (getUserVisibleHint()) {
            onUserVisibleChanged(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onUserVisibleChanged(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the fragment is resumed the change is not applied here; onResume applies it later
        // from the stored hint.
        if (isResumed()) {
            onUserVisibleChanged(isVisibleToUser);
        }
    }

    public boolean isVisibleToUser() {
        return isResumed() && getUserVisibleHint();
    }

    protected void onUserVisibleChanged(boolean isVisibleToUser) {
        // Null checks cover calls made while the views are not bound.
        if (ivCrop != null && ivCrop.isZoomEnabled()) {
            ivCrop.getZoomer().getBlockDisplayer().setPause(!isVisibleToUser);
        }
        if (ivOriginal != null && ivOriginal.isZoomEnabled()) {
            ivOriginal.getZoomer().getBlockDisplayer().setPause(!isVisibleToUser);
        }
    }

    public void setShowAnimation(boolean showAnimation) {
        // Returns early when the views are not bound, since mAnimation and tvTips would otherwise
        // be used against missing views.
        if (ivScan == null) return;
        if (showAnimation) {
            tvTips.setVisibility(View.VISIBLE);
            ivScan.setVisibility(View.VISIBLE);
            mAnimation.start();
            // Attaching the already-started animation makes it run on the view's next draw.
            ivScan.setAnimation(mAnimation);
        } else {
            tvTips.setVisibility(View.GONE);
            ivScan.setVisibility(View.GONE);
            mAnimation.cancel();
        }
    }

    public void setShowOriginal(boolean show) {
        // ivCrop serves as the test for bound views, as both images are bound together.
        if (ivCrop == null) return;
        if (show) {
            ivOriginal.setVisibility(View.VISIBLE);
        } else {
            ivOriginal.setVisibility(View.GONE);
        }
    }

    public int getWidth() {
        // Uses the cropped view's current width whenever the field is zero, its default.
        return width == 0 ? ivCrop.getWidth() : width;
    }

    public int getHeight() {
        return height == 0 ? ivCrop.getHeight() : height;
    }

    public void setLoading(boolean isLoading) {
        if (isLoading) {
            // Posting defers the sizing until after layout so ivCrop has measured sizes; if ivCrop
            // measures 1080 by 1440, the overlay is set to 1080 by 1440 and covers it exactly.
            ivCrop.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams params = llLoadingRoot.getLayoutParams();
                    params.width = ivCrop.getMeasuredWidth();
                    params.height = ivCrop.getMeasuredHeight();
                    llLoadingRoot.setLayoutParams(params);
                    llLoadingRoot.setVisibility(View.VISIBLE);
                }
            });
        } else {
            llLoadingRoot.setVisibility(View.GONE);
        }
    }
}
