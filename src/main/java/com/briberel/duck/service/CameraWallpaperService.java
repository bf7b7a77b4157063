/*
 * Each wallpaper engine holds at most one camera. Becoming visible opens it and streams its
 * preview into the wallpaper surface, while hiding, surface loss or engine destruction stops and
 * releases it. A repeated start does nothing, and a failure during setup releases whatever was
 * opened.
 */
package com.briberel.duck.service;

import android.hardware.Camera;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * "Transparent" live wallpaper: the home-screen background shows the back camera's preview while
 * the wallpaper is visible. The camera is released whenever it is hidden, so other apps can use it.
 */
public class CameraWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new CameraEngine();
    }

    private final class CameraEngine extends Engine {
        /**
         * This is null whenever no camera is held, and both startPreview and stopPreview test it.
         */
        private Camera camera;

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                startPreview();
            } else {
                stopPreview();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // The preview is stopped before the surface it draws into goes away.
            stopPreview();
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onDestroy() {
            stopPreview();
            super.onDestroy();
        }

        @SuppressWarnings("deprecation")
        private void startPreview() {
            if (camera != null) {
                return;
            }
            try {
                // Camera.open takes the first back-facing camera and returns null when the device
                // has none.
                camera = Camera.open();
                if (camera == null) {
                    return;
                }
                // The 90-degree rotation is fixed and does not follow the display's current
                // rotation.
                camera.setDisplayOrientation(90);
                camera.setPreviewDisplay(getSurfaceHolder());
                camera.startPreview();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                // A failure after opening releases the camera, so the next time the wallpaper is
                // shown it can try again.
                stopPreview();
            }
        }

        @SuppressWarnings("deprecation")
        private void stopPreview() {
            if (camera != null) {
                try {
                    camera.stopPreview();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // The release still runs if stopPreview threw, and clearing the field lets
                // startPreview open the camera afresh.
                camera.release();
                camera = null;
            }
        }
    }
}
