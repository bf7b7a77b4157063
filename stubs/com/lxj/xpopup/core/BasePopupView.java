// Stand-in for XPopup's BasePopupView: a small working replacement written from the app's calls.
// A view laid over the activity's window: show() builds it on first use (getImplLayoutId, then
// onCreate) and adds it over the content; dismiss(), the back key or a tap outside removes it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Layout of the popup's own content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once the content is inflated, before the popup first appears. */
    protected void onCreate() {
    }

    /** Builds the container and inflates getImplLayoutId() into it. */
    abstract void initPopupContent();

    abstract void doShowAnimation();

    abstract void doDismissAnimation(Runnable end);

    public void show() {
        if (showing) {
            return;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (!created) {
            initPopupContent();
            created = true;
            onCreate();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        requestApplyInsets();
        setFocusableInTouchMode(true);
        requestFocus();
        doShowAnimation();
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        doDismissAnimation(() -> {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.removeView(this);
            }
            if (popupInfo.isDestroyOnDismiss) {
                removeAllViews();
                created = false;
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
