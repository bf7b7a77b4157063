/*
 * Starts the application under Robolectric and checks the global setup it leaves behind: the
 * static instance, a network client, the crash handler as the default thread handler, and one
 * notification channel.
 */
package com.briberel.duck.application;

import static org.junit.Assert.*;

import android.app.NotificationManager;
import android.content.Context;

import callbacks.CrashHandler;
import network.NetworkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
    @Test
    public void onCreateSetsUpTheApp() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        assertSame(app, Application.instance);
        assertNotNull(NetworkManager.getClient());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one channel is expected, so creating none or a second one fails here.
        assertEquals(1, nm.getNotificationChannels().size());
    }
}
