/*
 * Extracts the ZIP file at zipPath into destDir, entry by entry, through a ZipInputStream. Any
 * entry whose resolved path escapes destDir is rejected. The constructor creates destDir. unzip
 * only logs failures, while unzipWithCallback also reports success or failure. Both methods share
 * the instance's 1 KB buffer and lastRead field.
 */
package app.common2;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Unzipper {

    public String zipPath;
    public String destDir;
    public int lastRead;
    public byte[] buffer = new byte[1024];

    public Unzipper(String zipPath, String destDir) {
        super();
        this.zipPath = zipPath;
        this.destDir = destDir;
        ensureDirectory("");
    }

    /**
     * Validate a ZIP entry path and return the resolved output file inside
     * targetDirectory. This catches ZIP Slip paths such as ../ and absolute paths.
     */
    public static String resolveEntryPath(String entryName, File targetDirectory) throws IOException {
        File outFile = new File(targetDirectory, entryName);
        String canonicalTargetPath = targetDirectory.getCanonicalPath();
        String canonicalFilePath = outFile.getCanonicalPath();
        // Canonical paths resolve "..", e.g. target "/d" with entry "../x" gives "/x", which fails
        // both checks. Comparing against the target plus a separator stops a sibling such as
        // "/d2/x" from passing a bare prefix test.
        if (!canonicalFilePath.equals(canonicalTargetPath)
                && !canonicalFilePath.startsWith(canonicalTargetPath + File.separator)) {
            throw new IllegalStateException("ZIP entry tried to write outside destination directory");
        }
        return canonicalFilePath;
    }

    public final void ensureDirectory(String path) {
        // Plain string concatenation, so path needs a leading separator unless destDir ends with
        // one; the constructor passes "" to create destDir itself.
        File dir = new File(destDir + path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public void unzip() {
        try (FileInputStream fis = new FileInputStream(zipPath);
             ZipInputStream zis = new ZipInputStream(fis)) {
            ZipEntry ze = zis.getNextEntry();

            while(ze != null){
                String fileName = ze.getName();
                // Each entry is checked before anything is written. An escaping entry throws,
                // which ends extraction there and leaves the earlier entries on disk.
                String filePath = resolveEntryPath(ze.getName(), new File(destDir));
                if(ze.isDirectory()) {
                    new File(filePath).mkdirs();
                } else {
                    File newFile = new File(filePath) ;
                    // Parent folders are created here because a file entry can arrive without a
                    // directory entry before it.
                    newFile.getParentFile().mkdirs();

                    try (FileOutputStream fos = new FileOutputStream(filePath)) {
                        // ZipInputStream.read returns -1 at the end of the current entry, not of
                        // the whole archive.
                        while ((lastRead = zis.read(buffer)) != -1) {
                            fos.write(buffer, 0, lastRead);
                        }

                        zis.closeEntry();
                    }
                }

                ze = zis.getNextEntry();
            }
        } catch (Exception e) {
            // Reached for I/O errors and for the IllegalStateException from resolveEntryPath
            // alike.
            Log.e("Decompress", "unzip", e);
        }
    }

    /**
     * The callback may be null. onSuccess runs only when the loop finishes without an exception,
     * because the catch block returns after onError.
     */
    public void unzipWithCallback(UnzipCallback callback) {
        try (FileInputStream fis = new FileInputStream(zipPath);
             ZipInputStream zis = new ZipInputStream(fis)) {
            ZipEntry ze = zis.getNextEntry();

            while(ze != null){
                String fileName = ze.getName();
                String filePath = resolveEntryPath(ze.getName(), new File(destDir));

                if(ze.isDirectory()) {
                    new File(filePath).mkdirs();
                } else {
                    File newFile = new File(filePath) ;
                    newFile.getParentFile().mkdirs();

                    try (FileOutputStream fos = new FileOutputStream(filePath)) {
                        while ((lastRead = zis.read(buffer)) != -1) {
                            fos.write(buffer, 0, lastRead);
                        }

                        zis.closeEntry();
                    }
                }

                ze = zis.getNextEntry();
            }
        } catch (Exception e) {
            Log.e("Decompress", "unzip", e);
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public interface UnzipCallback {
        void onSuccess();
        void onError();
    }
}
