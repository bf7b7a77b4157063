/*
 * Static helpers for dialogs, Material shapes and transitions, keyboard and clipboard access, size
 * and duration text, preference lists, bitmap and video-frame files, and a network-interface
 * check. Almost every literal is stored as hex and turned into text by decodeString at each call.
 * Two static fields carry state between calls: dialog holds the last loading dialog, and
 * lastClickTime holds the previous isFastClick time. prependToStoredList and addSearchHistory each
 * read a JSON list with Gson, insert a map at the front and write the whole list back.
 */
package com.lorvavo.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.transition.TransitionManager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.transition.MaterialContainerTransform;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvavo.app.R;
import com.briberel.duck.activity.DialogShowListener3;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import com.google.android.material.shape.RoundedCornerTreatment;

import app.dispatch.RoundedOutline;


import xyz.doikki.videoplayer.player.VideoView;

public final class Utils {

	/**
	 * Replaced by each showLoadingDialog call, so it refers only to the latest loading dialog, and
	 * it stays null until the first call.
	 */
	public static AlertDialog dialog;

	/**
	 * Starts at 0 and is replaced on every isFastClick call, fast or not, so taps kept under a
	 * second apart keep reporting fast.
	 */
	private static long lastClickTime;

	/** True when called again within a second of the previous call (a repeated tap). */
	public static boolean isFastClick() {
		long now = android.os.SystemClock.elapsedRealtime();
		boolean fast = now - lastClickTime < 1000;
		lastClickTime = now;
		return fast;
	}

	/**
	 * Takes milliseconds. The total is rounded to whole seconds before it is split, so seconds
	 * stay below 60. For example, 119600 ms gives 2 minutes and 0 seconds.
	 */
	public static String formatDuration(long duration) {
		// Both parts come from the same rounded total: 59500 ms becomes 60000, giving 1 minute and
		// 0 seconds.
		long minutes = (duration + 500) / 60000;
		long seconds = (duration + 500) / 1000 % 60;
		// A decoded prefix is added only below 10 minutes, and a decoded separator always follows
		// the minutes. Below 10 seconds the same prefix goes before the seconds.
		String minutesStr = (minutes < 10) ? decodeString("45") + minutes : String.valueOf(minutes);
		minutesStr = minutesStr + decodeString("4f");
		String secondsStr = (seconds < 10) ? new StringBuilder(minutesStr).append(decodeString("45")).toString() : minutesStr;
		return secondsStr + seconds;
	}

	public static void showLayoutMessage(Context context, String msg, CoordinatorLayout coordinatorLayout) {
		// The request is queued, not run here. UpdateDialogCallback gets the result later, with
		// the same context and layout, and msg is appended to the decoded base URL as given.
		HttpRequest messageDialogBuilder = android.support.v4.media.LoadingRequestHelpers.showLoadingAndNewRequest(context);
		messageDialogBuilder.url = decodeString("1d4c50541a45501213154e5248111d5d11115b424f0d4a0c4a57595b59460c0c4c51595e5758595e5f5a584e410c0248564a5a7a7d09") + msg;
		messageDialogBuilder.execute().enqueue(new UpdateDialogCallback(context, coordinatorLayout));
	}

	/**
	 * All four corner sizes are dpToPx(0), which is 0 px, so the rounded treatment gives square
	 * corners. The elevation is set in dp, but the shadow colour is transparent.
	 */
	public static void setRoundedBackground(Context context, LinearLayoutCompat view, int color, int elevation) {
		MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable();
		backgroundDrawable.setElevation(dpToPx(context, elevation));
		backgroundDrawable.setShadowColor(Color.TRANSPARENT);
		backgroundDrawable.setFillColor(ColorStateList.valueOf(color));
		backgroundDrawable.setShadowCompatRotation(0);
		backgroundDrawable.setShadowCompatibilityMode(0);
		backgroundDrawable.initializeElevationOverlay(context);

		ShapeAppearanceModel shapeAppearanceModel = backgroundDrawable.getShapeAppearanceModel();
		ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder(shapeAppearanceModel);
		float dp0 = dpToPx(context, 0);
		builder.setTopLeftCorner(new RoundedCornerTreatment());
		builder.setTopLeftCornerSize(dp0);
		float dp1 = dpToPx(context, 0);
		builder.setTopRightCorner(new RoundedCornerTreatment());
		builder.setTopRightCornerSize(dp1);
		float dp2 = dpToPx(context, 0);
		builder.setBottomRightCorner(new RoundedCornerTreatment());
		builder.setBottomRightCornerSize(dp2);
		float dp3 = dpToPx(context, 0);
		builder.setBottomLeftCorner(new RoundedCornerTreatment());
		builder.setBottomLeftCornerSize(dp3);
		ShapeAppearanceModel shape = builder.build();

		backgroundDrawable.setShapeAppearanceModel(shape);
		ViewCompat.setBackground(view, backgroundDrawable);
	}

