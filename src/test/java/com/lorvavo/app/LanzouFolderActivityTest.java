package com.lorvavo.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Lanzou folder browser: opens on its folder address and starts loading; a bad address stops the refresh and leaves the list empty; a row opens. */
@RunWith(RobolectricTestRunner.class)
public class LanzouFolderActivityTest {
    @Test
    public void loadsTheFolderAndStaysEmptyOnFailure() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanzouFolderActivity.class).putExtra("", "not a url");
        LanzouFolderActivity activity = Robolectric.buildActivity(LanzouFolderActivity.class, intent).setup().get();
        for (int t = 0; t < 50; t++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(RefreshState.None, activity.binding.srl.getState()); // the failed request stops the refresh
        assertEquals(0, activity.binding.rv.getAdapter() == null ? 0 : activity.binding.rv.getAdapter().getItemCount());
        activity.binding.srl.autoLoadMore(); // a pull for more after the failed first page
        for (int t = 0; t < 50 && activity.binding.srl.getState() != RefreshState.None; t++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(RefreshState.None, activity.binding.srl.getState());

        // The listing's URL is hidden, so a made-up listing (under its list key) goes to the screen's
        // own callback; a tapped row opens with the index this screen was given (every marker is "",
        // so as a folder).
        HashMap<String, Object> row = new HashMap<>();
        row.put("", "one");
        HashMap<String, Object> listing = new HashMap<>();
        listing.put(LanzouFolderCallback2.stringDecrypt("2a0c0011"), java.util.Collections.singletonList(row));
        new LanzouFolderCallback2(new LanzouFolderActivityFirstPageHost(activity)).onSuccess(new Gson().toJson(listing));
        View rv = activity.binding.rv;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        activity.binding.rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(LanzouFolderActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Integer.valueOf(0), opened.getExtras().get(""));
    }
}
