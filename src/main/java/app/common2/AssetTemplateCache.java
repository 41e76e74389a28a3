/*
 * Locates the template asset pack and builds file paths to single templates inside it, asking the
 * inherited pack manager to fetch the pack only while its root lookup returns null. A template's
 * path within the pack is its category title, a slash, then its name.
 */
package app.common2;

import android.content.Context;

import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.solvenor.logomaker.model.template.CloudTemplate;

import java.util.ArrayList;
import java.util.List;

public class AssetTemplateCache extends AssetPackHelper {
    public static final String ASSET_TEMPLATE_KEY = "asset_template";
    public static AssetTemplateCache instance2;

    public AssetTemplateCache(Context context) {
        super(context);
    }
    /**
     * Builds one shared instance on the first call; later calls return that instance and ignore
     * their context argument.
     */
    public static AssetTemplateCache getInstance2(Context context) {
        if (instance2 == null) {
            instance2 = new AssetTemplateCache(context);
        }
        return instance2;
    }

    // Requests the pack only when it is not available yet.
    public final void fetchPack(String packName, final AssetPackStateUpdateListener listener) {
        // An empty subpath asks for the pack root; null there is treated as the pack not being
        // present yet.
        if (getPackPath(packName, "") == null) {
            if (listener != null) {
                // Registered before the fetch starts so that early state updates reach the
                // listener.
                manager.registerListener(listener);
            }
            List<String> myAssetPacks = new ArrayList<>();
            myAssetPacks.add(packName);
            manager.fetch(myAssetPacks);
        }


    }

    public void fetchTemplates(AssetPackStateUpdateListener listener) {
         fetchPack(ASSET_TEMPLATE_KEY,listener);
    }


    public String getTemplatePath(CloudTemplate template) {
        return getPath(ASSET_TEMPLATE_KEY, template);
    }




    /**
     * Example: category title Sports and template name ball give the subpath Sports/ball.
     */
    public final String getPath(String packName, CloudTemplate template) {
        return getPackPath(packName, template.getCategory().title + "/" + template.getName());
    }



}
