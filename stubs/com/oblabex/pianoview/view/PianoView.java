// Stand-in for the piano-keyboard library's PianoView: a small working replacement written from
// the app's calls (PianoActivity). Draws the 88 keys (A0 to C8) of a keyboard wider than the view,
// scrolled by scroll(progress); touches press keys (several fingers, sliding from key to key),
// play them through the app's SoundPoolPlayer and report them to the PianoListener.
package com.oblabex.pianoview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.oblabex.pianoview.entity.LitterStar;
import com.oblabex.pianoview.entity.PianoAudio;
import com.oblabex.pianoview.entity.PianoKey;
import com.oblabex.pianoview.listener.AudioLoadListener;
import com.oblabex.pianoview.listener.AutoPlayListener;
import com.oblabex.pianoview.listener.PianoListener;
import com.oblabex.pianoview.utils.SoundPoolPlayer;

import java.util.ArrayList;
import java.util.List;

public class PianoView extends View {
    private static final PianoKey.Note[] WHITE_NOTES = {PianoKey.Note.C, PianoKey.Note.D, PianoKey.Note.E,
            PianoKey.Note.F, PianoKey.Note.G, PianoKey.Note.A, PianoKey.Note.B};
    private static final PianoKey.Note[] BLACK_NOTES = {PianoKey.Note.C_SHARP, PianoKey.Note.D_SHARP,
            PianoKey.Note.F_SHARP, PianoKey.Note.G_SHARP, PianoKey.Note.A_SHARP};
    /** White key (by position in its octave) each black key of a full octave sits right of. */
    private static final int[] BLACK_AFTER_WHITE = {0, 1, 3, 4, 5};

    /** True while an AutoPlayThread plays; the caller sets it when it starts one. */
    public boolean isAutoPlaying;
    /** Plays the key samples; created when the view is attached. */
    public SoundPoolPlayer soundPlayer;

    private final List<PianoKey> whiteKeys = new ArrayList<>();
    private final List<PianoKey> blackKeys = new ArrayList<>();
    private final SparseArray<PianoKey> touched = new SparseArray<>();
    private final Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint whitePressedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint blackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint blackPressedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PianoListener pianoListener;
    AutoPlayListener autoPlayListener;
    private AudioLoadListener loadAudioListener;
    private boolean canPress = true;
    private int maxStream = 8;
    private int whiteKeyWidth;
    private int offsetX;
    private int scrollProgress;
    private PianoKey autoKey;

    public PianoView(Context context) {
        this(context, null);
    }

