/*
 * Shows a refreshable, pageable list of app rows read from one of several site addresses. A
 * pull-to-refresh runs reloadList, which clears the lists, puts the pinned rows first and calls
 * appListLoad. appListLoad fetches the page at str, copies eight form values from its text into
 * fields, adds any folder rows, then posts those values to a URL derived from str and hands the
 * reply to AppListLoadCallback. Load-more reuses the stored values with the page number raised by
 * one, and the site dialog swaps str for another entry of strList before refreshing.
 */
package com.briberel.duck.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lorvavo.app.AppDetailsActivity;
import com.lorvavo.app.LanzouFolderActivity;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentAppListBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import com.lorvavo.utils.HttpRequest;

/**
 * Parse state lives in instance fields so the first-page request and every later load-more request
 * post the same values. The static accessors near the end are what the lambdas and response
 * callbacks call to reach these private members.
 */
public class AppListFragment extends BaseFragment<FragmentAppListBinding> {

    /**
     * Passed unchanged to the screens openApp starts, as the list's source index, and kept across
     * state saves.
     */
    private int position;
    /**
     * Row checked in the site dialog; it starts at 0 to match str being strList[0].
     */
    private int strIndex = 0;
    /**
     * strList holds every selectable address, and str is the one currently fetched and used to
     * build the form URL and row links.
     */
    private String[] strList;
    private String str;

    // 无参构造函数：使用默认地址
    public AppListFragment() {
        // position stays 0 and app_top keeps its empty initializer, so a reload adds no pinned
        // rows.
        str = stringDecrypt("", 54);
        strList = new String[]{str};
    }

    // 单个地址，无置顶项
    public AppListFragment(String str) {
        // An empty pinned list means reloadList starts the list with no fixed rows.
        this(new String[]{str}, 0, new ArrayList<HashMap<String, Object>>());
    }

    // 单个地址、索引和置顶项
    public AppListFragment(String str, int position, ArrayList<HashMap<String, Object>> app_top) {
        this(new String[]{str}, position, app_top);
    }

    // 实际构造函数：初始化地址列表、索引和置顶项
    public AppListFragment(String[] strList, int position, ArrayList<HashMap<String, Object>> app_top) {
        // strList must have at least one entry because element 0 becomes str; the array and
        // app_top are kept as references, so later changes by the caller show up here.
        this.strList = strList;
        this.str = strList[0];
        this.position = position;
        this.app_top = app_top;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only str and position are saved; the keys must equal the ones read back in
        // onViewStateRestored or the restored values come out null and 0.
        outState.putString(stringDecrypt("", 54), str);
        outState.putInt(stringDecrypt("", 54), position);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A null bundle means a fresh start, so the values set by the constructor are kept.
        if (savedInstanceState != null) {
            str = savedInstanceState.getString(stringDecrypt("", 54));
            position = savedInstanceState.getInt(stringDecrypt("", 54));
        }
    }

    // 懒加载（此Fragment不需要）
    @Override
    public void lazyLoad() {
    }

    /**
     * lx through up are filled by appListLoad from the first page and posted as form parameters by
     * both loads; pg doubles as the page counter that loadMore raises.
     */
    private String lx;
    private String fid;
    private String uid;
    private String pg;
    private String rep;
    private String t;
    private String k;
    private String up;

