package com.lorvavo.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Lanzou folder browser: opens on its folder address and starts loading; a bad address leaves the list empty. */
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
        assertEquals(RefreshState.Refreshing, activity.binding.srl.getState()); // the failure path finishes nothing
        assertEquals(0, activity.binding.rv.getAdapter() == null ? 0 : activity.binding.rv.getAdapter().getItemCount());
    }
}
