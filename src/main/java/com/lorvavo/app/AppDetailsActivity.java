/*
 * Shows one app's details: intent extras fill the name, text, size and header image, and an HTTP
 * request fetches a page whose marked sections, found with markers from FirstActivity.config,
 * supply the info text and a second image. initActivity does the setup in order. It styles the
 * bars, reads the favorite state for the intent's URL from DatabaseHelper, calls initData, wires
 * the WebView and draws up to five related apps from a JSON list extra into an AppListAdapter. The
 * download button opens either TaskActivity or a three-button dialog. The dialog's retry action
 * loads a resolved link into the WebView, whose download listener passes the file to Aria through
 * startDownload and then opens DownActivity. Favorite state lives in one AtomicBoolean shared by
 * the click lambda and toggleCollection.
 */
package com.lorvavo.app;
import android.content.DialogInterface;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.adapter.AppListAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityAppDetailsBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.UrlEncoder;
import com.lorvavo.utils.Utils;

import database.DatabaseHelper;
import com.lorvavo.utils.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Uses binding and context from BaseActivity throughout; no field here holds either.
 */
public class AppDetailsActivity extends BaseActivity<ActivityAppDetailsBinding> {

	/**
	 * Full related-app list parsed from the intent's JSON extra in initActivity; openRelatedApp
	 * passes it on again as JSON, so the next details screen can draw its own picks from it.
	 */
	private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
	/**
	 * Entries copied from list, five fields each, at most five of them; it backs the
	 * AppListAdapter, so adapter positions index straight into it.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * Set by startDownload to the most recent URL the WebView asked to download.
	 */
	private String url;

