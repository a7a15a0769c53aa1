/*
 * A start-up call with an empty body.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ad service's start-up call: there is no ad service here, so it does nothing. */
public class MobileAds {
    public static void a(Context context, String applicationId) {
    }
}
