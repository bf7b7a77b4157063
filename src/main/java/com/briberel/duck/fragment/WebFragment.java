/*
 * Shows one web page in an AgentWeb view and adds back, forward, reload, link and download actions
 * around it. The url and position are kept in the fragment arguments and read back in onCreate,
 * before onInitView builds the web view and loads the url. Back presses step through the page
 * history first and are then offered to child fragments. The private actions are reached from the
 * shared listener classes through the static pass-through methods at the end. A download request
 * opens a dialog that can queue the file with Aria and open DownActivity.
 */
package com.briberel.duck.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.sidesheet.MultiScreenClickDispatcher;
import com.lorvavo.app.DownActivity;
import com.lorvavo.app.DownloadStartListener;
import com.lorvavo.app.R;
import com.lorvavo.app.SharedClickListener;
import com.briberel.duck.activity.DialogActionClickListener2;
import com.briberel.duck.activity.DialogClickListener3;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentWebBinding;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.OnBackPressedListener;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import kotlinx.coroutines.flow.WebPageVideoCollector;

public class WebFragment extends BaseFragment<FragmentWebBinding> implements OnBackPressedListener{
    /**
     * Set in onInitView; every navigation helper reads the web view through it, so none of them
     * may run before the view is set up.
     */
    public AgentWeb mAgentWeb;
    /**
     * Overwritten from the arguments in onCreate, so the stored argument, not the constructor
     * field, decides which page is loaded.
     */
    private String url;
    private int position;
    /**
     * Both clients are created with the fragment and handed to AgentWeb in onInitView.
     */
    private final WebViewClient mWebViewClient = new WebFragmentScriptInjectingClient();

