// Stand-in for MarqueeView (com.marquee.dingrui.marqueeviewlib): a small working replacement
// written from the app's calls. One line of text that keeps scrolling from right to left,
// starting again at the right edge once it has left on the left.
package com.marquee.dingrui.marqueeviewlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class MarqueeView extends View {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /** Scroll speed in pixels per second. */
    private float speed;
    private String content = "";
    private float textWidth;
    private float x = Float.NaN;
    private long lastFrame;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        paint.setColor(a.getColor(0, 0xff333333));
        a.recycle();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        speed = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        textWidth = paint.measureText(this.content);
        x = Float.NaN;
        lastFrame = 0;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(int size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        setContent(content);
    }

    /** Scroll speed in dp per tenth of a second. */
    public void setTextSpeed(float speed) {
        this.speed = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, speed * 10, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int wanted = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (content.isEmpty() || getWidth() == 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (Float.isNaN(x)) {
            x = getWidth();
        } else if (lastFrame != 0) {
            x -= speed * (now - lastFrame) / 1000f;
            if (x < -textWidth) {
                x = getWidth();
            }
        }
        lastFrame = now;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f + getPaddingTop() - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(content, x, baseline, paint);
        postInvalidateOnAnimation();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Resume from where the text was, without jumping by the time spent hidden.
        lastFrame = 0;
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}
