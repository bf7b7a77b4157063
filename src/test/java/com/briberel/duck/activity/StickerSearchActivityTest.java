/*
 * Robolectric test of the sticker search screen. A search action on empty input must turn on the
 * input layout's error. A real keyword must show the shared loading dialog, which closes again
 * while the result list stays without an adapter.
 */
package com.briberel.duck.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AlertDialog;

import com.lorvavo.utils.Utils;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StickerSearchActivityTest {
    @Test
    public void refusesAnEmptyKeywordAndSearchReachesTheErrorPath() throws Exception {
        StickerSearchActivity activity = Robolectric.buildActivity(StickerSearchActivity.class).setup().get();
        // onEditorAction with IME_ACTION_SEARCH reaches the same handler as the keyboard's search
        // key.
        activity.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());
        activity.binding.textInputEditText.setText("cat");
        // Cleared just before searching so the non-null check proves the search created its own
        // dialog.
        Utils.dialog = null;
        activity.binding.textInputEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNotNull(Utils.dialog);
        // Polls for up to about two seconds for the request's callback to close the dialog.
        for (int i = 0; i < 100 && Utils.dialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(Utils.dialog.isShowing());
        assertNull(activity.binding.rv.getAdapter());
    }
}
