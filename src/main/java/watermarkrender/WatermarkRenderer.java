/*
 * Builds a watermarked ARGB_8888 copy of a source bitmap. Layers go on in a fixed order, so later
 * ones paint over earlier ones: overlay images centred first, then the main text (tiled or
 * single), then each extra text once. The shared draw step scales each text to the picture width
 * and rotates the canvas about the centre. It restores the canvas afterwards so each text keeps
 * its own rotation. The finished bitmap is exposed as result, and the source bitmap is not drawn
 * on.
 */
package watermarkrender;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import watermark.WatermarkText;

/**
 * Draws text watermarks onto a copy of a picture. In tile mode the main text is repeated over the
 * whole picture; otherwise it is drawn once in the centre. Extra texts are drawn once each.
 */
public final class WatermarkRenderer {
    /** The picture with the watermarks. */
    public final Bitmap result;

    public WatermarkRenderer(Context context, Bitmap source, List<Bitmap> images, WatermarkText text,
                             ArrayList<WatermarkText> texts, boolean tiled) {
        // Canvas needs a mutable bitmap, hence the mutable copy; ARGB_8888 keeps an alpha channel
        // for the overlays.
        Bitmap output = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(output);
        for (Bitmap image : images) {
            // Centring example: an image 100 wide on a 300-wide picture starts at x = 100; a
            // larger image gets a negative offset and is clipped on both sides.
            canvas.drawBitmap(image, (output.getWidth() - image.getWidth()) / 2f, (output.getHeight() - image.getHeight()) / 2f, null);
        }
        if (text != null) {
            // A null text skips the main watermark; extra texts are never tiled.
            draw(canvas, output, text, tiled);
        }
        for (WatermarkText extra : texts) {
            draw(canvas, output, extra, false);
        }
        this.result = output;
    }

    private static void draw(Canvas canvas, Bitmap output, WatermarkText text, boolean tiled) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(text.textColor);
        // Size follows width: textSize 20 on a 720-wide picture gives 20 * 720 / 360 = 40 px; the
        // floor of 1 keeps very narrow pictures drawable.
        paint.setTextSize(Math.max(1f, text.textSize * output.getWidth() / 360f));
        if (text.textShadow.radius > 0) {
            paint.setShadowLayer(text.textShadow.radius, text.textShadow.dx, text.textShadow.dy, text.textShadow.color);
        }
        Rect bounds = new Rect();
        paint.getTextBounds(text.text, 0, text.text.length(), bounds);
        // The floors of 1 on width and height keep stepX and stepY above zero, so the tiling loops
        // always advance, even for an empty string.
        float textWidth = Math.max(1f, paint.measureText(text.text));
        float textHeight = Math.max(1f, bounds.height());
        int width = output.getWidth();
        int height = output.getHeight();
        canvas.save();
        canvas.rotate(text.positionAngle, width / 2f, height / 2f);
        if (tiled) {
            // Cover the rotated picture's bounding square so no corner stays empty.
            float extent = (float) Math.hypot(width, height);
            // Example: a 1000 x 1000 picture gives extent of about 1414, so tiles run from about
            // -207 to 1207 on both axes.
            float stepX = textWidth * 1.5f;
            float stepY = textHeight * 3f;
            for (float y = (height - extent) / 2f; y < (height + extent) / 2f; y += stepY) {
                for (float x = (width - extent) / 2f; x < (width + extent) / 2f; x += stepX) {
                    canvas.drawText(text.text, x, y, paint);
                }
            }
        } else {
            // drawText places the baseline, so putting it half a text height below the centre
            // centres the glyphs vertically.
            canvas.drawText(text.text, (width - textWidth) / 2f, (height + textHeight) / 2f, paint);
        }
        // Undoes the rotation so the next text starts from an unrotated canvas.
        canvas.restore();
    }
}
