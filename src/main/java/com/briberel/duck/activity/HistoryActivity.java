/*
 * Shows events for a calendar day, fetched over HTTP. On start, today's month and day are
 * requested; the date picker requests any other day. load shows the loading dialog and sends the
 * month and day, and the given callback handles the response. Both callbacks call show, which
 * parses the response's array into list, installs a new adapter and returns it so the callback can
 * attach a click listener. getHistoryList and getList return that same list.
 */
package com.briberel.duck.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.briberel.duck.adapter.HistoryAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityHistoryBinding;
import com.google.android.material.search.ActivityClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.HttpRequest;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/** Events that happened on a day of the year: today's on start, any other day from the date picker. */
public class HistoryActivity extends BaseActivity<ActivityHistoryBinding> {
    /**
     * Each show replaces this list rather than changing it, so an adapter built for an earlier
     * response keeps its own list.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        boolean light = getResources().getConfiguration().uiMode != 33;
        ImmersionBar.with(this).transparentStatusBar().titleBar(binding.toolbar)
                .statusBarDarkFont(light).navigationBarDarkIcon(light).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 47));
        binding.ctl.setSubtitle(stringDecrypt("", 47));
        binding.toolbar.setNavigationOnClickListener(new com.lorvavo.app.ActivityClickListener(6, this));
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        binding.fab.setOnClickListener(new ActivityClickListener(12, this));
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so +1 is needed; March is 2 and is sent as 3.
        load(today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH), new HistoryTodayCallback(this));
    }

    /**
     * The loading dialog shown here is closed only by the callback, so each callback passed in has
     * to dismiss Utils.dialog.
     */
    void load(int month, int day, BodyConverter<String> callback) {
        Utils.showLoadingDialog(context);
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 47);
        request.addParam(stringDecrypt("", 47), String.valueOf(month));
        request.addParam(stringDecrypt("", 47), String.valueOf(day));
        request.execute().enqueue(callback);
    }

    /** Parses the events of a response into the list and returns the adapter showing them. */
    HistoryAdapter show(String body) {
        ArrayList<HashMap<String, Object>> parsed = new ArrayList<>();
        try {
            JsonObject json = new Gson().fromJson(body, JsonObject.class);
            JsonElement data = json == null ? null : json.get(stringDecrypt("", 47));
            if (data != null && data.isJsonArray()) {
                // Each event becomes a String-to-Object map; Gson reads the numbers in such maps
                // as Double.
                parsed = new Gson().fromJson(data, TypeToken.getParameterized(ArrayList.class,
                        TypeToken.getParameterized(HashMap.class, String.class, Object.class).getType()).getType());
            }
        } catch (RuntimeException e) {
            // A parse error, or a missing or non-array field, leaves an empty list, and that empty
            // adapter still replaces the old one.
            e.printStackTrace();
        }
        list = parsed;
        HistoryAdapter adapter = new HistoryAdapter(list);
        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
        binding.rv.setAdapter(adapter);
        return adapter;
    }

    public static ArrayList getHistoryList(HistoryActivity activity) {
        return activity.list;
    }

    public static ArrayList getList(HistoryActivity activity) {
        return activity.list;
    }

    public static void openDatePicker(HistoryActivity activity, View view) {
        Calendar now = Calendar.getInstance();
        // The picker's month also counts from 0. The picked year is ignored, because only the
        // month and day are sent.
        new DatePickerDialog(activity.context, (picker, year, month, day) ->
                activity.load(month + 1, day, new HistoryPickedDayCallback(activity)),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    public static void onBackClick(HistoryActivity activity, View view) {
        activity.finish();
    }
}
