/*
 * Exports the sticker view as an image and opens it in LogoPreviewActivity. onPreExecute runs on
 * the main thread: it clears the selection, records and turns off edit mode, shows a progress
 * dialog and takes the bitmap from stickerView.A(). doInBackground optionally scales that bitmap
 * and hands it to ImageSaver. The returned Uri decides whether onPostExecute shows the preview or
 * the failure message.
 */
package com.solvenor.logomaker.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.solvenor.logomaker.design.LogoDesignActivity;
import com.solvenor.logomaker.ui.logo_preview.LogoPreviewActivity;
import com.solvenor.logomaker.utils.ImageSaver;
import com.solvenor.logomaker.widget.LayerListView;
import com.solvenor.logomaker.widget.ProgressDialogBuilder;
import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;

public class SaveImageTask extends AsyncTask<String, Integer, Uri> {
    private Activity activity;
    private LogoDesignActivity logoActivity;
    String fileName;
    /**
     * Side length in pixels of a square output, or -1 to keep the captured size.
     */
    int size;
    Bitmap bitmap;
    private AlertDialog loadingDialog;
    boolean wasEditMode;
    StickerView stickerView;
    Toolbar toolbar;
    LayerListView layerListView;

    public SaveImageTask(String fileName, int size, Activity activity) {
        this.activity = activity;
        this.logoActivity = (LogoDesignActivity) activity;
        layerListView = activity.findViewById(R.id.layerListView);
        stickerView = this.activity.findViewById(R.id.stickerView);
        toolbar = this.activity.findViewById(R.id.toolbar);
        ProgressDialogBuilder builder = new ProgressDialogBuilder(this.activity);
        builder.setProgressTextRes(R.string.saving_file);
        loadingDialog = builder.create();
        this.fileName = fileName;
        this.size = size;
    }

    @Override
    protected Uri doInBackground(String... strings) {
        if (size != -1) {
            // Scaling ignores the aspect ratio: a 1200×800 capture with size 512 becomes 512×512,
            // with filtering on.
            bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
        }

        return ImageSaver.instance.saveImage(activity.getApplicationContext(), bitmap, fileName, "LogoMaker");
    }

    @Override
    protected void onPostExecute(Uri uri) {
        super.onPostExecute(uri);

        if (uri != null) {
            Intent intent = new Intent(activity, LogoPreviewActivity.class);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The path in the toast is built from Pictures, LogoMaker and fileName, not read from
            // the returned Uri.
            String savedPath = Environment.DIRECTORY_PICTURES + File.separator + "LogoMaker" + File.separator + fileName;
            Toast.makeText(activity, activity.getResources().getString(R.string.save_image_at) + " " + savedPath, Toast.LENGTH_LONG).show();
            intent.setData(uri);
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_LONG).show();
        }
        // The dialog is dismissed and edit mode restored whether or not the save succeeded.
        loadingDialog.dismiss();
        stickerView.l(wasEditMode);
        stickerView.invalidate();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        stickerView.A0();
        layerListView.selectLayer(null);
        wasEditMode = stickerView.U();
        if (wasEditMode) {
            stickerView.l(false);
            stickerView.invalidate();
        }
        loadingDialog.show();
        // The bitmap is captured last, after edit mode has been switched off.
        bitmap = stickerView.A();
    }
}
