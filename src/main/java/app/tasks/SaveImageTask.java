/*
 * Exports the editor content as a bitmap to the pictures collection and opens it in
 * LogoPreviewActivity. onPreExecute captures the bitmap on the UI thread after clearing the
 * selection and handle state. doInBackground optionally scales it and hands it to MediaSaver.
 * onPostExecute reports the outcome and restores the handle state.
 */
package app.tasks;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.common2.MediaSaver;
import app.dialog.ProgressDialog2;

import com.solvenor.logomaker.design.LogoDesignActivity;
import com.solvenor.logomaker.ui.logo_preview.LogoPreviewActivity;
import com.solvenor.logomaker.widget.LayerListView;
import com.solvenor.three.logomaker.R;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;

public class SaveImageTask extends AsyncTask<String, Integer, Uri> {
    public String fileName;
    /**
     * Target edge length in pixels; -1 keeps the captured size.
     */
    public int size;
    public Activity activity;
    public Bitmap bitmap;
    public androidx.appcompat.app.AlertDialog progressDialog;
    public LogoDesignActivity designActivity;
    public StickerView stickerView;
    public LayerListView layerListView;
    public Toolbar toolbar;
    public boolean wasHandleVisible;


    public SaveImageTask(String fileName, int size, Activity activity) {
        this.activity = activity;
        designActivity = (LogoDesignActivity) activity;
        layerListView = this.activity.findViewById(R.id.layerListView);
        stickerView = this.activity.findViewById(R.id.stickerView);
        toolbar = this.activity.findViewById(R.id.toolbar);
        ProgressDialog2 builder = new ProgressDialog2(this.activity);
        builder.setMessage(R.string.saving_file);
        progressDialog = builder.create();
        this.fileName = fileName;
        this.size = size;
    }

    @Override
    public Uri doInBackground(String... strings) {
        if (size != -1) {
            // Scaling always produces a square with filtering on, so a non-square capture is
            // stretched; for example, 1200×800 with size 512 becomes 512×512.
            bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
        }
        // A null Uri means the save failed, and onPostExecute branches on that.
        Uri uri = MediaSaver.INSTANCE.saveBitmap(activity.getApplicationContext(), bitmap, fileName, "LogoMaker");
        return uri;
    }

    @Override
    public void onPostExecute(Uri uri) {
        super.onPostExecute(uri);
        if (uri != null) {
            Intent i = new Intent(activity, LogoPreviewActivity.class);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            String filePath = "";
            // The path shown in the toast only repeats the folder and name passed to MediaSaver.
            // The preview screen opens the returned Uri, not this path.
            filePath = Environment.DIRECTORY_PICTURES + File.separator + "LogoMaker" + File.separator + fileName;
            Toast.makeText(activity, activity.getResources().getString(R.string.save_image_at) + " " + filePath, Toast.LENGTH_LONG).show();
            i.setData(uri);
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

            activity.startActivity(i);
        } else {
            Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_LONG).show();
        }
        // The dialog is dismissed and the handle state restored on both branches.
        progressDialog.dismiss();
        stickerView.l(wasHandleVisible);
        stickerView.invalidate();
    }


    @Override
    public void onPreExecute() {
        super.onPreExecute();


        stickerView.C0();
        layerListView.selectSticker(null);

        // hide handle

        wasHandleVisible = stickerView.U();
        if (wasHandleVisible) {
            stickerView.l(false);
            stickerView.invalidate();
        }
        progressDialog.show();

        // A() is read only after C0(), selectSticker(null) and l(false) have run, and it fills the
        // field that doInBackground scales and saves.
        bitmap = stickerView.A();


    }

}
