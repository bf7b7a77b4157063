/*
 * Helpers for Android file work: downsampled bitmap decoding, turning a content, document or file
 * Uri into a filesystem path, and creating, emptying and checking files and directories.
 * Authorities, schemes, media types, separators and column names are stored as hex strings and
 * turned back into text by decode at each use. getPath picks a branch by Uri kind and authority,
 * and every content-resolver lookup goes through getDataColumn, which turns any failure into null.
 */
package com.lorvavo.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public final class FileUtils {

    /**
     * Decodes the file twice: first for its size only, then for pixels at a power-of-two sample
     * size.
     */
    public static Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This decode fills only outWidth and outHeight and allocates no pixels; an unreadable
        // file leaves both at -1, so the sample size stays 1 and the second decode returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        int sampleSize;
        if (outHeight > 1024 || outWidth > 1024) {
            int halfHeight = outHeight / 2;
            int halfWidth = outWidth / 2;

            // The sample size doubles while both halved sides divided by it are still at least
            // 1024, so both sides must be large before any reduction. For example, 4096x3000
            // halves to 2048x1500 and stops at 2, decoding 2048x1500, while 5000x1500 keeps sample
            // 1.
            for (sampleSize = 1; halfHeight / sampleSize >= 1024 && halfWidth / sampleSize >= 1024; sampleSize *= 2) {
            }
        } else {
            sampleSize = 1;
        }

        options.inSampleSize = sampleSize;
        // Bounds-only mode must be switched off, or the second decode would return no bitmap
        // either.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Returns null for any Uri kind, authority or type it does not handle.
     */
    public static String getPath(Context context, Uri uri) {
        String path;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (decode("115658191555504c475c57101147564b4d465557455d4147495c58111051564c425251405d").equals(uri.getAuthority())) {
                // The part of the document id before the separator is the type and the part after
                // it is the relative path; an id without the separator has no parts[1] and throws.
                String[] parts = DocumentsContract.getDocumentId(uri).split(decode("48"));
                String type = parts[0];
                if (decode("0258415e564951").equalsIgnoreCase(type)) {
                    // Only one type, compared ignoring case, is joined to the external storage
                    // root; other types give null.
                    path = Environment.getExternalStorageDirectory() + decode("5d") + parts[1];
                } else {
                    path = null;
                }
            } else if (decode("115658191555504c475c57100458474345575b4d5b07105142435859545f4d071051564c425251405d").equals(uri.getAuthority())) {
                String documentId = DocumentsContract.getDocumentId(uri);
                // An id that starts with a fixed prefix already holds a path, which is returned
                // with that prefix removed.
                if (!TextUtils.isEmpty(documentId) && documentId.startsWith(decode("00494c17"))) {
                    return documentId.replaceFirst(decode("00494c17"), "");
                }
                // Otherwise the id must be numeric. Anything else yields null.
                try {
                    // The numeric id is appended to a fixed content Uri, and that row's column is
                    // looked up.
                    uri = ContentUris.withAppendedId(Uri.parse(decode("11565b404b5140144f5a115142435859545f4d06055f4d545f5066615142435859545f4d")), Long.valueOf(documentId));
                } catch (NumberFormatException e) {
                    return null;
                }
                path = getDataColumn(context, uri, null, null);
            } else if (decode("115658191555504c475c57100458474345575b4d5b0719525b5752151051564c425251405d").equals(uri.getAuthority())) {
                // The type picks the MediaStore images, video or audio collection, and the part
                // after the separator is the only selection argument.
                String[] parts = DocumentsContract.getDocumentId(uri).split(decode("48"));
                String type = parts[0];
                Uri contentUri;
                if (decode("1b5e565c58").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (decode("0445575b50").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (decode("134e4b575c").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    // An unknown type leaves contentUri null, but the query still runs; any
                    // exception it raises is caught in getDataColumn, which then returns null.
                    contentUri = null;
                }

                decode("2d6c570358");
                String[] selectionArgs = new String[1];
                selectionArgs[0] = parts[1];
                path = getDataColumn(context, contentUri, decode("2d6c570358"), selectionArgs);
            } else {
                path = null;
            }
        } else if (decode("11565b404b5140").equalsIgnoreCase(uri.getScheme())) {
            path = getDataColumn(context, uri, null, null);
        } else if (decode("14555f53").equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        } else {
            path = null;
        }

        // The path is already a plain filesystem path and is returned as it is.
        return path;
    }

    /**
     * Leaves an empty file at path, creating the file and its parent directories when missing; IO
     * errors are printed, not thrown.
     */
    public static void truncateFile(String path) {
        int lastIndexOf = path.lastIndexOf(File.separator);
        // lastIndexOf > 0 skips the directory step for a bare name or a path whose only separator
        // is at the start.
        if (lastIndexOf > 0) {
            ensureDirectory(path.substring(0, lastIndexOf));
        }

        File file = new File(path);

        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        Writer writer = null;
        try {
            // Opening with append set to false is what empties an existing file; the empty write
            // adds nothing.
            writer = new FileWriter(new File(path), false);
            writer.write("");
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Queries one fixed column and returns its value from the first row. It returns null when the
     * cursor is null or empty, or when any exception is thrown, including a missing column from
     * getColumnIndexOrThrow. The cursor is closed on every path.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        decode("2d615f4f4f");
        String[] projection = new String[1];
        projection[0] = decode("2d615f4f4f");
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(decode("2d615f4f4f")));
            }
        } catch (Exception e) {
            // A failed query yields no path.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    public static boolean fileExists(String path) {
        return (new File(path)).exists();
    }

    // Hex string with a rolling XOR over its bytes.
    public static String decode(String encoded) {
        try {
            // Each pair of hex digits becomes one byte, and an odd last character is ignored.
            // Characters outside the lowercase table give -1 from indexOf, which alters the byte.
            int f = encoded.length();
            int i = f / 2;
            char[] ch = encoded.toCharArray();
            byte[] data = new byte[i];

            for (int n = 0; n < i; ++n) {
                data[n] = (byte) ((byte) "0123456789abcdef".indexOf(ch[n * 2]) << 4 | (byte) "0123456789abcdef".indexOf(ch[n * 2 + 1]));
            }

            // The first byte is XORed with 0x72, and each later byte with the previous output byte
            // and 90, so every output byte depends on all the bytes before it.
            byte v = (byte) (data[0] ^ 0x72);
            data[0] = v;

            for (int n = 1; n < i; ++n) {
                data[n] = v = (byte) (v ^ data[n] ^ 90);
            }

            return new String(data, "UTF-8");
        } catch (Exception e) {
            // Any exception, such as the index failure at data[0] on an empty input, is printed
            // and turned into the empty string.
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isFile2(String path) {
        // True only for an existing path that is a regular file, not a directory.
        return !fileExists(path) ? false : (new File(path)).isFile();
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Creates the directory and any missing parents; the result of mkdirs is ignored.
     */
    public static void ensureDirectory(String path) {
        if (!fileExists(path)) {
            (new File(path)).mkdirs();
        }
    }
}
