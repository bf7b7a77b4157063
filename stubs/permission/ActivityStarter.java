// Stand-in for the runtime-permission library's activity starter: a small working replacement
// written from the app's calls. Starts a settings page; when the device has no such page, it falls
// back to the app's details page.
package permission;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public final class ActivityStarter {
    private ActivityStarter() {
    }

    /** Starts activities from a plain Context. */
    public static final class ContextStarter {
        private final Context context;

        public ContextStarter(Context context) {
            this.context = context;
        }

        void startActivity(Intent intent) {
            context.startActivity(intent);
        }
    }

    /** Starts intent; false when neither it nor the app's details page could be opened. */
    public static boolean start(ContextStarter starter, Intent intent) {
        try {
            starter.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            if (Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(intent.getAction()) || intent.getData() == null) {
                return false;
            }
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getData());
            details.addFlags(intent.getFlags());
            try {
                starter.startActivity(details);
                return true;
            } catch (ActivityNotFoundException again) {
                return false;
            }
        }
    }
}
