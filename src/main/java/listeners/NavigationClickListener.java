package listeners;

import android.view.View;

import com.briberel.duck.activity.ExtractAudioActivity;
import com.briberel.duck.activity.FolderCleanActivity;
import com.briberel.duck.activity.JsonFormatActivity;

/**
 * Click listener shared by screens (action 13: extract the picked file's audio track; 17: clear
 * the JSON formatter's input and result; any other action: the folder cleaner's back navigation).
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public NavigationClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 13:
                ExtractAudioActivity.onExtractClick((ExtractAudioActivity) this.target, v);
                return;
            case 17:
                JsonFormatActivity.dispatchClearClick((JsonFormatActivity) this.target, v);
                return;
            default:
                FolderCleanActivity.onBackClick((FolderCleanActivity) this.target, v);
        }
    }
}
