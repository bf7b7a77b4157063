package com.briberel.duck.widget.xrichtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.ActionRunner;

/**
 * A TextView for HTML text with images: each {@code <img>} gets an {@link ImageTarget} placeholder,
 * its bitmap is loaded on {@link RichTextExecutors#executor} by the {@link ImageLoader} (an
 * {@link HttpImageLoader} unless {@link #imageDownloader} set one) and filled in on the main thread,
 * scaled to the view's width.
 */
public class XRichText extends AppCompatTextView {

    /** A piece of work the main handler of {@link RichTextExecutors} runs. */
    public interface Task {
        void execute();
    }

    /** Told, on the loading thread, that an image's bitmap is there. */
    public interface ImageCallback {
        void onImageReady(ImageHolder holder, Bitmap bitmap);
    }

    /** Reacts to the text; its methods do nothing unless overridden. */
    public static class Callback {
        /** An image was tapped; urls holds every image of the text in order. */
        public void onImageClick(List<String> urls, int position) {
        }
    }

    /** One image of the text: its source, its index and the drawable standing in the text. */
    public static final class ImageHolder {
        public final String src;
        public final int position;
        public final ImageTarget target;

        public ImageHolder(String src, int position, ImageTarget target) {
            this.src = src;
            this.position = position;
            this.target = target;
        }
    }

    /** The drawable an image span shows: empty until its bitmap is filled in. */
    public static final class ImageTarget extends Drawable {
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, getBounds(), paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    /** Loads the bitmaps of one text with its loader. */
    public static final class ImageTask {
        public final ImageLoader loader;

        public ImageTask(ImageLoader loader) {
            this.loader = loader;
        }

        /** Runs on the executor: loads the holder's image and hands it to the callback. */
        public static void deliver(ImageTask task, ImageHolder holder, ImageCallback callback) {
            try {
                Bitmap bitmap = task.loader.load(holder.src);
                if (bitmap != null) {
                    callback.onImageReady(holder, bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** The text that was set, so that a late image refreshes only the text it belongs to. */
    public static final class Refresher {
        public final CharSequence text;

        Refresher(CharSequence text) {
            this.text = text;
        }
    }

    /** Moves each loaded bitmap to the main thread, where {@link #outer} fills it in. */
    public static final class Owner implements ImageCallback {
        public final XRichText outer;
        public final Refresher refresher;

        Owner(XRichText outer, Refresher refresher) {
            this.outer = outer;
            this.refresher = refresher;
        }

        @Override
        public void onImageReady(ImageHolder holder, Bitmap bitmap) {
            RichTextExecutors.mainHandler.obtainMessage(0, new FillBitmapTask(this, refresher, holder.target, bitmap)).sendToTarget();
        }
    }

    private Callback callback = new Callback();
    private ImageLoader imageLoader;
    private Refresher current;

    public XRichText(Context context) {
        this(context, null);
    }

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final XRichText callback(Callback callback) {
        this.callback = callback == null ? new Callback() : callback;
        return this;
    }

    public final XRichText imageDownloader(ImageLoader loader) {
        this.imageLoader = loader;
        return this;
    }

    public final XRichText text(String html) {
        ImageTask task = new ImageTask(imageLoader != null ? imageLoader : new HttpImageLoader(getContext()));
        List<ImageHolder> holders = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        Spanned spanned = Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY, source -> {
            ImageTarget target = new ImageTarget();
            holders.add(new ImageHolder(source, holders.size(), target));
            urls.add(source);
            return target;
        }, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        for (ImageSpan image : images) {
            int index = positionOf(holders, image.getDrawable());
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    callback.onImageClick(urls, index);
                }
            }, text.getSpanStart(image), text.getSpanEnd(image), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        current = new Refresher(text);
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(text);
        Owner owner = new Owner(this, current);
        for (ImageHolder holder : holders) {
            RichTextExecutors.executor.execute(new ActionRunner(task, holder, owner, 3));
        }
        return this;
    }

    /** The position of the image whose placeholder is the given drawable, or -1. */
    private static int positionOf(List<ImageHolder> holders, Drawable drawable) {
        for (ImageHolder holder : holders) {
            if (holder.target == drawable) {
                return holder.position;
            }
        }
        return -1;
    }

    /** Main thread: puts the bitmap into its placeholder, scaled to the text width, and re-lays out the text. */
    final void fillBmp(Refresher refresher, ImageTarget target, Bitmap bitmap) {
        if (refresher != current) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        width = Math.min(width, Math.max(1, bitmap.getWidth() * 2));
        target.bitmap = bitmap;
        target.setBounds(0, 0, width, Math.max(1, width * bitmap.getHeight() / Math.max(1, bitmap.getWidth())));
        setText(refresher.text);
    }
}
