package com.evrerel.slate.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evrerel.core.android.activity.config.AppProperties;

import java.io.File;
import java.util.function.BooleanSupplier;

/** Test support: the stub feeds as the feed server, and idling the main looper until a condition holds. */
public final class Wait {
    public static void useStubFeeds() {
        AppProperties.properties.setProperty("feedBaseUrl", new File("stubs/feeds").toURI().toString());
    }

    public static void until(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
