package watermark;

import android.graphics.Color;

/**
 * A text watermark: the text, its colour and size, its shadow and its rotation in degrees.
 */
public final class WatermarkText {
    public final String text;
    public int textColor = Color.BLACK;
    /** Size relative to the image: the text height is textSize / 360 of the image width. */
    public int textSize = 20;
    public final Shadow textShadow = new Shadow();
    public float positionAngle;

    public WatermarkText(String text) {
        this.text = text;
    }

    /** The text's drop shadow; a radius of 0 draws none. */
    public static final class Shadow {
        public float radius;
        public float dx = 1f;
        public float dy = 1f;
        public int color = Color.GRAY;
    }
}
