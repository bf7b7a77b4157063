/*
 * Checks that two screens depend on a task file in app storage. Without the file, both screens
 * finish at once. With it, the home screen runs its refresh to an end, its button opens the
 * category screen, and a category list handed to that screen's callback turns into tabs. The task
 * helper names the file in the main screen's shared task map and then makes the file exist or not.
 * Each test therefore sets this state itself before building a screen.
 */
package com.briberel.duck.hide.wowoshequ;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.lorvavo.app.MainActivity;
import com.lorvavo.utils.BodyConverter;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WwsqActivityTest {
    /** Names the task file (the key is hidden, so "") and creates it when done; path built as the screens build it. */
    private static void task(String name, boolean done) throws Exception {
        // This map is a shared static that the screens read, so each test overwrites it instead of
        // relying on what an earlier test left.
        MainActivity.task.put("", name);
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir() + "" + name);
        // createNewFile returns false when the file already exists, so isFile accepts a file left
        // over from an earlier run.
        if (done) assertTrue(file.createNewFile() || file.isFile());
        else file.delete();
    }

    @Test
    public void withoutTheTaskFileTheScreensFinish() throws Exception {
        task("ww-task-open", false);
        assertTrue(Robolectric.buildActivity(WwsqActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(WwCategoryActivity.class).setup().get().isFinishing());
    }

    @Test
    public void withTheTaskFileHomeRefreshFailsAndACategoryOpens() throws Exception {
        task("ww-task-done", true);
        WwsqActivity activity = Robolectric.buildActivity(WwsqActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        // Polls up to 100 times, 20 ms apart, draining the main looper each time. It stops when
        // the refresh layout is idle again or after about two seconds.
        for (int i = 0; i < 100 && activity.binding.srl.getState() != RefreshState.None; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(RefreshState.None, activity.binding.srl.getState());
        // The list still has no adapter once the refresh ends, because the request did not succeed
        // and nothing was filled in.
        assertNull(activity.binding.ttRv.getAdapter());
        activity.binding.ttGo.performClick();
        assertEquals(WwCategoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(WwCategoryActivity.class).setup().get().isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void withTheTaskFileTheCategoriesBecomeNamedTabs() throws Exception {
        task("ww-task-done", true);
        WwCategoryActivity activity = Robolectric.buildActivity(WwCategoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The list's address is hidden: the screen's own (anonymous) callback gets a made-up list.
        BodyConverter<Object> callback = (BodyConverter<Object>) Class.forName(WwCategoryActivity.class.getName() + "$1")
                .getDeclaredConstructor(WwCategoryActivity.class, int.class).newInstance(activity, 2);
        // Three entries go in and two tabs come out, with tab 1 reading cat-2. So the first entry
        // is left out of the tabs.
        callback.onSuccess("{\"\":[{\"\":\"all\"},{\"\":\"cat-1\"},{\"\":\"cat-2\"}]}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.binding.tab.getTabCount());
        assertEquals("cat-2", activity.binding.tab.getTabAt(1).getText().toString());
    }
}
