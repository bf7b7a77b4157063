package android.support.v4.media;

import android.content.Context;

import com.lorvavo.utils.HttpRequest;
import com.lorvavo.utils.Utils;

/** The app's outlined helpers that R8 placed in this package. */
public final class LoadingRequestHelpers {
    private LoadingRequestHelpers() {
    }

    /** (a - b) * c + d */
    public static float subtractMultiplyAdd(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    /** Shows the loading dialog that the request's callback dismisses, and returns a new request. */
    public static HttpRequest showLoadingAndNewRequest(Context context) {
        Utils.showLoadingDialog(context);
        return new HttpRequest();
    }

    public static StringBuilder newStringBuilder(String s) {
        return new StringBuilder(s);
    }
}
