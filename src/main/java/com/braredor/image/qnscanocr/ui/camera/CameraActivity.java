/*
 * Collects image paths for a new document, either by shooting one or several pictures with the
 * camera or by picking from the album, and then turns them into page models. The bundle read in
 * initView decides which controls show and where the pages go: a plain scan (type 1) is posted as
 * an event for the home screen, and every other type opens CropActivity with a GeneralTableModel.
 * imagePaths builds up across shots and album picks until toCrop runs, after which the activity
 * finishes.
 */
package com.braredor.image.qnscanocr.ui.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.braredor.common.event.EvenBusUtil;
import com.braredor.common.event.EventMessage;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.utils.SpUtil;
import com.braredor.common.utils.StartActivityUtil;
import com.braredor.common.view.CertificatesTypeFrameView;
import com.braredor.common.view.CustomTextView;
import com.braredor.common.weight.FileTypeManager;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.image.qnscanocr.R;
import com.braredor.scan.common.base.BaseActivity;
import com.braredor.scan.common.view.CameraGuideView;
import com.jk.camera.CameraView;
import com.jk.imageSlected.ImagineBean;
import com.jk.imageSlected.SelectedPictureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the pages of a new document, from the camera or the album, and hands them to the crop
 * screen. The bundle carries "file_Type" and, from the choose screens, "file_child_type" and
 * "classify_method".
 */
public class CameraActivity extends BaseActivity {

