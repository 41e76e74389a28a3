/*
 * Lists saved design folders in a two-column grid and lets the user reopen or delete them. A
 * LoadDesignsTask reads the subdirectories of the designFile folder under the app's files root off
 * the main thread, sorts them newest first and hands them to DesignFileAdapter, after which the
 * empty-state view is animated in or out. Taps open LogoDesignActivity after an interstitial,
 * through the result launcher, and any return from that editor reloads the list. Long presses
 * offer open or delete; deletion removes the folder from disk and the matching adapter row.
 */
package com.solvenor.logomaker.mydesign;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.ChangeBounds;

import app.databinding.ActivityMyDesignBinding;

import com.lanbenix.adsmodule.InterstitialAdManager;
import com.solvenor.logomaker.adapter.DesignFileAdapter;
import com.solvenor.logomaker.base.BaseActivity;
import com.solvenor.logomaker.design.LogoDesignActivity;
import com.solvenor.logomaker.utils.AppFileManager;
import com.solvenor.logomaker.widget.ProgressDialogBuilder;
import com.solvenor.three.logomaker.R;

import app.dialog.CheckboxDialog;
import app.dialog.FileActionDialog;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyDesignActivity extends BaseActivity {

    public static final String EXTRA_FOLDER_PATH = "key_folder_path";
    public static final String EXTRA_ALLOW_DELETE = "key_allow_delete";


    private ActivityMyDesignBinding binding;

    private DesignFileAdapter adapter;

    private ConstraintSet constraints;
    boolean allowDelete;
    /**
     * Registered in a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires; every result, whatever its code, triggers a full reload.
     */
    private ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onEditResult(result)
    );
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyDesignBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();
        initAdapter();
        setupRecyclerView();
        loadDesigns();

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                InterstitialAdManager.getInstance().showInterstitial(MyDesignActivity.this, this::finishActivity);
            }

            private void finishActivity() {
                finish();
            }
        });
    }

    @Override
    public void applyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // The root is padded by system bars and display cutout, while the list keeps its own top
        // padding and only takes the side and bottom insets, letting its last row scroll clear of
        // the navigation bar.
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        binding.rootLayout.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        binding.recyclerView.setPadding(insets.left, binding.recyclerView.getPaddingTop(), insets.right, insets.bottom);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(R.string.my_design);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    private void initAdapter() {
        constraints = new ConstraintSet();

        adapter = new DesignFileAdapter();
        adapter.setListener(new DesignFileAdapter.DesignFileListener() {
            @Override
            public void onFileClick(File file) {
                // A plain tap opens the design only after the interstitial's completion callback.
                InterstitialAdManager.getInstance().showInterstitial(
                        MyDesignActivity.this,
                        () -> openDesign(file));
            }
            @Override
            public void onFileLongClick(int position, File file) {
                // The position is captured at long-press time and later used to remove the row
                // after deletion.
                FileActionDialog.show(MyDesignActivity.this)
                        .setOpenListener(view -> openDesign(file, view))
                        .setDeleteListener(view -> requestDelete(position, file, view))
                        .showDialog();
            }

            private void openDesign(File file) {
                Intent intent = createEditIntent(file);
                resultLauncher.launch(intent);
            }

            private void openDesign(File file, View view) {
                Intent intent = createEditIntent(file);
                resultLauncher.launch(intent);
            }

            private void requestDelete(int position, File file, View view) {
                showDeleteDialog(position, file);
            }
        });

        allowDelete = getIntent().getBooleanExtra(EXTRA_ALLOW_DELETE, true);
    }

    private void setupRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(adapter);
    }
    @NonNull
    private Intent createEditIntent(File file) {
        Intent intent = new Intent(this, LogoDesignActivity.class);
        // The editor receives the design folder's path, not a single file.
        intent.putExtra(EXTRA_FOLDER_PATH, file.getPath());
        return intent;
    }
    private void onEditResult(ActivityResult result) {
        loadDesigns();
    }

    private void loadDesigns() {
        LoadDesignsTask task = new LoadDesignsTask();
        task.execute();
    }
    /**
     * The deletion is wired to the dialog's negative listener.
     */
    private void showDeleteDialog(final int position, final File file) {
        CheckboxDialog.show(this)
                .setMessage(R.string.delete_selected_item_message_dialog)
                .setTitle(R.string.delete_confirm)
                .setNegativeListener((view) -> {
                    deleteDesign(file, position, view);
                }).showDialog();
    }

    private void deleteDesign(File file, int position, View view) {
        // Disk deletion comes first, then the row is removed by position and the empty state is
        // re-evaluated with the new item count.
        AppFileManager.getInstance(this)
                .deleteRecursively(file);
        adapter.removeFile(position);
        updateEmptyState();
    }

    private void updateEmptyState() {
        if (adapter.getItemCount() == 0) {
            applyEmptyStateLayout(true);
        } else {
            applyEmptyStateLayout(false);
        }
    }

    /**
     * Each load builds its own non-cancelable progress dialog, shown in onPreExecute and dismissed
     * in onPostExecute, so the user cannot interact until the list is replaced.
     */
    class LoadDesignsTask extends AsyncTask<String, Integer, List<File>> {
        androidx.appcompat.app.AlertDialog loadingDialog;
        public LoadDesignsTask() {
            androidx.appcompat.app.AlertDialog.Builder builder = new ProgressDialogBuilder(MyDesignActivity.this);
            builder.setMessage(R.string.loading)
                    .setCancelable(false);
            loadingDialog = builder.create();
        }

        @Override
        protected List<File> doInBackground(String... urls) {
            // Parameters passed to execute are ignored; the folder is found, or created, from the
            // app's files root each time.
            AppFileManager appFileManager = AppFileManager.getInstance(MyDesignActivity.this);
            File designFolder = appFileManager.getOrCreateFile(appFileManager.getFilesRoot(), "designFile");
            List<File> result = appFileManager.listSubdirectories(designFolder);
            // Newest designs first
            Collections.sort(result, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    // The comparator returns only a sign instead of casting the long difference to
                    // int, which could flip sign for large gaps; e.g. times 2000 and 1000 give
                    // diff 1000 and -1, putting the newer folder first.
                    long diff = o1.lastModified() - o2.lastModified();
                    if(diff > 0){
                        return -1;
                    }
                    if(diff == 0){
                        return 0;
                    }
                    return 1;
                }
            });

            return result;
        }

        @Override
        protected void onPostExecute(List<File> fileList) {
            super.onPostExecute(fileList);
            // The whole list is replaced and the adapter fully refreshed, so a reload after
            // editing also picks up new or changed folders.
            adapter.setFiles(fileList);
            adapter.notifyDataSetChanged();
            updateEmptyState();
            loadingDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }
    }

    private void applyEmptyStateLayout(boolean applyEmptyState) {
        // Cloning the current layout each time keeps all other constraints and only moves the
        // empty view.
        constraints.clone(binding.rootLayout);
        if (applyEmptyState) {
            // Constants 3 and 4 are ConstraintSet TOP and BOTTOM; when empty, the view's top is
            // pinned under the toolbar so it slides into sight.
            constraints.clear(binding.emptyView.getId(), 4);
            constraints.connect(binding.emptyView.getId(), 3, R.id.toolbar, 4);
        } else {
            constraints.clear(binding.emptyView.getId(), 3);
            // When items exist, the view's bottom is tied to the parent's top (id 0 is PARENT_ID),
            // pushing it above the visible area.
            constraints.connect(binding.emptyView.getId(), 4, 0, 3);
        }
        // The delayed transition must start before applyTo so the constraint change is animated
        // instead of jumping.
        TransitionManager.beginDelayedTransition(binding.rootLayout, createTransition());
        constraints.applyTo(binding.rootLayout);
    }

    private static Transition createTransition() {
        Transition transition = new ChangeBounds();
        // A 200 ms ChangeBounds with accelerate-decelerate easing animates the empty view's move.
        transition.setDuration(200);
        transition.setInterpolator(new AccelerateDecelerateInterpolator());
        return transition;
    }

}
