/*
 * Extracts every entry of a zip file under a destination folder. Entries are read in order from
 * one ZipInputStream, and each file entry is copied through a shared 8 KB buffer into its own
 * file, with any missing parent folders made first.
 */
package com.jw.iworker.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip files (the web resources of the hybrid pages).
 */
public class ZipUtils {

    private static final int BUFFER_SIZE = 8 * 1024;

    /** Unpacks the zip into the folder; false when the folder can't be made, IOException when the zip can't be read or written (the callers report it). */
    public static boolean unzipFile(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        if (!dest.exists() && !dest.mkdirs()) {
            return false;
        }
        ZipInputStream in = null;
        try {
            in = new ZipInputStream(new FileInputStream(zipPath));
            // The trailing separator keeps a sibling such as "/data/web2" from passing the prefix
            // test for "/data/web".
            String destPath = dest.getCanonicalPath() + File.separator;
            byte[] buffer = new byte[BUFFER_SIZE];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(dest, entry.getName());
                // Entries whose resolved path falls outside the folder are skipped: with dest
                // "/a/b", the name "../c/x" resolves to "/a/c/x" and is passed over.
                if (!file.getCanonicalPath().startsWith(destPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
                try {
                    int read;
                    // read returns -1 at the end of the current entry, not at the end of the whole
                    // zip.
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    FileUtils.closeQuietly(out);
                }
            }
            return true;
        } finally {
            // Runs whether extraction finishes or throws, so the zip is closed on both paths.
            FileUtils.closeQuietly(in);
        }
    }
}
