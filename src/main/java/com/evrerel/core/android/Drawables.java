package com.evrerel.core.android;

public final class Drawables {
    public static final int alert_dialog_icon = R.drawable.alert_dialog_icon;
}