    @BindView(R.id.tv_cancel)
    AppCompatTextView tvCancel;
    @BindView(R.id.flash_on_or_close)
    TextView flashOnOrClose;
    @BindView(R.id.rl_top_container)
    RelativeLayout rlTopContainer;
    @BindView(R.id.camera)
    CameraView camera;
    @BindView(R.id.tv_single_mode)
    AppCompatTextView tvSingleMode;
    @BindView(R.id.tv_multiple_mode)
    AppCompatTextView tvMultipleMode;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.takePhotoBtn)
    ImageView takePhotoBtn;
    @BindView(R.id.tv_finish)
    CustomTextView tvFinish;
    @BindView(R.id.fl_focus)
    FrameLayout flFocus;
    @BindView(R.id.ll_single_or_multiple_root)
    LinearLayout llSingleOrMultipleRoot;
    @BindView(R.id.tv_photo_album)
    AppCompatTextView tvPhotoAlbum;
    @BindView(R.id.tv_file_type)
    AppCompatTextView tvFileType;
    @BindView(R.id.camera_guide)
    CameraGuideView cameraGuideView;
    @BindView(R.id.iv_image_anim)
    ImageView ivImageAnim;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.fl_translate_tips)
    FrameLayout flTranslateTips;
    @BindView(R.id.ctv_file_type_tips)
    CustomTextView ctvFileTypeTips;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.custom_certificate_type)
    CertificatesTypeFrameView customCertificateType;
    @BindView(R.id.fl_camera_root)
    FrameLayout flCameraRoot;
    @BindView(R.id.tv_auto_crop)
    AppCompatTextView tvAutoCrop;

    /**
     * Comes from the bundle and is 0 when there is none; it also indexes the camera tips array, so
     * each type in use needs an entry there.
     */
    private int fileType;
    private int fileChildType;
    private String classifyMethod;
    /**
     * False until the multiple button is pressed; it decides whether a shot goes straight to
     * cropping and how many album pictures may be picked.
     */
    private boolean isMultiple;
    private boolean isFlashOn;
    /**
     * Paths in the order they were taken or picked; this order becomes the page order.
     */
    private final List<String> imagePaths = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isImmersionBarEnabled = false;
        // The extras sit in a nested bundle under "bundle"; without it every int stays 0 and
        // classifyMethod stays null.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            fileType = bundle.getInt("file_Type");
            fileChildType = bundle.getInt("file_child_type");
            classifyMethod = bundle.getString("classify_method");
        }
        tvFileType.setText(FileTypeManager.getFileNameType(fileType));
        ctvFileTypeTips.setText(getResources().getStringArray(R.array.w8_camera_tips)[fileType]);
        // Several pages make sense for scans, text extraction and certificates only.
        llSingleOrMultipleRoot.setVisibility(fileType == 1 || fileType == 2 || fileType == 3 ? View.VISIBLE : View.GONE);
        flTranslateTips.setVisibility(fileType == 6 ? View.VISIBLE : View.GONE);
        customCertificateType.setVisibility(fileType == 3 ? View.VISIBLE : View.GONE);
        cameraGuideView.setVisibility(fileType == 3 ? View.GONE : View.VISIBLE);
        // The stored flag means full-image cropping, so auto crop shows as on when the flag is
        // false.
        setAutoCrop(!SpUtil.getBoolean(this, "isAllCrop"));
        setMode(false);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        tvCancel.setOnClickListener(v -> finish());
        flashOnOrClose.setOnClickListener(v -> {
            isFlashOn = !isFlashOn;
            camera.setFlash(isFlashOn);
            flashOnOrClose.setText(isFlashOn ? R.string.w8_flash_on : R.string.w8_flash_off);
        });
        tvSingleMode.setOnClickListener(v -> setMode(false));
        tvMultipleMode.setOnClickListener(v -> setMode(true));
        // Selected means auto crop is on now, so a press stores isAllCrop as true and then turns
        // auto off; from the default state (isAllCrop false, auto on), one press stores true and
        // shows auto off.
        tvAutoCrop.setOnClickListener(v -> {
            // The crop screen opens on the auto or the full-image proposal, as chosen here.
            SpUtil.saveBoolean(mContext, "isAllCrop", tvAutoCrop.isSelected());
            setAutoCrop(!tvAutoCrop.isSelected());
        });
        takePhotoBtn.setOnClickListener(v -> {
            // While a capture is running the spinner is visible, so a second press is ignored
            // until onPictureTaken hides it again.
            if (progress.getVisibility() == View.VISIBLE) {
                return;
            }
            progress.setVisibility(View.VISIBLE);
            camera.takePicture(this::onPictureTaken);
        });
        tvFinish.setOnClickListener(v -> {
            // Only of use in multiple mode, where shots pile up; with no shot taken the press does
            // nothing.
            if (!imagePaths.isEmpty()) {
                toCrop();
            }
        });
        tvPhotoAlbum.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SelectedPictureActivity.class);
            // Multiple mode allows up to 30 pictures and single mode one; the picks come back in
            // onActivityResult under request code 100.
            intent.putExtra("maxSelectedCount", isMultiple ? 30 : 1);
            startActivityForResult(intent, 100);
        });
    }

    private void setMode(boolean multiple) {
        isMultiple = multiple;
        tvSingleMode.setTextColor(multiple ? Color.GRAY : Color.WHITE);
        tvMultipleMode.setTextColor(multiple ? Color.WHITE : Color.GRAY);
    }

    private void setAutoCrop(boolean auto) {
        tvAutoCrop.setSelected(auto);
        tvAutoCrop.setText(auto ? R.string.w8_auto_crop_on : R.string.w8_auto_crop_off);
    }

    /**
     * Each shot is kept as a file in a fresh folder. In single mode it goes straight to the crop
     * screen; in multiple mode the last shot shows as a thumbnail with the count on the finish button.
     */
    private void onPictureTaken(Bitmap bitmap) {
        progress.setVisibility(View.GONE);
        // The file name is the current time in milliseconds plus .jpg, appended to the folder path
        // the helper returns.
        String path = FileCommonUtils.createImagePathGetFileNameToPath(true) + System.currentTimeMillis() + ".jpg";
        FileCommonUtils.saveBitmapToGallery(path, bitmap);
        imagePaths.add(path);
        if (!isMultiple) {
            toCrop();
            return;
        }
        ivImage.setImageBitmap(bitmap);
        ivImage.setVisibility(View.VISIBLE);
        // With three shots the finish button shows the count 3 through the formatted string.
        tvFinish.setText(getString(R.string.w8_finish_count, imagePaths.size()));
        tvFinish.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick brings no data or an empty list, and nothing changes.
        if (data == null) return;
        List<ImagineBean> resultList = data.getParcelableArrayListExtra("resultList");
        if (resultList == null || resultList.isEmpty()) return;
        // Album picks are added after any shots already taken, so in multiple mode both sources
        // end up in one document.
        for (ImagineBean bean : resultList) {
            imagePaths.add(bean.getFilePath());
        }
        toCrop();
    }

    /**
     * One page per image, in the shape the album pick on the home screen builds: the source path
     * as both paths and a folder name of its own. A plain scan goes through MainActivity's
     * "extractImageSuccessful" handler, every other type straight to the crop screen.
     */
    private void toCrop() {
        List<FileItemTableModel> items = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            // Putting the source path in both fields makes CropActivity's isNew test (result path
            // equal to original path) treat the page as not yet written; gId stays null because
            // the document is unsaved.
            FileItemTableModel item = new FileItemTableModel(null, imagePaths.get(i), imagePaths.get(i), null);
            // The long addition happens before the string concatenation, so the name is the sum:
            // time 1000 and i 2 give "1002", not "10002".
            item.setFolderName(System.currentTimeMillis() + i + "");
            items.add(item);
        }
        if (fileType == 1) {
            EvenBusUtil.instance().postEventMesage(new EventMessage("extractImageSuccessful", items));
            finish();
            return;
        }
        GeneralTableModel model = new GeneralTableModel();
        model.setFileItemTableModelList(items);
        model.setFileType(fileType);
        model.setFileChildType(fileChildType);
        Bundle bundle = new Bundle();
        // The model goes as a Serializable extra; CropActivity reads it back under "data" and
        // prefers file_Type over the model's own type when both are present.
        bundle.putSerializable("data", model);
        bundle.putInt("file_Type", fileType);
        bundle.putString("classify_method", classifyMethod);
        StartActivityUtil.startActivity(this, CropActivity.class, bundle);
        finish();
    }
}
