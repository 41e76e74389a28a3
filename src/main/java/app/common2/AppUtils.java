/*
 * Static helpers for SDK-level, permission and network checks, for sharing the app's store link
 * through the system chooser, and for extracting the on-demand asset pack zip into internal
 * storage. The share-with-callback path registers a one-off broadcast receiver on a per-call
 * action string and gives the chooser a PendingIntent for that action. It keeps the latest
 * receiver in a static field so the next share can unregister it. Pack readiness and extraction
 * both look up the same pack id and zip name through AssetPackHelper.
 */
package app.common2;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.solvenor.logomaker.App;
import com.solvenor.three.logomaker.R;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import java.io.File;

public class AppUtils {
    /**
     * Incremented on each callback share so every chooser gets its own request code and broadcast
     * action, and their PendingIntents do not replace one another; e.g. the first call uses 1000
     * and leaves 1001.
     */
    public static int nextRequestCode = 1000;

    /**
     * Receiver of the latest share with a callback, until it fires or the next share replaces it.
     */
    private static BroadcastReceiver pendingShareReceiver;

    /**
     * Ready means AssetPackHelper returns a non-null path for the zip; unlike
     * unzipAssetPackWithCallback, this does not check that the file exists.
     */
    public static boolean isOnDemandAssetPackReady(Context context) {
        String zipFileName = "assets_v2.zip";
        String packId = "on_demand_asset_pack";
        return AssetPackHelper.getInstance(context)
                .getPackPath(packId, zipFileName) != null;
    }

    /**
     * Returns true only if every listed permission is granted, and also returns true when no
     * permissions are passed.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (permissions.length > 0) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        permission
                ) != PackageManager.PERMISSION_GRANTED) {
                    // 未知权限或拒绝授权导致的结果
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean alwaysTrue() {
        return true;
    }

    public static boolean alwaysFalse() {
        return false;
    }

    public static boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isAndroidROrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }


    public static boolean isAndroidTiramisuOrLater() {
        return Build.VERSION.SDK_INT >= 33;
    }

    public static boolean isAndroid14OrLater() {
        return Build.VERSION.SDK_INT >= 34;
    }

    /**
     * Uses the application context and the NetworkInfo API, and counts a network that is still
     * connecting as connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }

    public static void shareApp(Context context) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Recommend for you my favorite app at: https://play.google.com/store/apps/details?id=com.solvenor.three.logomaker");
        sendIntent.setType("text/plain");
        App.skipNextAppOpenAd();
        context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share)));


    }

    /**
     * stringId must be a format string that takes the store URL as its argument. With a callback,
     * the chooser reports the picked target as a broadcast to a per-call action, and the callback
     * runs when that broadcast arrives. Without a callback, the plain chooser is shown and nothing
     * is reported back.
     */
    public static void shareAppWithCallback(Context context, @StringRes int stringId, @Nullable Runnable callback) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        String url = "https://play.google.com/store/apps/details?id=com.solvenor.three.logomaker";
        sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(stringId, url));
        sendIntent.setType("text/plain");
        final String shareTitle = context.getString(R.string.share);
        App.skipNextAppOpenAd();
        if (callback != null) {
            final int sdkInt = Build.VERSION.SDK_INT;
            final Context appContext = context.getApplicationContext();
            final int requestCode = AppUtils.nextRequestCode++;
            // Appending the request code makes the action unique; e.g. request code 1000 yields
            // the package name followed by .ACTION_SHARE_CHOSEN.1000.
            final String action = context.getPackageName() + ".ACTION_SHARE_CHOSEN." + requestCode;

            final BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent i) {
                    try {
                        // One-shot: the receiver unregisters itself and ignores the failure if a
                        // later share has already released it.
                        appContext.unregisterReceiver(this);
                    } catch (Exception ignore) {
                    }
                    // Clears the static slot only if it still points at this receiver, so a newer
                    // share's receiver stays tracked.
                    if (pendingShareReceiver == this) {
                        pendingShareReceiver = null;
                    }
                    callback.run();
                }
            };
            final IntentFilter filter = new IntentFilter(action);

            // A receiver left by a chooser dismissed without a pick is released here.
            if (pendingShareReceiver != null) {
                try {
                    appContext.unregisterReceiver(pendingShareReceiver);
                } catch (Exception ignore) {
                }
            }
            pendingShareReceiver = receiver;

            if (sdkInt >= 33) { // TIRAMISU
                // From API 33 a context-registered receiver needs an export flag; not exported
                // means it only gets broadcasts from this app, which the package-targeted intent
                // below satisfies.
                appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                appContext.registerReceiver(receiver, filter);
            }

            // From API 31 a PendingIntent must declare its mutability; a mutable one lets the
            // chooser add the chosen component to the broadcast.
            final int flags = (sdkInt >= 31) // S
                    ? (PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE)
                    : PendingIntent.FLAG_UPDATE_CURRENT;

            // Setting the package limits delivery of the broadcast to this app.
            final Intent pi = new Intent(action).setPackage(context.getPackageName());

            context.startActivity(
                    Intent.createChooser(
                            sendIntent,
                            shareTitle,
                            PendingIntent.getBroadcast(appContext, requestCode, pi, flags).getIntentSender()
                    )
            );

        } else {
            context.startActivity(Intent.createChooser(sendIntent, shareTitle));
        }

    }

    public static void unzipAssetPack(Context context) {
        unzipAssetPackWithCallback(context, null);
    }

    /**
     * Does nothing when the pack path is null or the zip is missing. Otherwise it returns at once
     * and extracts on a new thread into the files directory, handing the callback, which may be
     * null, to Unzipper on that thread.
     */
    public static void unzipAssetPackWithCallback(Context context, Unzipper.UnzipCallback callback) {
        String zipFileName = "assets_v2.zip";
        String packId = "on_demand_asset_pack";
        String zipPath = AssetPackHelper.getInstance(context)
                .getPackPath(packId, zipFileName);

        if (zipPath != null && new File(zipPath).exists()) {
            new Thread(() -> {
                // The trailing separator gives Unzipper a directory prefix.
                String targetLocation = context.getFilesDir().toString() + File.separator;

                new Unzipper(zipPath, targetLocation).unzipWithCallback(callback);
            }).start();
        }
    }

    /**
     * Uppercases only the first character, using the default locale; e.g. "logo" becomes "Logo".
     * text must be non-empty, since substring(0, 1) throws on an empty string.
     */
    public static String capitalize(String text) {
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }
}
