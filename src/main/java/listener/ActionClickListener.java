/*
 * Opens the download list screen, DownActivity, from the clicked view's context. The intent
 * carries no extras.
 */
package listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorvavo.app.DownActivity;

/**
 * Snackbar action after a download was queued (kind 21): opens the download list.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        context.startActivity(new Intent(context, DownActivity.class));
    }
}
