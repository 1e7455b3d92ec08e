/*
 * Tapping the gallery title returns home. CLEAR_TOP brings an existing home screen forward and
 * closes the screens above it, and the gallery then finishes itself.
 */
package com.evrerel.slate.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class GalleryTitleClickListener implements View.OnClickListener {
    private final Activity activity;

    GalleryTitleClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SlateHomeScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        activity.finish();
    }
}
