package com.briberel.duck.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * On-screen ruler along the left edge. Unit type 1 draws centimetres (a tick per millimetre),
 * any other type inches (a tick per eighth). The scale comes from the screen's real density
 * (xdpi); pixelsPerUnit is the calibration: 2.54 (centimetres per inch) is true size, a larger
 * value stretches the ruler and a smaller one shrinks it.
 */
public class RulerView extends View {
    private static final float TRUE_CALIBRATION = 2.54f;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int unitType = 1;
    private float pixelsPerUnit = TRUE_CALIBRATION;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(dp(1));
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
        invalidate();
    }

    public void setPixelsPerUnit(float pixelsPerUnit) {
        if (pixelsPerUnit > 0) {
            this.pixelsPerUnit = pixelsPerUnit;
            invalidate();
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pixelsPerInch = getResources().getDisplayMetrics().ydpi * pixelsPerUnit / TRUE_CALIBRATION;
        boolean metric = unitType == 1;
        // metric: 10 ticks per centimetre; imperial: 8 ticks per inch
        int ticksPerLabel = metric ? 10 : 8;
        float step = metric ? pixelsPerInch / 25.4f : pixelsPerInch / 8f;
        float shortTick = dp(10), midTick = dp(16), longTick = dp(24);
        int height = getHeight();
        for (int i = 0; i * step <= height; i++) {
            float y = i * step;
            float length;
            if (i % ticksPerLabel == 0) {
                length = longTick;
                canvas.drawText(String.valueOf(i / ticksPerLabel), longTick + dp(4), y + textPaint.getTextSize() / 2, textPaint);
            } else if (i % (ticksPerLabel / 2) == 0) {
                length = midTick;
            } else {
                length = shortTick;
            }
            canvas.drawLine(0, y, length, y, linePaint);
        }
    }
}
