package listener;

import android.view.View;

import com.briberel.duck.databinding.DialogUnlockBinding;
import com.lorvavo.app.FirstActivity;

/**
 * A digit key of the unlock keypad (kind 3): appends its digit to the code.
 */
public final class NavigationListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NavigationListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        FirstActivity.appendDigit10_((DialogUnlockBinding) this.target, view);
    }
}
