// Stand-in for Google Mobile Ads' MobileAds (an ad service is not rebuilt here).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
