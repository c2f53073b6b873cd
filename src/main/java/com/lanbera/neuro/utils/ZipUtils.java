/*
 * Packs files and folder trees into a zip archive, and unpacks an archive into a folder, with
 * java.util.zip. zipFiles passes each given path to zip, which recurses: it writes a directory
 * entry ending in "/" and then the folder's children under that prefix. unzipFile recreates files
 * and folders from the entries. Both paths use mkdirs, which turns a failed directory creation
 * into an IOException, and copy, which streams bytes through an 8 KB buffer.
 */
package com.lanbera.neuro.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {

    private ZipUtils() {
    }

    /** Extracts every entry of the zip into destDir, keeping the folders inside it. */
    public static void unzipFile(String zipFilePath, String destDirPath) throws IOException {
        File destDir = new File(destDirPath);
        // The canonical path resolves ".." and links, so the check below compares real locations.
        String destCanonical = destDir.getCanonicalPath();
        try (ZipFile zip = new ZipFile(zipFilePath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(destDir, entry.getName());
                String outCanonical = out.getCanonicalPath();
                // Rejects any entry whose resolved path leaves destDir. With destination
                // /data/out, the entry "../x" resolves to /data/x and throws, and entries
                // extracted before it stay on disk. The added separator keeps /data/output from
                // passing as inside /data/out.
                if (!outCanonical.equals(destCanonical)
                        && !outCanonical.startsWith(destCanonical + File.separator)) {
                    throw new IOException("entry outside destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    mkdirs(out);
                    continue;
                }
                // Parent folders are made here too, since an archive need not list a folder entry
                // before the files inside it.
                mkdirs(out.getParentFile());
                try (InputStream in = new BufferedInputStream(zip.getInputStream(entry));
                     OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                    copy(in, os);
                }
            }
        }
    }

    /** Zips the files (folders with their contents) at the top level of the zip. */
    public static boolean zipFiles(Collection<File> files, File zipFile) throws IOException {
        // getParentFile is null for a bare file name, and mkdirs ignores null.
        mkdirs(zipFile.getParentFile());
        try (ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)))) {
            for (File file : files) {
                // Returns false at the first path that does not exist. The stream is still closed,
                // so the entries written so far remain in a partial archive on disk.
                if (!zip(file, "", zos)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean zipFiles(Collection<String> filePaths, String zipFilePath) throws IOException {
        Collection<File> files = new ArrayList<>();
        for (String path : filePaths) {
            files.add(new File(path));
        }
        return zipFiles(files, new File(zipFilePath));
    }

    private static boolean zip(File file, String parent, ZipOutputStream zos) throws IOException {
        if (!file.exists()) {
            return false;
        }
        // Top-level items get an empty parent, so folder a holding file b becomes the entries "a/"
        // and "a/b".
        String name = parent + file.getName();
        if (file.isDirectory()) {
            // The trailing slash marks a directory entry, so empty folders are kept in the
            // archive.
            zos.putNextEntry(new ZipEntry(name + "/"));
            zos.closeEntry();
            // listFiles returns null on an I/O error or when access is denied; such a folder is
            // stored as empty.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // A child that vanished between listing and zipping makes the whole call
                    // return false.
                    if (!zip(child, name + "/", zos)) {
                        return false;
                    }
                }
            }
            return true;
        }
        zos.putNextEntry(new ZipEntry(name));
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            copy(in, zos);
        }
        zos.closeEntry();
        return true;
    }

    private static void mkdirs(File dir) throws IOException {
        // An existing directory passes. A regular file at that path makes isDirectory false and
        // mkdirs fail, so this throws.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