	/**
	 * Starts from the card's current shape model, so settings other than the corners are kept.
	 * Each corner then gets its own dp size: at density 2.75, a value of 8 gives 22 px.
	 */
	public static void setCardCorners(Context context, MaterialCardView cardView, int topLeft, int topRight, int bottomRight, int bottomLeft) {
		ShapeAppearanceModel shapeAppearanceModel = cardView.getShapeAppearanceModel();
		ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder(shapeAppearanceModel);
		float dpTopLeft = dpToPx(context, topLeft);
		builder.setTopLeftCorner(new RoundedCornerTreatment());
		builder.setTopLeftCornerSize(dpTopLeft);
		float dpTopRight = dpToPx(context, topRight);
		builder.setTopRightCorner(new RoundedCornerTreatment());
		builder.setTopRightCornerSize(dpTopRight);
		float dpBottomRight = dpToPx(context, bottomRight);
		builder.setBottomRightCorner(new RoundedCornerTreatment());
		builder.setBottomRightCornerSize(dpBottomRight);
		float dpBottomLeft = dpToPx(context, bottomLeft);
		builder.setBottomLeftCorner(new RoundedCornerTreatment());
		builder.setBottomLeftCornerSize(dpBottomLeft);
		ShapeAppearanceModel shape = builder.build();

		cardView.setShapeAppearanceModel(shape);
	}

	/**
	 * Chooses the unit by powers of 1024 and formats the scaled value with a decoded pattern. 1536
	 * is below 1048576, so 1536 / 1024 = 1.5 is formatted. Zero has its own text, and negative
	 * sizes fall into the first branch.
	 */
	public static String formatFileSize(long size) {
		DecimalFormat df = new DecimalFormat(decodeString("565d4e50"));
		String fileSizeString;
		if (size == 0) {
			fileSizeString = decodeString("4522");
		} else if (size < 1024) {
			fileSizeString = df.format((double) size) + decodeString("37");
		} else if (size < 1048576) {
			fileSizeString = df.format((double) size / 1024) + decodeString("3e59");
		} else if (size < 1073741824) {
			fileSizeString = df.format((double) size / (1024 * 1024)) + decodeString("385f");
		} else {
			fileSizeString = df.format((double) size / (1024 * 1024 * 1024)) + decodeString("3255");
		}
		return fileSizeString;
	}

