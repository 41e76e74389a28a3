/*
 * Supplies template categories and templates from three sources: template_info.json read through
 * AssetLoader, a category tree read once from a Firebase Realtime Database node, and a JSON
 * collection file downloaded from Firebase Storage into app files. Database results arrive
 * asynchronously, are converted from raw maps into GSONCategory objects by parseCategories, and
 * are handed to a TemplateTreeListener. getTemplates turns an asset category into templates by
 * listing its subfolders through AppFileManager. The class is a lazily created singleton that also
 * holds a settable position value.
 */
package com.solvenor.logomaker.utils;

import android.content.Context;

import androidx.annotation.NonNull;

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
    public static final int DEFAULT_LEVEL = 3;
    private static final String LOG_TAG = "com.solvenor.logomaker.utils.x0";
    private static CloudTemplateLoader instance;
    public static final String TEMPLATES_PATH = "logo-3d-template/templates";
    public static final String TREE_FILE_NAME = "cloud_template_tree.json";
    /**
     * Stored as the application context. The singleton keeps the application context of the
     * first caller's context.
     */
    private Context appContext;
    /**
     * Resolved when the singleton is constructed, so FirebaseDatabase.getInstance() must already
     * work at that point.
     */
    @Deprecated
    DatabaseReference treeReference = FirebaseDatabase.getInstance().getReference().child("logo_3d_maker/template-tree");
    private int position;

    private CloudTemplateLoader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Static bridge that lets the anonymous listener in addTreeListener reach the private
     * parseCategories.
     */
    static List parseCategoriesOf(CloudTemplateLoader loader, List list) {
        return loader.parseCategories(list);
    }

    public static CloudTemplateLoader getInstance(Context context) {
        if (instance == null) {
            instance = new CloudTemplateLoader(context);
        }
        return instance;
    }

    /**
     * Each map must hold a String "title", a List "templates" and, if present, a Long "position";
     * values of other types fail the casts with ClassCastException. A null values list throws
     * NullPointerException in the loop.
     */
    private List<GSONCategory> parseCategories(List<Map<String, Object>> values) {
        List<GSONCategory> categories = new ArrayList<>();
        for (Map<String, Object> value : values) {
            GSONCategory category = new GSONCategory();
            category.setTitle((String) value.get("title"));
            category.setTemplates((List) value.get("templates"));
            // Categories without a position are sorted last
            if (value.get("position") == null) {
                category.setPosition(Long.MAX_VALUE);
            } else {
                category.setPosition((Long) value.get("position"));
            }

            categories.add(category);
        }
        return categories;
    }

    @Deprecated
    public void removeListener(ValueEventListener listener) {
        this.treeReference.removeEventListener(listener);
    }

    /**
     * Each top-level key whose value is a string becomes a category named by that value with asset
     * path "template/" plus the key, so {"food":"Food"} yields category "Food" at "template/food";
     * keys holding objects, arrays or numbers are skipped. Malformed JSON throws JSONException to
     * the caller.
     */
    public List<TemplateCategory> loadAssetCategories() throws JSONException {
        List<TemplateCategory> categories = new ArrayList<>();
        String content = AssetLoader.getInstance(this.appContext).readAssetText("template_info.json");
        JSONObject jsonObject = new JSONObject(content.trim());
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            if (jsonObject.get(key) instanceof String) {
                String name = jsonObject.getString(key);
                categories.add(new AssetTemplateCategory(name, "template/" + key));
            }

        }
        return categories;
    }

    /**
     * The remote file cloud_3d_logo_collection.json is saved as cloud_template_tree.json in the
     * app's files directory; the caller attaches success and failure listeners to the returned
     * task.
     */
    public FileDownloadTask downloadCloudTree(Context context) {
        StorageReference treeRef = FirebaseStorage.getInstance().getReference().child("logo-3d-template")
                .child("cloud_3d_logo_collection.json");
        File localFile = new File(context.getFilesDir(), TREE_FILE_NAME);
        return treeRef.getFile(localFile);
    }

    /**
     * Reads the tree node once and reports either the parsed categories or the database error
     * message; the returned listener is the handle that removeListener takes.
     */
    @Deprecated
    public ValueEventListener addTreeListener(final TemplateTreeListener listener) {
        ValueEventListener valueEventListener = new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                listener.onError(error.getMessage());
            }

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The node is expected to be a JSON array of category objects, which Firebase
                // returns as a List of Maps; a missing node gives null here.
                List<Map<String, Object>> list = (List) dataSnapshot.getValue();
                List<GSONCategory> categories = CloudTemplateLoader.parseCategoriesOf(CloudTemplateLoader.this, list);
                listener.onCategoriesLoaded(categories);
            }
        };
        this.treeReference.addListenerForSingleValueEvent(valueEventListener);
        return valueEventListener;
    }

    public int getPosition() {
        return this.position;
    }

    /**
     * Only AssetTemplateCategory is handled; any other category, including null, gives an empty
     * list. Each subdirectory of the category's asset path becomes one AssetTemplate built from
     * its absolute path and linked back to the category.
     */
    public List<Template> getTemplates(TemplateCategory category) {
        List<Template> templates = new ArrayList<>();
        AppFileManager manager = AppFileManager.getInstance(this.appContext);
        if (category instanceof AssetTemplateCategory) {
            AssetTemplateCategory category2 = (AssetTemplateCategory) category;
            for (File file : manager.listSubdirectoriesIn(category2.assetPath)) {
                AssetTemplate template = new AssetTemplate(file.getAbsolutePath());
                template.setCategory(category2);
                templates.add(template);
            }
        }
        return templates;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public interface TemplateTreeListener {
        void onCategoriesLoaded(List<GSONCategory> categories);

        void onError(String message);
    }
}
