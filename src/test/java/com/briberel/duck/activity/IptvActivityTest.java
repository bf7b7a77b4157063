package com.briberel.duck.activity;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IptvActivityTest {
    @Test
    public void opensWithItsFilterAndChannelGrid() {
        // The channel list is a hidden string (""), so no channel can be built; the screen must still open.
        IptvActivity activity = Robolectric.buildActivity(IptvActivity.class).setup().get();
        assertNotNull(activity.binding.textInputEditText);
        assertNotNull(activity.binding.rv);
        assertFalse(activity.isFinishing());
    }
}
