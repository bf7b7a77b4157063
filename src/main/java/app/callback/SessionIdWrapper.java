/*
 * Holds an optional log session id whose presence follows the API level. Below 31, the no-argument
 * constructor leaves it null; from 31 on, a LogSessionId is wrapped in the nested holder. Code
 * that reads sessionId has to handle null on older devices.
 */
package app.callback;

import android.media.metrics.LogSessionId;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

public final class SessionIdWrapper {
    @RequiresApi(31)
    public static final class LogSessionWrapper {
        public static final int UNSET;

        public final LogSessionId logSessionId;

        static {
            UNSET = 0;
            LogSessionId none = LogSessionId.LOG_SESSION_ID_NONE;
        }

        public LogSessionWrapper(LogSessionId logSessionId) {

            super();
            this.logSessionId = logSessionId;
        }

    }

    @Nullable
    public final LogSessionWrapper sessionId;

    // Loads the variant that fits the running API level.
    static {
        if(Util.SDK_INT < 31) {
            new SessionIdWrapper();
        } else {
            int unset = LogSessionWrapper.UNSET;
        }
    }

    /**
     * Throws IllegalStateException through checkState when called on API 31 or newer, where a real
     * session id is expected instead.
     */
    public SessionIdWrapper() {
        this((LogSessionWrapper) null);
        Assertions.checkState(Util.SDK_INT < 31);
    }

    @RequiresApi(31)
    public SessionIdWrapper(LogSessionId logSessionId) {
        this(new LogSessionWrapper(logSessionId));
    }

   public SessionIdWrapper(@Nullable LogSessionWrapper logSessionId) {
    this.sessionId = logSessionId;
}
}