    /**
     * Two-step load: a GET of str supplies the form values, then a POST built from them fetches
     * the list itself, so the POST can only start once the GET has succeeded.
     */
    private void appListLoad(FragmentAppListBinding binding) {
        try {
            HttpRequest request = new HttpRequest();
            request.url = str;
            request.addHeader(stringDecrypt("", 54), WebSettings.getDefaultUserAgent(requireContext()));
            request.execute().enqueue(new BodyConverter(2) {
                @Override
                public final void onSuccess(Object o) {
                    String s = (String) o;
                    AppListFragment fragment = AppListFragment.this;
                    try {
                        // Each requireContext call throws IllegalStateException if the fragment
                        // has been detached meanwhile, and the outer catch swallows it, so a late
                        // response is dropped before any field or list is changed.
                        fragment.requireContext();
                        // s1 is the section of the page between two markers; most single values
                        // below are cut from this section rather than from the whole page.
                        String s1 = Utils.substringBetween(s, decryptString(""),
                                decryptString(""));
                        fragment.requireContext();
                        AppListFragment.setCategory(fragment,
                                Utils.substringBetween(s1, decryptString(""), decryptString("")));
                        fragment.requireContext();
                        AppListFragment.setForumId(fragment,
                                Utils.substringBetween(s1, decryptString(""), decryptString("")));
                        fragment.requireContext();
                        AppListFragment.setUserId(fragment,
                                Utils.substringBetween(s1, decryptString(""), decryptString("")));
                        fragment.requireContext();
                        fragment.requireContext();
                        // Two-step lookup: a name is cut from s1, a suffix is appended, and that
                        // joined text becomes the start marker for reading the value from the full
                        // page s; the title and keyword below are read the same way.
                        AppListFragment.setPage(fragment,
                                Utils.substringBetween(s,
                                Utils.substringBetween(s1, decryptString(""), decryptString("")) + decryptString(""),
                                decryptString("")));
                        fragment.requireContext();
                        AppListFragment.setReply(fragment,
                                Utils.substringBetween(s1, decryptString(""), decryptString("")));
                        fragment.requireContext();
                        fragment.requireContext();
                        AppListFragment.setTitle2(fragment,
                                Utils.substringBetween(s,
                                Utils.substringBetween(s1, decryptString(""), decryptString("")) + decryptString(""),
                                decryptString("")));
                        fragment.requireContext();
                        fragment.requireContext();
                        AppListFragment.setKeyword(fragment,
                                Utils.substringBetween(s,
                                Utils.substringBetween(s1, decryptString(""), decryptString("")) + decryptString(""),
                                decryptString("")));
                        fragment.requireContext();
                        AppListFragment.setUpload(fragment,
                                Utils.substringBetween(s1, decryptString(""), decryptString("")));
                        // Folder parsing has its own try so a malformed folder section still lets
                        // the list request below go out.
                        try {
                            if (s.contains(decryptString(""))) {
                                FragmentActivity activity = fragment.context;
                                String[] ss = Utils.substringBetween(s,
                                        decryptString(""), "")
                                        .split(decryptString(""));
                                // Each piece of the split section becomes one row with three
                                // parsed fields plus one fixed entry.
                                if (ss.length != 0) {
                                    for (String s2 : ss) {
                                        HashMap map = new HashMap<>();
                                        String s3 = decryptString("");
                                        FragmentActivity activity1 = fragment.context;
                                        map.put(s3,
                                                Utils.substringBetween(s2, decryptString(""),
                                                decryptString("")));
                                        String s4 = decryptString("");
                                        FragmentActivity activity2 = fragment.context;
                                        map.put(s4,
                                                Utils.substringBetween(s2,
                                                decryptString(""),
                                                decryptString("")));
                                        String s5 = decryptString("");
                                        FragmentActivity activity3 = fragment.context;
                                        map.put(s5,
                                                Utils.substringBetween(s2, decryptString(""),
                                                decryptString("")));
                                        map.put(decryptString(""),
                                                decryptString(""));
                                        // Rows pile up in folder until reloadList clears it.
                                        AppListFragment.getFolder(fragment).add(map);
                                    }
                                    // Added after the pinned rows that reloadList already placed
                                    // in listmap, so folders follow them.
                                    AppListFragment.getListmap(fragment).addAll(AppListFragment.getFolder(fragment));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        HttpRequest.Form formRequest = new HttpRequest.Form();
                        String s2 = decryptString("");
                        FragmentActivity activity = fragment.context;
                        // The request URL is a fixed prefix, the part of str between two markers,
                        // and a fixed suffix, so changing str through the site dialog also changes
                        // where the list is posted.
                        formRequest.url = s2 + Utils.substringBetween(AppListFragment.getStr(fragment),
                                decryptString(""), decryptString(""))
                                + decryptString("");
                        formRequest.addHeader(decryptString(""),
                                WebSettings.getDefaultUserAgent(fragment.context));
                        // All eight values are posted even when a lookup above found nothing; the
                        // order matches loadMore's request.
                        formRequest.addParam(decryptString(""), AppListFragment.getCategory(fragment));
                        formRequest.addParam(decryptString(""), AppListFragment.getForumId(fragment));
                        formRequest.addParam(decryptString(""), AppListFragment.getUserId(fragment));
                        formRequest.addParam(decryptString(""), AppListFragment.getPage(fragment));
                        formRequest.addParam(decryptString(""), AppListFragment.getReply(fragment));
                        formRequest.addParam(decryptString(""), AppListFragment.getTitle(fragment));
                        formRequest.addParam(decryptString(""), AppListFragment.getKeyword(fragment));
                        formRequest.addParam(decryptString(""), AppListFragment.getUpload(fragment));
                        // The response is handed to callback classes with this fragment and
                        // binding; they are what fill and show the list.
                        formRequest.execute().enqueue(new AppListLoadCallback(new AppListFragmentFirstPageTarget(fragment, binding)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Reads the input as character pairs, each pair giving one byte from two 4-bit
                // indexes in a lookup string; the first byte is XORed with 0x21 and each later
                // byte with the previous result and 83. An odd last character is ignored, and any
                // exception prints a stack trace and returns an empty string.
                public static String decryptString(String s) {
                    try {
                        int i = s.length() / 2;
                        char[] cs = s.toCharArray();
                        byte[] bs = new byte[i];
                        for (int i1 = 0; i1 < i; i1++) {
                            int i2 = i1 * 2;
                            int i3 = "".indexOf(cs[i2]) << 4;
                            bs[i1] = (byte) ("".indexOf(cs[i2 + 1]) | i3);
                        }
                        byte b = (byte) 83;
                        byte b1 = (byte) (bs[0] ^ 0x21);
                        bs[0] = b1;
                        for (int i1 = 1; i1 < i; i1++) {
                            b1 = (byte) (b1 ^ bs[i1] ^ b);
                            bs[i1] = b1;
                        }
                        return new String(bs, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                // On failure the refresh ends as failed and the error layout replaces the list;
                // its sx button, wired in onInitView, hides that layout and refreshes again.
                @Override
                public final void onError(Exception e) {
                    // 请求失败时显示错误提示
                    binding.srl.finishRefresh(false);
                    binding.layout.setVisibility(View.VISIBLE);
                    binding.rv.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The page number is raised before sending so the form posts the next page; pg must already
     * hold a number from a first load, and parseInt on null or text throws NumberFormatException,
     * caught below, so nothing is sent.
     */
    private void loadMore(FragmentAppListBinding binding) {
        try {
            // For example, pg "2" becomes "3" before the request.
            pg = String.valueOf(Integer.parseInt(pg) + 1);
            HttpRequest request = new HttpRequest();
            request.url = str;
            request.addHeader(stringDecrypt("", 54), WebSettings.getDefaultUserAgent(requireContext()));
            request.execute().enqueue(new BodyConverter(2) {
                @Override
                @SuppressLint("NewApi")
                public final void onSuccess(Object o) {
                    String s = (String) o;
                    AppListFragment fragment = AppListFragment.this;
                    try {
                        fragment.requireContext();
                        Utils.substringBetween(s, decryptString(""), decryptString(""));
                        HttpRequest.Form formRequest = new HttpRequest.Form();
                        String s2 = decryptString("");
                        FragmentActivity activity = fragment.context;
                        // Same URL and parameter order as the first-page request, differing only
                        // in the raised pg.
                        formRequest.url = s2 + Utils.substringBetween(AppListFragment.getStr(fragment),
                                decryptString(""), decryptString(""))
                                + decryptString("");
                        formRequest.addHeader(decryptString(""),
                                WebSettings.getDefaultUserAgent(fragment.context));
                        formRequest.addParam(decryptString(""), AppListFragment.getCategory(fragment));
                        formRequest.addParam(decryptString(""), AppListFragment.getForumId(fragment));
                        formRequest.addParam(decryptString(""), AppListFragment.getUserId(fragment));
                        formRequest.addParam(decryptString(""), AppListFragment.getPage(fragment));
                        formRequest.addParam(decryptString(""), AppListFragment.getReply(fragment));
                        formRequest.addParam(decryptString(""), AppListFragment.getTitle(fragment));
                        formRequest.addParam(decryptString(""), AppListFragment.getKeyword(fragment));
                        formRequest.addParam(decryptString(""), AppListFragment.getUpload(fragment));
                        // Replies go to AppListLoadCallback2 rather than the first-page callback.
                        formRequest.execute().enqueue(new AppListLoadCallback2(new AppListLoad(fragment, binding)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Same pair-to-byte and chained XOR scheme as the first callback's copy, but with
                // 0x75 for the first byte and 108 as the key, so strings meant for one copy do not
                // read the same through the other.
                public static String decryptString(String s) {
                    try {
                        int i = s.length() / 2;
                        char[] cs = s.toCharArray();
                        byte[] bs = new byte[i];
                        for (int i1 = 0; i1 < i; i1++) {
                            int i2 = i1 * 2;
                            int i3 = "".indexOf(cs[i2]) << 4;
                            bs[i1] = (byte) ("".indexOf(cs[i2 + 1]) | i3);
                        }
                        byte b = (byte) 108;
                        byte b1 = (byte) (bs[0] ^ 0x75);
                        bs[0] = b1;
                        for (int i1 = 1; i1 < i; i1++) {
                            b1 = (byte) (b1 ^ bs[i1] ^ b);
                            bs[i1] = b1;
                        }
                        return new String(bs, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public final void onError(Exception e) {
                    // Rolls the page back so the next attempt asks for the same page again, e.g.
                    // "3" returns to "2".
                    pg = String.valueOf(Integer.parseInt(pg) - 1);
                    binding.srl.finishLoadMore(false);
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the refresh, load-more, site and retry controls, then starts an automatic refresh,
     * which runs reloadList through the listener set just before it and so performs the first
     * load.
     */
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAppListBinding binding, FragmentActivity context) {
        // RecyclerView 缓存数量设置
        binding.rv.setItemViewCacheSize(9999);
        // 设置下拉刷新的监听
        binding.srl.setOnRefreshListener(refreshLayout -> reloadList(binding, refreshLayout));
        // 按钮，显示站点选择对话框
        binding.xl.setOnClickListener(v -> showSiteDialog(AppListFragment.this, binding, v));
        // 设置上拉加载的监听
        binding.srl.setOnLoadMoreListener(refreshLayout -> onLoadMore(AppListFragment.this, binding, refreshLayout));
        // 首次初始化，自动刷新，获取数据
        binding.srl.autoRefresh();
        // 隐藏错误提示并重新刷新
        binding.sx.setOnClickListener(v -> hideLayoutAndRefresh(binding, v));
    }

    /**
     * Clearing before refetching keeps rows from being doubled; the pinned rows are re-added first
     * so they always lead the list.
     */
    private void reloadList(FragmentAppListBinding binding, RefreshLayout refreshLayout) {
        listmap.clear();
        list.clear();
        folder.clear();
        listmap.addAll(app_top);
        appListLoad(binding);
    }

    /**
     * The positive button gets its own listener in setupPositiveButton, so the dialog is closed
     * here explicitly. autoRefresh reports whether it started a refresh; if it did not,
     * appListLoad is called directly so the new site is still fetched.
     */
    private void chooseSite(AlertDialog dialog, FragmentAppListBinding binding, DialogInterface dialog2, String[] strList, View v) {
        // 关闭对话框
        dialog.dismiss();
        // 刷新数据
        boolean refreshing = binding.srl.autoRefresh();
        // 获取用户选择的站点索引
        int index = ((AlertDialog) dialog2).getListView().getCheckedItemPosition(); // ListView选中的位置，在ListView中，如果没有选中项，那么返回-1。
        // getCheckedItemPosition gives -1 when no row is checked; then str, strIndex and pg stay
        // as they were.
        if (index != -1) {
            strIndex = index;
            str = strList[index];
            // pg goes back to a fixed starting value so paging on the new site starts over.
            pg = stringDecrypt("", 54);
            if (!refreshing) appListLoad(binding);
        }
    }

    /**
     * getButton only returns the button once the dialog is shown, so this runs from the show
     * listener; replacing the default click listener also stops the dialog from closing by itself.
     */
    private void setupPositiveButton(AlertDialog dialog, FragmentAppListBinding binding, String[] strList, DialogInterface tempDialog) {
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(view -> chooseSite(dialog, binding, tempDialog, strList, view));
    }

    /**
     * Each label is a fixed prefix plus a 1-based number: three addresses give labels ending in 1,
     * 2 and 3.
     */
    private void openSiteDialog(FragmentAppListBinding binding, View v) {
        // 站点名称数组
        String[] strShow = new String[this.strList.length];
        // 设置站点选择对话框的站点名称
        for (int i = 0; i < this.strList.length; i++) {
            // 站点名称后加上序号
            strShow[i] = stringDecrypt("", 54) + (i + 1);
        }
        // 站点选择对话框
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setTitle(stringDecrypt("", 54))
                // 外界点击不取消弹窗
                .setCancelable(false)
                // 确定按钮的监听在对话框显示后再设置
                .setPositiveButton(stringDecrypt("", 54), null)
                // 取消按钮
                .setNegativeButton(stringDecrypt("", 54), null)
                // 单选，默认选中当前站点
                .setSingleChoiceItems(strShow, strIndex, null)
                .create();
        // The button is bound on show; see setupPositiveButton.
        dialog.setOnShowListener(tempDialog -> setupPositiveButton(dialog, binding, strList, tempDialog));
        // 显示对话框
        dialog.show();
    }

    private void loadMoreData(FragmentAppListBinding binding, RefreshLayout refreshLayout) {
        loadMore(binding);
    }

    /**
     * Hides the error layout and starts a refresh, which runs reloadList through the refresh
     * listener.
     */
    private static void resetLayout(FragmentAppListBinding binding, View v) {
        binding.layout.setVisibility(View.GONE);
        binding.srl.autoRefresh();
    }

    /**
     * Opens an app row of a list read from url: a marker in this field selects the folder screen,
     * any other row opens the details screen. Both get the list's source index.
     */
    public static void openApp(Context context, String str, HashMap<String, Object> item, int position) {
        // String.valueOf turns a missing field into the text "null" instead of throwing, so such a
        // row falls through to the details branch.
        if (String.valueOf(item.get(stringDecrypt("", 54))).contains(stringDecrypt("", 54))) {
            Intent intent = new Intent(context, LanzouFolderActivity.class);
            // The folder link joins a fixed prefix, the part of str between two markers, a
            // separator and the row's own field.
            intent.putExtra(stringDecrypt("", 54), stringDecrypt("", 54) + Utils.substringBetween(str, stringDecrypt("", 54), stringDecrypt("", 54)) + stringDecrypt("", 54) + item.get(stringDecrypt("", 54)));
            intent.putExtra(stringDecrypt("", 54), position);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, AppDetailsActivity.class);
            // A fixed substring is removed from this field's text before it is passed on.
            intent.putExtra(stringDecrypt("", 54), String.valueOf(item.get(stringDecrypt("", 54))).replace(stringDecrypt("", 54), ""));
            intent.putExtra(stringDecrypt("", 54), String.valueOf(item.get(stringDecrypt("", 54))));
            intent.putExtra(stringDecrypt("", 54), String.valueOf(item.get(stringDecrypt("", 54))));
            intent.putExtra(stringDecrypt("", 54), stringDecrypt("", 54) + item.get(stringDecrypt("", 54)));
            // Built the same way as the folder link in the branch above.
            intent.putExtra(stringDecrypt("", 54), stringDecrypt("", 54) + Utils.substringBetween(str, stringDecrypt("", 54), stringDecrypt("", 54)) + stringDecrypt("", 54) + item.get(stringDecrypt("", 54)));
            // The source index comes from the caller; onAppClick passes the fragment's position,
            // not the tapped row.
            intent.putExtra(stringDecrypt("", 54), position);
            context.startActivity(intent);
        }
    }

    // 从响应中解析出的文件夹项
    private ArrayList<HashMap<String, Object>> folder = new ArrayList<>();
    /**
     * Cleared with the other lists on each reload.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    // 通用 HashMap
    private HashMap<String, Object> map = new HashMap<>();
    // 置顶的列表项，刷新时先加入列表
    private ArrayList<HashMap<String, Object>> app_top = new ArrayList<>();
    // 列表数据
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    // 通用 HashMap（第二组数据）
    private HashMap<String, Object> map1 = new HashMap<>();
    // 通用 ArrayList（第二组列表）
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();



    /**
     * Turns character pairs into bytes through a lookup string, then undoes a chained XOR: the
     * first byte is XORed with 0x61 and each later byte with the previous output and a key derived
     * from n. An odd last character is ignored, e.g. five characters give two bytes.
     */
    public static String stringDecrypt(String str, int n) {

            try {
                int len = str.length();
                byte[] temp = new byte[len / 2];
                char[] str_cstr = str.toCharArray();
                for (int i = 0; i < len / 2; i++) {
                    // The first character's index fills the high 4 bits, the second's the low 4
                    // bits.
                    temp[i] = (byte) ((byte) ("".indexOf(str_cstr[i * 2])) << 4 | (byte) ("".indexOf(str_cstr[i * 2 + 1])));
                }
                byte[] temp2 = new byte[len / 2];
                // Every caller passes 54, so the key is 0x36 ^ 0x2e = 0x18.
                byte key = (byte) (n ^ 0x2e);
                temp2[0] = (byte) (temp[0] ^ 0x61); // 第一个字节与固定值异或
                for (int i = 1; i < len / 2; i++) {
                    // Each output byte depends on the previous output byte, so a wrong early pair
                    // corrupts every character after it.
                    temp2[i] = (byte) (temp[i] ^ temp2[i - 1] ^ key);
                }
                return new String(temp2, "");
            } catch (Exception e) {
                // Any exception is printed and turned into an empty string rather than rethrown.
                e.printStackTrace();
                return "";
            }
    }

    /**
     * Runs reloadList, which clears the lists and fetches from the network again.
     */
    public static void reloadFromCache(AppListFragment fragment, FragmentAppListBinding binding, SmartRefreshLayout refreshLayout) {
        fragment.reloadList(binding, refreshLayout);
    }

    /**
     * Static bridge to setupPositiveButton for the dialog's show listener.
     */
    public static void bindDialogButton(DialogInterface dialog2, AlertDialog dialog, FragmentAppListBinding binding, AppListFragment appListFragment, String[] strList) {
        appListFragment.setupPositiveButton(dialog, binding, strList, dialog2);
    }

    /**
     * Read by both load callbacks to build the form URL from the current site.
     */
    public static String getStr(AppListFragment appListFragment) {
        return appListFragment.str;
    }

    /**
     * Replaces the map reference; the old map is not copied or cleared.
     */
    public static void setMap1(AppListFragment appListFragment, HashMap hashMap) {
        appListFragment.map1 = hashMap;
    }

    /**
     * Written by the first-page parse; loadMore raises and rolls back the same field.
     */
    public static void setPage(AppListFragment appListFragment, String str) {
        appListFragment.pg = str;
    }

    public static void setListmap1(AppListFragment appListFragment, ArrayList arrayList) {
        appListFragment.listmap1 = arrayList;
    }

    public static String getReply(AppListFragment appListFragment) {
        return appListFragment.rep;
    }

    public static String getKeyword(AppListFragment appListFragment) {
        return appListFragment.k;
    }

    public static void setTitle2(AppListFragment appListFragment, String str) {
        appListFragment.t = str;
    }

    public static String getForumId(AppListFragment appListFragment) {
        return appListFragment.fid;
    }

    public static ArrayList getListmap1(AppListFragment appListFragment) {
        return appListFragment.listmap1;
    }

    public static void setUpload(AppListFragment appListFragment, String str) {
        appListFragment.up = str;
    }

    public static void setReply(AppListFragment appListFragment, String str) {
        appListFragment.rep = str;
    }

    public static String getUserId(AppListFragment appListFragment) {
        return appListFragment.uid;
    }

    public static void setMap(AppListFragment appListFragment, HashMap hashMap) {
        appListFragment.map = hashMap;
    }

    public static void hideLayoutAndRefresh(FragmentAppListBinding binding, View view) {
        resetLayout(binding, view);
    }

    /**
     * Returns the live list, so a caller's additions change the list data directly.
     */
    public static ArrayList getListmap(AppListFragment appListFragment) {
        return appListFragment.listmap;
    }

    public static void setUserId(AppListFragment appListFragment, String str) {
        appListFragment.uid = str;
    }

    public static String getUpload(AppListFragment appListFragment) {
        return appListFragment.up;
    }

    public static void setForumId(AppListFragment appListFragment, String str) {
        appListFragment.fid = str;
    }

    public static String getCategory(AppListFragment appListFragment) {
        return appListFragment.lx;
    }

    public static void showSiteDialog(AppListFragment appListFragment, FragmentAppListBinding binding, View view) {
        appListFragment.openSiteDialog(binding, view);
    }

    /**
     * The position argument is ignored; the fragment's own position goes to openApp.
     */
    public static void onAppClick(AppListFragment appListFragment, View view, HashMap item, int position) {
        openApp(appListFragment.context, appListFragment.str, item, appListFragment.position);
    }

    public static HashMap getMap1(AppListFragment appListFragment) {
        return appListFragment.map1;
    }

    public static void setCategory(AppListFragment appListFragment, String str) {
        appListFragment.lx = str;
    }

    /**
     * Static bridge to chooseSite for the positive button's click listener.
     */
    public static void onSiteChosen(AppListFragment appListFragment, AlertDialog dialog, FragmentAppListBinding binding, DialogInterface dialog2, String[] strList, View view) {
        appListFragment.chooseSite(dialog, binding, dialog2, strList, view);
    }

    public static ArrayList getList(AppListFragment appListFragment) {
        return appListFragment.list;
    }

    public static void setList(AppListFragment appListFragment, ArrayList arrayList) {
        appListFragment.list = arrayList;
    }

    public static String getPage(AppListFragment appListFragment) {
        return appListFragment.pg;
    }

    public static String getTitle(AppListFragment appListFragment) {
        return appListFragment.t;
    }

    public static int getPosition(AppListFragment appListFragment) {
        return appListFragment.position;
    }

    public static void setKeyword(AppListFragment appListFragment, String str) {
        appListFragment.k = str;
    }

    /**
     * Static bridge so the load-more lambda in onInitView reaches loadMore.
     */
    public static void onLoadMore(AppListFragment appListFragment, FragmentAppListBinding binding, RefreshLayout refreshLayout) {
        appListFragment.loadMoreData(binding, refreshLayout);
    }

    public static HashMap getMap(AppListFragment appListFragment) {
        return appListFragment.map;
    }

    /**
     * Returns the live folder list that the first-page parse fills.
     */
    public static ArrayList getFolder(AppListFragment appListFragment) {
        return appListFragment.folder;
    }

}
