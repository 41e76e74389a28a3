// Stand-in for Play Asset Delivery (not served here). Packs come from a local folder, one subfolder per pack:
// the folder named by the system property "assetpacks.dir" if set, else the app's assets folder "assetpacks/".
// fetch() "downloads" a pack by copying it to filesDir/assetpacks/<pack>/assets/ and reports its states on the
// main thread.
package com.google.android.play.core.assetpacks;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.assetpacks.model.AssetPackStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A concrete class here, whereas Play Asset Delivery's AssetPackManager is an interface; this one
 * has no unregisterListener, cancel or removePack.
 */
public class AssetPackManager {
    private static final String SOURCE_DIR_PROPERTY = "assetpacks.dir";
    private static final String SOURCE_ASSETS_FOLDER = "assetpacks";
    private static final String INSTALL_FOLDER = "assetpacks";
    private static final int NO_ERROR = 0;
    private static final int PACK_UNAVAILABLE = -2;
    private static final int INTERNAL_ERROR = -100;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AssetPackStateUpdateListener> listeners = new CopyOnWriteArrayList<>();

    AssetPackManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerListener(AssetPackStateUpdateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Copies each pack now; its updates and the task's result follow on the main thread. */
    public Task<AssetPackStates> fetch(List<String> packNames) {
        // Packs are copied on the calling thread, so fetch returns only after every pack is
        // copied, unlike Play Asset Delivery, which downloads in the background and returns at
        // once.
        List<AssetPackState> updates = new ArrayList<>();
        Map<String, AssetPackState> states = new HashMap<>();
        for (String pack : packNames) {
            AssetPackState state = install(pack, updates);
            states.put(pack, state);
        }
        TaskCompletionSource<AssetPackStates> result = new TaskCompletionSource<>();
        mainHandler.post(() -> {
            for (AssetPackState update : updates) {
                for (AssetPackStateUpdateListener listener : listeners) {
                    listener.onStateUpdate(update);
                }
            }
            result.setResult(new AssetPackStates(states));
        });
        return result.getTask();
    }

    /** Null until the pack has been fetched. */
    public AssetPackLocation getPackLocation(String packName) {
        File assets = installedAssets(packName);
        return assets.isDirectory() ? new AssetPackLocation(assets.getAbsolutePath()) : null;
    }

    public Task<AssetPackStates> getPackStates(List<String> packNames) {
        Map<String, AssetPackState> states = new HashMap<>();
        for (String pack : packNames) {
            File assets = installedAssets(pack);
            if (assets.isDirectory()) {
                states.put(pack, completed(pack, assets));
            } else {
                int error = hasSource(pack) ? NO_ERROR : PACK_UNAVAILABLE;
                states.put(pack, new AssetPackState(pack, AssetPackStatus.NOT_INSTALLED, error, 0, 0, 0));
            }
        }
        return Tasks.forResult(new AssetPackStates(states));
    }

    private AssetPackState install(String pack, List<AssetPackState> updates) {
        File assets = installedAssets(pack);
        AssetPackState state;
        if (assets.isDirectory()) {
            state = completed(pack, assets);
        } else if (!hasSource(pack)) {
            state = new AssetPackState(pack, AssetPackStatus.FAILED, PACK_UNAVAILABLE, 0, 0, 0);
        } else {
            File packDir = assets.getParentFile();
            File tmpDir = new File(packDir.getParentFile(), pack + ".tmp");
            deleteTree(tmpDir);
            try {
                copySource(pack, new File(tmpDir, "assets"));
                deleteTree(packDir);
                if (!tmpDir.renameTo(packDir)) {
                    throw new IOException("Cannot move " + tmpDir + " to " + packDir);
                }
                state = completed(pack, assets);
                long size = state.totalBytesToDownload();
                // Listeners get a single DOWNLOADING update at zero bytes before COMPLETED,
                // whereas Play also reports PENDING and TRANSFERRING states and progress along the
                // way.
                updates.add(new AssetPackState(pack, AssetPackStatus.DOWNLOADING, NO_ERROR, 0, size, 0));
            } catch (IOException e) {
                deleteTree(tmpDir);
                state = new AssetPackState(pack, AssetPackStatus.FAILED, INTERNAL_ERROR, 0, 0, 0);
            }
        }
        updates.add(state);
        return state;
    }

    /**
     * Sizes here count the bytes of the copied files, not a download size as Play reports.
     */
    private static AssetPackState completed(String pack, File assets) {
        long size = sizeOf(assets);
        return new AssetPackState(pack, AssetPackStatus.COMPLETED, NO_ERROR, size, size, 100);
    }

    private File installedAssets(String pack) {
        File root = new File(context.getFilesDir(), INSTALL_FOLDER);
        return new File(new File(root, pack), "assets");
    }

    private static File sourceDir() {
        String dir = System.getProperty(SOURCE_DIR_PROPERTY);
        return dir == null || dir.isEmpty() ? null : new File(dir);
    }

    private boolean hasSource(String pack) {
        File dir = sourceDir();
        if (dir != null) {
            return new File(dir, pack).isDirectory();
        }
        try {
            String[] names = context.getAssets().list(SOURCE_ASSETS_FOLDER + "/" + pack);
            return names != null && names.length > 0;
        } catch (IOException e) {
            return false;
        }
    }

    private void copySource(String pack, File target) throws IOException {
        File dir = sourceDir();
        if (dir != null) {
            copyDir(new File(dir, pack), target);
        } else {
            copyAssets(context.getAssets(), SOURCE_ASSETS_FOLDER + "/" + pack, target);
        }
    }

    private static void copyDir(File source, File target) throws IOException {
        File[] children = source.listFiles();
        if (children == null) {
            throw new IOException("Cannot list " + source);
        }
        mkdirs(target);
        for (File child : children) {
            File out = new File(target, child.getName());
            if (child.isDirectory()) {
                copyDir(child, out);
            } else {
                try (InputStream in = new FileInputStream(child)) {
                    copyStream(in, out);
                }
            }
        }
    }

    /** An asset path that lists no children is a file; a listed name may hold a subfolder ("sub/a.png"). */
    private static void copyAssets(AssetManager assets, String path, File target) throws IOException {
        String[] names = assets.list(path);
        mkdirs(target);
        for (String name : names) {
            String child = path + "/" + name;
            File out = new File(target, name);
            String[] grandChildren = assets.list(child);
            if (grandChildren != null && grandChildren.length > 0) {
                copyAssets(assets, child, out);
            } else {
                try (InputStream in = assets.open(child)) {
                    copyStream(in, out);
                }
            }
        }
    }

    private static void copyStream(InputStream in, File out) throws IOException {
        mkdirs(out.getParentFile());
        try (OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
        }
    }

    private static void mkdirs(File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
