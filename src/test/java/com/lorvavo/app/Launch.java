package com.lorvavo.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, run in Robolectric: `mvn -B test -Dtest=Launch` starts the manifest's launcher
 * activity through the package manager's launch intent, as a phone would, runs the main looper and
 * follows every activity the app starts, saving a PNG of each under target/screens/.
 * `-Dlaunch.activity=CLASS` starts that declared activity by its intent instead;
 * `-Dlaunch.extras=key=value,key2=value2` adds string extras to it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /** Seconds of the app's time that the looper is run for after each start. */
    private static final int SECONDS = Integer.getInteger("launch.seconds", 30);

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("launch.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setComponent(new ComponentName(app.getPackageName(), name));
            for (String pair : System.getProperty("launch.extras", "").split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        for (String shown : run(intent)) {
            System.out.println("Launch: showed " + shown);
        }
    }

    /** Starts the intent's activity and each one it goes on to start; returns their names in order. */
    public static List<String> run(Intent intent) throws Exception {
        List<String> shown = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        for (int step = 0; intent != null && step < 10; step++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity;
            try {
                activity = Robolectric.buildActivity(cls, intent).setup().get();
            } catch (RuntimeException e) {
                System.out.println("Launch: " + cls.getName() + " failed to show: " + e);
                break;
            }
            shown.add(cls.getName());
            intent = null;
            for (int t = 0; t < SECONDS * 10 && intent == null; t++) {
                Thread.sleep(20); // lets the app's background threads post their results
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                intent = shadowOf(app).getNextStartedActivity();
                if (intent != null && intent.getComponent() == null) {
                    intent = null; // an outside app's intent (a browser, a share sheet): not followed
                }
            }
            save(activity, shown.size() + "-" + cls.getSimpleName());
        }
        return shown;
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
