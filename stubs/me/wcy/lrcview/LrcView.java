// Stand-in for LrcView (me.wcy.lrcview): a small working replacement written from the app's calls.
// Parses `[mm:ss.xx]text` lyric lines (several time tags on one line allowed, and an optional
// second lyric, e.g. a translation, shown under the line with the same time) and draws them
// centred, the current line highlighted and scrolled to the middle as updateTime moves on.
package me.wcy.lrcview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses LRC text into time-sorted lines and draws them centred, with the current line highlighted
 * and animated to the vertical middle. Unlike the library's LrcView, this stub has no touch
 * dragging to seek.
 */
public class LrcView extends View {
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?]");

    private static final class Line {
        final long time;
        final String text;
        String second;
        StaticLayout layout;
        float top;

        Line(long time, String text) {
            this.time = time;
            this.text = text;
        }
    }

    private final List<Line> lines = new ArrayList<>();
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int normalColor;
    private final int currentColor;
    private final float lineSpace;
    private int current;
    private float offset;
    private int laidOutWidth = -1;
    private ValueAnimator scroller;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LrcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The theme's secondary text colour and accent colour stand in for the colours, and the
        // text size and spacing are fixed at 16. None of the library's lrc XML attributes are read
        // from attrs.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorSecondary, android.R.attr.colorAccent});
        normalColor = a.getColor(0, 0xff888888);
        currentColor = a.getColor(1, 0xff2196f3);
        a.recycle();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        lineSpace = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
    }

    /** Runs r on the main thread: now when already there, else posted to it. */
    public void runOnUi(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    public void loadLrc(String lrcText) {
        loadLrc(lrcText, null);
    }

    /** Shows mainLrc; lines of secondLrc with the same time as a main line go under it. */
    public void loadLrc(String mainLrc, String secondLrc) {
        runOnUi(() -> {
            List<Line> parsed = parse(mainLrc);
            if (!TextUtils.isEmpty(secondLrc)) {
                Map<Long, String> seconds = new HashMap<>();
                for (Line line : parse(secondLrc)) {
                    seconds.put(line.time, line.text);
                }
                for (Line line : parsed) {
                    line.second = seconds.get(line.time);
                }
            }
            if (scroller != null) {
                scroller.cancel();
            }
            lines.clear();
            lines.addAll(parsed);
            current = 0;
            laidOutWidth = -1;
            invalidate();
        });
    }

    /** Moves the highlight to the line that is playing at time (milliseconds). */
    public void updateTime(long time) {
        runOnUi(() -> {
            int index = findLine(time);
            if (index != current) {
                current = index;
                if (laidOutWidth > 0) {
                    scrollTo(lines.get(index));
                }
                invalidate();
            }
        });
    }

    private static List<Line> parse(String lrc) {
        List<Line> result = new ArrayList<>();
        if (TextUtils.isEmpty(lrc)) {
            return result;
        }
        for (String raw : lrc.split("\\r?\\n")) {
            Matcher m = TIME_TAG.matcher(raw);
            List<Long> times = new ArrayList<>();
            int end = 0;
            while (m.find() && m.start() == end) {
                long minutes = Long.parseLong(m.group(1));
                long seconds = Long.parseLong(m.group(2));
                String fraction = m.group(3);
                long millis = 0;
                if (fraction != null) {
                    millis = Long.parseLong(fraction);
                    if (fraction.length() == 1) {
                        millis *= 100;
                    } else if (fraction.length() == 2) {
                        millis *= 10;
                    }
                }
                times.add(minutes * 60_000 + seconds * 1000 + millis);
                end = m.end();
            }
            String text = raw.substring(end).trim();
            if (times.isEmpty() || text.isEmpty()) {
                continue;
            }
            for (long time : times) {
                result.add(new Line(time, text));
            }
        }
        result.sort((x, y) -> Long.compare(x.time, y.time));
        return result;
    }

    private int findLine(long time) {
        int lo = 0;
        int hi = lines.size() - 1;
        int found = 0;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            if (lines.get(mid).time <= time) {
                found = mid;
                lo = mid + 1;
            } else {
                hi = mid - 1;
            }
        }
        return found;
    }

    private void layoutLines(int width) {
        float top = 0;
        for (Line line : lines) {
            String text = line.second == null ? line.text : line.text + "\n" + line.second;
            line.layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .build();
            line.top = top;
            top += line.layout.getHeight() + lineSpace;
        }
        laidOutWidth = width;
        if (!lines.isEmpty()) {
            offset = centreOf(lines.get(current));
        }
    }

    private static float centreOf(Line line) {
        return line.top + line.layout.getHeight() / 2f;
    }

    private void scrollTo(Line line) {
        if (scroller != null) {
            scroller.cancel();
        }
        scroller = ValueAnimator.ofFloat(offset, centreOf(line));
        scroller.setDuration(300);
        scroller.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            invalidate();
        });
        scroller.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        laidOutWidth = -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // With no lines loaded this draws nothing, where the library's LrcView draws its label
        // text instead.
        if (lines.isEmpty() || width <= 0) {
            return;
        }
        if (laidOutWidth != width) {
            layoutLines(width);
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getHeight() / 2f - offset);
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            paint.setColor(i == current ? currentColor : normalColor);
            canvas.save();
            canvas.translate(0, line.top);
            line.layout.draw(canvas);
            canvas.restore();
        }
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scroller != null) {
            scroller.cancel();
        }
        super.onDetachedFromWindow();
    }
}