	public static void showLoadingDialog(Context context) {
		// A failure while hiding the keyboard, such as a context that is not an Activity or no
		// focused view, is printed and ignored, so the dialog still shows.
		try {
			InputMethodManager inputManager = (InputMethodManager) context.getSystemService(decodeString("1c574e55517b6258414c575b"));
			inputManager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialog = new MaterialAlertDialogBuilder(context).create();
		View rootView = View.inflate(context, R.layout.loading, null);
		dialog.setView(rootView);
		dialog.show();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor(decodeString("564350505050505050"))));
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// The window is a square three fifths of the screen width, divided before it is
		// multiplied: a 1080 px width gives 1080 / 5 * 3 = 648 px for both sides.
		params.width = context.getResources().getDisplayMetrics().widthPixels / 5 * 3;
		params.height = context.getResources().getDisplayMetrics().widthPixels / 5 * 3;
		params.dimAmount = 0.6f;
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().setWindowAnimations(2131886393);
	}

	// Hex-decodes the input, then undoes a chained XOR over the bytes.
	public static String decodeString(String hex) {
		try {
			// An odd-length input drops its last character. Only lowercase hex digits are found by
			// indexOf, and any other character gives -1.
			int len = hex.length() / 2;
			byte[] data = new byte[len];
			char[] hexChars = hex.toCharArray();
			for (int i = 0; i < len; i++) {
				data[i] = (byte) (("0123456789abcdef".indexOf(hexChars[2 * i]) << 4) | "0123456789abcdef".indexOf(hexChars[2 * i + 1]));
			}
			// The first-byte mask 0x75 and key 80 differ from those in MediaRemuxer.decodeString,
			// so a string encoded for one does not decode with the other.
			byte key = 80;
			// Empty input throws here on data[0], and the catch prints the trace and returns an
			// empty string.
			byte prevDecryptedByte = (byte) (data[0] ^ 0x75);
			data[0] = prevDecryptedByte;
			for (int i = 1; i < data.length; i++) {
				byte currentByte = data[i];
				byte decrypted = (byte) (currentByte ^ prevDecryptedByte ^ key);
				data[i] = decrypted;
				prevDecryptedByte = decrypted;
			}
			return new String(data, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Stores one string in a private preferences file that has the same encoded name
	 * prependToStoredList uses. apply() updates memory at once and writes to disk in the
	 * background.
	 */
	public static void saveSetting(Context context, String value) {
		SharedPreferences prefs = context.getSharedPreferences(decodeString("165c51585f5e"), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(decodeString("135f4b5157677c51585f5e"), value).apply();
	}

	/**
	 * Returns true if either of two decoded names is among the interfaces that are up. Any
	 * exception, including a null enumeration, is swallowed, and the check runs on whatever names
	 * were gathered before it.
	 */
	public static boolean hasWifiOrEthernet() {
		ArrayList<String> interfaces = new ArrayList<>();
		try {
			ArrayList<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface networkInterface : networkInterfaces) {
				if (networkInterface.isUp()) {
					interfaces.add(networkInterface.getName());
				}
			}
		} catch (Exception e) {
		}
		return interfaces.contains(decodeString("01514b0e")) || interfaces.contains(decodeString("05505010"));
	}

	/**
	 * folderPath is joined to the storage path with no separator added, so it must carry its own.
	 * A missing folder is created and an existing file is overwritten. Returns the absolute path,
	 * or null for a null bitmap or a write failure.
	 */
	public static String saveBitmapToFile(Bitmap bitmap, String folderPath, String fileName) {
		if (bitmap == null) {
			return null;
		}
		if (!FileUtils.fileExists(FileUtils.getExternalStoragePath().concat(folderPath))) {
			FileUtils.ensureDirectory(FileUtils.getExternalStoragePath().concat(folderPath));
		}
		File folder = new File(FileUtils.getExternalStoragePath().concat(folderPath));
		File file = new File(folder, fileName);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Focus is cleared first, and the keyboard is hidden only while the input method manager
	 * reports itself active.
	 */
	public static void hideKeyboard(Context context, View view) {
		view.clearFocus();
		InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(decodeString("1c574e55517b6258414c575b"));
		if (inputMethodManager.isActive()) {
			inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
		}
	}

	/**
	 * Reads only the first clip item. A null item text becomes an empty string.
	 */
	public static String getClipboardText(Context context) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(decodeString("165f5549425d5e4346"));
		if (clipboard != null && clipboard.hasPrimaryClip() &&
						clipboard.getPrimaryClip().getItemCount() > 0) {
			CharSequence text = clipboard.getPrimaryClip().getItemAt(0).getText();
			return text == null ? "" : String.valueOf(text);
		}
		return "";
	}

	public static void copyText(Context context, String label, String text) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(android.content.ClipData.newPlainText(label, text));
	}

	/**
	 * Both buttons have null listeners, so tapping either only dismisses the dialog.
	 * DialogShowListener3 runs when the dialog appears.
	 */
	public static void showConfirmDialog(Context context, String title, String message) {
		AlertDialog dialog = new MaterialAlertDialogBuilder(context)
						.setPositiveButton(decodeString("901179383d6e"), null).setNegativeButton(decodeString("903a4920006e"), null)
						.create();
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setOnShowListener(new DialogShowListener3(dialog, context, message));
		dialog.show();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// The width is set after show(): a 1080 px screen gives 1080 / 10 * 9 = 972 px.
		params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().setWindowAnimations(2131886393);
	}

	/**
	 * Clips the view to a RoundedOutline built from cornerRadius and the view itself.
	 */
	@SuppressLint("RestrictedApi")
	public static void applyViewOutline(View view, int cornerRadius) {
		com.google.android.material.internal.InsetsOutlineHelpers.clipToOutline(view, new RoundedOutline(cornerRadius, view));
	}

	/**
	 * The cast truncates toward zero: at density 2.75, 1 dp is 2.75 and returns 2.
	 */
	public static int dpToPx(Context context, float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	/**
	 * Returns the text after the first opening tag, up to the first closing tag after it: "a[b]c"
	 * with "[" and "]" gives "b]c", then "b". An empty closing tag returns all the rest.
	 */
	public static String substringBetween(String str, String openingTag, String closingTag) {
		int openTagIndex = str.indexOf(openingTag);
		if (openTagIndex == -1) {
			return "";
		}
		String result = str.substring(openTagIndex + openingTag.length());

		if (closingTag.equals("")) {
			return result;
		} else {
			try {
				// If closingTag is absent, indexOf returns -1 and substring throws, and the catch
				// turns that into an empty string.
				int closeTagIndex = result.indexOf(closingTag);
				return result.substring(0, closeTagIndex);
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		}
	}

	/**
	 * With no time given, the retriever picks the frame. Returns null when setDataSource or
	 * extraction throws a RuntimeException, and release runs on every path.
	 */
	public static Bitmap getVideoFrame(String videoUrl) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(videoUrl, new HashMap<>());
			return retriever.getFrameAtTime();
		} catch (RuntimeException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				retriever.release();
			} catch (RuntimeException | IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * beginDelayedTransition must come before the visibility changes so that it records the start
	 * state and animates into the new one. The end view grows out of the start view over 400 ms
	 * with a cross fade and no scrim.
	 */
	public static void animateViewTransition(CoordinatorLayout layout, View startChild, View endChild) {
		MaterialContainerTransform transform = new MaterialContainerTransform();
		transform.setFadeMode(MaterialContainerTransform.FADE_MODE_CROSS);
		transform.setScrimColor(0);
		transform.setDuration(400);
		transform.setStartView(startChild);
		transform.setEndView(endChild);
		transform.addTarget(endChild);
		TransitionManager.beginDelayedTransition(layout, transform);
		startChild.setVisibility(View.INVISIBLE);
		endChild.setVisibility(View.VISIBLE);
	}

	/**
	 * Inserts one map holding value at index 0 and writes the whole list back. Newest entries come
	 * first, duplicates are kept, and the list has no size limit.
	 */
	public static void prependToStoredList(Context context, String value) {
		SharedPreferences prefs = context.getSharedPreferences(decodeString("165c51585f5e"), Context.MODE_PRIVATE);
		String json = prefs.getString(decodeString("165c5350595647"), decodeString("2e56"));
		Gson gson = new Gson();
		Type type = new TypeToken<ArrayList<HashMap<String, Object>>>() {
		}.getType();
		ArrayList<HashMap<String, Object>> storedList = gson.fromJson(json, type);
		HashMap<String, Object> mapping = new HashMap<>();
		mapping.put(decodeString("1b5f5c58"), value);
		storedList.add(0, mapping);
		SharedPreferences.Editor editor = prefs.edit();
		String updatedJson = gson.toJson(storedList);
		editor.putString(decodeString("165c5350595647"), updatedJson).apply();
	}

	public static void removeVideoView(VideoView videoView) {
		if (videoView == null) {
			return;
		}
		// Only a FrameLayout parent is handled; under any other parent, or none, the view stays
		// where it is.
		ViewParent parent = videoView.getParent();
		if (parent instanceof FrameLayout) {
			((FrameLayout) parent).removeView(videoView);
		}
	}

	public static String replaceText(String text, String target, String replacement) {
		// String.replace swaps every literal occurrence of target, with no regular-expression
		// handling.
		return text.replace(target, replacement);
	}

	/** Puts text first in the saved search history list. */
	public static void addSearchHistory(Context context, String text) {
		SharedPreferences sp = context.getSharedPreferences(decodeString(""), 0);
		ArrayList<HashMap<String, Object>> history = new Gson().fromJson(sp.getString(decodeString(""), decodeString("")), new TypeToken<ArrayList<HashMap<String, Object>>>() {
		}.getType());
		// Gson can return null here, for example for empty JSON text, so a new list takes its
		// place.
		if (history == null) {
			history = new ArrayList<>();
		}
		HashMap<String, Object> item = new HashMap<>();
		item.put(decodeString(""), text);
		history.add(0, item);
		sp.edit().putString(decodeString(""), new Gson().toJson(history)).apply();
	}
}
