/*
 * Settings screen with toggles for push, sound and vibrate. onCreate binds the three toggles and
 * gives each one a ToggleClickListener. Each onStart reloads their checked states from the default
 * shared preferences, treating a missing value as true, and then enables sound and vibrate only
 * while push is on.
 */
package com.evrerel.slate.android.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.ToggleButton;

import com.evrerel.core.android.util.SettingsKeys;
import com.evrerel.slate.android.R;

public class SlateSettingsActivity extends Activity {
	ToggleButton pushToggle;
	ToggleButton soundToggle;
	ToggleButton vibrateToggle;

	/**
	 * Changes only whether the toggles can be used; their checked states stay as they are.
	 */
	final void onPushToggled(boolean pushEnabled) {
		soundToggle.setEnabled(pushEnabled);
		vibrateToggle.setEnabled(pushEnabled);
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		
        // Window features must be requested before setContentView, so this order is required.
        getWindow().requestFeature(Window.FEATURE_RIGHT_ICON);
        setContentView(R.layout.settings);
        
        pushToggle = (ToggleButton)findViewById(R.id.push_enabled);
        soundToggle = (ToggleButton)findViewById(R.id.sound_enabled);
        vibrateToggle = (ToggleButton)findViewById(R.id.vibrate_enabled);
        
        pushToggle.setOnClickListener(new ToggleClickListener(this));
        soundToggle.setOnClickListener(new ToggleClickListener(this));
        vibrateToggle.setOnClickListener(new ToggleClickListener(this));
	}

	@Override
	public void onStart() {
		super.onStart();
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Reloaded on every start, so changes saved elsewhere appear when the screen returns.
		pushToggle.setChecked(preferences.getBoolean(SettingsKeys.KEY_PUSH, true));
		soundToggle.setChecked(preferences.getBoolean(SettingsKeys.KEY_SOUND, true));
		vibrateToggle.setChecked(preferences.getBoolean(SettingsKeys.KEY_VIBRATE, true));
		// Brings the enabled state of the dependent toggles in line with the preferences just
		// loaded.
		onPushToggled(pushToggle.isChecked());
	}
}
