/*
 * The helpers are static and keep no state of their own. Tests combine them by starting a screen,
 * then calling until with a check built from logged, label or the views. until runs the main
 * looper itself, so the callers do no other looper stepping.
 */
package com.evrerel.slate.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evrerel.core.android.activity.config.AppProperties;
import com.evrerel.core.android.util.Constants;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.function.BooleanSupplier;

/** Test support: the stub feeds as the feed server, screens started by intent, and waiting on the main looper. */
public final class Wait {
    public static void useStubFeeds() {
        // The relative path resolves against the JVM working directory, so the tests must run from
        // the folder that holds stubs/feeds.
        AppProperties.properties.setProperty("feedBaseUrl", new File("stubs/feeds").toURI().toString());
    }

    public static String feed(String path) {
        return new File("stubs/feeds/" + path).toURI().toString();
    }

    public static <T extends Activity> T start(Class<T> type, String url, String section) {
        // setup runs the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, new Intent().putExtra("URL", url).putExtra(Constants.EXTRA_SECTION, section)).setup().get();
    }

    public static String label(Activity activity) {
        return ((TextView) activity.findViewById(R.id.article_view_pagination_text)).getText().toString();
    }

    public static boolean logged(String tag, String text) {
        // Matches a part of any message logged under the tag since the log was last cleared, so
        // earlier messages in the same test also count.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    public static void until(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        // The condition is checked first, so one that already holds returns without running the
        // looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // Runs the queued main-looper tasks, then sleeps 10 ms so work on other threads can
            // finish before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
