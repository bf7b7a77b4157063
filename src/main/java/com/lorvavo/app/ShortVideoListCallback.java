/*
 * Handles the form-request response for ShortVideoActivity. If the response contains a marker, it
 * shows the RecyclerView and cuts the text that follows a start marker. It splits that text into
 * pieces and starts one SampleAndDetailLoadRunnable per piece, passing this callback along.
 * Parsing errors are printed and request failures are ignored.
 */
package com.lorvavo.app;

import android.annotation.SuppressLint;
import android.view.View;

import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.util.concurrent.Executors;

public final class ShortVideoListCallback  extends BodyConverter {
	public final ShortVideoActivity host; 
	@Override
	@SuppressLint("SimpleDateFormat")
	public final void onSuccess(Object o) {
		String result = (String) o;
		ShortVideoActivity activity = host;
		try {
			// Without the marker the response is dropped and the list stays hidden.
			if (result.contains(stringDecrypt(""))) {
				activity.binding.rv.setVisibility(View.VISIBLE);
				String[] videoUrls = Utils.substringBetween(result, stringDecrypt(""), "").split(stringDecrypt(""));
				for(String videoUrl: videoUrls) {
					// Each piece is submitted to a newly created cached pool, so the loads run in
					// parallel and may finish in any order.
					Executors.newCachedThreadPool().execute(new androidx.core.content.res.SampleAndDetailLoadRunnable(6,this,videoUrl));
				}
			}
		} catch (java.lang.Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Request failures are ignored; the list keeps whatever it already shows.
	 */
	@Override
	public final void onError(Exception error) {
	}

	/**
	 * Uses the same super(2) argument as the other response callbacks.
	 */
	public ShortVideoListCallback(ShortVideoActivity activity) {
		super(2);
		host = activity;
	}

	// Decodes a hex string whose bytes are XOR-chained.
	public static String stringDecrypt(String encodedString) {try {int byteLength = encodedString.length() / 2;char[] encodedCharArray = encodedString.toCharArray();byte[] encodedBytes = new byte[byteLength];for (int i = 0; i < byteLength; i++) {encodedBytes[i] = (byte) (("").indexOf(encodedCharArray[i * 2]) << 4 | ("").indexOf(encodedCharArray[i * 2 + 1]));}byte key = 15;byte[] decodedBytes = new byte[byteLength];decodedBytes[0] = (byte) (encodedBytes[0] ^ (0x29));for (int i = 1; i < byteLength; i++) {decodedBytes[i] = (byte) (encodedBytes[i] ^ decodedBytes[i - 1] ^ key);}return new String(decodedBytes, "");} catch (Exception e) {e.printStackTrace();}return "";}
}
