/*
 * On each resume, stores the activity in ActivityState.current, marking the latest resumed screen.
 */
package com.evrerel.core.android.activity;

import android.app.Activity;

import com.evrerel.core.android.util.ActivityState;

public class BaseActivity extends Activity {
    @Override
    protected void onResume() {
        super.onResume();
        ActivityState.current = this;
    }
}
