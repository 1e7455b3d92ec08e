/*
 * Carries the section a screen should show and whether its feed must be downloaded again, passed
 * between screens as a serializable intent extra under EXTRA_KEY.
 */
package com.evrerel.core.android.domain;

import java.io.Serializable;

public class SectionRequest implements Serializable {
    public static final String EXTRA_KEY = "sectionRequest";
    public final boolean forceRefresh;
    private final String sectionName;

    public SectionRequest(String sectionName, boolean forceRefresh) {
        this.sectionName = sectionName;
        this.forceRefresh = forceRefresh;
    }

    public String getSectionName() {
        return sectionName;
    }
}
