package com.briberel.duck.hide.chiguawang;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.lang.reflect.Constructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CgwActivityTest {
    @Test
    public void configRequestFailsAndNoPagesAreBuilt() throws Exception {
        Utils.dialog = null;
        CgwActivity activity = Robolectric.buildActivity(CgwActivity.class).setup().get();
        assertNotNull(Utils.dialog);
        for (int i = 0; i < 100 && Utils.dialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(Utils.dialog.isShowing());
        assertNull(activity.binding.viewPager.getAdapter());
    }

    @Test
    public void searchResultTapFetchesTheArticleAndOpensIt() throws Exception {
        CgwSearchActivity activity = Robolectric.buildActivity(CgwSearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The search URL is hidden ("" + page + keyword is no URL), so the screen's result callback
        // (its first anonymous class, built as getList builds it) gets a made-up result; every hidden
        // key is "".
        Constructor<?> results = Class.forName(CgwSearchActivity.class.getName() + "$1").getDeclaredConstructors()[0];
        results.setAccessible(true);
        ((BodyConverter) results.newInstance(activity, 2)).onSuccess("{\"\":{\"\":[{\"\":45}]}}");
        RecyclerView rv = activity.binding.rv;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        Utils.dialog = null;
        rv.findViewHolderForAdapterPosition(0).itemView.performClick(); // the article is requested
        assertTrue(Utils.dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Utils.dialog.isShowing()); // the hidden article URL fails into the error path
        // The article callback, handed a made-up article as after the request, opens the detail.
        new SearchResultCallback(new CgwSearchActivityCallback(activity)).onSuccess("{}");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CgwDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anArticleWithoutAVideoShowsNoVideoCard() {
        // The article as the search screen hands it on; its fields sit under hidden keys (""), so a video field is absent.
        Intent article = new Intent().putExtra("", "{\"\":{\"title\":\"t\"}}");
        CgwDetailActivity detail = Robolectric.buildActivity(CgwDetailActivity.class, article).setup().get();
        assertEquals(View.GONE, detail.binding.cardView.getVisibility());
    }
}
