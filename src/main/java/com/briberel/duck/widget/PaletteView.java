/*
 * Each touch gesture becomes a Stroke, drawn piece by piece onto canvasBitmap through
 * bitmapCanvas, and onDraw only copies that bitmap to the screen. On finger up the stroke is
 * pushed onto undoStack and redoStack is cleared. refresh wipes the bitmap and replays undoStack
 * in order, which rebuilds the picture after undo, redo, cancel or a resize. The eraser copies the
 * pen's round setup but is wider and paints with CLEAR, so it makes pixels transparent.
 */
package com.briberel.duck.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawing board: finger strokes drawn with a pen or an eraser onto {@link #canvasBitmap}. The
 * strokes are kept in {@link #undoStack} so that undo/redo (done by the caller moving strokes
 * between the stacks) can replay them through {@link #refresh()}.
 */
public class PaletteView extends View {

    public enum Mode { PEN, ERASER }

    /** One finished or running stroke: its path and the paint it was drawn with. */
    public static final class Stroke {
        public final Path path = new Path();
        public final Paint paint;

        public Stroke(Paint paint) {
            // The paint is copied so that later pen colour or width changes do not alter strokes
            // already recorded.
            this.paint = new Paint(paint);
        }
    }

    /**
     * 20 is only the starting capacity; both lists grow without limit.
     */
    public List<Stroke> undoStack = new ArrayList<>(20);
    public List<Stroke> redoStack = new ArrayList<>(20);
    /**
     * This flag becomes true with the first recorded pen stroke, and until then eraser strokes are
     * drawn but not recorded.
     */
    public boolean hasDrawing;
    public Bitmap canvasBitmap;

    private final Paint penPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint eraserPaint;
    private final Path segment = new Path();
    private Canvas bitmapCanvas;
    private Mode mode = Mode.PEN;
    private Stroke current;
    /**
     * lastX and lastY hold the previous touch point; midX and midY hold the end of the last drawn
     * curve, which is the midpoint of the two touch points before it.
     */
    private float lastX, lastY, midX, midY;

    public PaletteView(Context context) {
        this(context, null);
    }

    public PaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        penPaint.setStyle(Paint.Style.STROKE);
        penPaint.setStrokeCap(Paint.Cap.ROUND);
        penPaint.setStrokeJoin(Paint.Join.ROUND);
        penPaint.setColor(Color.BLACK);
        // Widths are dp scaled to pixels; at density 2 the pen's 6 dp is 12 px and the eraser's 24
        // dp is 48 px.
        penPaint.setStrokeWidth(6 * density);
        eraserPaint = new Paint(penPaint);
        eraserPaint.setStrokeWidth(24 * density);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // the caller saves the drawing through getDrawingCache()
        setDrawingCacheEnabled(true);
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setPenColor(int color) {
        penPaint.setColor(color);
    }

    /** Pen width in dp. */
    public final void setPenRawSize(int size) {
        penPaint.setStrokeWidth(size * getResources().getDisplayMetrics().density);
    }

    /** Redraws the bitmap from the strokes left in the undo stack. */
    public final void refresh() {
        // Before the first sized layout there is no bitmap, and nothing is replayed.
        if (canvasBitmap == null) {
            return;
        }
        canvasBitmap.eraseColor(Color.TRANSPARENT);
        for (Stroke stroke : undoStack) {
            bitmapCanvas.drawPath(stroke.path, stroke.paint);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        // A resize replaces the bitmap and replays the strokes, so nothing recorded is lost, but
        // parts outside the new size are clipped.
        canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(canvasBitmap);
        refresh();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (canvasBitmap != null) {
            canvas.drawBitmap(canvasBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches before the first layout are refused because there is no bitmap to draw on.
        if (canvasBitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(mode == Mode.ERASER ? eraserPaint : penPaint);
                current.path.moveTo(x, y);
                lastX = midX = x;
                lastY = midY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (current == null) {
                    return false;
                }
                // Each piece is a quadratic curve from the previous midpoint, through the last
                // touch point as control, to the midpoint of the last and current points. For
                // example, touches at (0,0), (10,0) and (10,10) draw a curve from (5,0) via (10,0)
                // to (10,5).
                float nextX = (x + lastX) / 2;
                float nextY = (y + lastY) / 2;
                current.path.quadTo(lastX, lastY, nextX, nextY);
                // draw only the new piece; the whole path is kept for replays
                segment.rewind();
                segment.moveTo(midX, midY);
                segment.quadTo(lastX, lastY, nextX, nextY);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // On finger up, a straight line closes the gap from the last midpoint to the
                    // actual lift point.
                    current.path.lineTo(x, y);
                    segment.lineTo(x, y);
                }
                bitmapCanvas.drawPath(segment, current.paint);
                lastX = x;
                lastY = y;
                midX = nextX;
                midY = nextY;
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // An eraser stroke made before any pen stroke leaves no undo entry.
                    if (mode == Mode.PEN || hasDrawing) {
                        undoStack.add(current);
                        redoStack.clear();
                        hasDrawing = true;
                    }
                    current = null;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel drops the running stroke and replays the recorded ones, which wipes its
                // partly drawn pieces from the bitmap.
                current = null;
                refresh();
                return true;
            default:
                return false;
        }
    }
}
