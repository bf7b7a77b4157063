// Stand-in for XPopup's DrawerPopupView: a small working replacement written from the app's calls.
// A full-height panel that slides in from popupInfo.popupPosition over an optional dimmed
// background; a tap on the background dismisses it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public class DrawerPopupView extends BasePopupView {
    private static final int DURATION = 250;
    private View shade;
    private FrameLayout drawer;

    public DrawerPopupView(Context context) {
        super(context);
    }

    @Override
    void initPopupContent() {
        shade = new View(getContext());
        shade.setOnClickListener(v -> dismiss());
        addView(shade, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        drawer = new FrameLayout(getContext());
        // Taps inside the panel stay there instead of reaching the background.
        drawer.setClickable(true);
        // Keeps the content clear of the status and navigation bars.
        drawer.setFitsSystemWindows(true);
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), drawer, true);
        addView(drawer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.TOP));
    }

    private boolean fromRight() {
        return popupInfo.popupPosition == PopupPosition.Right;
    }

    @Override
    void doShowAnimation() {
        LayoutParams params = (LayoutParams) drawer.getLayoutParams();
        params.gravity = fromRight() ? Gravity.END : Gravity.START;
        drawer.setLayoutParams(params);
        shade.setBackgroundColor(popupInfo.hasShadowBg ? Color.argb(0x7f, 0, 0, 0) : Color.TRANSPARENT);
        shade.setAlpha(0f);
        shade.animate().alpha(1f).setDuration(DURATION).start();
        drawer.setVisibility(INVISIBLE);
        drawer.post(() -> {
            drawer.setTranslationX(fromRight() ? drawer.getWidth() : -drawer.getWidth());
            drawer.setVisibility(VISIBLE);
            drawer.animate().translationX(0f).setDuration(DURATION).start();
        });
    }

    @Override
    void doDismissAnimation(Runnable end) {
        shade.animate().alpha(0f).setDuration(DURATION).start();
        drawer.animate().translationX(fromRight() ? drawer.getWidth() : -drawer.getWidth())
                .setDuration(DURATION).withEndAction(end).start();
    }
}
