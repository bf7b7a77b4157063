package geom;

import android.graphics.RectF;

/**
 * A shared empty rectangle, the default bounds for corner-size conversions.
 */
public final class Bounds {
    public static final RectF bounds = new RectF();

    private Bounds() {
    }
}
