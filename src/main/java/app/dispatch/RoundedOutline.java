package app.dispatch;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * A rounded-rectangle outline over the whole view; the radius is given in dp.
 */
public final class RoundedOutline extends ViewOutlineProvider {
    public final int radiusDp;
    public final View view;

    public RoundedOutline(int radiusDp, View view) {
        this.radiusDp = radiusDp;
        this.view = view;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        float radius = radiusDp * view.getResources().getDisplayMetrics().density;
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
