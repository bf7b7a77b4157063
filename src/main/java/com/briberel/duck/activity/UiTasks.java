/*
 * Runs one of two callbacks chosen by kind: 3 calls ExtractAudioActivity.onExtract on target, and
 * any other kind calls PictureHideActivity.onSaved on the outer activity of a
 * PictureHideSaveCallback target, each with text.
 */
package com.briberel.duck.activity;

/** Small tasks posted by screens: kind 3 extracts audio, any other kind reports a saved hidden picture. */
public final class UiTasks {
    private UiTasks() {
    }

    public static final class UiRunnable implements Runnable {
        public final int kind;
        public final Object target;
        public final String text;

        public UiRunnable(int kind, Object target, String text) {
            this.kind = kind;
            this.target = target;
            this.text = text;
        }

        @Override
        public void run() {
            switch (kind) {
                case 3:
                    // target must match kind, or the cast throws ClassCastException when this
                    // runs.
                    ExtractAudioActivity.onExtract((ExtractAudioActivity) target, text);
                    break;
                default:
                    PictureHideActivity.onSaved(((PictureHideSaveCallback) target).outer, text);
                    break;
            }
        }
    }
}
