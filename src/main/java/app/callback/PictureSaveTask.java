/*
 * One set of fields serves two roles. run saves the image list to the given file through the
 * activity's static saveImages. invoke passes file to the receiver's applyVip for a folder item.
 * Which role an instance can fill depends on the runtime type of target.
 */
package app.callback;

import com.briberel.duck.activity.PictureNineActivity;

import java.io.File;
import java.util.ArrayList;

import com.google.android.exoplayer2.util.ListenerSet;

public final class PictureSaveTask implements ListenerSet.Event, Runnable {
    public final Object target;
    public final Object file;
    public final Object images;

    @Override
    public final void run() {
        PictureNineActivity.saveImages(
                (PictureNineActivity)target,
                (File)file,
                (ArrayList)images
        );
    }

    @Override
    public final void invoke(Object home) {
        Object arg = file;
          ((EventReceiver) home).applyVip((EventReceiver.FolderItem)target, arg);
    }

    /**
     * The fields are untyped, and each role casts them when it uses them.
     */
    public PictureSaveTask(Object target, Object file, Object images) {
        this.target = target;
        this.file = file;
        this.images = images;
    }
}
