/*
 * Gathers template categories and templates from bundled assets and from Firebase. Local
 * categories come from template_info.json as asset paths, and loadTemplates turns each
 * subdirectory under such a path into an AssetTemplate. The cloud tree is either downloaded as a
 * file from Storage into the app files directory, or, through the deprecated path, read once from
 * the Realtime Database and converted by toGsonCategories before it reaches a
 * TemplateTreeListener. One lazily created instance holds the application context and an in-memory
 * version number.
 */
package app.common2;

import android.content.Context;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.solvenor.logomaker.model.template.AssetTemplate;
import com.solvenor.logomaker.model.template.AssetTemplateCategory;
import com.solvenor.logomaker.model.template.GSONCategory;
import com.solvenor.logomaker.model.template.Template;
import com.solvenor.logomaker.model.template.TemplateCategory;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudTemplateLoader {
    public static final int TEMPLATE_VERSION = 3;
    public static final String LOG_TAG = "kd.z0";
    public static final String TEMPLATES_PATH = "logo-3d-template/templates";
    /**
     * Name of the local file, under the files directory, that downloadTreeFile writes the cloud
     * tree into.
     */
    public static final String TREE_FILE_NAME = "cloud_template_tree.json";
    public static CloudTemplateLoader instance = null;
    /**
     * Resolved when the loader is constructed; fetchTree reads from this node and
     * removeTreeListener detaches from it.
     */
    @Deprecated
    public DatabaseReference treeReference = FirebaseDatabase.getInstance().getReference().child("logo_3d_maker/template-tree");
    public Context context;
    public int version;


    public CloudTemplateLoader(Context context) {
        // Keeps the application context so the shared instance does not hold on to the caller's
        // activity.
        this.context = context.getApplicationContext();
    }

    public static CloudTemplateLoader getInstance(Context context) {
        if (instance == null) {
            instance = new CloudTemplateLoader(context);
        }

        return instance;
    }

    @Deprecated
    public void removeTreeListener(ValueEventListener listener) {
        treeReference.removeEventListener(listener);
    }

    /**
     * static template
     */
    public List<TemplateCategory> loadLocalCategories() throws JSONException {
        // Each top-level entry with a string value becomes a category titled by that value, at
        // asset path template/ plus its key; values of other types are skipped. Example: key sport
        // mapped to Sports gives the path template/sport.
        List<TemplateCategory> categories = new ArrayList<>();
        String jsonString = AssetLoader.getInstance(context).readAssetText("template_info.json");
        // Malformed JSON throws JSONException to the caller.
        JSONObject jsonObject = new JSONObject(jsonString.trim());

        Iterator<String> i = jsonObject.keys();
        while (i.hasNext()) {
            String key = i.next();
            if (jsonObject.get(key) instanceof String) {
                String title = jsonObject.getString(key);
                categories.add(new AssetTemplateCategory(title, "template/" + key));
            }
        }
        return categories;
    }

    /**
     * get json template
     */
    public FileDownloadTask downloadTreeFile(Context context) {
        StorageReference solutionStorage = FirebaseStorage.getInstance().getReference().child("logo-3d-template").child("cloud_3d_logo_collection.json");
        // Uses the context argument, not the stored one; the caller attaches listeners to the
        // returned task to learn when the file has been written.
        File localFile = new File(context.getFilesDir(), TREE_FILE_NAME);
        return solutionStorage.getFile(localFile);
    }

    @Deprecated
    public ValueEventListener fetchTree(final TemplateTreeListener listener) {
        ValueEventListener valueEventListener = new ValueEventListener() {
            @Override
            public void onCancelled(@androidx.annotation.NonNull DatabaseError databaseError) {
                listener.onLoadFailed(databaseError.getMessage());
            }

            @Override
            public void onDataChange(@androidx.annotation.NonNull DataSnapshot dataSnapshot) {
                // Expects an array of objects, which the database hands back as a List of Maps; an
                // absent node gives null, and toGsonCategories then throws NullPointerException.
                List<Map<String, Object>> categories = (List<Map<String, Object>>) dataSnapshot.getValue();
                listener.onTemplatesLoaded(toGsonCategories(categories));
            }
        };
        // Single-value read: the callback fires once and is then removed; passing the returned
        // listener to removeTreeListener cancels it before data arrives.
        treeReference.addListenerForSingleValueEvent(valueEventListener);
        return valueEventListener;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Only asset categories yield templates; any other category type gets an empty list. Each
     * template records its directory's absolute path and points back to its category.
     */
    public List<Template> loadTemplates(TemplateCategory category) {

        List<Template> localTemplates = new ArrayList<>();
        AssetFileManager fileManager = AssetFileManager.getInstance(context);
        if (category instanceof AssetTemplateCategory) {
            AssetTemplateCategory assetCategory = (AssetTemplateCategory) category;
            for (File fileTemplate : fileManager.listSubdirectoriesByName(assetCategory.assetPath)) {
                AssetTemplate template = new AssetTemplate(fileTemplate.getAbsolutePath());
                template.setCategory(assetCategory);
                localTemplates.add(template);
            }
        }


        return localTemplates;
    }

    public final List<GSONCategory> toGsonCategories(List<Map<String, Object>> categories) {
        List<GSONCategory> gsonCategories = new ArrayList<>();
        for (Map<String, Object> category : categories) {
            GSONCategory gsonCategory = new GSONCategory();
            gsonCategory.setTitle((String) category.get("title"));
            gsonCategory.setTemplates((List) category.get("templates"));
            // A missing position becomes Long.MAX_VALUE, which places that category after every
            // explicit position when sorted ascending; the database returns a whole number as
            // Long, while a fractional one arrives as Double and fails this cast.
            if (category.get("position") == null) {
                gsonCategory.setPosition(Long.MAX_VALUE);
            } else {
                gsonCategory.setPosition((Long) category.get("position"));

            }
            gsonCategories.add(gsonCategory);
        }
        return gsonCategories;
    }


    public interface TemplateTreeListener {
        void onTemplatesLoaded(List<GSONCategory> categories);

        void onLoadFailed(String errorMsg);

    }
}
