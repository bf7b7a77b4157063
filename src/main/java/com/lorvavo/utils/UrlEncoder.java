package com.lorvavo.utils;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** URL text helpers, and the view-binding inflater of the base screens. */
public final class UrlEncoder {

    // Characters a URL may hold as they are; everything else is percent-encoded by encode().
    private static final String URL_CHARS = ":/?#[]@!$&'()*+,;=%-._~";
    private static final Pattern LINK = Pattern.compile("https?://[^\\s\"'<>]+");

    /** Percent-encodes what a URL can't hold (spaces, non-ASCII), keeping its own syntax. */
    public static String encode(String url) {
        return url == null ? "" : Uri.encode(url.trim(), URL_CHARS);
    }

    /** Encodes text as one query value (form encoding, UTF-8). */
    public static String encodeUrl(String text) {
        try {
            return URLEncoder.encode(text == null ? "" : text, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Undoes percent/form encoding; text that isn't validly encoded comes back as it was. */
    public static String decode(String text) {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            e.printStackTrace();
            return text == null ? "" : text;
        }
    }

    /** The first http(s) link in the text, or "" when it has none. */
    public static String pattern(String text) {
        Matcher matcher = LINK.matcher(text == null ? "" : text);
        return matcher.find() ? matcher.group() : "";
    }

    /** The link inside a pasted share text, or the trimmed text itself when it holds no link. */
    public static String normalize(String text) {
        String link = pattern(text);
        return link.isEmpty() ? (text == null ? "" : text.trim()) : link;
    }

    /**
     * Inflates the binding named by the first ViewBinding type argument of the screen's generic
     * superclass (BaseActivity<B>, BaseFragment<B>), through the binding's static inflate.
     */
    public static ViewBinding inflateBinding(Class<?> owner, LayoutInflater inflater, ViewGroup parent) {
        for (Class<?> c = owner; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        return (ViewBinding) ((Class<?>) arg)
                                .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                                .invoke(null, inflater, parent, false);
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalStateException(owner + " names no view binding");
    }
}
