/*
 * Collects page-view attributes in a map under fixed keys, each setter overwriting its own key.
 * getPageName returns the url attribute, or null if setUrl was never called. getAttributes hands
 * out the live map, so later setter calls show up in it.
 */
package com.evrerel.core.android.domain;

import java.util.HashMap;
import java.util.Map;

public class PageEvent {
    private final HashMap attributes = new HashMap();

    public void setTitle(String title) {
        attributes.put("title", title);
    }

    public void setSectionType(String sectionType) {
        attributes.put("sectionType", sectionType);
    }

    public void setSection(String section) {
        attributes.put("section", section);
    }

    public void setChannel(String channel) {
        attributes.put("channel", channel);
    }

    public void setUrl(String url) {
        attributes.put("url", url);
    }

    public void setContentType(String contentType) {
        attributes.put("contentType", contentType);
    }

    public String getPageName() {
        return (String) attributes.get("url");
    }

    public Map getAttributes() {
        return attributes;
    }
}
