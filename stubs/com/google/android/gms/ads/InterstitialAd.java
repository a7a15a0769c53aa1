/*
 * Loads at once without a network, ignores the ad unit id, and posts the close callback when
 * shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the full-screen ad, with no network: a(AdRequest) loads it at once, a() says
 * whether it is loaded, b() shows it, which uses it up and, as the ad being closed, calls the
 * listener's a() on the main looper after the caller returns.
 */
public class InterstitialAd {
    private boolean loaded;
    private AdListener listener = new AdListener();

    public InterstitialAd(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(AdRequest request) {
        loaded = true;
    }

    public boolean a() {
        return loaded;
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    public void b() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> listener.a());
    }
}
