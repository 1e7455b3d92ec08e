/*
 * Builds a fresh map of device model, OS release and app package name on each call;
 * CoreApplication.getInstance must be non-null by then.
 */
package com.evrerel.core.android.data;

import android.os.Build;

import com.evrerel.core.android.activity.CoreApplication;

import java.util.HashMap;
import java.util.Map;

public class EventData {
    public Map toMap() {
        HashMap map = new HashMap();
        map.put("device", Build.MODEL);
        map.put("os", Build.VERSION.RELEASE);
        map.put("app", CoreApplication.getInstance().getPackageName());
        return map;
    }
}
