package android.support.v4.media;

import com.briberel.duck.adapter.HomeOne1Adapter;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.util.HashMap;

/**
 * Static helpers R8 outlined from the image adapters and a few screens.
 */
public final class CrossFadeAndItemKeyOutlines {
    private CrossFadeAndItemKeyOutlines() {
    }

    /**
     * Adds a cross-fade of the given duration to the request and returns it, so the caller can go
     * on with into().
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static RequestBuilder applyCrossFade(int duration, boolean crossFadeEnabled, RequestBuilder builder) {
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(duration).setCrossFadeEnabled(crossFadeEnabled).build();
        return builder.transition(DrawableTransitionOptions.with(factory));
    }

    /**
     * Puts the decoded value under key, then returns the next decoded key, so a chain of calls fills
     * one item map.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static String putDecodedAndReturnNextKey(String value, int valueSeed, HashMap map, String key, String nextKey, int nextKeySeed) {
        map.put(key, HomeOne1Adapter.stringDecrypt(value, valueSeed));
        return HomeOne1Adapter.stringDecrypt(nextKey, nextKeySeed);
    }

    /** The parse API prefix followed by the page URL. */
    public static String prefixParseApi(String api, String url) {
        return api + url;
    }
}
