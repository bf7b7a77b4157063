/*
 * Runs the app's main screen: four fragments sit in a ViewPager2 that only the bottom navigation
 * bar can switch, and startup dialogs are shown over them. initActivity fills the static list from
 * a JSON string in SharedPreferences. It then either opens a custom permission dialog or, if the
 * permission is already held, creates app directories under external storage. Up to two bottom
 * sheets follow, with text, labels, image and link targets read from FirstActivity.config; their
 * buttons start an Intent for a config URI and dismiss the sheet when that fails. Every literal
 * text comes from stringDecrypt at runtime, and static forwarders expose the private handlers with
 * an explicit activity.
 */
package com.lorvavo.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.adapter.ViewPager2Adapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityMainBinding;
import com.briberel.duck.databinding.DialogInformBinding;
import com.briberel.duck.databinding.DialogPermissionBinding;
import com.briberel.duck.fragment.FourFragment;
import com.briberel.duck.fragment.HomeOne1Fragment;
import com.briberel.duck.fragment.OneFragment;
import com.briberel.duck.fragment.TwoFragment;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import permission.PermissionCallback;
import permission.PermissionRequester;

public class MainActivity extends BaseActivity<ActivityMainBinding> {
	/**
	 * Public and static, so it is shared across instances for the life of the process;
	 * initActivity replaces it each time it runs.
	 */
	public static ArrayList<HashMap<String, Object>> list = new ArrayList<>();
	public static String cgw_token = "";
	public static HashMap<String, Object> task = new HashMap<>();
	/**
	 * The order of this list is the page order; onBottomNavItemSelected relies on positions 0 to 3
	 * matching the four fragments added in initActivity.
	 */
	private List<Fragment> fragments = new ArrayList<>();
	private List<String> titles = new ArrayList<>();
	/**
	 * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
	 * the first press always show the toast instead of exiting.
	 */
	private long firstTime = 0;
	
