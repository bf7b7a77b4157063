/*
 * Hosts a screen where a link typed or pasted into the text field is sent through the currently
 * chosen parse API, and the returned stream plays in an embedded player. initActivity wires the
 * toolbar, the player and its control components, the input field, the floating button and a list
 * whose rows open VideoParseBrowserActivity. parseVideo checks the field and calls getVideoUrl,
 * which configures the shared VideoParser and hands the outcome to VideoParseCallback. The options
 * menu changes which API entry is used. Two right-side drawers change playback speed and scale,
 * and store the choice in the speed and proportion fields so the highlighted row is restored on
 * reopening.
 */
package com.briberel.duck.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.FirstActivity;
import com.lorvavo.app.R;
import com.briberel.duck.adapter.VideoParseAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ActivityVideoParsseBinding;
import com.lorvavo.utils.Utils;
import com.briberel.duck.widget.ControlView;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;
import java.util.HashMap;

import com.lxj.xpopup.enums.PopupPosition;

import xyz.doikki.videocontroller.StandardVideoController;

import xyz.doikki.videocontroller.component.GestureView;

import videoparser.VideoParser;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

public class VideoParseActivity extends BaseActivity<ActivityVideoParsseBinding> {
	/**
	 * Both lists are read from static fields of FirstActivity when this activity is constructed,
	 * so they hold whatever that class had loaded at that moment; each row is a map read by string
	 * key.
	 */
	public ArrayList<HashMap<String, Object>> movies = FirstActivity.movies1;
	public ArrayList<HashMap<String, Object>> movies_api = FirstActivity.movies_api1;
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private StandardVideoController controller;
	/**
	 * Request prefix of the chosen API entry. initActivity sets it from entry 0, and the
	 * options-menu dialog replaces it.
	 */
	private String api;
	/**
	 * Index into movies_api of the chosen entry. It is the preselected row of the API dialog and
	 * starts at 0, matching the api value that initActivity sets.
	 */
	private int position = (int) 0;
	
