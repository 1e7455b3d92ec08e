/*
 * Holds one mutable item list; callers add to and clear the returned list directly.
 */
package com.evrerel.core.android.data.model;

import java.util.ArrayList;
import java.util.List;

public class Feed {
    private final List items = new ArrayList();

    public List getItems() {
        return items;
    }
}
