/*
 * Wraps permission checks and requests, picks the storage permission and its rationale text by SDK
 * level, and shows dialogs whose buttons run actions supplied by the caller. The dialogs only
 * present the choice; anything the buttons lead to is done by those actions.
 */
package app.common2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solvenor.three.logomaker.R;

public class PermissionUtils {

    /**
     * Android Q and later get the read permission and earlier versions the write permission;
     * getStoragePermissionRationale splits on the same SDK level.
     */
    public static String getStoragePermission(){
        if(AppUtils.isAndroidQOrLater()){
            return android.Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        return android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    public static String getStoragePermissionRationale(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return activity.getString(R.string.rw_external_reason_android_q);
        }
        return activity.getString(R.string.rw_external_reason);
    }



    public static boolean hasPermission(Context context, String permission){
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String permission, int requestCode){
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
    /**
     * The dialog cannot be cancelled, so it closes only through one of its two buttons; both
     * actions must be non-null, since the tapped one is run directly.
     */
    public static void showPermissionRationaleDialog(Activity activity, String title, String message, Runnable actionPositive, Runnable actionNegative) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.request_permission)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> actionPositive.run())
                .setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> actionNegative.run())
                .setCancelable(false)
                .show();
    }

    public static void showPermissionSettingsDialog(Activity activity, String title, String message, Runnable actionPositive, Runnable actionNegative) {
        // Adds a blank line and a hint to enable the permission in settings after the caller's
        // message; the positive button is labelled for going to settings and runs actionPositive
        // when tapped.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.request_permission)
                .setMessage(message +"\n\n"+activity.getString(R.string.please_enable_permission_in_settings))
                .setPositiveButton(R.string.go_to_settings, (dialogInterface, i) -> actionPositive.run())
                .setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> actionNegative.run())
                .setCancelable(false)
                .show();
    }

}
