/*
 * Unpacks a zip archive into a destination folder, which the constructor creates. Both extraction
 * methods walk the entries in order and resolve each one against the destination through canonical
 * paths, rejecting any entry that would land outside it. They then create folders or stream file
 * contents through a shared 1024-byte buffer. extract only logs a failure, while
 * extractWithCallback also reports the outcome to its callback.
 */
package com.solvenor.logomaker.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {

    private String zipPath;
    private String destDirectory;
    /**
     * Shared by both extraction methods, so a single instance must not extract on two threads at
     * once.
     */
    byte[] buffer =  new byte[1024];
    int bytesRead;

    public ZipExtractor(String zip, String location) {
        zipPath = zip;
        destDirectory = location;
        // An empty suffix makes ensureDirectory create destDirectory itself, along with any
        // missing parents.
        this.ensureDirectory("");
    }

    /**
     * path is appended to destDirectory directly, with no separator added.
     */
    private void ensureDirectory(String path) {
        File f = new File(destDirectory + path);
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    /**
     * Canonical paths resolve ".." and symlinks before the check. Example: with destination
     * /data/out, entry "../x" resolves to /data/x, which neither equals /data/out nor starts with
     * /data/out/, so it throws. The separator in the prefix also rejects a sibling such as
     * /data/outside.
     */
    private static String resolveEntryPath(String entryName, File destDir) throws IOException {
        File entryDestination = new File(destDir, entryName);
        String canonicalPath = entryDestination.getCanonicalPath();
        String canonicalDest = destDir.getCanonicalPath();
        if (!canonicalPath.equals(canonicalDest)
                && !canonicalPath.startsWith(canonicalDest + File.separator)) {
            throw new IllegalStateException("ZIP entry tried to write outside destination directory");
        }
        return canonicalPath;
    }

    /**
     * Stops at the first failing entry and only logs the error, including a rejected entry path;
     * entries extracted before it remain on disk.
     */
    public void extract() {
        try (FileInputStream fin = new FileInputStream(zipPath);
             ZipInputStream zin = new ZipInputStream(fin)) {
            ZipEntry ze;
            while ((ze = zin.getNextEntry()) != null) {
                ze.getName();
                String pathToExtract = resolveEntryPath(ze.getName(), new File(destDirectory));
                if (ze.isDirectory()) {
                    new File(pathToExtract).mkdirs();
                } else {
                    // Parent folders are created because an archive may list a file before its
                    // directory entry, or leave that entry out.
                    new File(pathToExtract).getParentFile().mkdirs();
                    try (FileOutputStream fout = new FileOutputStream(pathToExtract)) {
                        // read returns -1 at the end of the current entry, not at the end of the
                        // archive.
                        while ((bytesRead = zin.read(buffer)) != -1) {
                            fout.write(buffer, 0, bytesRead);
                        }
                        zin.closeEntry();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Decompress", "unzip", e);
        }
    }

    /**
     * Walks the entries the same way as extract. A non-null callback gets a single call: onFailure
     * after any exception, otherwise onSuccess after the last entry.
     */
    public void extractWithCallback(ExtractCallback callback) {
        try (FileInputStream fin = new FileInputStream(zipPath);
             ZipInputStream zin = new ZipInputStream(fin)) {
            ZipEntry ze;
            while ((ze = zin.getNextEntry()) != null) {
                ze.getName();
                String pathToExtract = resolveEntryPath(ze.getName(), new File(destDirectory));
                if (ze.isDirectory()) {
                    new File(pathToExtract).mkdirs();
                } else {
                    new File(pathToExtract).getParentFile().mkdirs();
                    try (FileOutputStream fout = new FileOutputStream(pathToExtract)) {
                        while ((bytesRead = zin.read(buffer)) != -1) {
                            fout.write(buffer, 0, bytesRead);
                        }
                        zin.closeEntry();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Decompress", "unzip", e);
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }

    }

    public static interface ExtractCallback {
        void onFailure();

        void onSuccess();
    }
}
