/*
 * Turns a content, document or file Uri into a filesystem path string, mainly by reading the
 * MediaStore _data column. getPath dispatches on document authority or Uri scheme, then calls
 * getDataColumn with the matching collection and selection. For Photos provider Uris whose _data
 * value is null, it first copies the image into the media store through getPathFromStream and
 * saveBitmapToMediaStore and queries that new entry. Unresolved cases come back as
 * SELECT_VIDEO_ONLY_TEXT rather than null.
 */
package com.solvenor.logomaker.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.KITKAT)
public class UriPathUtils {
    /**
     * Sentinel returned for every unresolved case by getPath and getDataColumn, so callers must
     * compare against it instead of checking for null.
     */
    static String SELECT_VIDEO_ONLY_TEXT = "Select Video Only";

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getPath(final Context context, final Uri uri) {
        Uri contentUri;
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String[] split;
            String type;
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                // A primary-volume id such as "primary:DCIM/a.jpg" becomes the external storage
                // directory plus "/DCIM/a.jpg"; other volume ids fall out of the chain to the
                // sentinel at the end.
                String[] split2 = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(split2[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split2[1];
                }
            }
            // DownloadsProvider
            else if (isDownloadsDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                // An id like "msf:42" becomes "42" so it can be appended to the public downloads
                // Uri; an id still not numeric after this makes Long.valueOf throw
                // NumberFormatException.
                if (id.startsWith("msf:")) {
                    id = id.replaceFirst("msf:", "");
                }
                return getDataColumn(context, ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(id).longValue()),
                        null, null);
            }
            // MediaProvider
            else if (isMediaDocument(uri)) {
                // An id like "image:17" selects the images collection and queries it with _id=?
                // bound to "17".
                split = DocumentsContract.getDocumentId(uri).split(":");
                type = split[0];
                contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // Types other than image, video and audio get the sentinel without any query.
                if (contentUri == null) {
                    return SELECT_VIDEO_ONLY_TEXT;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        }
        // MediaStore (and general)
        else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Google Photos content URI
            if (isGooglePhotosUri(uri)) {
                // For this authority the last path segment is returned as is, with no query.
                return uri.getLastPathSegment();
            }
            if (isGooglePhotosContentProviderUri(uri)) {
                // getDataColumn yields null here only when the first row's _data value is null; an
                // empty or missing result gives the sentinel and takes the else branch.
                if (getDataColumn(context, uri, null, null) == null) {

                    String copied = getPathFromStream(context, uri);
                    if (copied == null) {
                        return SELECT_VIDEO_ONLY_TEXT;
                    }
                    // Copies the image into the media store, then reads _data of the newly
                    // inserted entry.
                    return getDataColumn(context, Uri.parse(copied), null, null);
                } else {
                    return getDataColumn(context, uri, null, null);
                }
            }
            return getDataColumn(context, uri, null, null);
        }
        // File
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return SELECT_VIDEO_ONLY_TEXT;
    }

    /**
     * Queries only the _data column with the given selection and returns the first row's value;
     * later rows are ignored, and the finally block closes the cursor whether the query returns or
     * throws.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {
        Cursor cursor = null;
        String column = "_data";
        String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached when the query returns no cursor or no rows.
        return SELECT_VIDEO_ONLY_TEXT;
    }


    /**
     * Copies the image into the media store and returns the new entry's URI as a string. Returns
     * null for a missing authority or a stream that cannot be opened or decoded.
     */
    public static String getPathFromStream(Context context, Uri selectedImage) {
        String authority = selectedImage.getAuthority();
        if (authority == null) {
            return null;
        } else {
            InputStream inputStream = null;
            String stream;

            String result;
            try {
                // Decodes the whole image into memory; only FileNotFoundException from opening is
                // caught, and the finally block closes the stream on every path.
                inputStream = context.getContentResolver().openInputStream(selectedImage);
                Bitmap decoded = BitmapFactory.decodeStream(inputStream);
                if (decoded == null) {
                    return null;
                }
                Uri bitmap = saveBitmapToMediaStore(context, decoded);
                stream = bitmap.toString();
                result = stream;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                stream = null;
                result = stream;
                return result;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            return result;
        }
    }

    /**
     * Each authority check compares for exact equality, so a Uri with a null authority matches
     * none of them.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosContentProviderUri(Uri uri) {
        return "com.google.android.apps.photos.contentprovider".equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    public static Uri saveBitmapToMediaStore(Context context, Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Inserts the bitmap under the title "Title" with no description and parses the returned
        // Uri string.
        return Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null));
    }
}
