package com.evrerel.core.android.domain;

import java.io.Serializable;

/**
 * What SectionDetailActivity opens: a section, and whether its feed is downloaded again.
 */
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
