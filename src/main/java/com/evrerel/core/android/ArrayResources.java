package com.evrerel.core.android;

public final class ArrayResources {
    public static final int Sections = R.array.Sections;
}
