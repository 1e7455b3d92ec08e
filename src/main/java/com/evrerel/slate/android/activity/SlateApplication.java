/*
 * Runs application startup. Every process first loads the raw configuration resource into the
 * shared AppProperties. Only the process whose name matches the package name then goes on to
 * register itself as the instance, run AppInitializer, set the SettingsKeys tag names and send an
 * analytics start event built from the configured key and secret. getSettings lazily supplies a
 * SlateConfig.
 */
package com.evrerel.slate.android.activity;

import android.app.ActivityManager;
import android.content.Context;

import com.metrics.client.AnalyticsTracker;
import com.metrics.model.AnalyticsEvent;
import com.evrerel.core.android.activity.BaseApplication;
import com.evrerel.core.android.activity.config.AppProperties;
import com.evrerel.core.android.util.AppInitializer;
import com.evrerel.core.android.util.AppSettings;
import com.evrerel.core.android.util.SettingsKeys;
import com.evrerel.slate.android.config.SlateConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class SlateApplication  extends BaseApplication {

 private void startComscore(Context context, String c2, String secret) {
 	AnalyticsTracker metrics = AnalyticsTracker.getInstance();
    metrics.initialize(context);
    
    // A null or empty secret leaves the tracker's secret unset.
    if (secret != null && !secret.equals("")) {
    	metrics.setSecret(secret);
    }
    
    metrics.setAppName("Slate Android");
    
    // The start event carries the configured c2 value together with the fixed name "start".
    HashMap labels = new HashMap();
    labels.put("c2", c2);
    labels.put("name", "start");
    metrics.sendEvent("http://b.scorecardresearch.com/p2?", AnalyticsEvent.Start, labels);
 }	
	  
 private boolean isMainProcess(String name) {
	 ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
	 // Matches this process by pid and name, so secondary processes of the app return false.
	 for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
	     if (info.pid == android.os.Process.myPid() && name.equals(info.processName))
	         return true;
	 }
	 return false;
 }
 
 @Override
 public AppSettings getSettings() {
    	// Created on first request and reused afterwards.
    	if (settings == null) {
    		settings = new SlateConfig();
    	}
		return settings;
	}

 public void configureSettingsKeys() {
	 SettingsKeys.OBJECT_TAG = "object";
	 SettingsKeys.IMAGE_TAG = "img";
	 SettingsKeys.CONTENT_TAG = "content";
	 SettingsKeys.CONTENT_OPTION_ENABLED = false;
 }

@Override
public void onCreate() {
      super.onCreate();
      Context applicationContext = getApplicationContext();
      
      // load properties config file
      try {
    	  // Loaded before the process check, so every process of the app has the properties.
    	  InputStream is = applicationContext.getResources().openRawResource(com.evrerel.slate.android.R.raw.configuration);
		AppProperties.properties.load(is);
		// A failure while closing is ignored, because the properties are already loaded.
		try {
			is.close();
		} catch(Exception ignored) {
		}
      } catch(IOException e) {
    	  // Startup stops here, because the rest of the app depends on these properties.
    	  throw new RuntimeException("error loading properties file, application cannot run without this", e);
      }

      // main process initializers
      if (isMainProcess(applicationContext.getPackageName())) {
    	// Set only in the main process, so callers of getInstance in other processes do not get
    	// this object.
    	instance = this;
    	AppInitializer.initialize(applicationContext);  
    	
    	configureSettingsKeys();
    	
    	startComscore(applicationContext, 
    			AppProperties.properties.getProperty("comscoreKey"), 
    			AppProperties.properties.getProperty("comscoreSecret"));
      }
}

}
