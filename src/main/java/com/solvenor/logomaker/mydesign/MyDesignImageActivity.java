/*
 * Shows a grid of the images that MediaStore files under the bucket "LogoMaker", loaded off the
 * main thread by LoadImagesTask, and lets the user preview or delete one, or return one as the
 * activity result when started with KEY_GET_IMAGE_FOR_AI. onCreate sets up the toolbar, then the
 * adapter, then the RecyclerView, and only then starts the load. onPostExecute refills `images`
 * and refreshes the empty view. Deletion runs confirmDelete, then deleteImage, then
 * deleteImageFile. When the system must approve a deletion, the item is parked in
 * pendingPosition/pendingImage until onActivityResult.
 */
package com.solvenor.logomaker.mydesign;

import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.darsh.multipleimageselect.models.Image;
import com.lanbenix.adsmodule.InterstitialAdManager;
import com.solvenor.logomaker.base.BaseActivity;
import com.solvenor.logomaker.ui.logo_preview.LogoPreviewActivity;
import com.solvenor.three.logomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adapters.ImageAdapter;
import app.databinding.ActivityMyDesignImageBinding;
import app.dialog.CheckboxDialog;
import app.dialog.FileActionDialog;
import app.common2.AppUtils;
import app.common2.ImageUtils;

/**
 * Activity hiển thị danh sách ảnh, hỗ trợ Android 11+.
 */
public class MyDesignImageActivity extends BaseActivity {

    /* ------------------------------------------------------------------ */
    /*  Constants                                                          */
    /* ------------------------------------------------------------------ */
    public static final int     REQUEST_PREVIEW               = 0;
    /**
     * Request code that onActivityResult matches to finish a deletion the system asked the user to
     * approve.
     */
    public static final int     REQUEST_DELETE_PERMISSION     = 1001;
    /**
     * The value is image.path, which LoadImagesTask fills with either a content URI string or a
     * file path, depending on which branch built the Image.
     */
    public static final String  KEY_IMAGE_PATH                = "key_image_path";
    public final static String  KEY_ALLOW_DELETE              = "key_allow_delete";
    /**
     * Bundle key under which the grid's layout manager state survives recreation.
     */
    public static final String  KEY_RECYCLER_VIEW_STATE       = "key_recycler_view_state";
    /**
     * Boolean intent extra read once in onCreate into pickForAi.
     */
    public static final String  KEY_GET_IMAGE_FOR_AI          = "get_image_for_ai";

    /* ------------------------------------------------------------------ */
    /*  View / Data                                                        */
    /* ------------------------------------------------------------------ */
    public ActivityMyDesignImageBinding binding;
    public ImageAdapter adapter;
    /**
     * Handed to the adapter in initAdapter and refilled in place by onPostExecute, which then
     * calls notifyDataSetChanged.
     */
    public List<Image> images = new ArrayList<>();
    /**
     * Created in initAdapter; setEmptyLayoutVisible reuses it, so the empty view cannot be updated
     * before initAdapter has run.
     */
    public ConstraintSet constraintSet;
    /**
     * Layout state from the saved bundle, held until the first load finishes, then applied and
     * cleared; onSaveInstanceState prefers it over the live state, so a recreation before loading
     * ends keeps the older position.
     */
    public Parcelable recyclerState;
    /**
     * -1 means no deletion awaits system approval; it is set together with pendingImage and reset
     * after every REQUEST_DELETE_PERMISSION result.
     */
    public int    pendingPosition = -1;
    public Image  pendingImage;
    /**
     * In pick mode a tap returns the image to the caller and long presses are ignored.
     */
    public boolean pickForAi      = false;

    /* ------------------------------------------------------------------ */
    /*  Empty-state handling                                               */
    /* ------------------------------------------------------------------ */
    private void updateEmptyView() {
        // Called after each load and each deletion, so the empty layout follows the adapter's
        // count.
        if (adapter.getItemCount() == 0) {
            setEmptyLayoutVisible(true);
        } else {
            setEmptyLayoutVisible(false);
        }
    }

