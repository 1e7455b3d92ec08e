/*
 * Splash work on a background thread: it loads the first listed section's feed, then opens the
 * home screen and finishes the splash.
 */
package com.evrerel.slate.android.activity.splash;

import android.app.Activity;
import android.content.Intent;

import com.evrerel.core.android.activity.CoreApplication;
import com.evrerel.core.android.data.FeedManager;
import com.evrerel.slate.android.R;
import com.evrerel.slate.android.activity.SlateHomeScreen;

class PreloadThread extends Thread {
    private final Activity activity;

    PreloadThread(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only the first entry of R.array.Sections is preloaded, under its upper-cased feed key,
        // for example "News" becomes NEWS.
        String firstSection = activity.getResources().getStringArray(R.array.Sections)[0];
        String feedKey = CoreApplication.getInstance().getConfig().getSections().getSection(firstSection).feedKey;
        // forceRefresh is false, so a cached copy may serve; the home screen starts only after
        // loadFeed returns.
        FeedManager.getInstance().loadFeed(activity, feedKey, false);
        activity.startActivity(new Intent(activity, SlateHomeScreen.class));
        activity.finish();
    }
}
