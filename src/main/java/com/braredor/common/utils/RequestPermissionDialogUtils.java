/*
 * Each request finds which listed permissions are still missing and shows a rationale dialog for
 * only those. On confirm, it registers a one-shot launcher with the activity's result registry and
 * starts the system prompt. A static counter gives every registration its own key, so repeated
 * requests on one activity do not collide. getInstance builds a new instance each time, bound to
 * the given activity.
 */
package com.braredor.common.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.braredor.common.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Asks for runtime permissions behind a dialog that says why. onSuccess runs at once when the
 * permissions are already granted, or once the user grants all of them; a refusal ends with a
 * toast and no callback.
 */
public class RequestPermissionDialogUtils {
    /**
     * Shared by all instances and only ever incremented. It suffixes the registry key, e.g.
     * request_permission_0, then request_permission_1.
     */
    private static int requestCount;
    private final AppCompatActivity activity;

    private RequestPermissionDialogUtils(AppCompatActivity activity) {
        this.activity = activity;
    }

    public static RequestPermissionDialogUtils getInstance(AppCompatActivity activity) {
        return new RequestPermissionDialogUtils(activity);
    }

    public void requestCameraAndStoragePermissionDialog(OnResultListener listener) {
        List<String> permissions = storagePermissions();
        permissions.add(0, Manifest.permission.CAMERA);
        request(permissions, R.string.w6_permission_camera_storage, listener);
    }

    public void requestStoragePermissionDialog(OnResultListener listener) {
        request(storagePermissions(), R.string.w6_permission_storage, listener);
    }

    /** From Android 13 images are read with READ_MEDIA_IMAGES; the app's own files need none. */
    private static List<String> storagePermissions() {
        List<String> permissions = new ArrayList<>();
        // API 33 and up asks for READ_MEDIA_IMAGES only. API 29 to 32 asks for read access only.
        // Below 29 it asks for both read and write.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        return permissions;
    }

    private void request(List<String> permissions, int reasonRes, OnResultListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When everything is already granted, or the list is empty, the callback runs at once and
        // no dialog is shown.
        if (missing.isEmpty()) {
            listener.onSuccess();
            return;
        }
        // A finishing activity gets no dialog and no callback.
        if (activity.isFinishing()) {
            return;
        }
        // Cancel has no listener, so the dialog just closes and onSuccess is never called.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.w6_permission_title)
                .setMessage(reasonRes)
                .setNegativeButton(R.string.w6_cancel, null)
                .setPositiveButton(R.string.w6_confirm, (dialog, which) -> launch(missing, listener))
                .show();
    }

    /**
     * Registers with the activity's result registry at the time of the request (the lifecycle-free
     * form), and unregisters once the answer is in.
     */
    private void launch(List<String> missing, OnResultListener listener) {
        // A one-element array lets the result callback reach the launcher that register is still
        // in the middle of returning.
        ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
        holder[0] = activity.getActivityResultRegistry().register("request_permission_" + (requestCount++),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    // Unregisters first, so the key is released whether the answer is a grant or a
                    // denial.
                    holder[0].unregister();
                    for (String permission : missing) {
                        // A permission with no entry in the result counts as denied. One denial
                        // among several ends the loop with a toast and skips onSuccess.
                        if (!Boolean.TRUE.equals(result.get(permission))) {
                            ToastUtil.toast(activity.getString(R.string.w6_permission_denied));
                            return;
                        }
                    }
                    listener.onSuccess();
                });
        holder[0].launch(missing.toArray(new String[0]));
    }

    public interface OnResultListener {
        void onSuccess();
    }
}
