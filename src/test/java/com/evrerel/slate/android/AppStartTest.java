/*
 * Robolectric tests of the app's start, covering the configuration and the analytics start event,
 * the splash screen, the home screen's list and menu, the settings toggles and the broadcast
 * receivers. Most checks read the Robolectric log through Wait.logged, matching parts of the
 * messages the tracking clients write. The other checks read the intents the shadow application
 * records as started. Tests that run the splash call useStubFeeds first, so the feeds load from
 * local files.
 */
package com.evrerel.slate.android;

import static com.evrerel.slate.android.Wait.logged;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.*;
import android.preference.PreferenceManager;
import android.widget.*;

import com.evrerel.core.android.activity.*;
import com.evrerel.core.android.activity.config.AppProperties;
import com.evrerel.core.android.domain.SectionRequest;
import com.evrerel.core.android.util.*;
import com.evrerel.slate.android.activity.*;
import com.evrerel.slate.android.activity.splash.SlateSplashActivity;
import com.evrerel.slate.android.notification.IntentReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appStartLoadsConfigurationAndSendsStartEvent() {
        assertSame(app, CoreApplication.getInstance());
        assertEquals("http://localhost:8765/", AppProperties.properties.getProperty("feedBaseUrl"));
        assertEquals("img", SettingsKeys.IMAGE_TAG);
        // AnalyticsTracker.sendEvent logs the event, the app name and the labels, so this line
        // shows the event Start, the app name "Slate Android" and the labels name=start and
        // c2=1000001.
        assertTrue(logged("AnalyticsTracker", "secret set") && logged("AnalyticsTracker", "Start Slate Android {name=start, c2=1000001}"));
    }

    @Test
    public void splashPreloadsThenOpensHome() throws Exception {
        Wait.useStubFeeds();
        AppSettings before = BaseApplication.getInstance().getSettings();
        ActivityController<SlateSplashActivity> splash = Robolectric.buildActivity(SlateSplashActivity.class).setup();
        // Setting up the splash replaces the settings object held by BaseApplication.
        assertNotSame(before, BaseApplication.getInstance().getSettings());
        // The second text leaves its brace open, so it matches an App Launch event whose
        // attributes begin with the app field, whatever follows it.
        assertTrue(logged("EventTracker", "start slate-tracking-key") && logged("EventTracker", "App Launch {app=com.evrerel.slate.android"));
        Wait.until(() -> splash.get().isFinishing());
        // Once the splash is finishing, the NEWS feed is already in the cache and the home screen
        // is the next activity started.
        assertTrue(CoreApplication.getInstance().getConfig().getFeedCache().isLoaded("NEWS"));
        assertEquals(SlateHomeScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        splash.pause();
        // EventTracker.flush logs "flush" with the number of pending events, and the test polls up
        // to 5 s for it after the pause.
        Wait.until(() -> logged("EventTracker", "flush"));
    }

    @Test
    public void homeListsSectionsTracksAndOpensMenuItems() {
        // Stored before the home screen starts, so its Setting event reports sound_enabled=false.
        // Push is not set here and is reported as true.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(SettingsKeys.KEY_SOUND, false).commit();
        SlateHomeScreen home = Robolectric.buildActivity(SlateHomeScreen.class).setup().get();
        assertTrue(logged("EventTracker", "Screen View {screen=SlateHomeScreen}") && logged("EventTracker", "Setting {sound_enabled=false}")
                && logged("EventTracker", "Setting {push_enabled=true}"));

        ListView sections = home.findViewById(com.evrerel.core.android.R.id.content_list_view);
        assertEquals(7, sections.getAdapter().getCount());
        // Position 1 of the 7 rows starts a screen whose SectionRequest extra names the Politics
        // section.
        sections.performItemClick(null, 1, 1);
        Intent section = shadowOf(app).getNextStartedActivity();
        assertEquals("Politics", ((SectionRequest) section.getSerializableExtra(SectionRequest.EXTRA_KEY)).getSectionName());
        shadowOf(home).clickMenuItem(R.id.app_settings);
        assertEquals(SlateSettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.app_privacy_policy);
        Intent privacy = shadowOf(app).getNextStartedActivity();
        // The privacy link is the configured localhost base URL followed by privacy.html, opened
        // with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW + " http://localhost:8765/privacy.html", privacy.getAction() + " " + privacy.getDataString());
    }

    @Test
    public void settingsShowAndStoreTogglesAndPushGatesTheOthers() {
        // Push is stored off before the screen starts, so sound shows checked but disabled, and
        // vibrate is disabled too.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(SettingsKeys.KEY_PUSH, false).commit();
        SlateSettingsActivity settings = Robolectric.buildActivity(SlateSettingsActivity.class).setup().get();
        ToggleButton push = settings.findViewById(R.id.push_enabled);
        ToggleButton sound = settings.findViewById(R.id.sound_enabled);
        ToggleButton vibrate = settings.findViewById(R.id.vibrate_enabled);
        assertTrue(!push.isChecked() && sound.isChecked());
        assertFalse(sound.isEnabled() || vibrate.isEnabled());
        push.performClick();
        // The default passed is false, so this passes only if the click wrote true.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(SettingsKeys.KEY_PUSH, false));
        assertTrue(sound.isEnabled() && vibrate.isEnabled());
        vibrate.performClick();
        // The default passed is true, so this passes only if the click actually wrote false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(SettingsKeys.KEY_VIBRATE, true));
    }

    @Test
    public void receiversLogWhatTheyGet() throws Exception {
        Wait.useStubFeeds();
        Robolectric.buildActivity(SlateSplashActivity.class).setup();
        // A connected, available Wi-Fi network, reported by NetworkReceiver as "available: true".
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
        // The explicit class sends this action to IntentReceiver, whose log tag is
        // SlateIntentReceiver.
        app.sendBroadcast(new Intent("com.evrerel.PUSH").setClass(app, IntentReceiver.class));
        Wait.until(() -> logged("NetworkReceiver", "available: true") && logged("SlateIntentReceiver", "com.evrerel.PUSH"));
    }
}
