package androidx.lifecycle;

import com.briberel.duck.activity.AvatarMakeActivity;
import com.briberel.duck.activity.AvatarMakeSaveCallback;
import com.briberel.duck.activity.BuyerWelfareActivity;
import com.briberel.duck.activity.FolderCleanActivity;

/**
 * Runnable dispatcher: kind picks the task, target is the screen it runs for.
 */
public final class AvatarSaveWelfareCleanupTasks implements Runnable {
    public final int kind;
    public final Object target;

    public AvatarSaveWelfareCleanupTasks(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5:
                // The saved avatar files were added to the list: show it.
                AvatarMakeActivity.showList(((AvatarMakeSaveCallback) this.target).outer);
                return;
            case 7:
                BuyerWelfareActivity.callSaveImage((BuyerWelfareActivity) this.target);
                return;
            default:
                // 8: clean-up finished.
                FolderCleanActivity.onCleanFinished((FolderCleanActivity) this.target);
                return;
        }
    }
}
