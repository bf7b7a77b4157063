/*
 * Gives the player texture-backed render views behind a proxy that picks the scale mode from each
 * video's shape. Videos taller than wide are centre-cropped, and all others use the default scale.
 * Every other call goes straight through to the wrapped view.
 */
package com.briberel.duck.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.TextureRenderView;

/**
 * Render views for full-screen paging video: a portrait video fills the screen (centre crop), any
 * other keeps its whole frame visible.
 */
public class VideoRenderViewFactory extends xyz.doikki.videoplayer.render.RenderViewFactory {

    @Override
    public IRenderView createRenderView(Context context) {
        // Each request gets a fresh texture view wrapped in the proxy.
        return new FitRenderView(new TextureRenderView(context));
    }

    static final class FitRenderView implements IRenderView {
        private final IRenderView proxy;

        FitRenderView(IRenderView proxy) {
            this.proxy = proxy;
        }

        @Override
        public void attachToPlayer(AbstractPlayer player) {
            proxy.attachToPlayer(player);
        }

        @Override
        public void setVideoSize(int videoWidth, int videoHeight) {
            // A zero or negative dimension is ignored, so scale and size stay unchanged until real
            // sizes arrive. For example, 720x1280 is portrait and crops, while 1920x1080 keeps the
            // default.
            if (videoWidth > 0 && videoHeight > 0) {
                proxy.setScaleType(videoHeight > videoWidth ? VideoView.SCREEN_SCALE_CENTER_CROP : VideoView.SCREEN_SCALE_DEFAULT);
                proxy.setVideoSize(videoWidth, videoHeight);
            }
        }

        @Override
        public void setVideoRotation(int degree) {
            proxy.setVideoRotation(degree);
        }

        /**
         * Scale requests from outside are dropped, so they cannot override the shape-based choice.
         */
        @Override
        public void setScaleType(int scaleType) {
            // the scale follows the video's shape (see setVideoSize)
        }

        @Override
        public View getView() {
            return proxy.getView();
        }

        @Override
        public Bitmap doScreenShot() {
            return proxy.doScreenShot();
        }

        @Override
        public void release() {
            proxy.release();
        }
    }
}
