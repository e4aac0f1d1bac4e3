/*
 * Stand-in for the Audience Network SDK: ad services are not rebuilt here. It reaches no network
 * and shows nothing; a load answers that no ad is available.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
