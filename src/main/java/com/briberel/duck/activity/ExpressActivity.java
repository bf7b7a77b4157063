/*
 * Lets the user pick one of the source entries in FirstActivity.shortvideo_api1, type or paste a
 * query, and request links that are then handed to per-link callbacks for display and playback.
 * The FAB click reads the entry at position for request type, headers and parameters, while api
 * holds that entry's URL, so the options-menu dialog updates both fields together. getVideoUrl
 * sends the first request behind a loading dialog, extracts links from the response, and starts
 * one follow-up request per link. The lifecycle overrides pause, resume and release the shared
 * video view, and back first leaves fullscreen.
 */
package com.briberel.duck.activity;
import android.content.DialogInterface;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.FirstActivity;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityExpressBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.UrlEncoder;
import com.lorvavo.utils.Utils;
import com.yalantis.ucrop.R;

import java.util.HashMap;

import xyz.doikki.videocontroller.component.TitleView;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;

import com.lorvavo.utils.HttpRequest;

import xyz.doikki.videocontroller.StandardVideoController;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class ExpressActivity extends BaseActivity<ActivityExpressBinding> {
	
	/**
	 * Base URL of the selected source; null if shortvideo_api1 was empty at startup.
	 */
	private String api;
	private StandardVideoController controller;
	/**
	 * Index of the selected source entry, kept in step with api by onApiChosen so that URL,
	 * headers and params come from the same entry.
	 */
	private int position = 0;
	
	/**
	 * Runs only when Utils.hasWifiOrEthernet() returns false. It releases the current video first
	 * and shows the shared loading dialog, which each success or error callback dismisses. Each
	 * block below is chosen by comparing type with a decoded constant and sends one request.
	 */
	private void getVideoUrl(String apiUrl, String type, HashMap<String, String> headers, HashMap<String, String> params, String query) {
		if (!Utils.hasWifiOrEthernet()) {
			binding.videoview.release();
			Utils.showLoadingDialog(context);
			if (type.equals(stringDecrypt("", 25))) {
				HttpRequest request = new HttpRequest();
				request.headers = headers;
				request.params = params;
				// In this branch the URL-encoded query is appended directly to the base URL; the
				// Form branch sends apiUrl unchanged and relies on params instead.
				request.url = apiUrl + UrlEncoder.encode(query);
				request.execute().enqueue(new BodyConverter(2) {
						@Override
						@SuppressLint("SimpleDateFormat")
						public final void onSuccess(Object s) {
							String response = (String) s;
							Utils.dialog.dismiss();
							try {
								// A missing marker, or any exception while extracting (for example
								// a non-String body failing the cast), hides the result area with
								// an animated transition and shows a toast.
								if (response.contains(decodeString(""))) {
									Context context = ExpressActivity.this.context;
									// The text between two markers is split into separate links,
									// and each one gets its own request, so several callbacks may
									// fire in any order.
									for(String url: Utils.substringBetween(response, decodeString(""), "").split(decodeString(""))) {
										// Each link's request; StringArrayCallback shows the result area and plays it.
										HttpRequest item = new HttpRequest();
										item.url = UrlEncoder.encode(ExpressCallback.decryptString("23110d09") + url.replace(ExpressCallback.decryptString("17"), ""));
										item.execute().enqueue(new StringArrayCallback(new ExpressThumbnailRequestHost(ExpressActivity.this), url));
									}
								} else {
									TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
									binding.linear.setVisibility(View.INVISIBLE);
									Toast.makeText(context, decodeString(""), Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
								TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
								binding.linear.setVisibility(View.INVISIBLE);
								Toast.makeText(context, decodeString(""), Toast.LENGTH_SHORT).show();
							}
						}
						
						@Override
						public final void onError(Exception ex) {
							Utils.dialog.dismiss();
						}

						// Same scheme as stringDecrypt, with this callback's own constants.
						private String decodeString(String string) {
							try {
								// Each pair of characters becomes one byte: the position of the
								// first character in the alphabet string supplies the high four
								// bits and the second supplies the low four bits. Any exception,
								// such as an input under two characters, is printed and returns an
								// empty string.
								int len = string.length() / 2;
								char[] chars = string.toCharArray();
								String hex = "";
								byte[] bytes = new byte[len];
								byte xor = (byte) 80;

								for (int i = 0; i < len; i++) {
									int pos = i * 2;
									bytes[i] = (byte) (hex.indexOf(chars[pos]) << 4 | hex.indexOf(chars[pos + 1]));
								}

								// Worked example with bytes 0x10, 0x20: the first becomes 0x10 ^
								// 0x64 = 0x74, and the second becomes 0x74 ^ 0x20 ^ 0x50 = 0x04.
								// Each output byte therefore depends on the one decoded before it.
								byte b = (byte) (bytes[0] ^ 0x64);
								bytes[0] = b;

								for (int k = 1; k < len; k++) {
									b = (byte) (b ^ bytes[k] ^ xor);
									bytes[k] = b;
								}

								return new String(bytes, "");

							} catch (Exception e) {
								e.printStackTrace();
								return "";
							}
						}
					});
			}
			if (type.equals(stringDecrypt("", 25))) {
				// The form variant posts params to apiUrl; the user's text reaches it only through
				// the placeholder that the FAB handler replaces in params.
				HttpRequest.Form request = new HttpRequest.Form();
				request.headers = headers;
				request.params = params;
				request.url = apiUrl;
				request.execute().enqueue(new BodyConverter(2) {
						@Override
						@SuppressLint("SimpleDateFormat")
						public final void onSuccess(Object s) {
							String response = (String) s;
							Utils.dialog.dismiss();
							try {
								if (response.contains(decodeString(""))) {
									Context context = ExpressActivity.this.context;
									for(String url: Utils.substringBetween(response, decodeString(""), "").split(decodeString(""))) {
										// Each link's request; ExpressCallback shows the result area and plays it.
										HttpRequest item = new HttpRequest();
										item.url = UrlEncoder.encode(ExpressCallback.decryptString("23110d09") + url.replace(ExpressCallback.decryptString("17"), ""));
										item.execute().enqueue(new ExpressCallback(new ExpressVideoRequestHost(ExpressActivity.this), url));
									}
								} else {
									TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
									binding.linear.setVisibility(View.INVISIBLE);
									Toast.makeText(context, decodeString(""), Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
								TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
								binding.linear.setVisibility(View.INVISIBLE);
								Toast.makeText(context, decodeString(""), Toast.LENGTH_SHORT).show();
							}
						}
						
						@Override
						public final void onError(Exception ex) {
							Utils.dialog.dismiss();
						}

						// Same scheme as stringDecrypt, with this callback's own constants.
						private String decodeString(String string) {
							try {
								int len = string.length() / 2;
								char[] chars = string.toCharArray();
								String hex = "";
								byte[] bytes = new byte[len];
								// Both the running key and the first-byte key are 114 here, unlike
								// the other callback's 80 and 0x64.
								byte xor = (byte) 114;

								for (int i = 0; i < len; i++) {
									int pos = i * 2;
									bytes[i] = (byte) (hex.indexOf(chars[pos]) << 4 | hex.indexOf(chars[pos + 1]));
								}

								byte b = (byte) (bytes[0] ^ 0x72);
								bytes[0] = b;

								for (int k = 1; k < len; k++) {
									b = (byte) (b ^ bytes[k] ^ xor);
									bytes[k] = b;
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

	@Override
	@SuppressLint("RestrictedApi")
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		// uiMode 33 is UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL (0x20 | 0x01). Any other value,
		// including night mode with a different UI type, gets dark status-bar text and dark
		// navigation icons.
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 25));
		binding.ctl.setSubtitle(stringDecrypt("", 25));
		
		binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
		Utils.applyViewOutline(binding.linear, 10);
		
		// Keep the FAB above the navigation bar.
		ViewUtils.doOnApplyWindowInsets(binding.fab, (view, insets, initialPadding) -> {
			((CoordinatorLayout.LayoutParams) binding.fab.getLayoutParams())
					.setMargins((int) ViewUtils.dpToPx(context, 20),
					(int) ViewUtils.dpToPx(context, 20),
					(int) ViewUtils.dpToPx(context, 20),
					insets.getSystemWindowInsetBottom() + (int) ViewUtils.dpToPx(context, 20));
			return insets;
		});
		
		String[] items = {stringDecrypt("", 25), stringDecrypt("", 25),stringDecrypt("", 25),stringDecrypt("", 25),stringDecrypt("", 25),stringDecrypt("", 25),stringDecrypt("", 25),stringDecrypt("", 25),stringDecrypt("", 25)};
		// Nine fixed choices for the second input's dropdown.
		ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, items);
		
		ShapeAppearanceModel shapeModel = new ShapeAppearanceModel();
		ShapeAppearanceModel.Builder shapeBuilder = new ShapeAppearanceModel.Builder(shapeModel);
		float radius = Utils.dpToPx(context, 12.0F);
		CornerTreatment corner = new RoundedCornerTreatment();
		shapeBuilder.setTopLeftCorner(corner);
		shapeBuilder.setTopRightCorner(corner);
		shapeBuilder.setBottomLeftCorner(corner);
		shapeBuilder.setBottomRightCorner(corner);
		shapeBuilder.setAllCornerSizes(radius);
		ShapeAppearanceModel roundedModel = shapeBuilder.build();
		Drawable background = binding.textInputEditText2.getDropDownBackground();
		// The rounded 12dp shape and fill colour are applied only when the dropdown background is
		// a MaterialShapeDrawable; any other background is left as it is.
		if (background instanceof MaterialShapeDrawable) {
			MaterialShapeDrawable drawable = (MaterialShapeDrawable) background;
			drawable.setFillColor(ContextCompat.getColorStateList(this, 2131034858));
			drawable.setShapeAppearanceModel(roundedModel);
		}
		binding.textInputEditText2.setAdapter(adapter);
		
		binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
		controller = new StandardVideoController(this);
		controller.addControlComponent(new xyz.doikki.videocontroller.component.CompleteView(this));
		controller.addControlComponent(new xyz.doikki.videocontroller.component.ErrorView(this));
		controller.addControlComponent(new xyz.doikki.videocontroller.component.PrepareView(this));
		controller.addControlComponent(new TitleView(this));
		controller.addControlComponent(new xyz.doikki.videocontroller.component.VodControlView(this));
		controller.addControlComponent(new xyz.doikki.videocontroller.component.GestureView(this));
		binding.videoview.setVideoController(controller);
		
		try {
			// Index 0 matches position's initial value. If the list is empty the exception is only
			// logged and api stays null.
			api = String.valueOf(FirstActivity.shortvideo_api1.get(0).get(stringDecrypt("", 25)));
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		
		binding.textInputEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Typing clears the "empty input" error set by the FAB handler.
					binding.textInputLayout.setErrorEnabled(false);
				}
				
				@Override
				public final void afterTextChanged(Editable editable) {
				}
			});
		
		binding.fab.setOnClickListener(v -> {
				if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
					// Headers and params are parsed from JSON strings stored in the selected
					// entry. In the params JSON, a decoded placeholder is replaced with the
					// URL-encoded input before parsing, so that the query travels inside the
					// parameters.
					getVideoUrl(api, String.valueOf(FirstActivity.shortvideo_api1.get(position).get(stringDecrypt("", 25))),(HashMap)new Gson().
								fromJson(String.valueOf(FirstActivity.shortvideo_api1.get(position).get(stringDecrypt("", 25))), new TypeToken<HashMap<String, String>>(){}.getType()),(HashMap)new Gson().
								fromJson(String.valueOf(FirstActivity.shortvideo_api1.get(position).get(stringDecrypt("", 25))).replace(stringDecrypt("", 25),UrlEncoder.encode(String.valueOf(binding.textInputEditText.getText()))), new TypeToken<HashMap<String, String>>(){}.getType()),
							String.valueOf(binding.textInputEditText.getText()));
				} else {
					// Blank input shows an error under the field instead of sending a request; the
					// TextWatcher removes it on the next edit.
					binding.textInputLayout.setErrorEnabled(true);
					binding.textInputLayout.setError(stringDecrypt("", 25));
				}
			});
		// The end icon replaces the field's text with the current clipboard text.
		binding.textInputLayout.setEndIconOnClickListener(view -> binding.textInputEditText.setText(Utils.getClipboardText(context)));
		
	}

	@SuppressLint("SourceLockedOrientationActivity")
	@Override
	public void onBackPressed() {
		// In fullscreen, back only returns to portrait and leaves fullscreen; the activity closes
		// only on a back press outside fullscreen.
		if (binding.videoview.isFullScreen()) {
            Activity activity = PlayerUtils.scanForActivity(context);
            if (activity != null && binding.videoview.isFullScreen()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                binding.videoview.stopFullScreen();
            }
        } else {
            super.onBackPressed();
            supportFinishAfterTransition();
        }
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 is the one onOptionsItemSelected reacts to, opening the source chooser.
		menu.add(0, 0, 0, stringDecrypt("", 25)).setIcon(2131165573).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the player so playback does not outlive the activity.
		binding.videoview.release();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 0) {
			// One label per source entry, in list order, so a checked index maps straight back to
			// shortvideo_api1.
			String[] items = new String[FirstActivity.shortvideo_api1.size()];
								for (int i = 0; i < FirstActivity.shortvideo_api1.size(); i++) {
									items[i] = String.valueOf(FirstActivity.shortvideo_api1.get(i).get(stringDecrypt("", 25)));
								}
					AlertDialog dialog = new MaterialAlertDialogBuilder(context)
							.setPositiveButton(stringDecrypt("", 25), this::onApiChosen)
							.setNegativeButton(stringDecrypt("", 25), null)
							.setSingleChoiceItems(items, position, null)
							.create();
					dialog.setTitle(stringDecrypt("", 25));
					dialog.show();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses the shared video view while the activity is in the background; onResume resumes
		// it.
		binding.videoview.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		binding.videoview.resume();
	}
	
	// Decodes an obfuscated string: two characters per byte, then a running XOR.
	public static String stringDecrypt(String string, int key) {
		try {
			int len = string.length() / 2;
			char[] chars = string.toCharArray();
			String hex = "";
			byte[] bytes = new byte[len];
			byte xor = (byte) (key ^ 0x75);

			for (int i = 0; i < len; i++) {
				int pos = i * 2;
				bytes[i] = (byte) (hex.indexOf(chars[pos]) << 4 | hex.indexOf(chars[pos + 1]));
			}

			byte b = (byte) (bytes[0] ^ 0x62);
			bytes[0] = b;

			for (int k = 1; k < len; k++) {
				b = (byte) (b ^ bytes[k] ^ xor);
				bytes[k] = b;
			}

			return new String(bytes, "");
			
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

    private void onApiChosen(DialogInterface dialog1, int which) {
									// Reads the checked row from the dialog's list, not the which
									// argument, because which is the positive button's id. A
									// result of -1 means nothing was checked, and then the
									// selection is left unchanged.
									int checkedItemPosition = ((AlertDialog) dialog1).getListView().getCheckedItemPosition();
									if (checkedItemPosition != -1) {
										api = String.valueOf(FirstActivity.shortvideo_api1.get(checkedItemPosition).get(stringDecrypt("", 25)));
										position = checkedItemPosition;
										Toast.makeText(this, stringDecrypt("", 25), Toast.LENGTH_SHORT).show();
									}
								}

	/**
	 * Static entry point that forwards to onApiChosen for the given activity.
	 */
	public static void onSourceSelected(ExpressActivity activity, DialogInterface dialog, int which) {
		activity.onApiChosen(dialog, which);
	}

	/**
	 * Static entry point that runs the same back handling as the system back button.
	 */
	public static void onActionClick(ExpressActivity activity, View view) {
		activity.onBackPressed();
	}
}
