/*
 * Wraps Play Asset Delivery's AssetPackManager for three content packs (art, background/texture
 * and templates) plus one on-demand pack. getPackPath turns a pack name and a relative path into a
 * local file path, or null while the pack has no local location. The has*Pack checks and
 * requestPacks build on that null. requestPacks starts a fetch of all three content packs when any
 * of them is missing, first registering a listener for state updates if one is given. isOnline is
 * a static connectivity check that does not use the manager.
 */
package app.common2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.google.android.play.core.assetpacks.AssetPackStates;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class AssetPackHelper {

    public static final String TAG = "AssetPackUtils";
    public static AssetPackHelper instance;
    public final AssetPackManager manager;

    public static final String ON_DEMAND_PACK = "on_demand_asset_pack";
    public static final String ART_PACK = "asset_art";
    public static final String BACKGROUND_PACK = "asset_background_texture";
    public static final String TEMPLATE_PACK = "asset_template";

    public AssetPackHelper(Context context) {
        manager = AssetPackManagerFactory.getInstance(context);
    }

    /**
     * The first call's context creates the manager; later calls reuse it whatever context they
     * pass.
     */
    public static AssetPackHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AssetPackHelper(context);
        }
        return instance;
    }

    /**
     * Does nothing when all three packs already have locations. Otherwise it fetches all three
     * together, even if only one is missing, and registers the listener only in that case.
     */
    public void requestPacks(AssetPackStateUpdateListener listener) {
        String artPath = getPackPath(ART_PACK, "");
        String bgPath = getPackPath(BACKGROUND_PACK, "");
        String templatePath = getPackPath(TEMPLATE_PACK, "");
        if (artPath == null || bgPath == null || templatePath == null) {
            if(listener!= null){
                manager.registerListener(listener);
            }

            // Tạo danh sách pack cần tải
            final List<String> packsToFetch = new ArrayList<>();
            packsToFetch.add(TEMPLATE_PACK);
            packsToFetch.add(ART_PACK);
            packsToFetch.add(BACKGROUND_PACK);

            manager.fetch(packsToFetch);
        }
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return false;
        }

        // Only Wi-Fi and mobile count as online; any other active network type, such as Ethernet,
        // returns false.
        if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
        }
        return false;
    }


    /**
     * Lấy đường dẫn từ local fil bằng cách ghép pack + subpath
     *
     * @param pack      Tên của pack.
     * @param path Đường dẫn asset bên trong folder asset của pack.
     * @return Đường dẫn local, null nếu không tìm thấy.
     */
    public String getPackPath(String pack, String path) {
        // The manager gives no location for a pack that is not available on the device, which this
        // method reports as null.
        AssetPackLocation assetPackPath = manager.getPackLocation(pack);
        if (assetPackPath == null) {
            return null;
        }
        String assetsFolderPath = assetPackPath.assetsPath();
        // FilenameUtils.concat joins the pack's assets folder and the relative path, e.g.
        // "<assets>" with "art/x" gives "<assets>/art/x". An empty path returns the folder itself,
        // which the has*Pack checks rely on.
        return FilenameUtils.concat(assetsFolderPath, path);
    }

    /**
     * Returns null when the art pack is missing or the joined path comes back empty.
     */
    public String getArtPath(String artPath) {
        String res = getPackPath(ART_PACK, "art/" + artPath);
        if (res == null || res.isEmpty()) {
            return null;
        }
        return res;
    }

    /**
     * Asks the manager for the state of one pack. The result arrives on the task's completion
     * listener, and any exception thrown by getResult is caught there.
     */
    public void checkPackState(String pack) {
        Task<AssetPackStates> packStatesTask = manager.getPackStates(Collections.singletonList(pack));

        packStatesTask.addOnCompleteListener(task -> {
            try {
                AssetPackState assetPackState = task.getResult().packStates().get(pack);
                if (assetPackState != null) {
                    if (assetPackState.status() == 7) {
                        assetPackState.totalBytesToDownload();
                    }
                    int status = assetPackState.status();
                    String name = assetPackState.name();
                    int errorCode = assetPackState.errorCode();
                    long bytesDownloaded = assetPackState.bytesDownloaded();
                    long totalBytesToDownload = assetPackState.totalBytesToDownload();
                    double transferProgressPercentage = assetPackState.transferProgressPercentage();
                }
            } catch (Exception e) {
                String s = e.getMessage();
            }
        });
    }

    /**
     * A pack counts as present once the manager reports a location for it, checked with an empty
     * subpath.
     */
    public boolean hasArtPack() {
        String artPath = getPackPath(ART_PACK, "");
        return artPath != null;
    }

    public boolean hasBackgroundPack() {
        String bgPath = getPackPath(BACKGROUND_PACK, "");
        return bgPath != null;
    }
    public boolean hasTemplatePack() {
        String templatePath = getPackPath(TEMPLATE_PACK, "");
        return templatePath != null;
    }
    public boolean hasOnDemandPack() {
        String templatePath = getPackPath(ON_DEMAND_PACK, "");
        return templatePath != null;
    }
}
