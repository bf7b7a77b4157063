package com.briberel.duck.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The turning disc of the lucky wheel: one sector per option, sector 0 starting under the pointer
 * at the top and the rest following clockwise. {@link #currentAngle} is the clockwise turn in
 * degrees; a spin that ends on a multiple of {@link #sectorAngle} plus {@link #sectorOffset} stops
 * the pointer in the middle of a sector.
 */
public class RotatePan extends View {

    private static final int[] COLORS = {Color.rgb(255, 193, 7), Color.rgb(255, 152, 0)};

    public int currentAngle;
    public int sectorAngle = 360;
    public int sectorOffset = 180;

    private final List<String> names = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RotatePan(Context context) {
        this(context, null);
    }

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public final void setNames(List<String> names) {
        this.names.clear();
        this.names.addAll(names);
        int count = Math.max(1, this.names.size());
        sectorAngle = 360 / count;
        sectorOffset = sectorAngle / 2;
        invalidate();
    }

    private int count() {
        return Math.max(1, names.size());
    }

    /** The index of the option under the pointer. */
    final int getSelected() {
        float sweep = 360f / count();
        int turned = ((currentAngle % 360) + 360) % 360;
        return (int) (((360 - turned) % 360) / sweep) % count();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        if (radius <= 0) {
            return;
        }
        int count = count();
        float sweep = 360f / count;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        textPaint.setTextSize(radius / 7f);
        canvas.save();
        canvas.rotate(currentAngle, cx, cy);
        for (int i = 0; i < count; i++) {
            paint.setColor(count > 1 && count % 2 == 1 && i == count - 1 ? Color.rgb(255, 87, 34) : COLORS[i % 2]);
            canvas.drawArc(oval, -90 + i * sweep, sweep, true, paint);
        }
        for (int i = 0; i < names.size(); i++) {
            // the text of a sector sits on its middle line, upright toward the rim
            canvas.save();
            canvas.rotate(i * sweep + sweep / 2, cx, cy);
            String name = TextUtils.ellipsize(names.get(i), textPaint, radius * 0.6f, TextUtils.TruncateAt.END).toString();
            canvas.drawText(name, cx, cy - radius * 0.7f, textPaint);
            canvas.restore();
        }
        canvas.restore();
    }
}
