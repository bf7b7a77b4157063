/*
 * Receives the outcome of a VideoParser run started by VideoParseActivity.getVideoUrl and updates
 * that activity. On success it dismisses the shared loading dialog, reveals the player area, plays
 * the returned URL and binds both action buttons to the result. On failure it dismisses the dialog
 * and shows a toast.
 */
package com.briberel.duck.activity;

import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.lorvavo.utils.Utils;

import videoparser.VideoParseResult;
import videoparser.VideoParser;

public final class VideoParseCallback implements VideoParser.ParseCallback {
	/**
	 * The activity whose views are updated. It is held for the callback's lifetime, so onSuccess
	 * checks isDestroyed before touching its views.
	 */
	public final VideoParseActivity owner;

	public VideoParseCallback(VideoParseActivity activity) {
		this.owner = activity;
	}

	/**
	 * Same pair-to-byte decoding as the activity's versions, with the mixing value fixed at 99 and
	 * the first byte XORed with 35. Failures print a trace and return an empty string.
	 */
	public static String stringDecrypt(String value) {
		try {
			int length = value.length() / 2;
			char[] chars = value.toCharArray();
			byte[] packed = new byte[length];
			int index = 0;
			while (index < length) {
				int pair = index * 2;
				packed[index] = (byte) ((("".indexOf(chars[pair])) << 4) | ("".indexOf(chars[pair + 1])));
				index = index + 1;
			}
			// Each byte is chained with the previously decoded byte and a fixed key
			byte transform = 99 & 255;
			byte previous = (byte) ((packed[0] & 255) ^ 35);
			packed[0] = previous;
			index = 1;
			while (index < length) {
				previous = (byte) ((previous ^ packed[index]) ^ transform);
				packed[index] = previous;
				index = index + 1;
			}
			return new String(packed, "");
		} catch (Exception exception) {
			exception.printStackTrace();
			return "";
		}
	}

	@Override
	public void onSuccess(VideoParseResult result) {
		Utils.dialog.dismiss();
		// The dialog is dismissed before the destroyed check, so it closes even if the screen has
		// gone; the steps after the check need live views.
		if (this.owner.isDestroyed()) return;
		TransitionManager.beginDelayedTransition(this.owner.binding.getRoot(), new AutoTransition());
		// 0 is View.VISIBLE; the delayed transition animates the layout appearing.
		this.owner.binding.layout.setVisibility(0);
		Toast.makeText(this.owner.context, stringDecrypt(""), Toast.LENGTH_SHORT).show();
		this.owner.binding.videoview.setUrl(result.getUrl());
		this.owner.binding.videoview.start();
		// Both buttons get new listeners that carry this result, replacing any bound by an earlier
		// parse. The integers are passed to the listeners along with a VideoParseResultActions for
		// this activity.
		this.owner.binding.button1.setOnClickListener(new com.lorvavo.app.MultiActionClickListener(2, new VideoParseResultActions(this.owner), result));
		this.owner.binding.button2.setOnClickListener(new com.lorvavo.app.ActivityClickListener2(5, new VideoParseResultActions(this.owner), result));
	}

	@Override
	public void onFailure() {
		// There is no isDestroyed check here; only the dialog and a toast are touched.
		Utils.dialog.dismiss();
		Toast.makeText(this.owner.context, stringDecrypt(""), Toast.LENGTH_SHORT).show();
	}
}
