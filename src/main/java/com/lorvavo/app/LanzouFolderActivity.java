/*
 * Shows one shared folder page, lets the user pull to reload it and scroll to load further pages,
 * and shows any description text in a card that can be copied from a bottom sheet. A refresh
 * fetches the page URL from the intent, cuts the folder entries and a set of request parameters
 * out of the HTML into fields, then posts those parameters as a form and hands the reply to
 * LanzouFolderCallback2. Load-more advances pg, posts the same stored parameters again and hands
 * the reply to LanzouFolderCallback. The parameter fields and the list fields are shared between
 * both paths and the callbacks, so a refresh must fill them before load-more can send a valid page
 * request.
 */
package com.lorvavo.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityLanzouFolderBinding;
import com.briberel.duck.databinding.DialogTextBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.lorvavo.utils.HttpRequest;

public class LanzouFolderActivity extends BaseActivity<ActivityLanzouFolderBinding> {
	
	/**
	 * Text values cut from the page by loadFolderData and sent back unchanged as form parameters;
	 * pg is a page number kept as a string and parsed on each load-more.
	 */
	private String str;
	private String k;
	private String up;
	private String vip;
	private String pg;
	private String lx;
	private String fid;
	private String uid;
	private String t;
	private String rep;
	private String webfoldersign;
	
	private HashMap<String, Object> map = new HashMap<>();
	private HashMap<String, Object> map1 = new HashMap<>();
	/**
	 * folder holds the folder entries parsed from the page, and listmap collects the rows of the
	 * listing; both are cleared at the start of every refresh.
	 */
	private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> folder = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
	
	@Override
	public void initActivity(Bundle bundle) {
		// ImmersionBar styles the system bars: the status bar takes the app bar colour with light
		// text, and the keyboard option lets the layout move when the keyboard opens.
		Integer barColor = BaseActivity.getBarColor(context);
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.keyboardEnable(true);
		immersionBar.statusBarColor(barColor);
		immersionBar.navigationBarColor(R.color.divider);
		immersionBar.statusBarDarkFont(false);
		// Dark navigation icons are used unless uiMode equals exactly night-yes plus normal type,
		// so a uiMode with any other bits set also gets dark icons.
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
		immersionBar.init();
		
		// str keeps an intent extra for the static getStr accessor.
		str = getIntent().getStringExtra(stringDecrypt("", 78));
		binding.back.setOnClickListener(this::goBack);
		
		// cardOne gets two corners of 18 and two of 0, cardTwo all four corners of 36.
		Utils.setCardCorners(context, binding.cardOne, 18, 18, 0, 0);
		Utils.setCardCorners(context, binding.cardTwo, 36, 36, 36, 36);
		
		initData();
		
		// Tapping the description card opens the bottom sheet that can copy its text.
		binding.contentCard.setOnClickListener(this::showDialog);
	}
	
	/**
	 * 初始化数据
	 */
	private void initData() {
		// Pull-to-refresh reloads from the first page, and load-more asks for the next one.
		binding.srl.setOnRefreshListener(refreshLayout -> loadFolderData(refreshLayout));
		binding.srl.setOnLoadMoreListener(refreshLayout -> fetchMoreData(refreshLayout));
		// autoRefresh fires the refresh listener, so the first page loads as soon as the screen
		// opens.
		binding.srl.autoRefresh();
	}
	
