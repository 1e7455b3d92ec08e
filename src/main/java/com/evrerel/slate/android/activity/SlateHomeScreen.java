/*
 * Home activity that adds a two-item options menu: one item opens SlateSettingsActivity, and the
 * other opens the configured privacy-policy URL in a viewing app. On tracking setup it registers
 * itself with TrackingManager, along with the push, sound and vibrate keys, each passed true.
 */
package com.evrerel.slate.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.evrerel.core.android.activity.BaseApplication;
import com.evrerel.core.android.activity.home.BaseHomeActivity;
import com.evrerel.core.android.tracking.TrackingManager;
import com.evrerel.core.android.util.AppSettings;
import com.evrerel.core.android.util.SettingsKeys;
import com.evrerel.slate.android.R;

public class SlateHomeScreen extends BaseHomeActivity {

    private AppSettings settings;

    public SlateHomeScreen() {
        // Runs at construction, so BaseApplication must already hold an instance by then;
        // SlateApplication sets it only in the main process.
        this.settings = BaseApplication.getInstance().getSettings();
    }

    private void openSettings() {
        startActivity(new Intent(this, SlateSettingsActivity.class));
    }

    private void openPrivacyPolicy() {
        // The URL comes from the settings config on each tap, so config changes apply without
        // restarting the activity.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(settings.getConfig().getPrivacyPolicyUrl())));
    }

    @Override
    protected void initTracking() {
        TrackingManager.getInstance().register(this, true, false);
        TrackingManager.getInstance().register(this, SettingsKeys.KEY_PUSH, true);
        TrackingManager.getInstance().register(this, SettingsKeys.KEY_SOUND, true);
        TrackingManager.getInstance().register(this, SettingsKeys.KEY_VIBRATE, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.settings_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item ids not listed here fall through unhandled.
        switch (item.getItemId()) {
            case R.id.app_settings:
                openSettings();
                break;
            case R.id.app_privacy_policy:
                openPrivacyPolicy();
                break;
        }
        // Even handled items are still passed to the base class, and its result is returned.
        return super.onOptionsItemSelected(item);
    }
}
