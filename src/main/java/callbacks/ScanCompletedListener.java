package callbacks;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/** Told when the media scanner has added a finished download to the media store. */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    private final Context context;

    public ScanCompletedListener(Context context) {
        this.context = context;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i(context.getPackageName(), path + " -> " + uri);
    }
}