	/**
	 * 重载数据
	 */
	private void loadFolderData(RefreshLayout refreshLayout) {
		// Lists are emptied first and the adapter is told at once, so the RecyclerView never draws
		// rows from a cleared list while the new request runs.
		listmap.clear();
		list.clear();
		folder.clear();
		if (binding.rv.getAdapter() != null) binding.rv.getAdapter().notifyDataSetChanged();
		
		try {
			HttpRequest request = new HttpRequest();
			request.url = getIntent().getStringExtra(stringDecrypt("", 78));
			request.addHeader(stringDecrypt("", 78), WebSettings.getDefaultUserAgent(context));
			// The callback receives the response body as an Object, which onSuccess casts to
			// String.
			request.execute().enqueue(new BodyConverter(2) {
				
				@Override
				public final void onSuccess(Object data) {
					String body = (String) data;
					LanzouFolderActivity activity = LanzouFolderActivity.this;
					try {
						// 先截取参数所在片段，再从中逐个取出请求参数
						String section = Utils.substringBetween(body, decodeString(""), decodeString(""));
						LanzouFolderActivity.setLx(activity, Utils.substringBetween(section, decodeString(""), decodeString("")));
						LanzouFolderActivity.setFid(activity, Utils.substringBetween(section, decodeString(""), decodeString("")));
						LanzouFolderActivity.setUid(activity, Utils.substringBetween(section, decodeString(""), decodeString("")));
						// For pg, t and k the section holds only a name; the value is then found
						// in the whole body right after that name plus a suffix.
						LanzouFolderActivity.setPg(activity, Utils.substringBetween(body, Utils.substringBetween(section, decodeString(""), decodeString("")) + decodeString(""), decodeString("")));
						LanzouFolderActivity.setRep(activity, Utils.substringBetween(section, decodeString(""), decodeString("")));
						LanzouFolderActivity.setT(activity, Utils.substringBetween(body, Utils.substringBetween(section, decodeString(""), decodeString("")) + decodeString(""), decodeString("")));
						LanzouFolderActivity.setK(activity, Utils.substringBetween(body, Utils.substringBetween(section, decodeString(""), decodeString("")) + decodeString(""), decodeString("")));
						LanzouFolderActivity.setUp(activity, Utils.substringBetween(section, decodeString(""), decodeString("")));
						LanzouFolderActivity.setVip(activity, Utils.substringBetween(section, decodeString(""), decodeString("")));
						LanzouFolderActivity.setWebfoldersign(activity, Utils.substringBetween(section, decodeString(""), decodeString("")));
						
						// The card is shown with a 400 ms animated transition when the page
						// contains the description marker, and hidden otherwise, so a refresh of a
						// page without text removes an old one.
						if (body.contains(decodeString(""))) {
							TransitionManager.beginDelayedTransition(activity.binding.getRoot(), new AutoTransition().setDuration(400L));
							activity.binding.contentCard.setVisibility(View.VISIBLE);
							activity.binding.content.setText(Utils.substringBetween(body, decodeString(""), decodeString("")));
						} else {
							activity.binding.contentCard.setVisibility(View.GONE);
						}
						
						// Folder parsing has its own try, so a malformed folder block is printed
						// and skipped while the form request below is still sent.
						try {
							if (body.contains(decodeString(""))) {
								// The folder block is split into one string per entry; each entry
								// yields a map with three cut-out fields and a fourth entry
								// holding a fixed value.
								String[] array = Utils.substringBetween(body, decodeString(""), "").split(decodeString(""));
								if (array.length != 0) {
									for (String item : array) {
										// A fresh map per entry; this local shadows the map field,
										// which is left untouched.
										HashMap<String, Object> map = new HashMap<>();
										map.put(decodeString(""), Utils.substringBetween(item, decodeString(""), decodeString("")));
										map.put(decodeString(""), Utils.substringBetween(item, decodeString(""), decodeString("")));
										map.put(decodeString(""), Utils.substringBetween(item, decodeString(""), decodeString("")));
										map.put(decodeString(""), decodeString(""));
										LanzouFolderActivity.getFolder(activity).add(map);
									}
									// All folder entries are appended to listmap in one step after
									// the loop, so listmap starts with the folders.
									LanzouFolderActivity.getListmap(activity).addAll(LanzouFolderActivity.getFolder(activity));
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						// The second request is a form POST built from intent extras and the
						// parameters stored above.
						HttpRequest.Form request = new HttpRequest.Form();
						String urlExtra = activity.getIntent().getStringExtra(decodeString(""));
						// A missing extra throws NullPointerException here; the catch below prints
						// it and no POST is sent.
						Objects.requireNonNull(urlExtra);
						// The POST URL is a fixed prefix, a piece cut out of an intent extra, and
						// a fixed suffix.
						request.url = decodeString("") + Utils.substringBetween(urlExtra, decodeString(""), decodeString("")) + decodeString("");
						request.addHeader(decodeString(""), WebSettings.getDefaultUserAgent(activity.context));
						String refererExtra = activity.getIntent().getStringExtra(decodeString(""));
						Objects.requireNonNull(refererExtra);
						request.addHeader(decodeString(""), refererExtra);
						String originExtra = activity.getIntent().getStringExtra(decodeString(""));
						Objects.requireNonNull(originExtra);
						// The Origin-style header value is built the same way as the URL, from a
						// piece of another extra.
						request.addHeader(decodeString(""), decodeString("") + Utils.substringBetween(originExtra, decodeString(""), decodeString("")) + decodeString(""));
						request.addParam(decodeString(""), LanzouFolderActivity.getLx(activity));
						request.addParam(decodeString(""), LanzouFolderActivity.getFid(activity));
						request.addParam(decodeString(""), LanzouFolderActivity.getUid(activity));
						request.addParam(decodeString(""), LanzouFolderActivity.getPg(activity));
						request.addParam(decodeString(""), LanzouFolderActivity.getRep(activity));
						request.addParam(decodeString(""), LanzouFolderActivity.getT(activity));
						request.addParam(decodeString(""), LanzouFolderActivity.getK(activity));
						request.addParam(decodeString(""), LanzouFolderActivity.getUp(activity));
						request.addParam(decodeString(""), LanzouFolderActivity.getVip(activity));
						request.addParam(decodeString(""), LanzouFolderActivity.getWebfoldersign(activity));
						// The first-page reply goes to LanzouFolderCallback2 through a host that
						// wraps this activity.
						request.execute().enqueue(new LanzouFolderCallback2(new LanzouFolderActivityFirstPageHost(activity)));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				/**
				 * 字符串解码
				 */
				public static String decodeString(String input) {
					// Each pair of input characters is looked up in a character table, giving the
					// high and low four bits of one byte; an odd last character is ignored because
					// len is length / 2.
					try {
						int len = input.length() / 2;
						char[] chars = input.toCharArray();
						byte[] bytes = new byte[len];
						for (int i = 0; i < len; i++) {
							bytes[i] = (byte) ((("".indexOf(chars[i*2]) << 4) | "".indexOf(chars[i*2+1])));
						}
						byte key = 'k';
						// The first byte is XORed with a constant; each later byte is XORed with
						// the key and with the previous byte already decoded, so the chain must
						// run left to right. For bytes b0, b1 the result is c0 = b0 ^ 0x39 and c1
						// = b1 ^ 'k' ^ c0.
						bytes[0] ^= 0x39;
						for (int i = 1; i < len; i++) {
							bytes[i] = (byte) (bytes[i] ^ key ^ bytes[i-1]);
						}
						return new String(bytes, "");
					} catch (Exception e) {
						e.printStackTrace();
						return "";
					}
				}
				
				@Override
				public final void onError(Exception error) {
					// A failed first request ends the refresh spinner with a failure state and
					// leaves the lists empty.
					binding.srl.finishRefresh(false);
				}
				
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 加载下一页数据
	 */
	private void fetchMoreData(RefreshLayout refreshLayout) {
		try {
			// pg is advanced before the request, so "1" becomes "2"; a null or non-numeric pg
			// throws NumberFormatException, which the catch below turns into a failed load-more
			// without any request.
			pg = String.valueOf(Integer.parseInt(pg) + 1);
			
			HttpRequest request = new HttpRequest();
			request.url = getIntent().getStringExtra(stringDecrypt("", 78));
			request.addHeader(stringDecrypt("", 78), WebSettings.getDefaultUserAgent(context));
			request.execute().enqueue(new BodyConverter(2) {
				
				@Override
				public final void onSuccess(Object data) {
					String body = (String) data;
					LanzouFolderActivity activity = LanzouFolderActivity.this;
					try {
						// The page is fetched again but the cut result is not kept; the POST
						// reuses the parameters stored by the last refresh, with only pg changed.
						Utils.substringBetween(body, decodeString(""), decodeString(""));
						
						HttpRequest.Form request = new HttpRequest.Form();
						String urlExtra = activity.getIntent().getStringExtra(decodeString(""));
						Objects.requireNonNull(urlExtra);
						request.url = decodeString("") + Utils.substringBetween(urlExtra, decodeString(""), decodeString("")) + decodeString("");
						request.addHeader(decodeString(""), WebSettings.getDefaultUserAgent(activity.context));
						String refererExtra = activity.getIntent().getStringExtra(decodeString(""));
						Objects.requireNonNull(refererExtra);
						request.addHeader(decodeString(""), refererExtra);
						String originExtra = activity.getIntent().getStringExtra(decodeString(""));
						Objects.requireNonNull(originExtra);
						request.addHeader(decodeString(""), decodeString("") + Utils.substringBetween(originExtra, decodeString(""), decodeString("")) + decodeString(""));
						request.addParam(decodeString(""), LanzouFolderActivity.getLx(activity));
						request.addParam(decodeString(""), LanzouFolderActivity.getFid(activity));
						request.addParam(decodeString(""), LanzouFolderActivity.getUid(activity));
						request.addParam(decodeString(""), LanzouFolderActivity.getPg(activity));
						request.addParam(decodeString(""), LanzouFolderActivity.getRep(activity));
						request.addParam(decodeString(""), LanzouFolderActivity.getT(activity));
						request.addParam(decodeString(""), LanzouFolderActivity.getK(activity));
						request.addParam(decodeString(""), LanzouFolderActivity.getUp(activity));
						request.addParam(decodeString(""), LanzouFolderActivity.getVip(activity));
						request.addParam(decodeString(""), LanzouFolderActivity.getWebfoldersign(activity));
						// Later pages go to LanzouFolderCallback through a different host wrapper
						// than the first page.
						request.execute().enqueue(new LanzouFolderCallback(new LanzouFolderActivityMorePageHost(activity)));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				/**
				 * 字符串解码
				 */
				public static String decodeString(String input) {
					try {
						int len = input.length() / 2;
						char[] chars = input.toCharArray();
						byte[] bytes = new byte[len];
						for (int i = 0; i < len; i++) {
							bytes[i] = (byte) ((("".indexOf(chars[i*2]) << 4) | "".indexOf(chars[i*2+1])));
						}
						// Same scheme as the refresh callback's decoder but with key 'j' and
						// first-byte constant 0x2c, so its encoded strings only decode here.
						byte key = 'j';
						bytes[0] ^= 0x2c;
						for (int i = 1; i < len; i++) {
							bytes[i] = (byte) (bytes[i] ^ key ^ bytes[i-1]);
						}
						return new String(bytes, "");
					} catch (Exception e) {
						e.printStackTrace();
						return "";
					}
				}
				
				@Override
				public final void onError(Exception error) {
					// Undoing the increment keeps pg at the last page that loaded, so pg "2" goes
					// back to "1" and the next scroll asks for page 2 again.
					pg = String.valueOf(Integer.parseInt(pg) - 1);
					refreshLayout.finishLoadMore(false);
				}
				
			});
		} catch (NumberFormatException e) {
			e.printStackTrace();
			refreshLayout.finishLoadMore(false);
		}
	}
	
	/**
	 * 返回点击
	 */
	private void goBack(View view) {
		// The back button behaves like the system back action.
		onBackPressed();
	}
	
	/**
	 * 底部弹窗
	 */
	private void showDialog(View view) {
		// The sheet shows the current card text with a cancel button and a copy button.
		DialogTextBinding binding01 = DialogTextBinding.inflate(LayoutInflater.from(context));
		BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.TransparentSheetDialog);
		dialog.setContentView(binding01.getRoot());
		dialog.setOnShowListener(dialogInterface -> onDialogShow(dialog, binding01, dialogInterface));
		dialog.show();
		// The window animation is set after show, on the window the dialog has by then created.
		dialog.getWindow().setWindowAnimations(R.style.BottomSheetAnimation);
		Utils.setCardCorners(context, binding01.getRoot(), 36, 36, 0, 0);
		// The sheet shows the text the card holds at the moment it opens.
		binding01.subTitle.setText(String.valueOf(binding.content.getText()));
		binding01.button1.setOnClickListener(v -> dismissDialog(dialog, v));
		binding01.button2.setOnClickListener(v -> copyContentToClipboard(dialog, v));
	}
	
	/**
	 * show回调：展开弹窗，并随滑动调整顶部横条宽度
	 */
	private void onDialogShow(BottomSheetDialog dialog, DialogTextBinding binding, DialogInterface dialogInterface) {
		// The sheet container is looked up by the Material id; requireNonNull throws if the dialog
		// has no such view.
		FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
		BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(Objects.requireNonNull(bottomSheet));
		// The sheet opens fully expanded instead of stopping at its peek height.
		behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
			
			@Override
			public final void onStateChanged(@NonNull View view, int i) {
				
			}
			
			@Override
			public final void onSlide(@NonNull View view, float slideOffset) {
				float min;
				ConstraintLayout.LayoutParams params;
				min = 40;
				params = (ConstraintLayout.LayoutParams) binding.line.getLayoutParams();
				// The handle width is (slideOffset + 1) × 40 dp: 80 dp when expanded at offset 1,
				// 40 dp when collapsed at 0, and 0 dp when fully hidden at -1.
				params.width = Utils.dpToPx(context, (slideOffset + 1) * min);
				binding.line.setLayoutParams(params);
			}
			
		});
	}
	
	/**
	 * 复制成功并关闭
	 */
	private void copyContentToClipboard(BottomSheetDialog dialog, View view) {
		// The sheet is closed first, then the card text is copied to the clipboard and a short
		// toast confirms it.
		dialog.dismiss();
		
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 78));
		ClipData clip = ClipData.newPlainText(stringDecrypt("", 78), String.valueOf(binding.content.getText()));
		clipboard.setPrimaryClip(clip);
		Toast.makeText(context, stringDecrypt("", 78), Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 取消关闭
	 */
	private static void dismissDialog(BottomSheetDialog dialog, View view) {
		dialog.dismiss();
	}
	
	/**
	 * These static accessors read and write the live fields, so a returned list is the same
	 * instance the activity clears on refresh; the anonymous callbacks in this file use them
	 * instead of the fields.
	 */
	public static ArrayList<HashMap<String, Object>> getListmap1(LanzouFolderActivity activity) {
		return activity.listmap1;
	}
	
	public static String getStr(LanzouFolderActivity activity) {
		return activity.str;
	}
	
	public static String getUp(LanzouFolderActivity activity) {
		return activity.up;
	}
	
	public static String getFid(LanzouFolderActivity activity) {
		return activity.fid;
	}
	
	public static String getPg(LanzouFolderActivity activity) {
		return activity.pg;
	}
	
	public static ArrayList<HashMap<String, Object>> getList(LanzouFolderActivity activity) {
		return activity.list;
	}
	
	public static String getT(LanzouFolderActivity activity) {
		return activity.t;
	}
	
	public static ArrayList<HashMap<String, Object>> getFolder(LanzouFolderActivity activity) {
		return activity.folder;
	}
	
	
	public static void setPg(LanzouFolderActivity activity, String pg) {
		activity.pg = pg;
	}
	
	public static String getWebfoldersign(LanzouFolderActivity activity) {
		return activity.webfoldersign;
	}
	
	public static String getUid(LanzouFolderActivity activity) {
		return activity.uid;
	}
	
	public static String getRep(LanzouFolderActivity activity) {
		return activity.rep;
	}
	
	public static String getLx(LanzouFolderActivity activity) {
		return activity.lx;
	}
	
	public static String getK(LanzouFolderActivity activity) {
		return activity.k;
	}
	
	public static void setMap(LanzouFolderActivity activity, HashMap<String, Object> map) {
		activity.map = map;
	}
	
	public static ArrayList<HashMap<String, Object>> getListmap(LanzouFolderActivity activity) {
		return activity.listmap;
	}
	
	/**
	 * Setting a list swaps the instance, so code still holding the old reference keeps seeing the
	 * old list.
	 */
	public static void setList(LanzouFolderActivity activity, ArrayList<HashMap<String, Object>> list) {
		activity.list = list;
	}
	
	public static void setFid(LanzouFolderActivity activity, String fid) {
		activity.fid = fid;
	}
	
	public static String getVip(LanzouFolderActivity activity) {
		return activity.vip;
	}
	
	public static HashMap<String, Object> getMap1(LanzouFolderActivity activity) {
		return activity.map1;
	}
	
	public static void setLx(LanzouFolderActivity activity, String lx) {
		activity.lx = lx;
	}
	
	public static HashMap<String, Object> getMap(LanzouFolderActivity activity) {
		return activity.map;
	}
	
	public static void setRep(LanzouFolderActivity activity, String rep) {
		activity.rep = rep;
	}
	
	public static void setK(LanzouFolderActivity activity, String k) {
		activity.k = k;
	}
	
	public static void setWebfoldersign(LanzouFolderActivity activity, String webfoldersign) {
		activity.webfoldersign = webfoldersign;
	}
	
	public static void setListmap1(LanzouFolderActivity activity, ArrayList<HashMap<String, Object>> listmap1) {
		activity.listmap1 = listmap1;
	}
	
	public static void setUp(LanzouFolderActivity activity, String up) {
		activity.up = up;
	}
	
	public static void setT(LanzouFolderActivity activity, String t) {
		activity.t = t;
	}
	
	public static void setMap1(LanzouFolderActivity activity, HashMap<String, Object> map1) {
		activity.map1 = map1;
	}
	
	public static void setVip(LanzouFolderActivity activity, String vip) {
		activity.vip = vip;
	}
	
	public static void setUid(LanzouFolderActivity activity, String uid) {
		activity.uid = uid;
	}
	
	/**
	 * 字符串解密
	 */
	public static String stringDecrypt(String encoded, int key) {
		// Decodes the same way as the callback decoders: two table characters per byte, then a
		// chain XOR from left to right.
		try {
			int len = encoded.length() / 2;
			char[] chars = encoded.toCharArray();
			byte[] bytes = new byte[len];
			for (int i = 0; i < len; i++) {
				bytes[i] = (byte) ((("".indexOf(chars[i*2]) << 4) | "".indexOf(chars[i*2+1])));
			}
			// The mask comes from the key, so the key 78 used throughout gives 78 ^ 8 = 70; the
			// first byte uses the constant 0x51 instead.
			byte mask = (byte) (key ^ 8);
			bytes[0] ^= 0x51;
			for (int i = 1; i < len; i++) {
				bytes[i] = (byte) (bytes[i] ^ mask ^ bytes[i-1]);
			}
			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	

	/**
	 * These static bridges forward to the private instance methods, so code outside the activity
	 * can start load-more, the sheet, copying or the show handler.
	 */
	public static void loadMoreData(LanzouFolderActivity activity, RefreshLayout refreshLayout) {
		activity.fetchMoreData(refreshLayout);
	}

	public static void onActionClick(LanzouFolderActivity activity, View view) {
		activity.showDialog(view);
	}

	public static void onSheetItemClick(LanzouFolderActivity activity, BottomSheetDialog dialog, View view) {
		activity.copyContentToClipboard(dialog, view);
	}

	public static void onDialogShow(LanzouFolderActivity a, BottomSheetDialog dialog, DialogTextBinding binding, DialogInterface dialogInterface) {
		a.onDialogShow(dialog, binding, dialogInterface);
	}
}
