package com.evrerel.slate.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.evrerel.core.android.activity.BaseApplication;
import com.evrerel.core.android.activity.CoreApplication;
import com.evrerel.core.android.domain.SectionRequest;
import com.evrerel.core.android.util.AppSettings;
import com.evrerel.core.android.util.SettingsKeys;
import com.evrerel.slate.android.activity.SlateHomeScreen;
import com.evrerel.slate.android.activity.SlateSettingsActivity;
import com.evrerel.slate.android.activity.splash.SlateSplashActivity;
import com.evrerel.slate.android.notification.IntentReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void appStartLoadsConfigurationAndSendsStartEvent() {
        assertSame(RuntimeEnvironment.getApplication(), CoreApplication.getInstance());
        assertEquals("http://localhost:8765/", com.evrerel.core.android.activity.config.AppProperties.properties.getProperty("feedBaseUrl"));
        assertEquals("img", SettingsKeys.IMAGE_TAG);
        assertTrue(logged("AnalyticsTracker", "secret set"));
        assertTrue(logged("AnalyticsTracker", "Start Slate Android {name=start, c2=1000001}"));
    }

    @Test
    public void splashPreloadsThenOpensHome() throws Exception {
        Wait.useStubFeeds();
        AppSettings before = BaseApplication.getInstance().getSettings();
        ActivityController<SlateSplashActivity> splash = Robolectric.buildActivity(SlateSplashActivity.class).setup();
        assertNotSame(before, BaseApplication.getInstance().getSettings());
        assertTrue(logged("EventTracker", "start slate-tracking-key"));
        assertTrue(logged("EventTracker", "App Launch {app=com.evrerel.slate.android"));
        Wait.until(() -> splash.get().isFinishing());
        assertTrue(CoreApplication.getInstance().getConfig().getFeedCache().isLoaded("NEWS"));
        assertEquals(SlateHomeScreen.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        splash.pause();
        Wait.until(() -> logged("EventTracker", "flush"));
    }

    @Test
    public void homeListsSectionsTracksAndOpensMenuItems() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean(SettingsKeys.KEY_SOUND, false).commit();
        SlateHomeScreen home = Robolectric.buildActivity(SlateHomeScreen.class).setup().get();
        assertTrue(logged("EventTracker", "Screen View {screen=SlateHomeScreen}"));
        assertTrue(logged("EventTracker", "Setting {sound_enabled=false}"));
        assertTrue(logged("EventTracker", "Setting {push_enabled=true}"));

        ListView sections = home.findViewById(com.evrerel.core.android.R.id.content_list_view);
        assertEquals(7, sections.getAdapter().getCount());
        sections.performItemClick(null, 1, 1);
        SectionRequest request = (SectionRequest) shadowOf(home).getNextStartedActivity().getSerializableExtra(SectionRequest.EXTRA_KEY);
        assertEquals("Politics", request.getSectionName());

        shadowOf(home).clickMenuItem(R.id.app_settings);
        assertEquals(SlateSettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.app_privacy_policy);
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("http://localhost:8765/privacy.html", privacy.getDataString());
    }

    @Test
    public void settingsShowAndStoreTogglesAndPushGatesTheOthers() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean(SettingsKeys.KEY_PUSH, false).commit();
        SlateSettingsActivity settings = Robolectric.buildActivity(SlateSettingsActivity.class).setup().get();
        ToggleButton push = settings.findViewById(R.id.push_enabled);
        ToggleButton sound = settings.findViewById(R.id.sound_enabled);
        ToggleButton vibrate = settings.findViewById(R.id.vibrate_enabled);
        assertFalse(push.isChecked());
        assertTrue(sound.isChecked());
        assertFalse(sound.isEnabled() || vibrate.isEnabled());

        push.performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean(SettingsKeys.KEY_PUSH, false));
        assertTrue(sound.isEnabled() && vibrate.isEnabled());
        vibrate.performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean(SettingsKeys.KEY_VIBRATE, true));
    }

    @Test
    public void receiversLogWhatTheyGet() throws Exception {
        Wait.useStubFeeds();
        Robolectric.buildActivity(SlateSplashActivity.class).setup();
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.evrerel.PUSH").setClass(RuntimeEnvironment.getApplication(), IntentReceiver.class));
        Wait.until(() -> logged("NetworkReceiver", "available: true") && logged("SlateIntentReceiver", "com.evrerel.PUSH"));
    }
}
