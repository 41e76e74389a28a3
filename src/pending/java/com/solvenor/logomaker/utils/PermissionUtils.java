/*
 * Static helpers that an Activity combines into a permission flow: check with hasPermission,
 * optionally explain in one of two non-cancelable dialogs whose buttons run caller-supplied
 * callbacks, then request. The storage permission, and the rationale shown for it, depend on
 * StoragePermissionPolicy and the API level.
 */
package com.solvenor.logomaker.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solvenor.three.logomaker.R;

/** Helpers for runtime permission checks, requests and dialogs. */
public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The choice rests entirely on StoragePermissionPolicy; this method only maps its answer to
     * the matching manifest constant.
     */
    public static String getStoragePermission() {
        return StoragePermissionPolicy.useReadPermission()
                ? Manifest.permission.READ_EXTERNAL_STORAGE
                : Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    /**
     * Android 10 (API 29) and later get their own rationale string resource.
     */
    public static String getStorageRationale(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? activity.getString(R.string.rw_external_reason_android_q)
                : activity.getString(R.string.rw_external_reason);
    }

    /**
     * The result is delivered to the activity's onRequestPermissionsResult with the same
     * requestCode.
     */
    public static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(
                activity, new String[]{permission}, requestCode);
    }

    /**
     * Because it is not cancelable, back presses and outside touches do not dismiss it, so the
     * user leaves through one of the two buttons. Both callbacks are run directly and must be
     * non-null.
     */
    public static void showPermissionDialog(
            Activity activity, String permission, String message,
            Runnable onConfirm, Runnable onCancel) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.request_permission)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (d, w) -> onConfirm.run())
                .setNegativeButton(android.R.string.cancel, (d, w) -> onCancel.run())
                .setCancelable(false)
                .show();
    }

    /**
     * The settings hint is added after a blank line. The positive button only runs onConfirm, so
     * opening the settings screen is left to the caller.
     */
    public static void showSettingsPermissionDialog(
            Activity activity, String permission, String message,
            Runnable onConfirm, Runnable onCancel) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.request_permission)
                .setMessage(message + "\n\n"
                        + activity.getString(R.string.please_enable_permission_in_settings))
                .setPositiveButton(R.string.go_to_settings, (d, w) -> onConfirm.run())
                .setNegativeButton(android.R.string.cancel, (d, w) -> onCancel.run())
                .setCancelable(false)
                .show();
    }
}
