/*
 * Robolectric test that the relation buttons, equals, back and clear can all be clicked and leave
 * the result text empty. It also checks that the static reduce folds a list of codes into a
 * result.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RelationActivityTest {
    // Relation names are hidden strings (""), so the shown chain/result text is empty; the chain is checked through reduce.
    @Test
    public void buttonsBuildAChainThatReducesToARelation() {
        RelationActivity activity = Robolectric.buildActivity(RelationActivity.class).setup().get();
        activity.binding.bF.performClick();
        activity.binding.bW.performClick();
        activity.binding.equals.performClick();
        activity.binding.back.performClick();
        activity.binding.clear.performClick();
        assertEquals("", activity.binding.result.getText().toString());
        // Here ["f", "w"] reduces to the single code "m".
        assertEquals("m", RelationActivity.reduce(Arrays.asList("f", "w")));
        // Three codes reduce to the single code "h".
        assertEquals("h", RelationActivity.reduce(Arrays.asList("s", "m", "h")));
        // The result can keep a dot-joined chain: ["ob", "f", "f"] gives "f.f", not a single code.
        assertEquals("f.f", RelationActivity.reduce(Arrays.asList("ob", "f", "f")));
    }
}
