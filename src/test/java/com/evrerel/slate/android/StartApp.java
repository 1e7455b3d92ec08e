/*
 * Runs the splash until it is finishing, starts the home screen with the intent the splash
 * started, and prints the title of every row in the list. It asserts nothing, so it fails only on
 * a timeout or an exception. It does not call useStubFeeds, so the feeds come from the configured
 * base URL.
 */
package com.evrerel.slate.android;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.evrerel.core.android.R;
import com.evrerel.slate.android.activity.SlateHomeScreen;
import com.evrerel.slate.android.activity.splash.SlateSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app from its launcher screen as the host does and prints the home screen; see README. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        SlateSplashActivity splash = Robolectric.buildActivity(SlateSplashActivity.class).setup().get();
        Wait.until(splash::isFinishing);
        // Passing the splash's started intent gives the home screen the same extras as a real
        // launch.
        SlateHomeScreen home = Robolectric.buildActivity(SlateHomeScreen.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ListView sections = home.findViewById(R.id.content_list_view);
        System.out.println("Home screen sections:");
        for (int i = 0; i < sections.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position.
            TextView title = sections.getAdapter().getView(i, null, sections).findViewById(R.id.item_title);
            System.out.println("  " + title.getText());
        }
    }
}
