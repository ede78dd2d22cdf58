// Stand-in for the Baidu map SDK's SDKInitializer (library not available here): the stand-in map
// needs no native library and no key, so there is nothing to load.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
