package android.support.v4.media;

import android.content.Context;

import com.lorvavo.utils.HttpRequest;
import com.lorvavo.utils.Utils;

/** The app's outlined helpers that R8 placed in this package. */
public final class u628ufe99u630u646_2 {
    private u628ufe99u630u646_2() {
    }

    /** (a - b) * c + d */
    public static float ﺵﺱﻭع(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    /** Shows the loading dialog that the request's callback dismisses, and returns a new request. */
    public static HttpRequest فمضﺝ(Context context) {
        Utils.showLoadingDialog(context);
        return new HttpRequest();
    }

    public static StringBuilder ﺙلﺩج(String s) {
        return new StringBuilder(s);
    }
}
