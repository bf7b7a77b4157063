/*
 * The activity takes a link typed or pasted into a text field and sends it to one of the resolver
 * endpoints listed in FirstActivity.shortvideo_api1. Each link found in the reply is handed to a
 * callback that either plays it in the embedded video view or shows its details. The position and
 * api fields hold the chosen endpoint: the options menu replaces them, and the floating button
 * reads method, headers and parameters from the same list row before calling getVideoUrl. Requests
 * run asynchronously through BodyConverter callbacks, which dismiss the loading dialog shown just
 * before sending. Lifecycle methods pause, resume and release the player, and back leaves full
 * screen before it closes the screen.
 */
package com.briberel.duck.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import androidx.core.view.WindowInsetsCompat;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.lorvavo.utils.HttpRequest;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import videocontroller.ShortVideoController;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.FirstActivity;
import com.lorvavo.app.R;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityShortVideo1Binding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.UrlEncoder;
import com.lorvavo.utils.Utils;

import java.util.HashMap;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class ShortVideoActivity extends BaseActivity<ActivityShortVideo1Binding> {
	
	/**
	 * Index into FirstActivity.shortvideo_api1 of the endpoint in use; it is the preselected row
	 * in the picker dialog and the row read on every button press, so it must stay below that
	 * list's size.
	 */
	private int position = 0;
	
	/**
	 * Base URL of the selected endpoint, taken from the first list entry at start and replaced
	 * when a new entry is confirmed; it stays null if the list is empty at start.
	 */
	private String api;
	
	private ShortVideoController controller;
	
	/**
	 * The player is released before sending so the previous clip stops, and the loading dialog is
	 * shown first because every success and error callback below dismisses Utils.dialog.
	 */
	private void getVideoUrl(String api, String method, HashMap<String,String> headers, HashMap<String,String> parameters, String ai) {
		if (!Utils.hasWifiOrEthernet()) {
			binding.videoview.release();
			Utils.showLoadingDialog(context);
			
			// This path uses a plain HttpRequest whose URL is the api base with the encoded input
			// appended, so the endpoint gets the link in the URL rather than in a form body.
			if (method.equals(stringDecrypt("", 90))) {
				HttpRequest request = new HttpRequest();
				request.headers = headers;
				request.params = parameters;
				request.url = api + UrlEncoder.encode(ai);
				
				// BodyConverter(2) delivers the reply to onSuccess as an object, which is cast to
				// String here.
				request.execute().enqueue(new BodyConverter(2) {
					@Override
					@SuppressLint("SimpleDateFormat")
					public final void onSuccess(Object response) {
						String result = (String) response;
						Utils.dialog.dismiss();
						try {
							// A reply without the marker text hides the result area with an
							// animated transition and shows a toast; any exception while parsing
							// does the same.
							if (result.contains(decryptString(""))) {
								Context context = ShortVideoActivity.this.context;
								// The text between the start and end markers is split into
								// separate links, with one request per link, so a reply with three
								// links starts three requests whose callbacks run independently.
								for (final String m3u8_url : Utils.substringBetween(result, decryptString(""), "").split(decryptString(""))) {
									// Each link's request; ShortVideoArrayCallback shows the link's type and size.
									HttpRequest item = new HttpRequest();
									// The follow-up URL is a fixed prefix plus the link with one
									// character sequence removed, and the whole is then encoded.
									item.url = UrlEncoder.encode(ShortVideoCallback.decryptString("2f170b0f") + m3u8_url.replace(ShortVideoCallback.decryptString("1b"), ""));
									item.execute().enqueue(new ShortVideoArrayCallback(new ShortVideoLinkInfoListener(ShortVideoActivity.this), m3u8_url));
								}
								
							} else {
								TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
								binding.linear.setVisibility(View.INVISIBLE);
								Toast.makeText(context, decryptString(""), Toast.LENGTH_SHORT).show();
							}
							
						} catch (Exception e) {
							e.printStackTrace();
							TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
							binding.linear.setVisibility(View.INVISIBLE);
							Toast.makeText(context, decryptString(""), Toast.LENGTH_SHORT).show();
						}
					}
					
					@Override
					public final void onError(Exception e) {
						// On network failure only the dialog is dismissed; the result area and its
						// visibility are left as they were.
						Utils.dialog.dismiss();
					}
					
					// Decodes a hex string and undoes a chained XOR
					public String decryptString(String encoded) {
						try {
							int length = encoded.length() / 2;
							char[] chars = encoded.toCharArray();
							byte[] bytes = new byte[length];
							for (int index = 0; index < length; index++) {
								int offset = index * 2;
								int high = "".indexOf(chars[offset]) << 4;
								bytes[index] = (byte) ("".indexOf(chars[offset + 1]) | high);
							}
							// Each decoded byte is the previous decoded byte XOR the raw byte XOR
							// 9, and the first byte is XORed with 0x68, so changing one raw byte
							// alters every byte after it.
							byte key = (byte) 9;
							byte current = (byte) (bytes[0] ^ 0x68);
							bytes[0] = current;
							for (int index = 1; index < length; index++) {
								current = (byte) (current ^ bytes[index] ^ key);
								bytes[index] = current;
							}
							return new String(bytes, "");
						} catch (Exception e) {
							e.printStackTrace();
							return "";
						}
					}
				});
			}
			
			// Form path: the same headers and parameters go in a form request to the bare api
			// without the input appended, and its links go to ShortVideoCallback for playback.
			if (method.equals(stringDecrypt("", 90))) {
				HttpRequest.Form request = new HttpRequest.Form();
				request.headers = headers;
				request.params = parameters;
				request.url = api;
				
				request.execute().enqueue(new BodyConverter(2) {
					@Override
					@SuppressLint("SimpleDateFormat")
					public final void onSuccess(Object response) {
						String result = (String) response;
						Utils.dialog.dismiss();
						try {
							if (result.contains(decryptString(""))) {
								Context context = ShortVideoActivity.this.context;
								for (final String m3u8_url : Utils.substringBetween(result, decryptString(""), "").split(decryptString(""))) {
									// Each link's request; ShortVideoCallback shows the result area and plays it.
									HttpRequest item = new HttpRequest();
									item.url = UrlEncoder.encode(ShortVideoCallback.decryptString("2f170b0f") + m3u8_url.replace(ShortVideoCallback.decryptString("1b"), ""));
									item.execute().enqueue(new ShortVideoCallback(new ShortVideoPlaybackListener(ShortVideoActivity.this), m3u8_url));
								}
								
							} else {
								TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
								binding.linear.setVisibility(View.INVISIBLE);
								Toast.makeText(context, decryptString(""), Toast.LENGTH_SHORT).show();
							}
							
						} catch (Exception e) {
							e.printStackTrace();
							TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
							binding.linear.setVisibility(View.INVISIBLE);
							Toast.makeText(context, decryptString(""), Toast.LENGTH_SHORT).show();
						}
					}
					
					@Override
					public final void onError(Exception e) {
						Utils.dialog.dismiss();
					}
					
					// Decodes a hex string and undoes a chained XOR
					public String decryptString(String encoded) {
						try {
							int length = encoded.length() / 2;
							char[] chars = encoded.toCharArray();
							byte[] bytes = new byte[length];
							for (int index = 0; index < length; index++) {
								int offset = index * 2;
								int high = "".indexOf(chars[offset]) << 4;
								bytes[index] = (byte) ("".indexOf(chars[offset + 1]) | high);
							}
							// Same scheme as the other callback's decoder but with key 56 and
							// first-byte mask 0x4b, so text encoded for one of these decoders does
							// not decode with the other.
							byte key = (byte) 56;
							byte current = (byte) (bytes[0] ^ 0x4b);
							bytes[0] = current;
							for (int index = 1; index < length; index++) {
								current = (byte) (current ^ bytes[index] ^ key);
								bytes[index] = current;
							}
							return new String(bytes, "");
						} catch (Exception e) {
							e.printStackTrace();
							return "";
						}
					}
				});
			}
		}
	}
	
	// Decodes a hex string and undoes a chained XOR keyed by the given seed
	public static String stringDecrypt(String encoded, int seed) {
		// The running key is seed ^ 0x5d; for the seed 90 used throughout this class that gives
		// 0x5a ^ 0x5d = 0x07, while the first byte is masked with 0x71.
		try {
			int length = encoded.length() / 2;
			char[] chars = encoded.toCharArray();
			byte[] bytes = new byte[length];
			for (int index = 0; index < length; index++) {
				int offset = index * 2;
				int high = "".indexOf(chars[offset]) << 4;
				bytes[index] = (byte) ("".indexOf(chars[offset + 1]) | high);
			}
			byte key = (byte) (seed ^ 0x5d);
			byte current = (byte) (bytes[0] ^ 0x71);
			bytes[0] = current;
			for (int index = 1; index < length; index++) {
				current = (byte) (current ^ bytes[index] ^ key);
				bytes[index] = current;
			}
			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Sets up the bars, toolbar, player and listeners, and reads binding throughout, so the layout
	 * binding must be ready before this runs.
	 */
	@SuppressLint("RestrictedApi")
	@Override
	public void initActivity(Bundle savedInstanceState) {
		// The status bar is transparent with the toolbar padded below it; dark status text and
		// navigation icons are used unless uiMode equals 33, which is UI_MODE_NIGHT_YES (0x20)
		// combined with UI_MODE_TYPE_NORMAL (0x01).
		ImmersionBar.with(this)
		.transparentStatusBar()
		.titleBar(binding.toolbar)
		.statusBarDarkFont (getResources().getConfiguration().uiMode != 33)
		.navigationBarDarkIcon (getResources().getConfiguration().uiMode != 33)
		.init();
		
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 90));
		binding.ctl.setSubtitle(stringDecrypt("", 90));
		binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
		
		Utils.applyViewOutline(binding.linear, 10);
		
		// The fab margin is recomputed from window insets so the button sits above the navigation
		// bar.
		com.google.android.material.internal.InsetsOutlineHelpers.doOnApplyWindowInsets(binding.fab, this::fabInsets);
		binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
		// The controller collects the prepare, control, gesture, completion, title and error
		// components, and is then attached to the video view.
		controller = new ShortVideoController (this);
		
		controller.addControlComponent(new PrepareView(this));
		controller.addControlComponent(new VodControlView(this));
		controller.addControlComponent(new GestureView(this));
		controller.addControlComponent(new CompleteView(this));
		controller.addControlComponent(new TitleView(this));
		controller.addControlComponent(new ErrorView(this));
		binding.videoview.setVideoController(controller);
		
		// Only IndexOutOfBoundsException is caught, so an empty endpoint list leaves api null and
		// the screen still opens.
		try {
			api = String.valueOf(FirstActivity.shortvideo_api1.get(0).get(stringDecrypt("", 90))); 
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
			
		}
		
		binding.textInputEditText.addTextChangedListener(new TextWatcher () {
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				// Typing clears any error left by an empty submit.
				binding.textInputLayout.setErrorEnabled(false);
			}
			
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		binding.fab.setOnClickListener(view -> {
			// Blank input shows an error instead of sending. Otherwise the placeholder in the
			// parameter template is replaced with the URL-encoded input before Gson parses the
			// JSON text into a map, and headers come from the same row at position.
			if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
				getVideoUrl(api,
				String.valueOf(FirstActivity.shortvideo_api1.get(position).get(stringDecrypt("", 90))),
				new Gson().fromJson(String.valueOf(FirstActivity.shortvideo_api1.get(position).get(stringDecrypt("", 90))), new TypeToken<HashMap<String, String>>() {}.getType()),
				new Gson().fromJson(String.valueOf(FirstActivity.shortvideo_api1.get(position).get(stringDecrypt("", 90))).replace(stringDecrypt("", 90), UrlEncoder.encode(String.valueOf(binding.textInputEditText.getText()))), new TypeToken<HashMap<String, String>>() {}.getType()),
				String.valueOf(binding.textInputEditText.getText())
				);
				
			} else {
				binding.textInputLayout.setErrorEnabled(true);
				binding.textInputLayout.setError(stringDecrypt("", 90));
			}
		});
		
		// The end icon replaces the field's text with the clipboard text.
		binding.textInputLayout.setEndIconOnClickListener(view -> {
			binding.textInputEditText.setText(Utils.getClipboardText(context));
		});
	}
	
	@SuppressLint("SourceLockedOrientationActivity")
	@Override
	public void onBackPressed() {
		// Outside full screen, back closes with the return transition; in full screen it locks
		// portrait and leaves full screen, keeping the activity open.
		if (!binding.videoview.isFullScreen()) {
			super.onBackPressed();
			supportFinishAfterTransition ();
		}
		else {
			Activity activity = PlayerUtils.scanForActivity(context);
			if (activity != null && binding.videoview.isFullScreen()) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				binding.videoview.stopFullScreen();
			}
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu _menu) {
		// Item id 0 is what onOptionsItemSelected checks to open the endpoint picker.
		_menu.add(0, 0, 0, stringDecrypt("", 90)).setIcon(R.drawable.nav_play_list).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(_menu);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The player is released after super.onDestroy so its resources go with the activity.
		binding.videoview.release();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem _item) {
		if (_item.getItemId() == 0) {
			int _index = 0; 
			// Picker labels come from one field of every entry, label i matching list row i, so
			// the checked position maps straight back to an entry.
			String[] api_lists = new String[FirstActivity.shortvideo_api1.size()];
			while (_index < FirstActivity.shortvideo_api1.size()) {
				api_lists[_index] = String.valueOf(FirstActivity.shortvideo_api1.get((int)_index).get(stringDecrypt("", 90)));
				_index++;
			}
			AlertDialog dailog = new MaterialAlertDialogBuilder (context)
			.setPositiveButton(stringDecrypt("", 90), (di,which) -> {
				// The checked row is read only when the positive button is pressed, because the
				// single-choice click listener is null; INVALID_POSITION leaves api and position
				// unchanged.
				int checkedItemPosition = ((AlertDialog) di).getListView().getCheckedItemPosition();
				if (checkedItemPosition != ListView.INVALID_POSITION) {
					api = String.valueOf(FirstActivity.shortvideo_api1.get(checkedItemPosition).get(stringDecrypt("", 90)));
					position = checkedItemPosition;
					Toast.makeText(this, stringDecrypt("", 90), Toast.LENGTH_SHORT).show();
				}
			})
			.setNegativeButton(stringDecrypt("", 90), null)
			.setSingleChoiceItems(api_lists, position, null)
			.create();
			
			dailog.setTitle(stringDecrypt("", 90));
			dailog.show();
		}
		return super.onOptionsItemSelected(_item);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Playback follows the activity, resuming here and pausing in onPause.
		binding.videoview.resume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		binding.videoview.pause();
	}

    /**
     * Sets 20dp margins on every side and adds the system bottom inset to the bottom one; at
     * density 2.0 with a 48px navigation bar that is 40 + 48 = 88px. The insets are returned
     * unconsumed so other views still receive them.
     */
    private WindowInsetsCompat fabInsets(View view, WindowInsetsCompat insets, com.google.android.material.internal.InsetsOutlineHelpers.InitialPadding padding) {
			((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams()).setMargins(
			(int) com.google.android.material.internal.InsetsOutlineHelpers.dpToPx(20, context),
			(int) com.google.android.material.internal.InsetsOutlineHelpers.dpToPx(20, context),
			(int) com.google.android.material.internal.InsetsOutlineHelpers.dpToPx(20, context),
			insets.getSystemWindowInsetBottom() + (int) com.google.android.material.internal.InsetsOutlineHelpers.dpToPx(20, context));
			return insets;
		}

	/**
	 * Adapts a RelativePadding into an InitialPadding with the same start, top, end and bottom
	 * values, and forwards to fabInsets for the given activity.
	 */
	public static WindowInsetsCompat applyInsets(ShortVideoActivity activity, View view, WindowInsetsCompat insets, com.google.android.material.internal.ViewUtils.RelativePadding p) {
		return activity.fabInsets(view, insets, new com.google.android.material.internal.InsetsOutlineHelpers.InitialPadding(p.start, p.top, p.end, p.bottom));
	}
}
