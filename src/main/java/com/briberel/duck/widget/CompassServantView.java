/*
 * Draws a compass that follows the device heading. While the view is attached, it listens to the
 * rotation-vector sensor, turns each reading into a heading stored in degree, and invalidates.
 * onDraw rotates a tick dial and a red north needle by the negative heading, then draws a fixed
 * top pointer and the heading as text. Listening starts in onAttachedToWindow and stops in
 * onDetachedFromWindow, so a detached view keeps no sensor registration.
 */
package com.briberel.duck.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A compass dial turned by the device's rotation-vector sensor while the view is attached. The
 * heading (0-360 degrees, clockwise from north) is shown in the middle, formatted by the
 * {@link Callback} when one is set.
 */
public class CompassServantView extends View implements SensorEventListener {

    public interface Callback {
        String format(float degree);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path needle = new Path();
    /**
     * These scratch arrays are reused on every event: a 3x3 rotation matrix, and azimuth, pitch
     * and roll in radians.
     */
    private final float[] rotation = new float[9];
    private final float[] orientation = new float[3];
    private Callback callback;
    private float degree;

    public CompassServantView(Context context) {
        this(context, null);
    }

    public CompassServantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public final void setCallback(Callback callback) {
        this.callback = callback;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SensorManager manager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        // On a device with no rotation-vector sensor nothing is registered, and the dial stays at
        // heading 0.
        Sensor sensor = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor != null) {
            manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        SensorManager manager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        if (manager != null) {
            manager.unregisterListener(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        SensorManager.getOrientation(rotation, orientation);
        // Azimuth runs from -180 to 180 degrees, and adding 360 before the modulo moves it into
        // 0-360; for example -90 becomes 270 and 90 stays 90.
        degree = (float) ((Math.toDegrees(orientation[0]) + 360) % 360);
        invalidate();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is 95% of the smaller half-size, which leaves room for the stroke and for the
        // pointer, which reaches 1.02 radii.
        float radius = Math.min(cx, cy) * 0.95f;
        if (radius <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(radius / 60f);
        canvas.drawCircle(cx, cy, radius, paint);
        // the dial turns against the heading so that its north mark points north
        canvas.save();
        canvas.rotate(-degree, cx, cy);
        // 72 ticks spaced 5 degrees apart fill the circle, and every sixth tick, one per 30
        // degrees, is twice as long.
        for (int i = 0; i < 72; i++) {
            float length = i % 6 == 0 ? radius / 8f : radius / 16f;
            canvas.drawLine(cx, cy - radius, cx, cy - radius + length, paint);
            canvas.rotate(5, cx, cy);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        needle.rewind();
        // The needle triangle points at the dial's top, so after the -degree rotation it points
        // north.
        needle.moveTo(cx, cy - radius * 0.7f);
        needle.lineTo(cx - radius / 12f, cy - radius * 0.5f);
        needle.lineTo(cx + radius / 12f, cy - radius * 0.5f);
        needle.close();
        canvas.drawPath(needle, paint);
        canvas.restore();
        // fixed pointer at the top: the heading the device faces
        canvas.drawLine(cx, cy - radius * 1.02f, cx, cy - radius * 0.8f, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(radius / 4f);
        // Without a callback the heading is rounded and taken mod 360, so 359.6 shows as 0 rather
        // than 360.
        String text = callback != null ? callback.format(degree) : String.valueOf(Math.round(degree) % 360);
        // ascent is negative, so shifting by half of descent plus ascent centres the text
        // vertically on cy.
        canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
