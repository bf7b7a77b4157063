/*
 * Asks each image header parser, in list order, for an image's orientation or type and returns the
 * first answer that is not the unknown value (-1 or ImageType.UNKNOWN). The stream methods mark
 * the stream and reset it after every parser, so each parser starts at the same position. The
 * ByteBuffer method rewinds the buffer instead. A null input or an empty parser list yields the
 * unknown value.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class ImageHeaderParserUtils {
    public static int getOrientation(@NonNull ArrayPool arrayPool,@Nullable InputStream inputStream, @NonNull List<ImageHeaderParser> parsers) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        // mark/reset is needed below, so a stream without it is wrapped in a
        // RecyclableBufferedInputStream backed by arrayPool, and only the wrapper is read from
        // then on.
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // reset can rely on this mark only while a parser reads no more than 5242880 bytes past
        // it.
        inputStream.mark(5242880);
        int orientation = -1;
        int i = 0;
        int size = parsers.size();
        while (true) {
            if (i >= size) {
                break;
            }
            ImageHeaderParser parser = parsers.get(i);
            try {
                orientation = parser.getOrientation(inputStream, arrayPool);
                // -1 means this parser could not tell. With parsers [A, B], where A returns -1 and
                // B returns 6, the result is 6, and any parser after B is not asked.
                if (orientation != -1) {
                    break;
                }
            } finally {
                // Runs even when a parser throws, so the stream is back at the mark before the
                // exception propagates or the next parser reads.
                inputStream.reset();
            }
            i++;
        }
        return orientation;
    }

    @NonNull
    public static ImageHeaderParser.ImageType getType(
            @NonNull ArrayPool arrayPool,
            @Nullable InputStream inputStream,
            @NonNull List<ImageHeaderParser> parsers) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        inputStream.mark(5242880);
        ImageHeaderParser.ImageType result = ImageHeaderParser.ImageType.UNKNOWN;
        int i = 0;
        int size = parsers.size();
        while (i < size) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                result = parser.getType(inputStream);
                // If every parser returns UNKNOWN, the loop ends and UNKNOWN is returned.
                if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                    break;
                }
            } finally {
                inputStream.reset();
            }
            i++;
        }
        return result;
    }

    @NonNull
    public static ImageHeaderParser.ImageType ﺯﺵتﻝ(
            @NonNull List<ImageHeaderParser> parsers,
            @Nullable ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        ImageHeaderParser.ImageType result = ImageHeaderParser.ImageType.UNKNOWN;
        int i = 0;
        int size = parsers.size();
        while (i < size) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                result = parser.getType(buffer);
                if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                    break;
                }
            } finally {
                // Runs after every parser, including one that throws, so the next parser sees the
                // rewound buffer.
                com.bumptech.glide.util.ByteBufferUtil.rewind(buffer);
            }
            i++;
        }
        return result;
    }
}
