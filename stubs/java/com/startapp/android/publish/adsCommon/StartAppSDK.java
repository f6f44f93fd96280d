// Stand-in for the StartApp ads SDK: initialising it does nothing and no ad is shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
