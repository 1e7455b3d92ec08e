/*
 * Looks up sections by name and maps tags to the display names listed in the R.array.Sections
 * resource.
 */
package com.evrerel.core.android.util;

import com.evrerel.core.android.R;
import com.evrerel.core.android.activity.CoreApplication;

public class Sections {

    /**
     * A section's name is upper-cased, as the screens compare it with Constants, and is also the
     * key its feed is loaded and cached under.
     */
    public static class Section {
        public final String name;
        public final String feedKey;

        Section(String name) {
            // Uses the default locale, so "Saved Articles" becomes "SAVED ARTICLES", which matches
            // SECTION_SAVED_ARTICLES.
            this.name = name.toUpperCase();
            this.feedKey = this.name;
        }
    }

    /**
     * Builds a new Section on every call, so two lookups of one name give equal fields but
     * distinct objects.
     */
    public Section getSection(String name) {
        return new Section(name);
    }

    /**
     * The Sections entry that matches the tag, ignoring case; the tag itself when none does.
     */
    public String getDisplayName(String tag) {
        // Reads the array from resources on every call and returns the first match in array order.
        for (String name : CoreApplication.getInstance().getResources().getStringArray(R.array.Sections)) {
            if (name.equalsIgnoreCase(tag)) {
                return name;
            }
        }
        return tag;
    }
}