	/**
	 * Label of the selected speed. The speed drawer compares it with each option's string to
	 * decide which row to highlight, and every speed handler overwrites it.
	 */
	private String speed = stringDecrypt("", 5);
	/**
	 * Label of the selected scale, used by the scale drawer in the same way that speed is used by
	 * the speed drawer.
	 */
	private String proportion = stringDecrypt("", 5);
	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		// The status bar becomes transparent and the toolbar is padded beneath it. Dark status-bar
		// text and navigation icons are requested whenever uiMode differs from the night-yes plus
		// normal-type value.
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 5));
		binding.ctl.setSubtitle(stringDecrypt("", 5));
		binding.toolbar.setNavigationOnClickListener(this::goBack);
		
		Utils.applyViewOutline(binding.linear, 0);
		// ExoPlayer backs the VideoView. The controller gets stock prepare, error, completion,
		// gesture and title components, plus the custom ControlView built below.
		binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
		controller = new StandardVideoController(this);
		controller.addControlComponent(new xyz.doikki.videocontroller.component.PrepareView(this));
		controller.addControlComponent(new xyz.doikki.videocontroller.component.ErrorView(this));
		controller.addControlComponent(new xyz.doikki.videocontroller.component.CompleteView(this));
		controller.addControlComponent(new GestureView(this));
		controller.addControlComponent(new xyz.doikki.videocontroller.component.TitleView(this));
		ControlView controlView = new ControlView(this);
		// Two buttons in the custom control bar open the speed and scale drawers. Their ids come
		// from the ControlView layout.
		controlView.findViewById(R.id.shadow).setOnClickListener(this::showSpeedDrawer);
		controlView.findViewById(R.id.imagebutton1).setOnClickListener(this::showScaleDrawer);
		controller.addControlComponent(controlView);
		binding.videoview.setVideoController(controller);
		// Needs movies_api to be non-empty. An empty list throws IndexOutOfBoundsException here,
		// before the rest of the setup runs.
		api = String.valueOf(movies_api.get((int) 0).get(stringDecrypt("", 5)));
		binding.textInputEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Typing clears the error that parseVideo shows for an empty submission.
				binding.textInputLayout.setErrorEnabled(false);
			}
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		// The floating button starts a parse, and the field's end icon fills the field from the
		// clipboard.
		binding.fab.setOnClickListener(this::parseVideo);
		binding.textInputLayout.setEndIconOnClickListener(this::pasteUrl);
		// Animates the list's next layout change, which the adapter assignment below triggers.
		androidx.transition.TransitionManager.beginDelayedTransition(binding.moviesRv, new androidx.transition.AutoTransition());
		BaseAdapter mAdapter = new VideoParseAdapter(movies);
		// Each row click passes that row's map to openVideoBrowser. The lambda's position
		// parameter shadows the field of the same name.
		mAdapter.setOnItemClickListener((view, position, data) -> openVideoBrowser(view, (HashMap<String, Object>) data, position));
		binding.moviesRv.setAdapter(mAdapter);
		
	}
	
	/**
	 * Starts one asynchronous parse of url through api. VideoParseCallback dismisses the loading
	 * dialog shown here on both success and failure. Any stream already in the player is released
	 * first, so the new result replaces it.
	 */
	private void getVideoUrl(String api, String url) {
		Utils.showLoadingDialog(context);
		binding.videoview.release();
		Toast.makeText(context, stringDecrypt("", 5), Toast.LENGTH_SHORT).show();
		Activity activity = (Activity) context;
		// The parser is a shared instance, created on first use
		if (VideoParser.instance == null) {
			VideoParser.instance = new VideoParser(activity);
		}
		VideoParser parser = VideoParser.instance;
		// The parser is shared, so its settings are reassigned on every call: timeout 50000 and
		// readTimeout 15000, the WebView default user agent, and a callback bound to this activity
		// that replaces whatever an earlier call left on the instance.
		parser.timeout = 50000L;
		parser.readTimeout = 15000L;
		VideoParser.userAgent = WebSettings.getDefaultUserAgent(context);
		parser.callback = new VideoParseCallback(this);
		parser.collector = new kotlinx.coroutines.flow.WebPageVideoCollector();
		// The request URL combines the API prefix and the user's link through prefixParseApi.
		// parse() is called last, after every field above has been set.
		parser.requestUrl = android.support.v4.media.CrossFadeAndItemKeyOutlines.prefixParseApi(api, url);
		parser.parse();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pause and resume follow the activity lifecycle. onDestroy releases the player after the
		// base class has run.
		binding.videoview.pause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		binding.videoview.resume();
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		binding.videoview.release();
	}
	@Override
	public void onBackPressed() {
		// Back leaves fullscreen first. Outside fullscreen the activity finishes, with
		// shared-element transition support. Inside fullscreen the orientation request is cleared
		// and fullscreen ends, while the screen stays open.
		if (!binding.videoview.isFullScreen()) {
			super.onBackPressed();
			supportFinishAfterTransition();
		} else {
			Activity activity = xyz.doikki.videoplayer.util.PlayerUtils.scanForActivity(context);
			// With no Activity found from the context there is nothing to reset, so the back press
			// is ignored.
			if (activity == null) {
				return;
			}
			if (binding.videoview.isFullScreen()) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				binding.videoview.stopFullScreen();
			}
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu mm) {
		// One always-visible item with id 0, the id that onOptionsItemSelected checks for.
		mm.add(0, 0, 0, stringDecrypt("", 5)).setIcon(R.drawable.apimenu).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(mm);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem _item) {
		if (_item.getItemId() == 0) {
			// The dialog rows are the names of every movies_api entry in list order, so a checked
			// index maps straight back into movies_api.
			String api_name[] = new String[movies_api.size()];
			for (int i = 0; i < movies_api.size(); i++) {
				api_name[i] = String.valueOf(movies_api.get(i).get(stringDecrypt("", 5)));
			}
			androidx.appcompat.app.AlertDialog.Builder dialog = new MaterialAlertDialogBuilder(context)
					.setPositiveButton(stringDecrypt("", 5), (_dialog, _which) -> {
						// Reads the checked row when the positive button is pressed; -1 means
						// nothing is checked, and api and position stay unchanged. Example: with
						// three entries and the second checked, clickedPosition is 1, so api comes
						// from movies_api.get(1) and the next dialog opens with row 1 preselected.
						int clickedPosition = ((androidx.appcompat.app.AlertDialog) _dialog).getListView().getCheckedItemPosition();
						if (clickedPosition != -1) {
							api = String.valueOf(movies_api.get(clickedPosition).get(stringDecrypt("", 5)));
							position = clickedPosition;
							Toast.makeText(context, stringDecrypt("", 5), Toast.LENGTH_SHORT).show();
						}
					})
					.setNegativeButton(stringDecrypt("", 5), null).setSingleChoiceItems(api_name, position, null);
			androidx.appcompat.app.AlertDialog dialog1 = dialog.create();
			dialog1.setTitle(stringDecrypt("", 5));
			dialog1.show();
		}
		return super.onOptionsItemSelected(_item);
	}
	
	/**
	 * Non-empty text, which is not trimmed, starts a parse with the current api. Empty text shows
	 * an error on the layout, which the TextWatcher clears on the next edit.
	 */
	private void parseVideo(View v) {
		if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
			getVideoUrl(api, String.valueOf(binding.textInputEditText.getText()));
		} else {
			binding.textInputLayout.setErrorEnabled(true);
			binding.textInputLayout.setError(stringDecrypt("", 5));
		}
	}
	/**
	 * Toolbar navigation shares the back logic, so fullscreen is exited before leaving.
	 */
	private void goBack(View v) {
		onBackPressed();
	}
	
	/**
	 * A new drawer is built on each click and destroyed on dismiss, so its onCreate always starts
	 * from the current speed field.
	 */
	private void showSpeedDrawer(View v) {
		PopupInfo popupInfo = new PopupInfo();
		popupInfo.popupPosition = PopupPosition.Right;
		popupInfo.hasShadowBg = true;
		popupInfo.isDestroyOnDismiss = true; 
		CustomDrawerPopupView popupView = new CustomDrawerPopupView(context);
		popupView.popupInfo = popupInfo;
		popupView.show();
	}
	
	/**
	 * Speed drawer: five rows in drawer_speed, each mapped to one player speed. It reads and
	 * writes the outer activity's speed field and player.
	 */
	public class CustomDrawerPopupView extends DrawerPopupView {
		public CustomDrawerPopupView(@NonNull Context context) {
			super(context);
		}
	
		@Override
		public int getImplLayoutId() {
			return R.layout.drawer_speed;
		}
	
		// Callback, corresponding to the initialization lifecycle
		@Override
		public void onCreate() {
			super.onCreate();
			// The five labels are looked up in the inflated drawer. Each if below colours one
			// label when speed matches that option's string, which highlights the current choice.
			TextView speedText1=(TextView) findViewById(R.id.textview1);
			TextView speedText2=(TextView) findViewById(R.id.textview2);
			TextView speedText3=(TextView) findViewById(R.id.textview3);
			TextView speedText4=(TextView) findViewById(R.id.textview4);
			TextView speedText5=(TextView) findViewById(R.id.textview5);
			
			
			if (VideoParseActivity.this.speed.equals(stringDecrypt("", 114))) {
				speedText1.setTextColor(Color.parseColor(stringDecrypt("", 114)));
			}
			
			if (VideoParseActivity.this.speed.equals(stringDecrypt("", 114))) {
				speedText2.setTextColor(Color.parseColor(stringDecrypt("", 114)));
			}
			
			if (VideoParseActivity.this.speed.equals(stringDecrypt("", 114))) {
				speedText3.setTextColor(Color.parseColor(stringDecrypt("", 114)));
			}
			
			if (VideoParseActivity.this.speed.equals(stringDecrypt("", 114))) {
				speedText4.setTextColor(Color.parseColor(stringDecrypt("", 114)));
			}
			
			if (VideoParseActivity.this.speed.equals(stringDecrypt("", 114))) {
				speedText5.setTextColor(Color.parseColor(stringDecrypt("", 114)));
			}
			
			// Each handler receives the clicked row's label first, and the parameter names match
			// the labels passed in. Rows map as: linear1 0.75x, linear6 1x, linear2 1.25x, linear3
			// 1.5x, linear4 2x.
			findViewById(R.id.linear1).setOnClickListener(v -> selectSpeed0_75x(speedText1, speedText2, speedText3, speedText4, speedText5, v));
			findViewById(R.id.linear6).setOnClickListener(v -> selectSpeedNormal(speedText2, speedText1, speedText3, speedText4, speedText5, v));
			findViewById(R.id.linear2).setOnClickListener(v -> selectSpeed1_25x(speedText3, speedText2, speedText1, speedText4, speedText5, v));
			findViewById(R.id.linear3).setOnClickListener(v -> selectSpeed1_5x(speedText4, speedText2, speedText3, speedText1, speedText5, v));
			findViewById(R.id.linear4).setOnClickListener(v -> selectSpeed2x(speedText5, speedText2, speedText3, speedText4, speedText1, v));
		}
		
		/**
		 * Static forwarders that take the drawer explicitly; each calls the instance handler of
		 * the same name with the same arguments.
		 */
		public static void selectSpeed0_75x(CustomDrawerPopupView p, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, View v) { p.selectSpeed0_75x(t1, t2, t3, t4, t5, v); }
		public static void selectSpeedNormal(CustomDrawerPopupView p, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, View v) { p.selectSpeedNormal(t1, t2, t3, t4, t5, v); }
		public static void selectSpeed1_25x(CustomDrawerPopupView p, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, View v) { p.selectSpeed1_25x(t1, t2, t3, t4, t5, v); }
		public static void selectSpeed1_5x(CustomDrawerPopupView p, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, View v) { p.selectSpeed1_5x(t1, t2, t3, t4, t5, v); }
		public static void selectSpeed2x(CustomDrawerPopupView p, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, View v) { p.selectSpeed2x(t1, t2, t3, t4, t5, v); }

		/**
		 * Sets speed 0.75 on the player, stores the option string in speed, then recolours all
		 * five labels in one pass.
		 */
		private void selectSpeed0_75x(TextView speedText1, TextView speedText2, TextView speedText3, TextView speedText4, TextView speedText5, View v){
			binding.videoview.setSpeed((float) 0.75d);
			VideoParseActivity.this.speed = stringDecrypt("", 114);
			speedText1.setTextColor(Color.parseColor(stringDecrypt("", 114)));
			speedText2.setTextColor(Color.parseColor(stringDecrypt("", 114)));
			speedText3.setTextColor(Color.parseColor(stringDecrypt("", 114)));
			speedText4.setTextColor(Color.parseColor(stringDecrypt("", 114)));
			speedText5.setTextColor(Color.parseColor(stringDecrypt("", 114)));
		}
		
		/**
		 * Same steps as the 0.75x handler, with speed 1.0.
		 */
		private void selectSpeedNormal(TextView speedText2, TextView speedText1, TextView speedText3, TextView speedText4, TextView speedText5, View v){
			binding.videoview.setSpeed((float) 1d);
			VideoParseActivity.this.speed = stringDecrypt("", 114);
			speedText1.setTextColor(Color.parseColor(stringDecrypt("", 114)));
			speedText2.setTextColor(Color.parseColor(stringDecrypt("", 114)));
			speedText3.setTextColor(Color.parseColor(stringDecrypt("", 114)));
			speedText4.setTextColor(Color.parseColor(stringDecrypt("", 114)));
			speedText5.setTextColor(Color.parseColor(stringDecrypt("", 114)));
		}
		
		/**
		 * Same steps, with speed 1.25.
		 */
		private void selectSpeed1_25x(TextView speedText3, TextView speedText2, TextView speedText1, TextView speedText4, TextView speedText5, View v){
			binding.videoview.setSpeed((float) 1.25d);
			VideoParseActivity.this.speed = stringDecrypt("", 114);
			speedText1.setTextColor(Color.parseColor(stringDecrypt("", 114)));
			speedText2.setTextColor(Color.parseColor(stringDecrypt("", 114)));
			speedText3.setTextColor(Color.parseColor(stringDecrypt("", 114)));
			speedText4.setTextColor(Color.parseColor(stringDecrypt("", 114)));
			speedText5.setTextColor(Color.parseColor(stringDecrypt("", 114)));
		}
		
		/**
		 * Same steps, with speed 1.5.
		 */
		private void selectSpeed1_5x(TextView speedText4, TextView speedText2, TextView speedText3, TextView speedText1, TextView speedText5, View v){
			binding.videoview.setSpeed((float) 1.5d);
			VideoParseActivity.this.speed = stringDecrypt("", 114);
			speedText1.setTextColor(Color.parseColor(stringDecrypt("", 114)));
			speedText2.setTextColor(Color.parseColor(stringDecrypt("", 114)));
			speedText3.setTextColor(Color.parseColor(stringDecrypt("", 114)));
			speedText4.setTextColor(Color.parseColor(stringDecrypt("", 114)));
			speedText5.setTextColor(Color.parseColor(stringDecrypt("", 114)));
		}
		
		/**
		 * Same steps, with speed 2.0.
		 */
		private void selectSpeed2x(TextView speedText5, TextView speedText2, TextView speedText3, TextView speedText4, TextView speedText1, View v){
			binding.videoview.setSpeed((float) 2d);
			VideoParseActivity.this.speed = stringDecrypt("", 114);
			speedText1.setTextColor(Color.parseColor(stringDecrypt("", 114)));
			speedText2.setTextColor(Color.parseColor(stringDecrypt("", 114)));
			speedText3.setTextColor(Color.parseColor(stringDecrypt("", 114)));
			speedText4.setTextColor(Color.parseColor(stringDecrypt("", 114)));
			speedText5.setTextColor(Color.parseColor(stringDecrypt("", 114)));
		}
		
		/**
		 * Turns pairs of characters into bytes. Each character's position in the lookup alphabet
		 * is a nibble, high then low, so 2n characters yield n bytes. The first byte is XORed with
		 * 0x7a, and each later byte with the previous output and key ^ 0x2e. Any exception prints
		 * its trace and returns an empty string.
		 */
		public static String stringDecrypt(String str_value,int key) {
		      try{
		            int inputLength = str_value.length() / 2;
		            char[] inputChar_Array = str_value.toCharArray();
		            byte[] byteArray = new byte[inputLength];
		
		            for (int i = 0; i < inputLength; i++) {
		                byteArray[i] = (byte) ((("").indexOf( inputChar_Array[i * 2]) << 4) | ("").indexOf( inputChar_Array[(i * 2) + 1]));
		            }
		
		            // Each byte is chained with the previously decoded byte and the key
		            byte keyBuffer = (byte) (key ^ 0x2e);
		            // Example with key 114: keyBuffer is 0x72 ^ 0x2e = 0x5c. Packed bytes 0x10,
		            // 0x20 become 0x10 ^ 0x7a = 0x6a, then 0x6a ^ 0x20 ^ 0x5c = 0x16.
		            byte previous = (byte) (byteArray[0] ^ 0x7a);
		            byteArray[0] = previous;
		            for (int i = 1; i < inputLength; i++) {
		                previous = (byte) (previous ^ byteArray[i] ^ keyBuffer);
		                byteArray[i] = previous;
		            }
		            return new String(byteArray, "");
		      }
		      catch(Exception e) {
		            e.printStackTrace();
		      }
		      return "";
		}
	}
	
	/**
	 * Builds the scale drawer the same way as the speed drawer: a new instance on each click,
	 * destroyed on dismiss.
	 */
	private void showScaleDrawer(View v) {
		PopupInfo popupInfo = new PopupInfo();
		popupInfo.popupPosition = PopupPosition.Right;
		popupInfo.hasShadowBg = true;
		popupInfo.isDestroyOnDismiss = true; 
		CustomDrawerPopupView1 popupView = new CustomDrawerPopupView1(context);
		popupView.popupInfo = popupInfo;
		popupView.show();
	}
	
	/**
	 * Scale drawer: the same structure as the speed drawer, but over drawer_proportion, the
	 * proportion field and the player's screen scale type.
	 */
	public class CustomDrawerPopupView1 extends DrawerPopupView {
		public CustomDrawerPopupView1(@NonNull Context context) {
			super(context);
		}
	
		@Override
		public int getImplLayoutId() {
			return R.layout.drawer_proportion;
		}
	
		// Callback, corresponding to the initialization lifecycle
		@Override
		public void onCreate() {
			super.onCreate();
			TextView scaleText1=(TextView) findViewById(R.id.textview1);
			TextView scaleText2=(TextView) findViewById(R.id.textview2);
			TextView scaleText3=(TextView) findViewById(R.id.textview3);
			TextView scaleText4=(TextView) findViewById(R.id.textview4);
			TextView scaleText5=(TextView) findViewById(R.id.textview5);
			
			
			// Each check highlights the label whose option string equals the stored proportion.
			if (VideoParseActivity.this.proportion.equals(stringDecrypt("", 30))) {
				scaleText1.setTextColor(Color.parseColor(stringDecrypt("", 30)));
			}
			
			if (VideoParseActivity.this.proportion.equals(stringDecrypt("", 30))) {
				scaleText2.setTextColor(Color.parseColor(stringDecrypt("", 30)));
			}
			
			if (VideoParseActivity.this.proportion.equals(stringDecrypt("", 30))) {
				scaleText3.setTextColor(Color.parseColor(stringDecrypt("", 30)));
			}
			
			if (VideoParseActivity.this.proportion.equals(stringDecrypt("", 30))) {
				scaleText4.setTextColor(Color.parseColor(stringDecrypt("", 30)));
			}
			
			if (VideoParseActivity.this.proportion.equals(stringDecrypt("", 30))) {
				scaleText5.setTextColor(Color.parseColor(stringDecrypt("", 30)));
			}
			
			// Rows map as: linear1 default, linear6 16:9, linear2 original, linear3 match parent,
			// linear4 center crop. The clicked row's label is passed first.
			findViewById(R.id.linear1).setOnClickListener(v -> selectScaleDefault(scaleText1, scaleText2, scaleText3, scaleText4, scaleText5, v));
			findViewById(R.id.linear6).setOnClickListener(v -> selectScale16x9(scaleText2, scaleText1, scaleText3, scaleText4, scaleText5, v));
			findViewById(R.id.linear2).setOnClickListener(v -> selectScaleOriginal(scaleText3, scaleText2, scaleText1, scaleText4, scaleText5, v));
			findViewById(R.id.linear3).setOnClickListener(v -> selectScaleMatchParent(scaleText4, scaleText2, scaleText3, scaleText1, scaleText5, v));
			findViewById(R.id.linear4).setOnClickListener(v -> selectScaleCenterCrop(scaleText5, scaleText2, scaleText3, scaleText4, scaleText1, v));
		}
		
		public static void selectScaleDefault(CustomDrawerPopupView1 p, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, View v) { p.selectScaleDefault(t1, t2, t3, t4, t5, v); }
		/**
		 * This forwarder's name differs from its target, selectScale16x9; the arguments pass
		 * through unchanged.
		 */
		public static void onParseOptionClick(CustomDrawerPopupView1 p, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, View v) { p.selectScale16x9(t1, t2, t3, t4, t5, v); }
		public static void selectScaleOriginal(CustomDrawerPopupView1 p, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, View v) { p.selectScaleOriginal(t1, t2, t3, t4, t5, v); }
		public static void selectScaleMatchParent(CustomDrawerPopupView1 p, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, View v) { p.selectScaleMatchParent(t1, t2, t3, t4, t5, v); }
		public static void selectScaleCenterCrop(CustomDrawerPopupView1 p, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, View v) { p.selectScaleCenterCrop(t1, t2, t3, t4, t5, v); }

		/**
		 * Applies SCREEN_SCALE_DEFAULT, records the option string in proportion, then recolours
		 * all five labels.
		 */
		private void selectScaleDefault(TextView scaleText1, TextView scaleText2, TextView scaleText3, TextView scaleText4, TextView scaleText5, View v){
			binding.videoview.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
			VideoParseActivity.this.proportion = stringDecrypt("", 30);
			scaleText1.setTextColor(Color.parseColor(stringDecrypt("", 30)));
			scaleText2.setTextColor(Color.parseColor(stringDecrypt("", 30)));
			scaleText3.setTextColor(Color.parseColor(stringDecrypt("", 30)));
			scaleText4.setTextColor(Color.parseColor(stringDecrypt("", 30)));
			scaleText5.setTextColor(Color.parseColor(stringDecrypt("", 30)));
		}
		
		/**
		 * Same steps as the default handler, with SCREEN_SCALE_16_9.
		 */
		private void selectScale16x9(TextView scaleText2, TextView scaleText1, TextView scaleText3, TextView scaleText4, TextView scaleText5, View v){
			binding.videoview.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
			VideoParseActivity.this.proportion = stringDecrypt("", 30);
			scaleText1.setTextColor(Color.parseColor(stringDecrypt("", 30)));
			scaleText2.setTextColor(Color.parseColor(stringDecrypt("", 30)));
			scaleText3.setTextColor(Color.parseColor(stringDecrypt("", 30)));
			scaleText4.setTextColor(Color.parseColor(stringDecrypt("", 30)));
			scaleText5.setTextColor(Color.parseColor(stringDecrypt("", 30)));
		}
		
		/**
		 * Same steps, with SCREEN_SCALE_ORIGINAL.
		 */
		private void selectScaleOriginal(TextView scaleText3, TextView scaleText1, TextView scaleText2, TextView scaleText4, TextView scaleText5, View v){
			binding.videoview.setScreenScaleType(VideoView.SCREEN_SCALE_ORIGINAL);
			VideoParseActivity.this.proportion = stringDecrypt("", 30);
			scaleText1.setTextColor(Color.parseColor(stringDecrypt("", 30)));
			scaleText2.setTextColor(Color.parseColor(stringDecrypt("", 30)));
			scaleText3.setTextColor(Color.parseColor(stringDecrypt("", 30)));
			scaleText4.setTextColor(Color.parseColor(stringDecrypt("", 30)));
			scaleText5.setTextColor(Color.parseColor(stringDecrypt("", 30)));
		}
		
		/**
		 * Same steps, with SCREEN_SCALE_MATCH_PARENT.
		 */
		private void selectScaleMatchParent(TextView scaleText4, TextView scaleText1, TextView scaleText2, TextView scaleText3, TextView scaleText5, View v){
			binding.videoview.setScreenScaleType(VideoView.SCREEN_SCALE_MATCH_PARENT);
			VideoParseActivity.this.proportion = stringDecrypt("", 30);
			scaleText1.setTextColor(Color.parseColor(stringDecrypt("", 30)));
			scaleText2.setTextColor(Color.parseColor(stringDecrypt("", 30)));
			scaleText3.setTextColor(Color.parseColor(stringDecrypt("", 30)));
			scaleText4.setTextColor(Color.parseColor(stringDecrypt("", 30)));
			scaleText5.setTextColor(Color.parseColor(stringDecrypt("", 30)));
		}
		
		/**
		 * Same steps, with SCREEN_SCALE_CENTER_CROP.
		 */
		private void selectScaleCenterCrop(TextView scaleText5, TextView scaleText1, TextView scaleText2, TextView scaleText3, TextView scaleText4, View v){
			binding.videoview.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
			VideoParseActivity.this.proportion = stringDecrypt("", 30);
			scaleText1.setTextColor(Color.parseColor(stringDecrypt("", 30)));
			scaleText2.setTextColor(Color.parseColor(stringDecrypt("", 30)));
			scaleText3.setTextColor(Color.parseColor(stringDecrypt("", 30)));
			scaleText4.setTextColor(Color.parseColor(stringDecrypt("", 30)));
			scaleText5.setTextColor(Color.parseColor(stringDecrypt("", 30)));
		}
		
		/**
		 * Same decoding as the speed drawer's version, except the first byte is XORed with 0x71
		 * and later bytes with key ^ 0x7d. With key 30 that mixing value is 0x1e ^ 0x7d = 0x63.
		 */
		public static String stringDecrypt(String str_value,int key) {
		      try{
		            int inputLength = str_value.length() / 2;
		            char[] inputChar_Array = str_value.toCharArray();
		            byte[] byteArray = new byte[inputLength];
		
		            for (int i = 0; i < inputLength; i++) {
		                byteArray[i] = (byte) ((("").indexOf( inputChar_Array[i * 2]) << 4) | ("").indexOf( inputChar_Array[(i * 2) + 1]));
		            }
		
		            // Each byte is chained with the previously decoded byte and the key
		            byte keyBuffer = (byte) (key ^ 0x7d);
		            byte previous = (byte) (byteArray[0] ^ 0x71);
		            byteArray[0] = previous;
		            for (int i = 1; i < inputLength; i++) {
		                previous = (byte) (previous ^ byteArray[i] ^ keyBuffer);
		                byteArray[i] = previous;
		            }
		            return new String(byteArray, "");
		      }
		      catch(Exception e) {
		            e.printStackTrace();
		      }
		      return "";
		}
	}
	
	/**
	 * Replaces the field's text with the clipboard text rather than appending to it; the
	 * TextWatcher then clears any error.
	 */
	private void pasteUrl(View v){
		binding.textInputEditText.setText(Utils.getClipboardText(context));
	}
	
	/**
	 * Starts VideoParseBrowserActivity with one string extra taken from the clicked row's map.
	 * String.valueOf turns a missing key into the text "null" rather than failing.
	 */
	private void openVideoBrowser (View _view, HashMap<String, Object> _data, int _position) {
		startActivity(new Intent(context, VideoParseBrowserActivity.class).putExtra(stringDecrypt("", 5), String.valueOf(_data.get(stringDecrypt("", 5)))));
	}
	
	/**
	 * Activity-level variant of the decoder: the first byte is XORed with 0x45, and later bytes
	 * are chained with key ^ 0x67. With key 5 that mixing value is 0x62.
	 */
	public static String stringDecrypt(String str_value,int key) {
	      try{
	            int inputLength = str_value.length() / 2;
	            char[] inputChar_Array = str_value.toCharArray();
	            byte[] byteArray = new byte[inputLength];
	
	            for (int i = 0; i < inputLength; i++) {
	                byteArray[i] = (byte) ((("").indexOf( inputChar_Array[i * 2]) << 4) | ("").indexOf( inputChar_Array[(i * 2) + 1]));
	            }
	
	            // Each byte is chained with the previously decoded byte and the key
	            byte keyBuffer = (byte) (key ^ 0x67);
	            byte previous = (byte) (byteArray[0] ^ 0x45);
	            byteArray[0] = previous;
	            for (int i = 1; i < inputLength; i++) {
	                previous = (byte) (previous ^ byteArray[i] ^ keyBuffer);
	                byteArray[i] = previous;
	            }
	            return new String(byteArray, "");
	      }
	      catch(Exception e) {
	            e.printStackTrace();
	      }
	      return "";
	}

	/**
	 * Static forwarders for the private handlers, each taking the activity explicitly.
	 */
	public static void onNavigationClick(VideoParseActivity activity, View v) {
		activity.goBack(v);
	}

	public static void onParseItemClick(VideoParseActivity activity, View view, HashMap<String, Object> data, int position) {
		activity.openVideoBrowser(view, data, position);
	}

	public static void parseVideo(VideoParseActivity activity, View v) {
		activity.parseVideo(v);
	}

	public static void showScaleDrawer(VideoParseActivity activity, View v) {
		activity.showScaleDrawer(v);
	}

	public static void showSpeedDrawer(VideoParseActivity activity, View v) {
		activity.showSpeedDrawer(v);
	}
}
