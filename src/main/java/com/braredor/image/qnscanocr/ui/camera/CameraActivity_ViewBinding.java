/*
 * Connects CameraActivity's view fields to the views in its layout under ButterKnife's Unbinder
 * contract. Construction looks up each field's view by id under a root view and assigns it
 * straight into the activity, so it must run after the activity's content view is set. unbind()
 * later nulls those same fields and marks the binding spent. The two steps pair one to one: each
 * field assigned in the constructor is cleared in unbind(), so a field added to one needs the
 * matching line in the other.
 */
package com.braredor.image.qnscanocr.ui.camera;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jk.camera.CameraView;
import com.braredor.common.view.CertificatesTypeFrameView;
import com.braredor.common.view.CustomTextView;
import com.braredor.image.qnscanocr.R;
import com.braredor.scan.common.view.CameraGuideView;

public class CameraActivity_ViewBinding implements Unbinder {
  /**
   * This is held from construction until unbind(); null means the bindings were already cleared.
   */
  private CameraActivity target;

  /**
   * Uses the window's decor view as the search root, which covers the whole activity layout.
   */
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field if the id is absent under source or the view
   * has another type. A layout change that drops or retypes one of these views therefore breaks
   * binding at once, not at first use.
   */
  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", AppCompatTextView.class);
    target.flashOnOrClose = Utils.findRequiredViewAsType(source, R.id.flash_on_or_close, "field 'flashOnOrClose'", TextView.class);
    target.rlTopContainer = Utils.findRequiredViewAsType(source, R.id.rl_top_container, "field 'rlTopContainer'", RelativeLayout.class);
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", CameraView.class);
    target.tvSingleMode = Utils.findRequiredViewAsType(source, R.id.tv_single_mode, "field 'tvSingleMode'", AppCompatTextView.class);
    target.tvMultipleMode = Utils.findRequiredViewAsType(source, R.id.tv_multiple_mode, "field 'tvMultipleMode'", AppCompatTextView.class);
    // There is no cast here: findRequiredView returns the plain View that is assigned to viewLine.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.takePhotoBtn = Utils.findRequiredViewAsType(source, R.id.takePhotoBtn, "field 'takePhotoBtn'", ImageView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", CustomTextView.class);
    target.flFocus = Utils.findRequiredViewAsType(source, R.id.fl_focus, "field 'flFocus'", FrameLayout.class);
    target.llSingleOrMultipleRoot = Utils.findRequiredViewAsType(source, R.id.ll_single_or_multiple_root, "field 'llSingleOrMultipleRoot'", LinearLayout.class);
    target.tvPhotoAlbum = Utils.findRequiredViewAsType(source, R.id.tv_photo_album, "field 'tvPhotoAlbum'", AppCompatTextView.class);
    target.tvFileType = Utils.findRequiredViewAsType(source, R.id.tv_file_type, "field 'tvFileType'", AppCompatTextView.class);
    target.cameraGuideView = Utils.findRequiredViewAsType(source, R.id.camera_guide, "field 'cameraGuideView'", CameraGuideView.class);
    target.ivImageAnim = Utils.findRequiredViewAsType(source, R.id.iv_image_anim, "field 'ivImageAnim'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.flTranslateTips = Utils.findRequiredViewAsType(source, R.id.fl_translate_tips, "field 'flTranslateTips'", FrameLayout.class);
    target.ctvFileTypeTips = Utils.findRequiredViewAsType(source, R.id.ctv_file_type_tips, "field 'ctvFileTypeTips'", CustomTextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.customCertificateType = Utils.findRequiredViewAsType(source, R.id.custom_certificate_type, "field 'customCertificateType'", CertificatesTypeFrameView.class);
    target.flCameraRoot = Utils.findRequiredViewAsType(source, R.id.fl_camera_root, "field 'flCameraRoot'", FrameLayout.class);
    target.tvAutoCrop = Utils.findRequiredViewAsType(source, R.id.tv_auto_crop, "field 'tvAutoCrop'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // A second unbind() call throws here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views once it is unbound; any
    // later use of a field then sees null.
    target.tvCancel = null;
    target.flashOnOrClose = null;
    target.rlTopContainer = null;
    target.camera = null;
    target.tvSingleMode = null;
    target.tvMultipleMode = null;
    target.viewLine = null;
    target.takePhotoBtn = null;
    target.tvFinish = null;
    target.flFocus = null;
    target.llSingleOrMultipleRoot = null;
    target.tvPhotoAlbum = null;
    target.tvFileType = null;
    target.cameraGuideView = null;
    target.ivImageAnim = null;
    target.ivImage = null;
    target.flTranslateTips = null;
    target.ctvFileTypeTips = null;
    target.progress = null;
    target.customCertificateType = null;
    target.flCameraRoot = null;
    target.tvAutoCrop = null;
  }
}