    private final WebChromeClient mWebChromeClient = new WebFragmentChromeClient();

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState, @NonNull FragmentWebBinding binding, FragmentActivity activity) {
        // The web view fills binding.linear (-1 is MATCH_PARENT in both directions), uses a white
        // progress indicator, and starts loading url once it is ready.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.linear,  new LinearLayout.LayoutParams(-1,-1))
                .useDefaultIndicator(getResources().getColor(R.color.color_white))
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setWebView(new AgentWebView(context))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)
                .createAgentWeb()
                .ready()
                .go(url);
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Download requests from the page go to DownloadStartListener, which is given this
        // fragment.
        mAgentWeb.getWebCreator().getWebView().setDownloadListener(new DownloadStartListener(2, this));
        // With LOAD_NO_CACHE each page is fetched from the network; DOM storage is enabled for
        // pages that use local storage.
        mAgentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mAgentWeb.getWebCreator().getWebView().getSettings().setDomStorageEnabled(true);
        binding.card1.setOnClickListener(new MultiScreenClickDispatcher(24, this));
        // The second card steps forward in history through FragmentClickListener kind 2; the other
        // two cards are handled by listener classes that also receive this fragment.
        binding.card2.setOnClickListener(new FragmentClickListener(this, 2));
        binding.card3.setOnClickListener(new SharedClickListener(29, this));
    }
    /**
     * Used when the system recreates the fragment; url and position then come only from the
     * arguments read in onCreate.
     */
    public WebFragment() {
    }

    public WebFragment(String url, int position, ArrayList<HashMap<String, Object>> dataList) {
        this.url = url;
        this.position = position;
        // Kept in the arguments too, so that the system can rebuild this page with the empty constructor.
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        arguments.putInt("position", position);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException if no arguments were set, for example when
        // the empty constructor is used directly.
        url = requireArguments().getString("url");
        position = requireArguments().getInt("position");
    }

    @Override
    public boolean onBackPressed() {
        // Web history is used first; returning true tells the caller that the press was handled.
        if (mAgentWeb.getWebCreator().getWebView().canGoBack()){
            mAgentWeb.getWebCreator().getWebView().goBack();
            return true;
        }else {
            // With no history left, the press is offered to the visible child fragments, and the
            // result reports whether one of them consumed it.
            return WebPageVideoCollector.dispatchBackPressToVisibleFragments(getChildFragmentManager());
        }
    }
    private void reloadWebView(View view) {
        mAgentWeb.getWebCreator().getWebView().reload();
    }
    private void launchUrlInBrowser(AlertDialog dialog, String url, View view) {
        // The dialog is closed before the view intent starts, so it is not left on screen behind
        // the other app.
        dialog.dismiss();
        Uri uri = Uri.parse(url);
        Intent intent = new Intent();
        intent.setAction(stringDecrypt("", 25));
        intent.setData(uri);
        startActivity(intent);
    }


    private void forwardWebView(View view) {
        // Does nothing when there is no forward history.
        if (mAgentWeb.getWebCreator().getWebView().canGoForward()){
            mAgentWeb.getWebCreator().getWebView().goForward();
        }
    }
    private void copyLinkToClipboard(AlertDialog dialog, String url, View view) {
        // The dialog is closed first, and then the url is put on the system clipboard as plain
        // text.
        dialog.dismiss();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 25));
        ClipData clip = ClipData.newPlainText(stringDecrypt("", 25), url);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, stringDecrypt("", 25), Toast.LENGTH_SHORT).show();
    }
    private void openDownloadDialog(String url, String userAgent, String contentDisposition, String mimetype, long contentLength){
        // The buttons are created with null listeners and given real ones in the show listener,
        // because getButton returns them only after the dialog is shown; overriding their clicks
        // this way also stops automatic dismissal, so each handler dismisses the dialog itself.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 25), null)
                .setNegativeButton(stringDecrypt("", 25), null)
                .setNeutralButton(stringDecrypt("", 25), null)
                .create();
        dialog.setTitle(stringDecrypt("", 25));
        dialog.setMessage(url);
        dialog.setOnShowListener(di ->{
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> {
                try {
                    dialog.dismiss();
                    // The file name is guessed from the URL, the Content-Disposition header and
                    // the MIME type.
                    String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                    // The target path joins the external storage path, the app's wd string and the
                    // URL-encoded file name; encoding keeps characters from the name that are not
                    // path-safe out of the path.
                    Aria.download(context)
                            .load(url)
                            .ignoreCheckPermissions()
                            .ignoreFilePathOccupy()
                            .setFilePath(FileUtils.getExternalStoragePath() + stringDecrypt("", 25) + getString(R.string.wd) + stringDecrypt("", 25) + URLEncoder.encode(fileName, stringDecrypt("", 25)))
                            .create();
                    // The download manager screen opens only after the task has been queued.
                    startActivity(new Intent(context, DownActivity.class));
                }catch (Exception e){
                    dialog.dismiss();
                }

            });
            // The negative and neutral buttons are handled by separate listener classes that
            // receive this fragment, the dialog and the url.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DialogClickListener3(this, dialog, url, 6));
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new DialogActionClickListener2(this, dialog, url, 5));

        });
        //使用 requestWindowFeature 必须在 setContentView() 前调用
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

        // The window exists only after show, so it is resized here. The width is 90% of the screen
        // in integer steps: for example, 1085 px gives 1085 / 10 = 108, then 108 * 9 = 972.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setWindowAnimations(R.style.View_K);
    }

    // Decodes an obfuscated string constant.
    public static String stringDecrypt(String data, int key) {
        try {
            // Two characters make one byte, and a trailing odd character is dropped.
            int dataLength = data.length() / 2;
            byte[] decryptedData = new byte[dataLength];
            char[] chars = data.toCharArray();
            for (int i = 0; i < dataLength; i++) {
                decryptedData[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }

            // This is the same chained XOR as AppListLoadCallback.decodeText, but the key byte
            // comes from the argument: every call here passes 25, which gives 25 ^ 0x14 = 13.
            byte initialKey = (byte) (key ^ 0x14);
            byte prevByte = (byte) (decryptedData[0] ^ 0x3c);
            decryptedData[0] = prevByte;

            for (int i = 1; i < decryptedData.length; i++) {
                // Each output byte is XORed with the previous decoded byte, so the bytes must be
                // decoded in order.
                decryptedData[i] = (byte)(decryptedData[i] ^ prevByte ^ initialKey);
                prevByte = decryptedData[i];
            }

            return new String(decryptedData, "");
        } catch (Exception e) {
            // Any failure is printed and an empty string is returned, so callers never see an
            // exception.
            e.printStackTrace();
            return "";
        }
    }
    private void goBackWebView(View view) {
        // Does nothing when there is no back history, unlike onBackPressed, which then hands the
        // press to child fragments.
        if (mAgentWeb.getWebCreator().getWebView().canGoBack()){
            mAgentWeb.getWebCreator().getWebView().goBack();
        }
    }

    // Entry points used by the shared click and download listeners.
    public static void reloadPage(WebFragment fragment, View view) {
        fragment.reloadWebView(view);
    }

    public static void openInBrowser(WebFragment fragment, AlertDialog dialog, String url, View view) {
        fragment.launchUrlInBrowser(dialog, url, view);
    }

    public static void goForwardPage(WebFragment fragment, View view) {
        fragment.forwardWebView(view);
    }

    public static void goBackPage(WebFragment fragment, View view) {
        fragment.goBackWebView(view);
    }

    public static void copyLink(WebFragment fragment, AlertDialog dialog, String url, View view) {
        fragment.copyLinkToClipboard(dialog, url, view);
    }

    public static void showDownloadDialog(WebFragment fragment, String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        fragment.openDownloadDialog(url, userAgent, contentDisposition, mimetype, contentLength);
    }

    /**
     * Does the same as goBackPage: it steps the web view back only if it has history.
     */
    public static void onNavigationClick(WebFragment fragment, View view) {
        fragment.goBackWebView(view);
    }
}
