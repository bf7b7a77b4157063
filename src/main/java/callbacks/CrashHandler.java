package callbacks;

import android.util.Log;

import com.briberel.duck.application.Application;

/** The app's uncaught-exception handler: logs the crash, then hands it to the handler that was there before. */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Application application;

    public CrashHandler(Application application) {
        this.application = application;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashHandler", thread.getName(), throwable);
        Thread.UncaughtExceptionHandler previous = application.getDefaultExceptionHandler();
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