	@Override
	@SuppressLint("ResourceType")
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar.with(this).transparentStatusBar().statusBarColorInt(getBarColor(context)).navigationBarColor(R.color.ic_second).statusBarDarkFont(false).navigationBarDarkIcon((getResources().getConfiguration().uiMode != (Configuration.UI_MODE_TYPE_NORMAL | Configuration.UI_MODE_NIGHT_YES))).init();
		Utils.setCardCorners(context, binding.navigation, 24, 24, 0, 0);
		// The TypeToken carries the full generic type so Gson builds an ArrayList of
		// HashMap<String, Object> rather than a raw list of its own map type; the result replaces
		// the static list outright.
		list = new Gson().fromJson(context.getSharedPreferences(stringDecrypt("", 67), Context.MODE_PRIVATE).getString(stringDecrypt("", 67), stringDecrypt("", 67)), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		OneFragment im = new OneFragment();
		TwoFragment games = new TwoFragment();
		HomeOne1Fragment fill = new HomeOne1Fragment();
		FourFragment me = new FourFragment();
		// Adding order fixes each fragment's page index: 0, 1, 2, 3.
		fragments.add(im);
		fragments.add(games);
		fragments.add(fill);
		fragments.add(me);
		final ViewPager2Adapter adapterA = new ViewPager2Adapter(this, fragments);
		// An offscreen limit equal to the fragment count keeps all four pages alive, so switching
		// tabs does not recreate their views.
		binding.viewpager.setOffscreenPageLimit(fragments.size());
		binding.viewpager.setAdapter(adapterA);
		// Swiping is off, so the page changes only through the navigation listener set below.
		binding.viewpager.setUserInputEnabled(false);
		binding.bubbleTabBar.setItemActiveIndicatorEnabled(false);
		binding.bubbleTabBar.setOnItemSelectedListener(this::onBottomNavItemSelected);
		// Directories are created here only when the permission is already held; otherwise they
		// wait for the grant callback in requestPermissionOnClick.
		if (!PermissionRequester.hasPermission(this, stringDecrypt("", 67))) {
			getPermission();
		} else {
			createFilePath();
		}
		// String.valueOf turns a null config value into the text "null", which is not empty, so
		// this sheet opens unless the value is truly an empty string.
		if (!TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 67))))) {
			DialogInformBinding popUpBinding = DialogInformBinding.inflate(LayoutInflater.from(context));
			BottomSheetDialog popUp = new BottomSheetDialog(context, R.style.Theme_FullScreen);
			popUp.setContentView(popUpBinding.getRoot());
			// The show listener is attached before show() so it fires for this showing; it expands
			// the sheet and wires the drag-handle resizing.
			popUp.setOnShowListener(dialogInterface -> bindSheetLineOnShow(popUp, popUpBinding, dialogInterface));
			popUp.show();
			// getWindow() is used after show(), once the dialog window has been created.
			popUp.getWindow().setWindowAnimations(R.style.Theme_Animations_BottomSheet);
			Utils.setCardCorners(context, popUpBinding.getRoot(), 24, 24, 0, 0);
			popUpBinding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 67))));
			popUpBinding.subTitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 67))));
			popUpBinding.button1.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 67))));
			popUpBinding.button1.setOnClickListener(v -> dismissSheet(popUp, v));
			popUpBinding.button2.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 67))));
			popUpBinding.button2.setOnClickListener(v -> dismissBottomSheet(popUp, v));
			popUpBinding.button3.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 67))));
			popUpBinding.button3.setOnClickListener(v -> dismissBottomSheetAction(popUp, v));
			// Each button is hidden when its own config label is empty, so the sheet can show one,
			// two or three actions.
			if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 67))))) {
				popUpBinding.button1.setVisibility(View.GONE);
			}
			if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 67))))) {
				popUpBinding.button2.setVisibility(View.GONE);
			}
			if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 67))))) {
				popUpBinding.button3.setVisibility(View.GONE);
			}
			// setOnClickListener replaces a view's earlier listener, so these handlers are the
			// ones in effect when the buttons are tapped.
			popUpBinding.button1.setOnClickListener(v -> openLinkOnClickDismissOnError(popUp, v));
			popUpBinding.button2.setOnClickListener(v -> openLinkAndDismiss(popUp, v));
			popUpBinding.button3.setOnClickListener(v -> openLinkThenDismiss(popUp, v));
			// The image is loaded at its original size, centre-cropped and at immediate priority;
			// the request passes through applyCrossFade with 300 and true before it is bound to
			// the image view.
			android.support.v4.media.CrossFadeAndItemKeyOutlines.applyCrossFade(300, true, Glide.with(context).load(String.valueOf(FirstActivity.config.get(stringDecrypt("", 67)))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE)).into(popUpBinding.image);
		}
		// The version sheet opens when the configured value differs from the installed
		// versionName; if getVersionName returns null, equals is false and the sheet still opens.
		if (!String.valueOf(FirstActivity.config.get(stringDecrypt("", 67))).equals(getVersionName(context))) {
			DialogInformBinding version = DialogInformBinding.inflate(LayoutInflater.from(context));
			BottomSheetDialog versionLog = new BottomSheetDialog(context, R.style.Theme_FullScreen);
			versionLog.setContentView(version.getRoot());
			// The sheet can be dismissed by back or outside taps unless a config value equals a
			// fixed string; when it cannot, only a button press can close it.
			versionLog.setCancelable(!String.valueOf(FirstActivity.config.get(stringDecrypt("", 67))).equals(stringDecrypt("", 67)));
			versionLog.setOnShowListener(dialogInterface -> bindSheetLineOnShowCopy(versionLog, version, dialogInterface));
			versionLog.show();
			versionLog.getWindow().setWindowAnimations(R.style.Theme_Animations_BottomSheet);
			Utils.setCardCorners(context, version.getRoot(), 24, 24, 0, 0);
			// This sheet reuses the inform layout but shows no picture, so the image card is
			// removed from the layout.
			version.imageCard.setVisibility(View.GONE);
			version.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 67))));
			version.subTitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 67))));
			version.button1.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 67))));
			version.button2.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 67))));
			version.button3.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 67))));
			if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 67))))) {
				version.button1.setVisibility(View.GONE);
			}
			if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 67))))) {
				version.button2.setVisibility(View.GONE);
			}
			if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 67))))) {
				version.button3.setVisibility(View.GONE);
			}
			// Unlike the first sheet, these handlers dismiss on a failed launch only when a config
			// value differs from a fixed string, so the sheet can stay up when launching fails.
			version.button1.setOnClickListener(v -> openLinkOrDismissIfSet(versionLog, v));
			version.button2.setOnClickListener(v -> openConfigLinkOrDismiss(versionLog, v));
			version.button3.setOnClickListener(v -> openConfigLink(versionLog, v));
		}
	}
	
	@Override
	public void onBackPressed() {
		// Visible fragments get the back press first; a true result means one of them consumed it
		// and the exit logic is skipped.
		if (kotlinx.coroutines.flow.WebPageVideoCollector.dispatchBackPressToVisibleFragments(getSupportFragmentManager())) {
			return;
		}
		long secondTime = System.currentTimeMillis();
		// Example: firstTime 0, press at 10000 gives a gap of 10000 > 2000, so a toast shows and
		// firstTime becomes 10000; a press at 11500 (gap 1500) exits, while a press at 12500 (gap
		// 2500) shows the toast again.
		if (secondTime-firstTime>2000) {
			Toast.makeText(context, stringDecrypt("", 67), Toast.LENGTH_SHORT).show();
			firstTime=secondTime;
		} else {
			super.onBackPressed();
			// finishAffinity also closes the activities beneath this one in the task that share
			// its affinity, not just this screen.
			finishAffinity();
		}
	}
	
	/**
	 * Each path is the external storage root, a segment, the app string n0 and a final segment;
	 * ensureDirectory runs once per path. It is called only once the permission is held or
	 * granted.
	 */
	private void createFilePath() {
		com.lorvavo.utils.FileUtils.ensureDirectory(com.lorvavo.utils.FileUtils.getExternalStoragePath() + stringDecrypt("", 67) + getString(R.string.n0) + stringDecrypt("", 67));
		com.lorvavo.utils.FileUtils.ensureDirectory(com.lorvavo.utils.FileUtils.getExternalStoragePath() + stringDecrypt("", 67) + getString(R.string.n0) + stringDecrypt("", 67));
		com.lorvavo.utils.FileUtils.ensureDirectory(com.lorvavo.utils.FileUtils.getExternalStoragePath() + stringDecrypt("", 67) + getString(R.string.n0) + stringDecrypt("", 67));
		com.lorvavo.utils.FileUtils.ensureDirectory(com.lorvavo.utils.FileUtils.getExternalStoragePath() + stringDecrypt("", 67) + getString(R.string.n0) + stringDecrypt("", 67));
	}
	
	private void getPermission() {
		DialogPermissionBinding permissionBinding = DialogPermissionBinding.inflate(LayoutInflater.from(context));
		AlertDialog permission = new MaterialAlertDialogBuilder(context).setView(permissionBinding.getRoot()).create();
		permission.show();
		WindowManager.LayoutParams attrs = permission.getWindow().getAttributes();
		DisplayMetrics display = context.getResources().getDisplayMetrics();
		// The dialog width is 80% of the screen; division comes first, so 1080 gives 108 × 8 = 864
		// and 1085 also gives 864, with the remainder dropped.
		attrs.width = (display.widthPixels / 10) * 8;
		permission.getWindow().setAttributes(attrs);
		permission.getWindow().setWindowAnimations(R.style.Theme_Animations_AlertDialog);
		permissionBinding.lottie.setFailureListener(Throwable::printStackTrace); // hidden animation names fail to load: logged, not rethrown
		permissionBinding.lottie.setAnimation(stringDecrypt("", 67));
		permissionBinding.title.setText(stringDecrypt("", 67));
		permissionBinding.subTitle.setText(stringDecrypt("", 67));
		permissionBinding.button1.setText(stringDecrypt("", 67));
		permissionBinding.button2.setText(stringDecrypt("", 67));
		// Closing here requests nothing, so createFilePath is not called and the directories are
		// not made on this path.
		permissionBinding.button1.setOnClickListener(v -> permission.dismiss());
		permissionBinding.button2.setOnClickListener(v -> requestPermissionOnClick(permission, v));
	}
	/**
	 * Returns the installed versionName, or null when the package lookup throws
	 * NameNotFoundException; the caller compares against it with equals on the config string.
	 */
	private String getVersionName(Context context) {
		PackageManager packageManager = context.getPackageManager();
		String versionName = null;
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	/**
	 * Returns true for every item, so the bar always marks the tapped item as selected; an id that
	 * matches none of the four leaves the current page unchanged.
	 */
	private boolean onBottomNavItemSelected(@NonNull MenuItem item) {
		if (item.getItemId() == androidx.appcompat.R.id.home) {
			binding.viewpager.setCurrentItem(0);
		}
		if (item.getItemId() == R.id.files) {
			binding.viewpager.setCurrentItem(1);
		}
		if (item.getItemId() == R.id.editor) {
			binding.viewpager.setCurrentItem(2);
		}
		if (item.getItemId() == R.id.me) {
			binding.viewpager.setCurrentItem(3);
		}
		return true;
	}
	
	/**
	 * The same expand-and-resize logic as bindSheetLineOnShow, attached to the version sheet.
	 */
	private void bindSheetLineOnShowCopy(BottomSheetDialog dialogSheet, DialogInformBinding binding, DialogInterface dialogInterface) {
		FrameLayout layout = dialogSheet.findViewById(R.id.design_bottom_sheet);
		// design_bottom_sheet exists only once the dialog is shown, which is why this runs from
		// the show listener; requireNonNull throws if it is absent.
		BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(Objects.requireNonNull(layout));
		behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
			@Override
			public void onStateChanged(@NonNull View bottomSheet, int newState) {
			}
			
			@Override
			public void onSlide(@NonNull View bottomSheet, float slideOffset) {
				ConstraintLayout.LayoutParams lineAttrs = (ConstraintLayout.LayoutParams) binding.line.getLayoutParams();
				// The handle width is (slideOffset + 1) × 40 dp: offset 1 gives 80 dp, 0 gives 40
				// dp and -1 gives 0 dp, so the bar grows as the sheet rises.
				lineAttrs.width = Utils.dpToPx(context, (slideOffset + 1) * 40);
				binding.line.setLayoutParams(lineAttrs);
			}
		});
	}
	
	
	
	/**
	 * On success the sheet stays open behind the launched activity; any exception, such as having
	 * no handler for the Intent, is logged and the dismissal then depends on the config
	 * comparison.
	 */
	private void openConfigLinkOrDismiss(BottomSheetDialog versionLog, View v) {
		try {
			Intent openChrome = new Intent();
			openChrome.setAction(stringDecrypt("", 67));
			openChrome.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 67)))));
			startActivity(openChrome);
		} catch (Exception e) {
			e.printStackTrace();
			if (!String.valueOf(FirstActivity.config.get(stringDecrypt("", 67))).equals(stringDecrypt("", 67))) {
				versionLog.dismiss();
			}
		}
	}
	
	
	
	/**
	 * Same launch-then-conditional-dismiss pattern, bound to the version sheet's third button.
	 */
	private void openConfigLink(BottomSheetDialog popUp, View v) {
		try {
			Intent openChrome = new Intent();
			openChrome.setAction(stringDecrypt("", 67));
			openChrome.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 67)))));
			startActivity(openChrome);
		} catch (Exception e) {
			e.printStackTrace();
			if (!String.valueOf(FirstActivity.config.get(stringDecrypt("", 67))).equals(stringDecrypt("", 67))) {
				popUp.dismiss();
			}
		}
	}
	
	/**
	 * Expands the sheet fully as soon as it shows and resizes the inform sheet's handle line while
	 * the sheet is dragged.
	 */
	private void bindSheetLineOnShow(BottomSheetDialog dialogSheet, DialogInformBinding dialogInformBinding, DialogInterface dialogInterface) {
		FrameLayout layout = dialogSheet.findViewById(R.id.design_bottom_sheet);
		BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(Objects.requireNonNull(layout));
		behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
			@Override
			public void onStateChanged(@NonNull View bottomSheet, int newState) {
			}
			
			@Override
			public void onSlide(@NonNull View bottomSheet, float slideOffset) {
				ConstraintLayout.LayoutParams lineAttrs = (ConstraintLayout.LayoutParams) dialogInformBinding.line.getLayoutParams();
				lineAttrs.width = Utils.dpToPx(context, (slideOffset + 1) * 40);
				dialogInformBinding.line.setLayoutParams(lineAttrs);
			}
		});
	}
	
	/**
	 * Bound to the version sheet's first button; a failed launch closes the sheet only when the
	 * config comparison allows it.
	 */
	private void openLinkOrDismissIfSet(BottomSheetDialog popUp, View v) {
		try {
			Intent openChrome = new Intent();
			openChrome.setAction(stringDecrypt("", 67));
			openChrome.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 67)))));
			startActivity(openChrome);
		} catch (Exception e) {
			e.printStackTrace();
			if (!String.valueOf(FirstActivity.config.get(stringDecrypt("", 67))).equals(stringDecrypt("", 67))) {
				popUp.dismiss();
			}
		}
	}
	
	/**
	 * Public and static so it can be referenced without an instance; it simply closes the given
	 * sheet.
	 */
	public static void dismissSheet(BottomSheetDialog versionLog, View v) {
		versionLog.dismiss();
	}
	
	private static void dismissBottomSheet(BottomSheetDialog popUp, View v) {
		popUp.dismiss();
	}
	
	private static void dismissBottomSheetAction(BottomSheetDialog popUp, View v) {
		popUp.dismiss();
	}
	
	/**
	 * On a failed launch the sheet is always dismissed, with no config check, unlike the
	 * version-sheet handlers.
	 */
	private void openLinkOnClickDismissOnError(BottomSheetDialog dialog, View vc) {
		try {
			Intent openChrome = new Intent();
			openChrome.setAction(stringDecrypt("", 67));
			openChrome.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 67)))));
			startActivity(openChrome);
		} catch (Exception e) {
			e.printStackTrace();
			dialog.dismiss();
		}
	}
	
	/**
	 * Same as openLinkOnClickDismissOnError, but bound to the second button with its own config
	 * key.
	 */
	private void openLinkAndDismiss(BottomSheetDialog dialog, View v) {
		try {
			Intent openChrome = new Intent();
			openChrome.setAction(stringDecrypt("", 67));
			openChrome.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 67)))));
			startActivity(openChrome);
		} catch (Exception e) {
			e.printStackTrace();
			dialog.dismiss();
		}
	}
	/**
	 * Same pattern again, bound to the third button.
	 */
	private void openLinkThenDismiss(BottomSheetDialog dialog, View v) {
		try {
			Intent openChrome = new Intent();
			openChrome.setAction(stringDecrypt("", 67));
			openChrome.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 67)))));
			startActivity(openChrome);
		} catch (Exception e) {
			e.printStackTrace();
			dialog.dismiss();
		}
	}
	
	/**
	 * The permission dialog stays open until onGranted reports a grant with isPartialGranted set;
	 * only then is it closed and createFilePath run.
	 */
	private void requestPermissionOnClick(AlertDialog dialog, View v) {
		PermissionRequester requester = new PermissionRequester(MainActivity.this);
		requester.setMessage(stringDecrypt("", 67));
		requester.request(new PermissionCallback() {
			@Override
			public void onGranted(ArrayList permissionLabelList, boolean isPartialGranted) {
				if (isPartialGranted) {
					dialog.dismiss();
					createFilePath();
				}
			}
			
			@Override
			public void onResult(ArrayList permissionLabelList, boolean isAllGranted) {
				if (isAllGranted) {
					PermissionRequester.showPermissionList(MainActivity.this, permissionLabelList);
				} else {
					// The toast text is decoded inline with its own key
					String message;
					try {
						// The message is rebuilt from an 18-byte hex buffer with the same chained
						// XOR as stringDecrypt, but with a fixed key of 80 and a first-byte mask
						// of 0x35; on any exception the catch falls back to a literal message so
						// the toast still appears.
						char[] hexChars = "".toCharArray();
						byte[] bytes = new byte[18];
						for (int i = 0; i < 18; i++) {
							int index = i * 2;
							bytes[i] = (byte) (("".indexOf(hexChars[index]) << 4) | "".indexOf(hexChars[index + 1]));
						}
						byte key = (byte) 80;
						byte prev = (byte) (bytes[0] ^ 0x35);
						bytes[0] = prev;
						for (int i = 1; i < 18; i++) {
							prev = (byte) (prev ^ bytes[i] ^ key);
							bytes[i] = prev;
						}
						message = new String(bytes, "");
					} catch (Exception e) {
						e.printStackTrace();
						message = "";
					}
					Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	// Decodes a hex string whose bytes are chained by XOR
	public static String stringDecrypt(String text, int offset) {
        // Each pair of hex characters becomes one byte, so a trailing odd character is ignored.
        // Byte 0 is XORed with 0x7e, and each later byte with the key and the previous decoded
        // byte, so every output depends on all bytes before it. The key is offset ^ 7; for offset
        // 67 that is 0x43 ^ 0x07 = 0x44.
        try {
            int len = text.length() / 2;
            char[] hexChars = text.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int index = i * 2;
                // A character's position in the lookup string is its nibble value; the first
                // character of each pair is shifted into the high four bits.
                bytes[i] = (byte) (("".indexOf(hexChars[index]) << 4) |
                        "".indexOf(hexChars[index + 1]));
            }
            byte key = (byte) (offset ^ 7);
            byte prev = (byte) (bytes[0] ^ 0x7e);
            bytes[0] = prev;
            for (int i = 1; i < len; i++) {
                byte b = bytes[i];
                // Example with key 0x44: inputs 0x7F and 0x45 give 0x7F ^ 0x7e = 0x01, then 0x45 ^
                // 0x44 ^ 0x01 = 0x00.
                prev = (byte) ((b ^ key) ^ prev);
                bytes[i] = prev;
            }
            // An unknown charset name or any other exception is caught below, logged, and replaced
            // by a literal empty result.
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

	/**
	 * Static forwarders take the activity explicitly and call its private handler, so code outside
	 * the class can use it.
	 */
	public static boolean onBottomNavItemSelected(MainActivity activity, MenuItem item) {
		return activity.onBottomNavItemSelected(item);
	}

	public static void bindSheetLineOnShow(MainActivity activity, BottomSheetDialog dialogSheet, DialogInformBinding binding, DialogInterface dialogInterface) {
		activity.bindSheetLineOnShow(dialogSheet, binding, dialogInterface);
	}

	/**
	 * Forwards to bindSheetLineOnShowCopy, the version-sheet variant.
	 */
	public static void onCopyPopupShow(MainActivity activity, BottomSheetDialog dialogSheet, DialogInformBinding binding, DialogInterface dialogInterface) {
		activity.bindSheetLineOnShowCopy(dialogSheet, binding, dialogInterface);
	}

	/**
	 * Closes the given alert dialog, as the permission dialog's cancel button does inline.
	 */
	public static void dismissAlertDialog(AlertDialog dialog, View v) {
		dialog.dismiss();
	}

	public static void requestPermissionOnClick(MainActivity activity, AlertDialog dialog, View v) {
		activity.requestPermissionOnClick(dialog, v);
	}

	public static void openLinkAndDismiss(MainActivity activity, BottomSheetDialog dialog, View v) {
		activity.openLinkAndDismiss(dialog, v);
	}

	/**
	 * The primary and secondary forwarders map to the version sheet's conditional-dismiss
	 * handlers.
	 */
	public static void onSheetPrimaryClick(MainActivity activity, BottomSheetDialog dialog, View v) {
		activity.openLinkOrDismissIfSet(dialog, v);
	}

	public static void onSheetSecondaryClick(MainActivity activity, BottomSheetDialog dialog, View v) {
		activity.openConfigLinkOrDismiss(dialog, v);
	}

	/**
	 * Forwards to openConfigLink despite the name, so it launches a link rather than binding a
	 * view.
	 */
	public static void onBindView(MainActivity activity, BottomSheetDialog dialog, View v) {
		activity.openConfigLink(dialog, v);
	}

	/**
	 * Forwards to the handler that always dismisses the sheet on a failed launch.
	 */
	public static void onSheetItemClick(MainActivity activity, BottomSheetDialog dialog, View v) {
		activity.openLinkOnClickDismissOnError(dialog, v);
	}
}
