/*
 * Puts the tab fragment on a bare main-screen host, detaches it and attaches it again. It then
 * checks that the view on screen is still the root of the fragment's binding field.
 */
package com.briberel.duck.base;

import static org.junit.Assert.*;

import com.briberel.duck.fragment.FourFragment;
import com.lorvavo.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A page's view, kept once built, is shown again when the page comes back; its binding stays on it. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {
    @Test
    public void aRecreatedViewKeepsTheBindingOfTheShownRoot() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        FourFragment fragment = new FourFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Detaching destroys the fragment's view, and attaching again runs view creation a second
        // time. That second creation is where the binding and the shown view could stop matching.
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertSame(fragment.getView(), fragment.binding.getRoot());
    }
}
