/*
 * Routes view clicks from several tool screens to static handlers chosen by kind, passing the
 * clicked view along. Kinds 3, 7, 11, 14 and 20 each cast target to one specific screen or
 * binding. Any other kind ignores target and opens the download list from the clicked view's
 * context.
 */
package androidx.navigation;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briberel.duck.activity.Base64Activity;
import com.lorvavo.app.DownActivity;
import com.briberel.duck.activity.JsonFormatActivity;
import com.briberel.duck.activity.PhoneAttributionActivity;
import com.briberel.duck.activity.Rc4Activity;
import com.briberel.duck.databinding.DialogUnlockBinding;
import com.lorvavo.app.FirstActivity;

/**
 * Click dispatcher: kind picks the screen handler, target is the object it acts on.
 */
public final class ToolActionClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ToolActionClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Here target is the unlock dialog's binding, not an activity.
            case 3:
                FirstActivity.appendDigit3_((DialogUnlockBinding) this.target, view);
                return;
            case 7:
                Base64Activity.onEncodeClick((Base64Activity) this.target, view);
                return;
            case 11:
                JsonFormatActivity.dispatchCopyClick((JsonFormatActivity) this.target, view);
                return;
            case 14:
                PhoneAttributionActivity.onQueryClick((PhoneAttributionActivity) this.target, view);
                return;
            case 20:
                Rc4Activity.dispatchBackClick((Rc4Activity) this.target, view);
                return;
            // Because this is the fallback, an unlisted kind also opens the download list instead
            // of failing.
            default:
                // 6, 15 and 26: the Snackbar action after a download was queued opens the
                // download list.
                Context context = view.getContext();
                // Started from the view's own context, so this branch works even when target is
                // null.
                context.startActivity(new Intent(context, DownActivity.class));
                return;
        }
    }
}
