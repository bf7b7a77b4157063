// Stand-in for the piano-keyboard library's audio set: a small working replacement written from
// the app's calls (the app's SoundPoolPlayer.loadAudio takes one). The library's recorded key
// samples are not available, so each of the 88 keys gets a synthesized piano-like tone (a few
// decaying harmonics at the key's equal-tempered pitch) written once as a WAV file under the
// cache directory and loaded into the player's SoundPool.
package com.oblabex.pianoview.entity;

import android.content.Context;

import com.oblabex.pianoview.utils.SoundPoolPlayer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PianoAudio {
    public static final int WHITE_KEY_COUNT = 52;
    public static final int BLACK_KEY_COUNT = 36;
    public static final int KEY_COUNT = WHITE_KEY_COUNT + BLACK_KEY_COUNT;

    // Message codes of SoundPoolPlayer.CallbackHandler.
    static final int MSG_LOAD_START = 1;
    static final int MSG_LOAD_ERR = 3;

    private static final int SAMPLE_RATE = 22050;
    private static final double SECONDS = 1.2;
    private static final int[] WHITE_OFFSETS = {0, 2, 4, 5, 7, 9, 11};
    private static final int[] BLACK_OFFSETS = {1, 3, 6, 8, 10};

    private final File dir;

    public PianoAudio(Context context) {
        dir = new File(context.getCacheDir(), "piano");
    }

    /** Semitones above A0 of the white key with sound index i. */
    static int whiteSemitone(int i) {
        return i < 2 ? i * 2 : 3 + (i - 2) / 7 * 12 + WHITE_OFFSETS[(i - 2) % 7];
    }

    /** Semitones above A0 of the black key with sound index i. */
    static int blackSemitone(int i) {
        return i < 1 ? 1 : 3 + (i - 1) / 5 * 12 + BLACK_OFFSETS[(i - 1) % 5];
    }

    /**
     * Loads every key's sample into player.soundPool, filling player.whiteKeySoundIds and
     * blackKeySoundIds by sound index. Runs on a worker thread; the start (or an error) is sent
     * to player.handler, and the player's load-complete listener reports progress and the end.
     */
    public void loadInto(SoundPoolPlayer player) {
        player.loadedCount = 0;
        player.handler.sendEmptyMessage(MSG_LOAD_START);
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            for (int i = 0; i < WHITE_KEY_COUNT; i++) {
                player.whiteKeySoundIds.put(i, player.soundPool.load(sample(whiteSemitone(i)).getPath(), 1));
            }
            for (int i = 0; i < BLACK_KEY_COUNT; i++) {
                player.blackKeySoundIds.put(i, player.soundPool.load(sample(blackSemitone(i)).getPath(), 1));
            }
        } catch (IOException | RuntimeException e) {
            player.loading = false;
            player.handler.obtainMessage(MSG_LOAD_ERR, e).sendToTarget();
        }
    }

    /** The WAV file of the key semitone steps above A0, written on first use. */
    private File sample(int semitone) throws IOException {
        int frames = (int) (SAMPLE_RATE * SECONDS);
        File file = new File(dir, "key_" + semitone + ".wav");
        if (file.length() == 44 + frames * 2L) {
            return file;
        }
        double frequency = 27.5 * Math.pow(2, semitone / 12.0);
        // Low strings ring longer than high ones.
        double decay = 1.5 + 3.5 * semitone / (KEY_COUNT - 1);
        double[] amplitudes = {1.0, 0.45, 0.25, 0.12};
        byte[] pcm = new byte[frames * 2];
        for (int n = 0; n < frames; n++) {
            double t = (double) n / SAMPLE_RATE;
            double value = 0;
            double total = 0;
            for (int h = 0; h < amplitudes.length; h++) {
                double f = frequency * (h + 1);
                if (f >= SAMPLE_RATE / 2.0) {
                    break;
                }
                value += amplitudes[h] * Math.exp(-t * decay * (1 + h * 0.5)) * Math.sin(2 * Math.PI * f * t);
                total += amplitudes[h];
            }
            double attack = Math.min(1.0, t / 0.005);
            double release = Math.min(1.0, (frames - n) / (SAMPLE_RATE * 0.05));
            short s = (short) Math.round(value / total * attack * release * 0.8 * Short.MAX_VALUE);
            pcm[2 * n] = (byte) s;
            pcm[2 * n + 1] = (byte) (s >> 8);
        }
        File tmp = new File(dir, file.getName() + ".tmp");
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(tmp))) {
            writeWavHeader(out, pcm.length);
            out.write(pcm);
        }
        if (!tmp.renameTo(file)) {
            throw new IOException("Cannot write " + file);
        }
        return file;
    }

    private static void writeWavHeader(OutputStream out, int dataLength) throws IOException {
        out.write(new byte[]{'R', 'I', 'F', 'F'});
        writeInt(out, 36 + dataLength);
        out.write(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, SAMPLE_RATE);
        writeInt(out, SAMPLE_RATE * 2);
        writeShort(out, 2);
        writeShort(out, 16);
        out.write(new byte[]{'d', 'a', 't', 'a'});
        writeInt(out, dataLength);
    }

    private static void writeInt(OutputStream out, int v) throws IOException {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    private static void writeShort(OutputStream out, int v) throws IOException {
        out.write(v);
        out.write(v >> 8);
    }
}