    private void setEmptyLayoutVisible(boolean visible) {
        // Cloning first keeps every constraint except layoutEmpty's top and bottom at its current
        // value.
        constraintSet.clone(binding.container);
        if (visible) {
            // Shown: the empty layout hangs below the toolbar; the bottom anchor is cleared so it
            // is not stretched between two edges.
            constraintSet.clear(binding.layoutEmpty.getId(), ConstraintSet.BOTTOM);
            constraintSet.connect(binding.layoutEmpty.getId(), ConstraintSet.TOP,
                    R.id.toolbar, ConstraintSet.BOTTOM);
        } else {
            // Hidden: its bottom is tied to the parent's top, which moves it above the screen
            // instead of changing its visibility.
            constraintSet.clear(binding.layoutEmpty.getId(), ConstraintSet.TOP);
            constraintSet.connect(binding.layoutEmpty.getId(), ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        }
        // The delayed transition must start before applyTo so that the constraint change is
        // animated rather than applied at once.
        TransitionManager.beginDelayedTransition(binding.container, createFadeTransition());
        constraintSet.applyTo(binding.container);
    }

    private static Transition createFadeTransition() {
        // ChangeBounds animates position and size, not opacity; over 200 ms the empty layout
        // slides between the two anchors.
        Transition transition = new ChangeBounds();
        transition.setDuration(200);
        transition.setInterpolator(new AccelerateDecelerateInterpolator());
        return transition;
    }

    /* ------------------------------------------------------------------ */
    /*  RecyclerView / Adapter                                             */
    /* ------------------------------------------------------------------ */
    private void setupRecyclerView() {
        // The span count comes from an integer resource, so the column count can change without
        // editing this code.
        GridLayoutManager layoutManager = new GridLayoutManager(
                this, getResources().getInteger(R.integer.grid_span_2));
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    private void initAdapter() {
        // Builds a checkerboard placeholder with 10 dp cells and a side of half the screen width;
        // for example, 1080 px at density 3 gives 30 px cells on a 540×540 bitmap.
        float density = getResources().getDisplayMetrics().density;
        int cellSize = (int) (10 * density);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int w = size.x;
        int h = w / 2;
        Bitmap checker = ImageUtils.createCheckerboardBitmap(w / 2, h, cellSize);

        // Both objects are created here, so setupRecyclerView and updateEmptyView depend on this
        // method running first.
        constraintSet = new ConstraintSet();
        adapter = new ImageAdapter();
        adapter.setPlaceholder(checker);
        adapter.setImages(images);
        adapter.setListener(new ImageAdapter.OnImageActionListener() {
            @Override
            public void onImageClick(Image image) {
                // Nếu đang chọn ảnh cho màn AI -> trả về luôn
                if (pickForAi) {
                    Intent data = new Intent();
                    // Whatever form image.path holds, content URI or file path, is passed to the
                    // caller unchanged, with read permission granted on it.
                    data.setData(Uri.parse(image.path));
                    data.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                    return;
                }
                // Normal taps go through the interstitial manager, which is given
                // openPreviewDirect as its callback.
                InterstitialAdManager.getInstance().showInterstitial(MyDesignImageActivity.this, () -> openPreviewDirect(image));
            }

            @Override
            public void onImageLongClick(int position, Image image) {
                // Long presses do nothing in pick mode, so images cannot be deleted while picking.
                if (pickForAi) {
                    return;
                }
                // Opening from this dialog goes straight to the preview without the interstitial a
                // plain tap shows.
                FileActionDialog.show(MyDesignImageActivity.this)
                        .setOpenListener(v -> openPreview(image, v))
                        .setDeleteListener(v -> onDeleteClicked(position, image, v))
                        .showDialog();
            }

            /* internal helpers */
            private void openPreview(Image image, View v) {
                // The preview is started for a result so that onActivityResult can close this
                // screen as well when asked.
                Intent i = new Intent(MyDesignImageActivity.this, LogoPreviewActivity.class);
                i.putExtra(KEY_IMAGE_PATH, image.path);
                startActivityForResult(i, REQUEST_PREVIEW);
            }

            private void onDeleteClicked(int pos, Image image, View v) {
                // Routes through the static helper to the activity's confirmDelete.
                callConfirmDelete(MyDesignImageActivity.this, pos, image);
            }

            private void openPreviewDirect(Image image) {
                Intent i = new Intent(MyDesignImageActivity.this, LogoPreviewActivity.class);
                i.putExtra(KEY_IMAGE_PATH, image.path);
                startActivityForResult(i, REQUEST_PREVIEW);
            }
        });
    }

    /* ---- Helpers cho inner class ---- */
    public static ActivityMyDesignImageBinding getBinding(MyDesignImageActivity a) {
        // These static accessors give LoadImagesTask and the adapter listener access to the
        // activity's fields and methods.
        return a.binding;
    }
    public static boolean isPickForAi(MyDesignImageActivity a) {
        return a.pickForAi;
    }
    public static ImageAdapter getAdapter(MyDesignImageActivity a) {
        return a.adapter;
    }
    public static List getImages(MyDesignImageActivity a) {
        return a.images;
    }
    public static Parcelable getRecyclerState(MyDesignImageActivity a) {
        return a.recyclerState;
    }
    public static void setRecyclerState(MyDesignImageActivity a, Parcelable st) {
        a.recyclerState = st;
    }
    public static void refreshEmptyView(MyDesignImageActivity a) {
        a.updateEmptyView();
    }
    public static void callConfirmDelete(MyDesignImageActivity a, int pos, Image img) {
        a.confirmDelete(pos, img);
    }

    public final void confirmDelete(int position, Image image) {
        // The deletion is wired to the dialog's negative listener, so that button is the one that
        // confirms.
        CheckboxDialog.show(this)
                .setMessage(R.string.delete_selected_item_message_dialog)
                .setTitle(R.string.delete_confirm)
                .setNegativeListener(v -> deleteImage(position, image, v))
                .showDialog();
    }

    public final void deleteImage(int position, Image image, View v) {
        // The item leaves the adapter only inside deleteImageFile on success; if a system request
        // was launched, the empty view is checked again in onActivityResult.
        deleteImageFile(position, image);
        updateEmptyView();
    }

    public final void deleteImageFile(int position, Image image) {
        // Below Q, image.path is a file path, so the file is deleted directly and a scan broadcast
        // tells the media index about the change.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File file = new File(image.path);
            if (file.delete()) {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(file)));
                // If the file cannot be deleted, the grid is left unchanged and nothing is
                // reported.
                adapter.removeItem(position);
            }
        } else {
            // From Q on, image.path holds a content URI string built by LoadImagesTask.
            Uri uri = Uri.parse(image.path);
            try {
                int deleted = getContentResolver().delete(uri, null, null);
                // A count of zero leaves the item in the grid.
                if (deleted > 0) {
                    adapter.removeItem(position);
                }
            } catch (SecurityException e) {
                // Remembered so that onActivityResult knows which item the user's approval refers
                // to.
                pendingPosition = position;
                pendingImage    = image;

                IntentSender sender = null;
                // On R and later, createDeleteRequest asks the user to delete; on Q only a
                // RecoverableSecurityException carries an action; any other exception on Q leaves
                // sender null and nothing more happens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    sender = MediaStore.createDeleteRequest(
                            getContentResolver(),
                            Collections.singletonList(uri)
                    ).getIntentSender();
                } else if (e instanceof RecoverableSecurityException) {
                    RecoverableSecurityException rse =
                            (RecoverableSecurityException) e;
                    sender = rse.getUserAction().getActionIntent().getIntentSender();
                }
                if (sender != null) {
                    try {
                        // The user's answer arrives in onActivityResult under
                        // REQUEST_DELETE_PERMISSION.
                        startIntentSenderForResult(
                                sender,
                                REQUEST_DELETE_PERMISSION,
                                null, 0, 0, 0, null
                        );
                    } catch (IntentSender.SendIntentException ignored) { }
                }
            }
        }
    }

    /* ------------------------------------------------------------------ */
    /*  Toolbar                                                            */
    /* ------------------------------------------------------------------ */
    private void setupToolbar() {
        // The home-up arrow is enabled here; onOptionsItemSelected routes it to the back handling.
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.my_logo);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    @Override
    public void applyWindowInsets(View v, WindowInsetsCompat insets) {
        // The container is padded for system bars and cutouts on every side, while the grid keeps
        // its own top padding and takes the side and bottom insets.
        androidx.core.graphics.Insets s = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        binding.container
                .setPadding(s.left, s.top, s.right, s.bottom);
        binding.recyclerView
                .setPadding(s.left, binding.recyclerView.getPaddingTop(), s.right, s.bottom);
    }

    /* ------------------------------------------------------------------ */
    /*  Activity lifecycle                                                 */
    /* ------------------------------------------------------------------ */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyDesignImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The listener checks this flag at each click, not when it is built.
        pickForAi = getIntent().getBooleanExtra(KEY_GET_IMAGE_FOR_AI, false);

        // The state cannot be applied yet because the grid is empty until LoadImagesTask returns,
        // so it is kept in recyclerState.
        if (savedInstanceState != null) {
            recyclerState = savedInstanceState
                    .getParcelable(KEY_RECYCLER_VIEW_STATE);
        }
        setupToolbar();
        // The adapter must exist before setupRecyclerView attaches it, and the load starts last so
        // that onPostExecute finds both set up.
        initAdapter();
        setupRecyclerView();
        new LoadImagesTask().execute();
        // Back presses show an interstitial and pass finishing this activity as its callback.
        getOnBackPressedDispatcher().addCallback(
                this,
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        InterstitialAdManager.getInstance().showInterstitial(MyDesignImageActivity.this, this::finishActivity);
                    }
                    private void finishActivity() {
                        MyDesignImageActivity.this.finish();
                    }
                }
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Sends the toolbar's up arrow through the same back callback, interstitial included.
            getOnBackPressedDispatcher().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A restored state not yet applied wins; otherwise the layout manager's live state is
        // saved.
        if (recyclerState != null) {
            outState.putParcelable(KEY_RECYCLER_VIEW_STATE, recyclerState);
        } else if (binding != null && binding.recyclerView.getLayoutManager() != null) {
            outState.putParcelable(KEY_RECYCLER_VIEW_STATE,
                    binding.recyclerView.getLayoutManager().onSaveInstanceState());
        }
    }

    /* ------------------------------------------------------------------ */
    /*  Load images from MediaStore                                        */
    /* ------------------------------------------------------------------ */
    public class LoadImagesTask extends AsyncTask<String, Integer, List<Image> > {
        @Override
        public List<Image>  doInBackground(String ... strings) {
            List<Image>  results = new ArrayList<>();
            // Reads the ID, the display name and the DATA file path of each image in the
            // "LogoMaker" bucket, sorted by DATE_ADDED in ascending order.
            String[] projection = {
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATA
            };
            // The bucket name is bound as a selection argument rather than written into the SQL.
            String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";
            String[] selectionArgs = new String[] { "LogoMaker" };
            String sortOrder = MediaStore.Images.Media.DATE_ADDED;

            try (Cursor cursor = getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    sortOrder)) {
                if (cursor != null) {
                    cursor.moveToLast();   // để ảnh mới nhất lên đầu
                    // For an empty cursor, moveToLast leaves the position before the first row, so
                    // isBeforeFirst is true and the loop never runs.
                    while (!cursor.isBeforeFirst()) {
                        long id = cursor.getLong(
                                cursor.getColumnIndexOrThrow(projection[0]));
                        String name = cursor.getString(
                                cursor.getColumnIndexOrThrow(projection[1]));
                        String path = cursor.getString(
                                cursor.getColumnIndexOrThrow(projection[2]));
                        Uri uriImage  = ContentUris.withAppendedId(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                        boolean toGetImage = false;
                        // Rows whose DATA is null or whose file is missing are skipped; the Image
                        // keeps a content URI when AppUtils reports Q or later, and the file path
                        // otherwise.
                        if (path != null && new File(path).exists()) {
                            if (AppUtils.isAndroidQOrLater()) {
                                results.add(new Image(id, name, uriImage.toString(), toGetImage));
                            } else {
                                results.add(new Image(id, name, path, toGetImage));
                            }
                        }
                        cursor.moveToPrevious();
                    }
                }
            } catch (Exception e) {
                // Any failure is logged and whatever rows were collected before it are still
                // returned.
                Log.e("GetMyLogoTask", "Query MediaStore failed", e);
            }
            return results;
        }



        @Override
        public void onPostExecute(List<Image>  imageList) {
            super.onPostExecute(imageList);
            // Runs on the main thread, so the shared list and the adapter are changed here and not
            // in doInBackground.
            getImages(MyDesignImageActivity.this).clear();
            getImages(MyDesignImageActivity.this).addAll(imageList);
            getAdapter(MyDesignImageActivity.this).notifyDataSetChanged();
            refreshEmptyView(MyDesignImageActivity.this);

            // The saved position is applied after the data arrives so it has items to scroll to,
            // then cleared so later saves record the live state.
            if (getRecyclerState(MyDesignImageActivity.this) != null) {
                getBinding(MyDesignImageActivity.this).recyclerView.getLayoutManager()
                        .onRestoreInstanceState(getRecyclerState(MyDesignImageActivity.this));
                setRecyclerState(MyDesignImageActivity.this,null);
            }
            getBinding(MyDesignImageActivity.this).progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shown until onPostExecute hides it.
            getBinding(MyDesignImageActivity.this).progressBar.setVisibility(View.VISIBLE);
        }
    }

    /* ------------------------------------------------------------------ */
    /*  onActivityResult                                                   */
    /* ------------------------------------------------------------------ */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_DELETE_PERMISSION:
                // On R and later an approved request has already deleted the item, so only the
                // adapter is updated; on Q the deletion is retried now that access was granted.
                if (resultCode == Activity.RESULT_OK
                        && pendingPosition >= 0
                        && pendingImage != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        adapter.removeItem(pendingPosition);
                    } else {
                        deleteImageFile(pendingPosition, pendingImage);
                    }
                    updateEmptyView();
                }
                // Reset whatever the result, so a cancelled request leaves nothing pending.
                pendingPosition = -1;
                pendingImage    = null;
                break;
            case REQUEST_PREVIEW:
                // The preview can return key_go_home set to true, and then this activity finishes
                // too.
                if (resultCode == Activity.RESULT_OK
                        && data.hasExtra("key_go_home")
                        && data.getBooleanExtra("key_go_home", false)) {
                    finish();
                }
                break;
        }
    }
}
