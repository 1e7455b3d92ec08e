/*
 * Splash activity. It shows its layout, installs a new SlateConfig as the application settings,
 * runs the service and startup initializers, starts a PreloadThread and records an app-launch
 * event. Pausing starts a PauseThread, while resuming or restarting clears ActivityState.current.
 */
package com.evrerel.slate.android.activity.splash;

import android.app.Activity;
import android.os.Bundle;

import com.tracking.client.EventTracker;
import com.evrerel.core.android.activity.BaseApplication;
import com.evrerel.core.android.data.EventData;
import com.evrerel.core.android.integration.events.IntegrationEvent;
import com.evrerel.core.android.util.ActivityState;
import com.evrerel.core.android.util.ServiceInitializer;
import com.evrerel.core.android.util.StartupInitializer;
import com.evrerel.slate.android.config.SlateConfig;

public class SlateSplashActivity extends Activity {
	
	static String TAG = "SlateSplash";

	private void initServices() {
        // Replaces any earlier settings before the initializers run, so they see this config.
        BaseApplication.getInstance().setSettings(new SlateConfig());
        
		ServiceInitializer.initialize(getApplicationContext());
        StartupInitializer.initialize(getApplicationContext());

        new PreloadThread(this).start();

        // track app launch
        trackAppLaunch();
	}

    private void trackAppLaunch() {
        // The launch event is sent with the map form of a new EventData.
        final EventData eventData = new EventData();
        final String event = IntegrationEvent.APP_LAUNCH.getEventName();
        EventTracker.track(event, eventData.toMap());
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.evrerel.slate.android.R.layout.slate_splash_screen);
		
		initServices();
	}

    @Override
    public void onPause() {
        super.onPause();
        new PauseThread(this).start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Cleared again on resume, which also runs after a restart.
        ActivityState.current = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityState.current = null;
    }
}
