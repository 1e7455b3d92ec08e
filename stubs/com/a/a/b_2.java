// Stand-in for a page-analytics library (its maker's obfuscated name is kept): it logs each call.
package com.a.a;

import android.util.Log;

import java.util.Map;

public class b_2 {
    public static void b(String name, Map attributes) {
        Log.i("b_2", name + " " + attributes);
    }
}
