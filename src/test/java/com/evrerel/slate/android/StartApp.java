package com.evrerel.slate.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.evrerel.core.android.R;
import com.evrerel.slate.android.activity.SlateHomeScreen;
import com.evrerel.slate.android.activity.splash.SlateSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its host does: the launcher's splash screen, then the home screen it opens.
 * Prints what the home screen shows. Not part of the test run (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        SlateSplashActivity splash = Robolectric.buildActivity(SlateSplashActivity.class).setup().get();
        Wait.until(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        SlateHomeScreen home = Robolectric.buildActivity(SlateHomeScreen.class, next).setup().get();
        ListView sections = home.findViewById(R.id.content_list_view);
        System.out.println("Home screen sections:");
        for (int i = 0; i < sections.getAdapter().getCount(); i++) {
            TextView title = sections.getAdapter().getView(i, null, sections).findViewById(R.id.item_title);
            System.out.println("  " + title.getText());
        }
    }
}
