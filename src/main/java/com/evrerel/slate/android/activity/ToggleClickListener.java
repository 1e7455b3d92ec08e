/*
 * Saves a settings toggle's checked state under the preference key that matches the button id, and
 * tells the settings screen when push is toggled.
 */
package com.evrerel.slate.android.activity;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ToggleButton;

import com.evrerel.core.android.util.SettingsKeys;
import com.evrerel.slate.android.R;

class ToggleClickListener implements View.OnClickListener {
    private final SlateSettingsActivity activity;

    ToggleClickListener(SlateSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean enabled = ((ToggleButton) v).isChecked();
        // Any id other than push or sound falls through to the vibrate key.
        String key = v.getId() == R.id.push_enabled ? SettingsKeys.KEY_PUSH
                : v.getId() == R.id.sound_enabled ? SettingsKeys.KEY_SOUND : SettingsKeys.KEY_VIBRATE;
        // commit writes synchronously, so the new value is stored before onPushToggled runs.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(key, enabled).commit();
        if (v.getId() == R.id.push_enabled) {
            activity.onPushToggled(enabled);
        }
    }
}