	/**
	 * Fills the header views from intent extras, then fetches a URL extra with the platform's
	 * default WebView user agent as a header. initActivity calls it, and so does the static
	 * retryLoad, so each call issues a new request and rewrites the same views.
	 */
	private void initData() {
		binding.name.setText(getIntent().getStringExtra(stringDecrypt("", 62)));
		binding.content.setText(getIntent().getStringExtra(stringDecrypt("", 62)));
		binding.size.setText(getIntent().getStringExtra(stringDecrypt("", 62)));
		// Header image from an extra, requested at full source size, center-cropped and at
		// IMMEDIATE priority.
		android.support.v4.media.CrossFadeAndItemKeyOutlines.applyCrossFade(300, true,
				(RequestBuilder)((RequestBuilder)((RequestBuilder)Glide.with(context)
				.load(getIntent().getStringExtra(stringDecrypt("", 62)))
				.centerCrop())
				.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
				.priority(Priority.IMMEDIATE))
				.into(binding.image);

		var client = new HttpRequest();
		client.url = getIntent().getStringExtra(stringDecrypt("", 62));
		client.addHeader(stringDecrypt("", 62),
						WebSettings.getDefaultUserAgent(context));
		// onError below is empty, so a failed request leaves only the views already filled from
		// the extras.
		client.execute()
				.enqueue(new BodyConverter(2) {
					@Override
					@SuppressLint("")
					public void onSuccess(Object o) {
						String body = (String) o;
						AppDetailsActivity activity = AppDetailsActivity.this;
						androidx.appcompat.widget.AutoTransitionHelper.beginAutoTransition(binding
								.getRoot());
						try {
							// Start and end markers for the info block and the image block come
							// from FirstActivity.config, each with its own fallback.
							String downloadInfoStart =
									activity.getConfigValue(decrypt(""), decrypt(""));
							String downloadInfoEnd =
									activity.getConfigValue(decrypt(""), decrypt(""));
							String contentStart =
									activity.getConfigValue(decrypt(""), decrypt(""));
							String contentEnd =
									activity.getConfigValue(decrypt(""), decrypt(""));

							// Info text starts as the getLanZouValue entry and is replaced by the
							// marked slice only when the start marker is found; since the test is
							// lastIndexOf > 0, a marker at index 0 counts as not found.
							String downloadInfo = activity.getLanZouValue(decrypt(""));
							if (body.lastIndexOf(downloadInfoStart) > 0) {
								downloadInfo = Utils.substringBetween(body, downloadInfoStart, downloadInfoEnd);
							}
							// Same rule for the image block: the getLanZouValue entry unless the
							// start marker appears past index 0.
							String downloadUrl = activity.getLanZouValue(decrypt(""));
							if (body.lastIndexOf(contentStart) > 0) {
								downloadUrl = Utils.substringBetween(body, contentStart, contentEnd);
							}
							// Unlike the two blocks above, no marker check guards this cut for the
							// button label.
							String replaceDownload =
									Utils.substringBetween(body, decrypt(""), decrypt(""));
							binding.download.setText(replaceDownload);

							// Text matching UrlEncoder.pattern is removed before HTML parsing, and
							// an empty parsed result falls back to the getLanZouValue entry.
							CharSequence downloadInfoContent = HtmlCompat.fromHtml(downloadInfo
									.replace(UrlEncoder.pattern(downloadInfo), "")
									.trim(), HtmlCompat.FROM_HTML_MODE_COMPACT);
							binding.info.setText(downloadInfoContent.toString().isEmpty()
									? activity.getLanZouValue(decrypt(""))
									: downloadInfoContent);

							// The image URL is the pattern match inside downloadUrl, run through
							// HTML parsing so entities become plain characters, then loaded with a
							// 300 ms cross-fade.
							Spanned contentUrl = HtmlCompat.fromHtml(
									UrlEncoder.pattern(downloadUrl),
									HtmlCompat.FROM_HTML_MODE_COMPACT);
							((RequestBuilder)((RequestBuilder)Glide.get(activity).getRequestManagerRetriever()
									.get(activity)
									.load(contentUrl.toString())
									.centerCrop())
									.priority(Priority.IMMEDIATE))
									.transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(
											300).setCrossFadeEnabled(true).build())).into(binding.infoImage);

						} catch (Exception e) {
							// A failure only logs, and views set before it keep their new values.
							e.printStackTrace();
						}
					}

					// Each pair of characters becomes one byte: high nibble from the first
					// character's index in a lookup string, low nibble from the second. The first
					// byte is XORed with 0x26. Each later byte is XORed with the previous decoded
					// byte and key 0x52, so one bad byte spoils every byte after it; e.g. raw 0x10
					// after decoded 0x41 gives 0x41^0x10^0x52 = 0x03. A trailing odd character is
					// ignored, and any exception returns an empty string.
					public static String decrypt(String encryptedText) {
						try {
							int n = encryptedText.length() / 2;
							char[] chars = encryptedText.toCharArray();
							byte[] encryptedBytes = new byte[n];
							for (int i = 0; i < n; i++) {
								int high = "".indexOf(chars[i * 2]) << 4;
								int low = "".indexOf(chars[i * 2 + 1]);
								encryptedBytes[i] = (byte) (high | low);
							}
							byte keyByte = (byte) 82;
							byte previousByte = (byte) (encryptedBytes[0] ^ 0x26);
							encryptedBytes[0] = previousByte;
							// Each byte is chained with the previously decoded one
							for (int i = 1; i < n; i++) {
								previousByte = (byte) (previousByte ^ encryptedBytes[i] ^ keyByte);
								encryptedBytes[i] = previousByte;
							}
							return new String(encryptedBytes, "");
						} catch (Exception e) {
							e.printStackTrace();
							return "";
						}
					}

					@Override
					public void onError(Exception e) {
					}
				});
	}

	/**
	 * The favorite lookup must come before the click listener, because both use the same
	 * isCollected flag and data map.
	 */
	@Override
	public void initActivity(Bundle savedInstanceState) {
		// One color resource tints the app bar, the drawer and the status bar.
		Integer barColorResId = getBarColor(context);
		binding.appBarLayout
				.setBackgroundColor(
						getResources().getColor(barColorResId, context.getTheme()));
		binding.drawer
				.setBackgroundColor(
						getResources().getColor(barColorResId, context.getTheme()));
		
		final var immersionBar = ImmersionBar.with(this);
		immersionBar.keyboardEnable(true);
		immersionBar.statusBarColor(barColorResId);
		immersionBar.navigationBarColor(R.color.backgroundcolor);
		immersionBar.statusBarDarkFont(false);
		// Navigation bar icons are dark unless uiMode equals exactly 33.
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
		
		binding.back.setOnClickListener(v -> onBackClick(v));
		
		Utils.setCardCorners(context, binding.cardOne, 18, 18, 0, 0);
		Utils.setCardCorners(context, binding.cardTwo, 24, 24, 24, 24);
		Utils.setCardCorners(context, binding.bottom, 24, 24, 0, 0);
		
		AppCompatImageView collectionButton = binding.myCollection;
		final var dbHelper = new DatabaseHelper(this);
		String url = this.getIntent().getStringExtra(stringDecrypt("", 62));
		Map<String, String> data = new HashMap<>();

		final var db = dbHelper.getReadableDatabase();
		String selection = android.support.v4.media.FavoriteAppTableColumn.columnToString(2).concat("");
		String[] selectionArgs = new String[] { url };
		// Rows whose FavoriteAppTableColumn column matches the intent URL; each row writes the
		// same keys, so with several matches the last row's values win.
		Cursor cursor = db.query(dbHelper.tableName, null, selection, selectionArgs, null, null, null);
		if (cursor.moveToFirst()) {
			do {
				data.put("", cursor.getString(cursor.getColumnIndex("")));
				data.put("", cursor.getString(cursor.getColumnIndex("")));
				data.put("", cursor.getString(cursor.getColumnIndex("")));
				data.put("", cursor.getString(cursor.getColumnIndex("")));
				data.put("", cursor.getString(cursor.getColumnIndex("")));
				data.put("URL", cursor.getString(cursor.getColumnIndex("URL")));
				data.put("", cursor.getString(cursor.getColumnIndex("")));
				data.put("", cursor.getString(cursor.getColumnIndex("")));
			} while (cursor.moveToNext());
		}
		
		// Non-empty data means a saved favorite exists; the AtomicBoolean is a mutable flag that
		// the click lambda can capture and toggleCollection can flip.
		final var isCollected = new AtomicBoolean(!data.isEmpty());
		if (isCollected.get()) {
			collectionButton.setColorFilter(ContextCompat.getColor(this, 
					R.color.hint), PorterDuff.Mode.SRC_IN);
		}
		
		collectionButton.setOnClickListener(v -> toggleCollection(isCollected, dbHelper, data, collectionButton, v));
		initData();
		// Every download the WebView triggers goes to startDownload with all listener arguments.
		binding.webview.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimeType, contentLength) ->
				startDownload(downloadUrl, userAgent, contentDisposition, mimeType, contentLength));

		binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				// Keeps navigation inside this WebView
                return true;
            }
        });
		binding.download.setOnClickListener(v -> showDownloadDialog(v));
	// A missing extra makes Gson return null, and the size() call below then throws a
	// NullPointerException, which the catch handles.
	list = new Gson().fromJson(this.getIntent().getStringExtra(stringDecrypt("", 62)), new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());
		try {

			// With fewer than five entries the index array matches the list size; an empty list
			// fails at x[0] with ArrayIndexOutOfBoundsException, caught below.
			if (list.size() < 5) {
	int[] x = new int[list.size()];

				x[0] = 0;
				for (int i = 0; i < list.size(); i++) {
					// Math.random() times the size, truncated, so the index lies in 0..size-1;
					// e.g. 0.73 with size 3 gives 2.
					int n = (int) (Math.random() * list.size());
			for (int i_ = 0; i_ <= i; i_++) {
						if (x[i_] == n) {
							break;
						}
				x[i] = n;
					}
				}
				for (int i = 0; i < list.size(); i++) {
					// Each pick copies five fields of the chosen entry into a new map for the
					// adapter.
					HashMap<String, Object> items = new HashMap<>();
					items.put(stringDecrypt("", 62), list.get(x[i]).get(stringDecrypt("", 62)));
					items.put(stringDecrypt("", 62), list.get(x[i]).get(stringDecrypt("", 62)));
					items.put(stringDecrypt("", 62), list.get(x[i]).get(stringDecrypt("", 62)));
					items.put(stringDecrypt("", 62), list.get(x[i]).get(stringDecrypt("", 62)));
					items.put(stringDecrypt("", 62), list.get(x[i]).get(stringDecrypt("", 62)));
					listmap.add(items);
				}
			} else {
	// With five or more entries exactly five picks are made, each in 0..size-1.
	int[] y = new int[5];

				y[0] = 0;
				for (int i = 0; i < 5; i++) {
					int n = (int) (Math.random() * list.size());
					for (int i_ = 0; i_ <= i; i_++) {
						if (y[i_] == n) {
							break;
						}
						y[i] = n;
					}
				}
				for (int i = 0; i < 5; i++) {
					HashMap<String, Object> items = new HashMap<>();
					items.put(stringDecrypt("", 62), list.get(y[i]).get(stringDecrypt("", 62)));
					items.put(stringDecrypt("", 62), list.get(y[i]).get(stringDecrypt("", 62)));
					items.put(stringDecrypt("", 62), list.get(y[i]).get(stringDecrypt("", 62)));
					items.put(stringDecrypt("", 62), list.get(y[i]).get(stringDecrypt("", 62)));
					items.put(stringDecrypt("", 62), list.get(y[i]).get(stringDecrypt("", 62)));
					listmap.add(items);
				}
			}
		} catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
			// Either failure hides the hot section; listmap keeps any entries added before the
			// exception.
			e.printStackTrace();
			binding.hot.setVisibility(View.GONE);
		}
		// The adapter is attached even when listmap is empty.
		var appListAdapter = new AppListAdapter(listmap);
		appListAdapter.setOnItemClickListener((view, position, item) -> openRelatedApp(view, (HashMap<String, Object>) item, position));
		binding.rv.setAdapter(appListAdapter);
	}

	/**
	 * Picks the FirstActivity.lanzou entry chosen by an int extra (default 0) and returns the
	 * value for key as a string, or an empty string when the entry or the value is null.
	 */
	private String getLanZouValue(String key) {
		int position = getIntent().getIntExtra(stringDecrypt("", 62), 0);
		HashMap<String, Object> lanzouItem = FirstActivity.lanzou.get(position);
		String value = "";
		if (lanzouItem != null) {
			Object val = lanzouItem.get(key);
			if (val != null) {
				value = String.valueOf(val);
			}
		}
		return value;
	}

	/**
	 * The back arrow acts like the system back action.
	 */
	private void onBackClick(View _view) {
		onBackPressed();
	}
	
	/**
	 * Reached through the WebView download listener. It stores the URL, closes the shared loading
	 * dialog that retryLoad shows (a failure here is only logged), creates an Aria download task
	 * and opens DownActivity.
	 */
	private void startDownload(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
		this.url = url;
		try {
			Utils.dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		HashMap<String, Object> map = new HashMap<>();
		map.put(stringDecrypt("", 62), getIntent().getStringExtra(stringDecrypt("", 62)));
		map.put(stringDecrypt("", 62), getIntent().getStringExtra(stringDecrypt("", 62)));
		map.put(stringDecrypt("", 62), stringDecrypt("", 62));
		map.put(stringDecrypt("", 62), "");
		Gson gson = new Gson();
		final String json = gson.toJson(map);
		// The task skips Aria's permission and path-in-use checks and carries an intent extra as
		// its extend field. The file path joins the external storage root, the app_name string and
		// the displayed app name, with decoded separators between them, so binding.name's text
		// decides where the file lands.
		Aria.download(context)
				.load(url)
				.ignoreCheckPermissions()
				.ignoreFilePathOccupy()
				.setExtendField(getIntent().getStringExtra(stringDecrypt("", 62)))
				.setFilePath(FileUtils.getExternalStoragePath()
					+ stringDecrypt("", 62)
					+ getString(R.string.app_name)
					+ stringDecrypt("", 62)
					+ binding.name.getText()
					+ stringDecrypt("", 62))
				.create();
		// DownActivity opens right after create() returns.
		startActivity(new Intent(context, DownActivity.class));
	}

	/**
	 * Flips the favorite state shared with initActivity. Removal deletes by a URL taken from data
	 * and clears the tint; adding builds a row from intent extras, tints the icon and inserts the
	 * row. A Snackbar anchored to the bottom card reports the result.
	 */
	private void toggleCollection(AtomicBoolean isCollected, DatabaseHelper dbHelper, Map<String, String> data, AppCompatImageView collectionButton, View v) {
		String message;
		if (isCollected.get()) {
			dbHelper.deleteByUrl(data.get(""));
			isCollected.set(false);
			collectionButton.setColorFilter(null);
			message = stringDecrypt("", 62);
		} else {
			Map<String, String> map = new HashMap<>();
			map.put("", this.getIntent().getStringExtra(stringDecrypt("", 62)));
			map.put("", this.getIntent().getStringExtra(stringDecrypt("", 62)));
			map.put("", this.getIntent().getStringExtra(stringDecrypt("", 62)));
			map.put("", this.getIntent().getStringExtra(stringDecrypt("", 62)));
			map.put("URL", this.getIntent().getStringExtra(stringDecrypt("", 62)));
			map.put("", this.getIntent().getStringExtra(stringDecrypt("", 62)));
			map.put("", this.getIntent().getStringExtra(stringDecrypt("", 62)));
			isCollected.set(true);
			collectionButton.setColorFilter(ContextCompat.getColor(this, R.color.hint), PorterDuff.Mode.SRC_IN);
			if (!map.isEmpty()) {
				// Only keys that match a known table column are stored
				int[] columns = android.support.v4.media.FavoriteAppTableColumn._values();
				ContentValues values = new ContentValues();
				// A key is kept only if some FavoriteAppTableColumn name equals it exactly; any
				// other key is dropped without notice.
				for (String key : map.keySet()) {
					for (int column : columns) {
						if (android.support.v4.media.FavoriteAppTableColumn.columnName(column).equals(key)) {
							values.put(key, map.get(key));
						}
					}
				}
				SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
				// The writable database is closed right after the single insert.
				writableDatabase.insert(dbHelper.tableName, null, values);
				writableDatabase.close();
			}
			message = stringDecrypt("", 62);
		}
		var snackbar = Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_LONG);
		snackbar.setAnchorView(binding.bottom);
		snackbar.show();
	}

	/**
	 * Positive action of the download dialog: it closes the dialog, shows the shared loading
	 * dialog and requests a rewritten URL extra. On success the WebView loads two joined body
	 * slices, and its download listener then reaches startDownload, which closes the loading
	 * dialog. If the parsing fails, the URL extra is opened through an intent instead; a request
	 * error only closes the loading dialog.
	 */
	private void retryLoad(AlertDialog _dialog, View _view) {
		_dialog.dismiss();
		Utils.showLoadingDialog(this);
		var client = new HttpRequest();
		// replace swaps every occurrence of one decoded substring for another in the extra before
		// the request.
		client.url = getIntent().getStringExtra(stringDecrypt("", 62)).replace(stringDecrypt("", 62), stringDecrypt("", 62));
		client.addHeader(stringDecrypt("", 62),
						WebSettings.getDefaultUserAgent(AppDetailsActivity.this));
		client.execute()
				.enqueue(new BodyConverter(2) {
					@Override
					@SuppressLint("")
					public void onSuccess(Object o) {
						String _response = (String) o;
						try {
							binding.webview.loadUrl(Utils.substringBetween(_response,
									decrypt(""),
							decrypt("")) + Utils.substringBetween(_response,
									decrypt(""), decrypt("")));
						} catch (Exception e) {
							e.printStackTrace();
							Uri uri = Uri.parse(String.valueOf(getIntent().getStringExtra(decrypt(""))));
							Intent intent = new Intent();
							intent.setAction(decrypt(""));
							intent.setData(uri);
							startActivity(intent);
						}
					}

					// Same pair-to-byte and chaining scheme as the decoder in initData's callback,
					// but with first-byte mask 0x70 and key 0x60; e.g. raw 0x25 after decoded 0x41
					// yields 0x41^0x25^0x60 = 0x04.
					public static String decrypt(String encryptedText) {
						try {
							int n = encryptedText.length() / 2;
							char[] chars = encryptedText.toCharArray();
							byte[] bytes = new byte[n];
							for (int i = 0; i < n; i++) {
								bytes[i] = (byte)(("".indexOf(chars[i * 2]) << 4)
                                        	| "".indexOf(chars[i * 2 + 1]));
							}
							byte keyByte = (byte) 96;
							byte decryptedByte = (byte) (bytes[0] ^ 0x70);
							bytes[0] = decryptedByte;
							for (int i = 1; i < n; i++) {
								decryptedByte = (byte)(decryptedByte ^ bytes[i] ^ keyByte);
								bytes[i] = decryptedByte;
							}
							String decryptedText = new String(bytes, "");
							return decryptedText;
						} catch (Exception e) {
							e.printStackTrace();
							return "";
						}
					}

					@Override
					public void onError(Exception e) {
						// Closes the loading dialog opened at the start of retryLoad.
						Utils.dialog.dismiss();
					}
				});
	}

	/**
	 * Closes the dialog and starts an intent that uses a decoded action with a URL extra as its
	 * data.
	 */
	private void openInBrowser(AlertDialog _dialog, View _view) {
		_dialog.dismiss();
		Uri uri = Uri.parse(getIntent().getStringExtra(stringDecrypt("", 62)));
		Intent intent = new Intent();
		intent.setAction(stringDecrypt("", 62));
		intent.setData(uri);
		startActivity(intent);
	}

	/**
	 * Closes the dialog, copies a URL extra to the clipboard as plain text under a decoded label,
	 * and confirms with a short toast.
	 */
	private void copyLink(AlertDialog _dialog, View _view) {
		_dialog.dismiss();
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 62));
		ClipData clip = ClipData.newPlainText(stringDecrypt("", 62), getIntent().getStringExtra(stringDecrypt("", 62)));
		clipboard.setPrimaryClip(clip);
		Toast.makeText(context, stringDecrypt("", 62), Toast.LENGTH_SHORT).show();
	}

	/**
	 * If the lanzou entry's flag equals a decoded value and the app's files directory lacks a file
	 * named by a config value, the user goes to TaskActivity; otherwise the three-button dialog
	 * opens.
	 */
	private void showDownloadDialog(View _view) {
		if (stringDecrypt("", 62)
				.equals(FirstActivity.lanzou.get(getIntent().getIntExtra(stringDecrypt("", 62), 0))
				.get(stringDecrypt("", 62)))
				&& !FileUtils.fileExists(context.getFilesDir()
				+ stringDecrypt("", 62)
				+ FirstActivity.config.get(stringDecrypt("", 62)))) {
			startActivity(new Intent(context, TaskActivity.class));
		} else {
			var alert = new AlertDialog.Builder(this).create();
			var inflater = LayoutInflater.from(this);
			var convertView = inflater.inflate(R.layout.dialog_app_share, null);
			alert.setView(convertView);
			TextView title=convertView.findViewById(androidx.appcompat.R.id.alertTitle);
			title.setText(stringDecrypt("", 62));
			TextView msg=convertView.findViewById(R.id.msg);
			msg.setText(stringDecrypt("",
					62));
			var positive = (Button) convertView.findViewById(R.id.positive);
			var open = (Button) convertView.findViewById(R.id.open);
			var copy = (Button) convertView.findViewById(R.id.copy);
			positive.setOnClickListener(v -> retryLoad(alert, v));
			open.setOnClickListener(v -> openInBrowser(alert, v));
			copy.setOnClickListener(v -> copyLink(alert, v));
			alert.show();
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				// 80% of the current window width on API 30 and up, e.g. 1080 px gives 864; -2 is
				// WRAP_CONTENT for the height.
				int dialogWidth =
						getWindowManager().getCurrentWindowMetrics().getBounds().width() * 8 / 10;
				alert.getWindow().setLayout(dialogWidth, -2);
			}
			Window window =  alert.getWindow();
			if (window != null)
				window.setBackgroundDrawableResource(R.drawable.dialog_bg);
		}

	}

	/**
	 * Starts a new details screen for a related item. It passes the item's fields as extras, plus
	 * one extra joined from a slice of the current URL extra and a field of listmap at position.
	 * The whole list goes along as JSON, so the new screen picks its own related apps.
	 */
	private void openRelatedApp(View _view, HashMap<String, Object> data, int position) {
		Intent intent = new Intent(context, AppDetailsActivity.class);
		intent.putExtra(stringDecrypt("", 62),
				String.valueOf(data.get(stringDecrypt("", 62)))
						.replace(stringDecrypt("", 62), ""));
		intent.putExtra(stringDecrypt("", 62), String.valueOf(data.get(stringDecrypt("", 62))));
		intent.putExtra(stringDecrypt("", 62), String.valueOf(data.get(stringDecrypt("", 62))));
		intent.putExtra(stringDecrypt("", 62),
				stringDecrypt("", 62) + data.get(stringDecrypt("", 62)));
		intent.putExtra(stringDecrypt("", 62),
				stringDecrypt("", 62)
						+ Utils.substringBetween(getIntent().getStringExtra(stringDecrypt("", 62)),
						stringDecrypt("", 62),
						stringDecrypt("", 62))
						+ stringDecrypt("", 62)
						+ listmap.get(position).get(stringDecrypt("", 62)));
		intent.putExtra(stringDecrypt("", 62), new Gson().toJson(list));
		startActivity(intent);
	}

	/**
	 * Decodes the UI strings and extra keys used throughout, with the same pair-to-byte and
	 * chaining scheme, first-byte mask 0x78 and key $type ^ 0x4a. Every call here passes 62, which
	 * gives key 0x74 (62 ^ 74 = 116). Empty input fails at bytes[0], and that failure, like any
	 * other exception, returns an empty string.
	 */
	public static String stringDecrypt(String $str, int $type) {
		try {
			var length = $str.length();
			var n = length / 2;
			var chars = $str.toCharArray();
			var bytes = new byte[n];
			for (var i = 0; i < n; i++) {
				bytes[i] = (byte)(("".indexOf(chars[i * 2]) << 4)
                    | "".indexOf(chars[i * 2 + 1]));
			}
			var keyByte = (byte)($type ^ 0x4a);
			var decryptedByte = (byte)(bytes[0] ^ 0x78);
			bytes[0] = decryptedByte;
			for (var i = 1; i < n; i++) {
				decryptedByte = (byte)(decryptedByte ^ bytes[i] ^ keyByte);
				bytes[i] = decryptedByte;
			}
			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

    /**
     * Config lookup with an empty-string default.
     */
    public String getConfigValue(String key) {
        return getConfigValue(key, "");
    }

    /**
     * Reads FirstActivity.config; a missing or null entry yields defaultValue, and any other value
     * yields its toString().
     */
    public String getConfigValue(String key, String defaultValue) {
        var obj = FirstActivity.config.get(key);
        return obj != null ? obj.toString() : defaultValue;
    }

    /**
     * Static entry points below each forward to the private instance method of the given activity.
     */
    public static void showDownloadDialog(AppDetailsActivity activity, View view) {
        activity.showDownloadDialog(view);
    }

    public static void startDownload(AppDetailsActivity activity, String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        activity.startDownload(url, userAgent, contentDisposition, mimeType, contentLength);
    }

    public static void openRelatedApp(AppDetailsActivity activity, View view, HashMap<String, Object> data, int position) {
        activity.openRelatedApp(view, data, position);
    }

    /**
     * The caller must pass the same flag and data map that initActivity created, or the icon and
     * the database fall out of step.
     */
    public static void onToggleClick(AppDetailsActivity activity, AtomicBoolean isCollected, DatabaseHelper dbHelper, Map<String, String> data, AppCompatImageView collectionButton, View view) {
        activity.toggleCollection(isCollected, dbHelper, data, collectionButton, view);
    }

    public static void onDialogButtonClick(AppDetailsActivity activity, AlertDialog dialog, View view) {
        // Forwards to the instance retryLoad, the dialog's retry action, not the static retryLoad
        // further down.
        activity.retryLoad(dialog, view);
    }

    public static void onDialogClick(AppDetailsActivity activity, AlertDialog dialog, View view) {
        activity.openInBrowser(dialog, view);
    }

    /** Reloads the details page (the retry action outside the download dialog). */
    public static void retryLoad(AppDetailsActivity activity, View view) {
        // initData re-reads the extras and issues a fresh page request; the related list and
        // favorite state from initActivity stay as they are.
        activity.initData();
    }

    /** Sizes the shown dialog to 80% of the window width on its dialog background. */
    public static void onAppDetailsShow(AppDetailsActivity activity, AlertDialog dialog, DialogInterface dialogInterface) {
        Window window = dialog.getWindow();
        // Without a window nothing changes, the background included.
        if (window == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setLayout(activity.getWindowManager().getCurrentWindowMetrics().getBounds().width() * 8 / 10, -2);
        }
        window.setBackgroundDrawableResource(R.drawable.dialog_bg);
    }
}