    public PianoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PianoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        whitePaint.setColor(0xfffafafa);
        whitePressedPaint.setColor(0xffd0d0d0);
        borderPaint.setColor(0xff808080);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        blackPaint.setColor(0xff212121);
        blackPressedPaint.setColor(0xff5a5a5a);
        buildKeys();
    }

    private void buildKeys() {
        whiteKeys.add(new PianoKey(PianoKey.Kind.WHITE_KEY, 0, 0, PianoKey.Note.A));
        whiteKeys.add(new PianoKey(PianoKey.Kind.WHITE_KEY, 0, 1, PianoKey.Note.B));
        blackKeys.add(new PianoKey(PianoKey.Kind.BLACK_KEY, 0, 0, PianoKey.Note.A_SHARP));
        for (int group = 1; group <= 7; group++) {
            for (int i = 0; i < WHITE_NOTES.length; i++) {
                whiteKeys.add(new PianoKey(PianoKey.Kind.WHITE_KEY, group, i, WHITE_NOTES[i]));
            }
            for (int i = 0; i < BLACK_NOTES.length; i++) {
                blackKeys.add(new PianoKey(PianoKey.Kind.BLACK_KEY, group, i, BLACK_NOTES[i]));
            }
        }
        whiteKeys.add(new PianoKey(PianoKey.Kind.WHITE_KEY, 8, 0, PianoKey.Note.C));
    }

    /** Most notes SoundPool plays at once; takes effect when the player is created (on attach). */
    public void setSoundPollMaxStream(int maxStream) {
        this.maxStream = maxStream;
    }

    public void setPianoListener(PianoListener listener) {
        pianoListener = listener;
    }

    public void setAutoPlayListener(AutoPlayListener listener) {
        autoPlayListener = listener;
    }

    public void setLoadAudioListener(AudioLoadListener listener) {
        loadAudioListener = listener;
    }

    /** Whether touches play keys (turned off during auto-play). */
    public void setCanPress(boolean canPress) {
        this.canPress = canPress;
        if (!canPress) {
            releaseTouches();
        }
    }

    /** Visible width of the keyboard. */
    public int getLayoutWidth() {
        return getWidth();
    }

    /** Width of the whole keyboard. */
    public int getPianoWidth() {
        return whiteKeyWidth * whiteKeys.size();
    }

    /** Scrolls the keyboard: 0 shows its left end, 100 its right end. */
    public void scroll(int progress) {
        scrollProgress = Math.max(0, Math.min(100, progress));
        offsetX = Math.max(0, getPianoWidth() - getWidth()) * scrollProgress / 100;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (soundPlayer == null || soundPlayer.soundPool == null) {
            soundPlayer = SoundPoolPlayer.getInstance(getContext().getApplicationContext(), loadAudioListener, maxStream);
            try {
                soundPlayer.loadAudio(new PianoAudio(getContext()));
            } catch (Exception e) {
                if (loadAudioListener != null) {
                    loadAudioListener.loadPianoAudioError(e);
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        boolean first = whiteKeyWidth == 0;
        // A white key is about 4.5 times taller than wide; a short, wide view fills its width.
        whiteKeyWidth = Math.max(Math.round(h / 4.5f), (int) Math.ceil(w / (float) whiteKeys.size()));
        float blackWidth = whiteKeyWidth * 0.6f;
        float blackHeight = h * 0.62f;
        for (int i = 0; i < whiteKeys.size(); i++) {
            whiteKeys.get(i).area.set(i * whiteKeyWidth, 0, (i + 1) * whiteKeyWidth, h);
        }
        for (PianoKey key : blackKeys) {
            int whiteLeft = key.group == 0 ? 0 : 2 + (key.group - 1) * 7 + BLACK_AFTER_WHITE[key.position];
            float centre = (whiteLeft + 1) * whiteKeyWidth;
            key.area.set(centre - blackWidth / 2, 0, centre + blackWidth / 2, blackHeight);
        }
        scroll(scrollProgress);
        if (first && w > 0 && pianoListener != null) {
            pianoListener.onPianoInitFinish();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(-offsetX, 0);
        for (PianoKey key : whiteKeys) {
            if (key.area.right >= offsetX && key.area.left <= offsetX + getWidth()) {
                canvas.drawRect(key.area, key.pressed ? whitePressedPaint : whitePaint);
                canvas.drawRect(key.area, borderPaint);
            }
        }
        float radius = whiteKeyWidth * 0.08f;
        for (PianoKey key : blackKeys) {
            if (key.area.right >= offsetX && key.area.left <= offsetX + getWidth()) {
                canvas.drawRoundRect(key.area, radius, radius, key.pressed ? blackPressedPaint : blackPaint);
            }
        }
        canvas.restore();
    }

    private PianoKey keyAt(float x, float y) {
        float px = x + offsetX;
        for (PianoKey key : blackKeys) {
            if (key.area.contains(px, y)) {
                return key;
            }
        }
        for (PianoKey key : whiteKeys) {
            if (key.area.contains(px, y)) {
                return key;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canPress) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                int index = event.getActionIndex();
                moveTouch(event.getPointerId(index), keyAt(event.getX(index), event.getY(index)));
                break;
            }
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    moveTouch(event.getPointerId(i), keyAt(event.getX(i), event.getY(i)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                moveTouch(event.getPointerId(event.getActionIndex()), null);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                releaseTouches();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Pointer id now rests on key (null: lifted); a new key is pressed, played and reported. */
    private void moveTouch(int pointerId, PianoKey key) {
        PianoKey old = touched.get(pointerId);
        if (old == key) {
            return;
        }
        if (key == null) {
            touched.remove(pointerId);
        } else {
            touched.put(pointerId, key);
        }
        if (old != null) {
            old.pressed = isHeld(old);
        }
        if (key != null) {
            key.pressed = true;
            play(key);
            if (pianoListener != null) {
                pianoListener.onPianoClick(key.note, key.keyType, key.position, key.group);
            }
        }
        invalidate();
    }

    private boolean isHeld(PianoKey key) {
        return touched.indexOfValue(key) >= 0 || key == autoKey;
    }

    private void releaseTouches() {
        for (int i = 0; i < touched.size(); i++) {
            PianoKey key = touched.valueAt(i);
            key.pressed = key == autoKey;
        }
        touched.clear();
        invalidate();
    }

    private void play(PianoKey key) {
        SoundPoolPlayer player = soundPlayer;
        if (player == null || player.soundPool == null || player.whiteKeySoundIds == null || player.blackKeySoundIds == null) {
            return;
        }
        int soundId = (key.keyType == PianoKey.Kind.WHITE_KEY ? player.whiteKeySoundIds : player.blackKeySoundIds)
                .get(key.getSoundIndex());
        if (soundId != 0) {
            player.playSound(soundId);
        }
    }

    /** Auto-play: shows entry's key pressed (releasing the previous one) and plays it. */
    void playAutoKey(LitterStar entry) {
        List<PianoKey> keys = entry.type == PianoKey.Kind.BLACK_KEY ? blackKeys : whiteKeys;
        PianoKey next = null;
        for (PianoKey key : keys) {
            if (key.group == entry.group && key.position == entry.position) {
                next = key;
                break;
            }
        }
        releaseAutoKey();
        if (next != null) {
            autoKey = next;
            next.pressed = true;
            play(next);
            invalidate();
        }
    }

    /** Auto-play finished: releases its key, hands the keyboard back to touches and tells the listener. */
    void finishAutoPlay() {
        releaseAutoKey();
        isAutoPlaying = false;
        setCanPress(true);
        if (autoPlayListener != null) {
            autoPlayListener.onPianoAutoPlayEnd();
        }
    }

    private void releaseAutoKey() {
        if (autoKey != null) {
            PianoKey old = autoKey;
            autoKey = null;
            old.pressed = isHeld(old);
            invalidate();
        }
    }
}
