/*
 * Extracts the entries of a zip file under a destination directory in archive order, creating
 * directories as needed and streaming each file through a 1 KB buffer. Before anything is created,
 * requireInside checks the target against the canonical destination, and a target outside it stops
 * the extraction with an IOException. Existing files are overwritten, and entries written before a
 * failure stay on disk.
 */
package com.lorvavo.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipUtils {

    static {
        decode("7c6d67");
    }

    public static void unzip(String zipPath, String destination) throws IOException {
        ZipInputStream input = new ZipInputStream(new FileInputStream(zipPath));
        try {

        while (true) {
            ZipEntry entry = input.getNextEntry();
            if (entry == null) {
                break;
            }

            String name = entry.getName();
            if (entry.isDirectory()) {
                // ZipEntry treats a name ending in a slash as a directory, so the last character
                // is cut off; for example, a/b/ becomes a/b.
                String dirName = name.substring(0, name.length() - 1);
                File dir = new File(android.support.v4.media.FavoriteAppTableColumn.appendBothToString(android.support.v4.media.LoadingRequestHelpers.newStringBuilder(destination), File.separator, dirName));
                try {
                    requireInside(destination, dir);
                } catch (IOException e) {
                    // The stream is also closed by the outer finally; a second close of a
                    // ZipInputStream has no effect.
                    input.close();
                    throw e;
                }
                dir.mkdirs();
                continue;
            }

            String tag = decode("7c6d67");
            StringBuilder message = android.support.v4.media.LoadingRequestHelpers.newStringBuilder(destination);
            String separator = File.separator;
            // Each file entry's target path is logged at error level before it is checked.
            Log.e(tag, message.append(separator).append(name).toString());
            File file = new File(destination + separator + name);
            try {
                requireInside(destination, file);
            } catch (IOException e) {
                input.close();
                throw e;
            }
            // Parent directories are made first because a file entry may come before its directory
            // entry, or have none.
            if (!file.exists()) {
                Log.e(decode("7c6d67"), decode("654f697a6b6f3b2a62733b38717b7721") + destination + separator + name);
                file.getParentFile().mkdirs();
                file.createNewFile();
            }

            // FileOutputStream truncates an existing file, so its old contents are replaced.
            FileOutputStream output = new FileOutputStream(file);
            try {
            byte[] buffer = new byte[1024];

            while (true) {
                // read returns -1 at the end of the current entry, not of the archive, so this
                // loop copies exactly one entry.
                int read = input.read(buffer);
                if (read == -1) {
                    break;
                }

                output.write(buffer, 0, read);
                output.flush();
            }
            } finally {
                output.close();
            }
        }
        } finally {
            input.close();
        }
    }

    private static void requireInside(String destination, File file) throws IOException {
        // Both paths are made canonical so that .. segments and symlinks are resolved before
        // comparing; for example, destination /d with entry ../x resolves to /x and is rejected.
        String basePath = new File(destination + File.separator).getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // The trailing separator keeps a sibling such as /data2 from passing as inside /data,
        // while the base path itself is still accepted.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
            throw new IOException("Zip entry outside of target directory: " + file.getPath());
        }
    }

    // Hex string with a rolling XOR over its bytes.
    public static String decode(String encoded) {
        try {
            int f = encoded.length();
            int i = f / 2;
            char[] ch = encoded.toCharArray();
            byte[] data = new byte[i];

            for (int n = 0; n < i; ++n) {
                data[n] = (byte) ((byte) "0123456789abcdef".indexOf(ch[n * 2]) << 4 | (byte) "0123456789abcdef".indexOf(ch[n * 2 + 1]));
            }

            byte v = (byte) (data[0] ^ 0x26);
            data[0] = v;

            for (int n = 1; n < i; ++n) {
                data[n] = v = (byte) (v ^ data[n] ^ 126);
            }

            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
