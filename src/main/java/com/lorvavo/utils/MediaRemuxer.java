/*
 * Copies one track of a media file into a new file sample by sample, without decoding.
 * copyAudioTrack picks the first track whose format value starts with a prefix that decodeString
 * produces at run time. It registers that track's format with a muxer, then moves each sample with
 * its flags and timestamp until the extractor runs out.
 */
package com.lorvavo.utils;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class MediaRemuxer {

	/**
	 * Hex pairs become bytes. The first byte is then XORed with 0x69, and each later byte with the
	 * previous decoded byte and 115, so input bytes b0, b1 give b0^0x69, then b1^(b0^0x69)^115.
	 * Empty input throws inside the try and yields an empty string.
	 */
	public static String decodeString(String hex) {
		try {
			int len = hex.length() / 2;
			byte[] data = new byte[len];
			char[] hexChars = hex.toCharArray();
			for (int i = 0; i < len; i++) {
				data[i] = (byte) (("0123456789abcdef".indexOf(hexChars[2 * i]) << 4) | "0123456789abcdef".indexOf(hexChars[2 * i + 1]));
			}
			byte key = (byte) 115;
			byte prevDecryptedByte = (byte) (data[0] ^ 0x69);
			data[0] = prevDecryptedByte;

			for (int i = 1; i < data.length; i++) {
				byte currentByte = data[i];
				byte decryptedByte = (byte) (currentByte ^ prevDecryptedByte ^ key);
				data[i] = decryptedByte;
				prevDecryptedByte = decryptedByte;
			}
			return new String(data, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}


	/**
	 * Returns false, with the extractor released, when no track matches. The muxer is started as
	 * soon as its one track is added, before any sample is written.
	 */
	@SuppressLint("WrongConstant")
	public static boolean copyAudioTrack(String sourceVideoPath, String outputFilePath) throws IOException {
		MediaExtractor extractor = new MediaExtractor();
		MediaMuxer muxer = null;
		extractor.setDataSource(sourceVideoPath);
		int trackIndex;
		int muxerTrackIndex = -1;
		for (int i = 0; i < extractor.getTrackCount(); i++) {
			MediaFormat format = extractor.getTrackFormat(i);
			String mime = format.getString(decodeString("0477777b"));
			if (mime.startsWith(decodeString("0867627e7533"))) {
				trackIndex = i;
				extractor.selectTrack(trackIndex);
				muxer = new MediaMuxer(outputFilePath, 0);
				muxerTrackIndex = muxer.addTrack(format);
				muxer.start();
				break;
			}
		}
		if (muxer == null) {
			extractor.release();
			return false;
		}
		MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
		bufferInfo.presentationTimeUs = 0;
		ByteBuffer buffer = ByteBuffer.allocate(500 * 1024);
		try {
			while (true) {
				int sampleSize = extractor.readSampleData(buffer, 0);
				// A non-positive size ends the loop, since readSampleData returns a negative value
				// once no samples remain.
				if (sampleSize <= 0) {
					break;
				}
				bufferInfo.offset = 0;
				bufferInfo.size = sampleSize;
				bufferInfo.flags = extractor.getSampleFlags();
				bufferInfo.presentationTimeUs = extractor.getSampleTime();
				muxer.writeSampleData(muxerTrackIndex, buffer, bufferInfo);
				extractor.advance();
			}
		} finally {
			extractor.release();
			// The nested finally releases the muxer even if stop throws.
			try {
				muxer.stop();
			} finally {
				muxer.release();
			}
		}
		return true;
	}

}
