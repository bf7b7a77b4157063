/*
 * Pins the numeric resource ids written into the code to the names they must resolve to. It also
 * checks that a generated binding inflates the matching layout and finds its views by those ids.
 * If a resource build shifts any id, these tests fail first.
 */
package com.briberel.duck.databinding;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void numericIdsOfTheCodeNameTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("com.lorvavo.app:layout/item_task", res.getResourceName(2131427649));
        assertEquals("com.lorvavo.app:id/icon_card", res.getResourceName(2131231084));
        assertEquals("com.lorvavo.app:id/name", res.getResourceName(2131231299));
        assertEquals("com.lorvavo.app:style/AppTheme", res.getResourceName(2131886891));
        // The manifest's application theme must be that same style id.
        assertEquals(2131886891, RuntimeEnvironment.getApplication().getApplicationInfo().theme);
    }

    @Test
    public void bindingInflatesItsNumericLayoutAndFindsItsViews() {
        // The binding is inflated inside a context themed with the app style, so the layout's
        // theme attributes resolve.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), 2131886891);
        ItemTaskBinding binding = ItemTaskBinding.inflate(LayoutInflater.from(context));
        // The card view is the layout's root, so the binding's root and its cardview field are the
        // same object.
        assertSame(binding.getRoot(), binding.cardview);
        assertEquals(2131231084, binding.iconCard.getId());
        assertEquals(2131231299, binding.name.getId());
    }
}
