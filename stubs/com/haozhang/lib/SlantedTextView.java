// Stand-in for SlantedTextView (com.haozhang.lib): a small working replacement written from the
// app's calls. Draws a coloured band across the view's top-right corner with mText written along
// it at 45 degrees. Callers set mText / mSlantedBackgroundColor (and the band colour on mPaint),
// then invalidate.
package com.haozhang.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class SlantedTextView extends View {
    /** Text written along the band. */
    public String mText = "";
    /** Colour of the band. */
    public int mSlantedBackgroundColor;
    /** Paint the band is filled with. */
    public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Path band = new Path();
    private final float bandWidth;

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlantedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        mSlantedBackgroundColor = a.getColor(0, 0xffff5722);
        a.recycle();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mSlantedBackgroundColor);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        bandWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float far = Math.min(w, getHeight());
        if (far <= 0) {
            return;
        }
        float near = Math.max(0, far - bandWidth * (float) Math.sqrt(2));
        // The band lies between the lines (w - x) + y = near and (w - x) + y = far.
        band.reset();
        band.moveTo(w - far, 0);
        band.lineTo(w - near, 0);
        band.lineTo(w, near);
        band.lineTo(w, far);
        band.close();
        canvas.drawPath(band, mPaint);
        if (TextUtils.isEmpty(mText)) {
            return;
        }
        float mid = (near + far) / 2f;
        float cx = w - mid / 2f;
        float cy = mid / 2f;
        canvas.save();
        canvas.rotate(45, cx, cy);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(mText, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
        canvas.restore();
    }
}
