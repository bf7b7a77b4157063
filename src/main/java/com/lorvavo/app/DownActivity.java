/*
 * Lists every Aria download task in reverse order and keeps the rows in step with task events that
 * arrive through the generated listener proxy. mData is the list behind DownAdapter: state events
 * call updateState, and running events call setProgress. Tapping the icon card, or choosing either
 * panel entry, removes all tasks from Aria, empties mData and refreshes the adapter.
 */
package com.lorvavo.app;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.adapter.DownAdapter;
import com.briberel.duck.adapter.SwitchListAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.ActivityDownBinding;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DownActivity extends BaseActivity<ActivityDownBinding> {
    private DownAdapter mAdapter;
    /**
     * The same list instance is handed to DownAdapter, so clear() followed by notifyDataSetChanged
     * refreshes the rows; replacing it would separate the adapter from this field.
     */
    private List<AbsEntity> mData = new ArrayList<>();

    public void initActivity(Bundle savedInstanceState) {
        Integer integer = BaseActivity.getBarColor(context);
        binding.appBarLayout.setBackgroundColor(getResources().getColor(integer, context.getTheme()));
        binding.drawer.setBackgroundColor(getResources().getColor(integer, context.getTheme()));
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarColor(integer);
        immersionBar.navigationBarColor(2131034186);
        immersionBar.statusBarDarkFont(false);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.back.setOnClickListener(v -> goBack(v));
        Utils.setCardCorners(context, binding.cardOne, 18, 18, 0, 0);
        Utils.setCardCorners(context, binding.cardTwo, 24, 24, 24, 24);

        initData();
    }
    /**
     * Registers with Aria before reading tasks so events reach this activity; a null or empty task
     * list is skipped, and the list is reversed before the adapter is built.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void initData() {
        //注册Aria
        Aria.download(context).register();
        //设置item缓存数量
        binding.rv.setItemViewCacheSize(9999);
        //获取所有任务
        List<AbsEntity> allTask = Aria.download(this).getTotalTaskList();
        //把任务添加进已经创建好的列表
        if (allTask != null && !allTask.isEmpty()) {
            mData.addAll(allTask);
        }
        //倒序数据
        Collections.reverse(mData);
        //试配器
        mAdapter = new DownAdapter(mData);
        //设置布局管理器
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        //将试配器设置给recyclerview
        binding.rv.setAdapter(mAdapter);

        // Two panel entries, each stored as a map of label and second value; handleSwitchItemClick
        // matches them by label.
        String[] arraygui = new String[]{stringDecrypt("", 94), stringDecrypt("", 94)};
        String[] arraynya = new String[]{stringDecrypt("", 94), stringDecrypt("", 94)};
        ArrayList<HashMap<String, Object>> mDatas = new ArrayList<>();
        HashMap<String, Object> mMap;
        for (int lum = 0; lum < arraygui.length; lum++) {
            mMap = new HashMap<>();
            mMap.put(stringDecrypt("", 94), arraygui[lum]);
            mMap.put(stringDecrypt("", 94), arraynya[lum]);
            mDatas.add(mMap);
        }

        BaseAdapter mAadapter = new SwitchListAdapter(mDatas);
        mAadapter.setOnItemClickListener((view, position, data) -> handleSwitchItemClick(arraygui, view, (HashMap) data, position));
        binding.switchRv.setAdapter(mAadapter);
        binding.switchLayout.setOnClickListener(v -> hideSwitchLayout(v));
        // Unlike BrowserActivity, the icon card here clears every task at once instead of opening
        // the switch panel.
        binding.iconCard.setOnClickListener(v -> clearAllTasks(v));

    }

    private void hideSwitchLayout(View v) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        Utils.animateViewTransition(binding.getRoot(), binding.switchCard, binding.iconCard);
    }
    /**
     * Closes the panel, then the first entry calls removeAllTask(false) and the second
     * removeAllTask(true); both then empty mData and refresh the list.
     */
    private void handleSwitchItemClick(String[] arraygui, View view, HashMap map, int position) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        Utils.animateViewTransition(binding.getRoot(), binding.switchCard, binding.iconCard);
        if (arraygui[0].equals(map.get(stringDecrypt("", 94)))) {
            Aria.download(this).removeAllTask(false);
            mData.clear();
            binding.rv.getAdapter().notifyDataSetChanged();
        }
        if (arraygui[1].equals(map.get(stringDecrypt("", 94)))) {
            Aria.download(this).removeAllTask(true);
            mData.clear();
            binding.rv.getAdapter().notifyDataSetChanged();
        }
    }
    /**
     * Uses the same removeAllTask(true) as the second panel entry, then shows a short toast.
     */
    private void clearAllTasks(View v) {
        Aria.download(this).removeAllTask(true);
        mData.clear();
        binding.rv.getAdapter().notifyDataSetChanged();
        Toast.makeText(context,stringDecrypt("", 94), Toast.LENGTH_SHORT).show();
    }
    private void goBack(View v) {
        onBackPressed();
    }
    /**
     * Uses the same scheme as BrowserActivity.stringDecrypt, with 55 for the first byte and key ^
     * 79 for the chain; with key 94 the chain value is 94 ^ 79 = 17.
     */
    public static String stringDecrypt(String msg, int key) {
        try {
            int l = msg.length()/2;
            char c[] = msg.toCharArray();
            byte b[] = new byte[l];
            for (int i=0; i<l; i++) {
                b[i] = (byte) (("".indexOf(c[i*2]) << 4) | "".indexOf(c[i*2+1]));
            }
            byte xor = (byte) (key ^ 79);
            b[0] =(byte)(b[0]^55);
            for (int i=1; i<l; i++) {
                b[i] = (byte)(b[i]^b[i-1]^xor);
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Each state callback passes the task's entity to the adapter so that row's state is redrawn.
     */
    public void onPre(DownloadTask task) {
        this.mAdapter.updateState(task.getEntity());
    }

    public void onWait(DownloadTask task) {
        this.mAdapter.updateState(task.getEntity());
    }

    public void taskCancel(DownloadTask task) {
        this.mAdapter.updateState(task.getEntity());
        Aria.download(this).getAllNotCompleteTask();
    }

    public void taskComplete(DownloadTask task) {
        this.mAdapter.updateState(task.getEntity());
    }

    /**
     * The only callback that checks task and entity for null before updating.
     */
    public void taskFail(DownloadTask task) {
        if (task != null && task.getEntity() != null) {
            this.mAdapter.updateState(task.getEntity());
        }
    }

    public void taskResume(DownloadTask task) {
        this.mAdapter.updateState(task.getEntity());
    }

    /**
     * Running events update progress instead of state.
     */
    public void taskRunning(DownloadTask task) {
        this.mAdapter.setProgress(task.getEntity());
    }

    public void taskStart(DownloadTask task) {
        this.mAdapter.updateState(task.getEntity());
    }

    public void taskStop(DownloadTask task) {
        this.mAdapter.updateState(task.getEntity());
    }

    /**
     * Static forwarder to the private back handler.
     */
    public static void onActionClick(DownActivity activity, View v) {
        activity.goBack(v);
    }
}
