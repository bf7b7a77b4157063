package camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The back camera's preview behind the protractor: opened on the first preview and kept until
 * the screen releases it.
 */
@SuppressWarnings("deprecation")
public final class CameraManager {
    /** The shared instance, created by the screen. */
    public static CameraManager instance;

    public final Context context;
    public Camera camera;
    private boolean previewing;

    public CameraManager(Context context) {
        this.context = context;
    }

    /** Opens the camera if needed and shows its preview on holder, upright in portrait. */
    public void startPreview(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no back camera");
            }
        }
        camera.setPreviewDisplay(holder);
        camera.setDisplayOrientation(90);
        camera.startPreview();
        previewing = true;
    }

    /** Stops the preview; the camera stays open. */
    public void disable() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }
}
