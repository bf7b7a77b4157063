/*
 * Walks external storage on a worker thread, deletes directories that are empty and shows progress
 * in a status line and a list of log entries. A clean click disables button1, clears the shared
 * listmap and starts a worker whose runnable leads to runClean. runClean runs the recursive clean,
 * posts a summary and then posts a final runnable; enableCleanButton is what turns button1 back
 * on. Views change only on the UI thread: log and logNow post runnables that append to the adapter
 * or set the status text.
 */
package com.briberel.duck.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.core.app.LaunchCountdownFolderCleanRunnable;

import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.adapter.MovieButtonAdapter;
import com.lorvavo.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class FolderCleanActivity extends com.briberel.duck.base.BaseActivity<com.briberel.duck.databinding.ActivityFolderCleanBinding> {

    /**
     * Same decoding scheme as the other activities, with seed 0x13 and keybyte 9 ^ key. The 0x45
     * passed throughout this class gives keybyte 0x4c.
     */
    public static String stringDecrypt(String text ,int key) {
        try {
            final String initial_box = "";
            int length = text.length() / 2;
            char[] char_data = text.toCharArray();
            byte[] byte_data = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                byte_data[i] = (byte)(initial_box.indexOf(char_data[pos]) << 4 | initial_box.indexOf(char_data[pos + 1]));
            }
            byte xor_prev = (byte)(0x13);
            byte keybyte = (byte)(9 ^ key);
            byte_data[0] = (byte) (xor_prev ^ byte_data[0]);
            xor_prev = byte_data[0];
            for (int i = 1; i < length; i++) {
                byte_data[i] = (byte) (byte_data[i] ^ xor_prev ^ keybyte);
                xor_prev = byte_data[i];
            }
            return new String(byte_data, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    // Entry points called by the listener and runnable classes.
    public static void onActionClick(FolderCleanActivity activity, View view) {
        activity.onCleanClick(view);
    }

    public static void startClean(FolderCleanActivity activity) {
        activity.runClean();
    }

    public static void onBackClick(FolderCleanActivity activity, View view) {
        activity.handleBackClick(view);
    }

    public static void onCleanFinished(FolderCleanActivity activity) {
        activity.enableCleanButton();
    }

    public static void onLog(FolderCleanActivity activity, String log) {
        activity.addLogItem(log);
    }

    public static void onLogNow(FolderCleanActivity activity, String log) {
        activity.updateNowText(log);
    }
	
    /**
     * Backing list for the adapter. onCleanClick clears it and assigns it to mAdapter.data again,
     * so both names refer to one list.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<HashMap<String, Object>>();
    private MovieButtonAdapter mAdapter;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(binding.toolbar)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 0x45));
        binding.ctl.setSubtitle(stringDecrypt("", 0x45));
        binding.toolbar.setNavigationOnClickListener(new listeners.NavigationClickListener(14, this));
        Utils.applyViewOutline(binding.linear, 10);
		
        androidx.recyclerview.widget.LinearLayoutManager lLM = new androidx.recyclerview.widget.LinearLayoutManager(this); 
        // With reverseLayout, position 0 sits at the bottom, so each appended log entry appears
        // above the earlier ones.
        lLM.setStackFromEnd(true);
		lLM.setReverseLayout(true);
		binding.recyclerView.setLayoutManager(lLM);
		mAdapter = new MovieButtonAdapter(listmap);
        binding.recyclerView.setAdapter(mAdapter);   

        binding.button1.setOnClickListener(new com.lorvavo.app.MenuClickListener(11, this));
    }
	
    private void onCleanClick(View view) {
        // Disabling the button first keeps a second click from starting a parallel walk while one
        // is running.
        binding.button1.setEnabled(false);
        listmap.clear();
        mAdapter.data = listmap;
        mAdapter.notifyDataSetChanged();
        new Thread(new LaunchCountdownFolderCleanRunnable(9, this)).start();
    }
	
    private void runClean() {
        // Starts at the external storage root. Directories the app cannot list return null from
        // listFiles and are skipped.
        File file = Environment.getExternalStorageDirectory(); 
        clean(file.toString()); 
        // The count in the summary is the size of the adapter's list at the moment this line runs.
        logNow(stringDecrypt("", 0x45) + mAdapter.data.size() + stringDecrypt("", 0x45));
        log(stringDecrypt("", 0x45));
        runOnUiThread(new androidx.lifecycle.AvatarSaveWelfareCleanupTasks(8, this));
    }
	
    private void enableCleanButton() {
        binding.button1.setEnabled(true);
    }
   
    private void handleBackClick(View view) {
        onBackPressed();
    }
		
    /**
     * Called from the worker thread, so the list change is posted rather than applied directly.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void log(String log) {
        runOnUiThread(new androidx.lifecycle.CleanLogAppendRunnable(2, this, log));
    }
	
    private void addLogItem(String log) {
        HashMap<String, Object> map = new HashMap<String, Object>(); 
        map.put(stringDecrypt("", 0x45), log);
        // Runs on the UI thread through the runnable posted by log; the whole list is refreshed on
        // every entry.
        mAdapter.addData(map);
		mAdapter.notifyDataSetChanged();
    }
	
    private void logNow(String log) {
        runOnUiThread(new androidx.constraintlayout.motion.widget.FolderCleanStatusLinePoster(2, this, log));
    }
	
    private void updateNowText(String log) {
        binding.now.setText(log);
        binding.now.refreshDrawableState();
    }
	
    /**
     * Depth-first walk that deletes a directory only when its listing is empty. Each directory is
     * listed before its children are cleaned. For example, if A holds only an empty B, this pass
     * deletes B but leaves A, and a later run removes A. isFinishing stops further descent once
     * the activity is closing.
     */
    public void clean(String path) {
        if (isFinishing()) 
            return;
        // A null path, or a path with either excluded ending, is skipped together with its whole
        // subtree.
        if (null != path && !path.endsWith(stringDecrypt("", 0x45)) && !path.endsWith(stringDecrypt("", 0x45))){
            logNow(stringDecrypt("", 0x45) + path);
            File f = new File(path); 
            File [] files = f.listFiles(); 
            // listFiles returns null for a plain file, so files are never deleted, only empty
            // directories.
            if (files != null) {
                if (files.length == 0) {
                    try{
                        new File(path).delete();
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    //无法验证是否删除，可以提前查询权限获得
                    log(stringDecrypt("", 0x45) + path);
                } else {
                    for (File file : files) {
                        if (file.isDirectory()) {	
                            // Subdirectories that are not both readable and writable are not
                            // entered, so any empty directories inside them stay.
                            if(file.canRead() && file.canWrite())
                            clean(file.getAbsolutePath());
                        }
                    }
                }
            }
        }
    }
	
}
