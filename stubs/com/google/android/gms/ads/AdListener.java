/*
 * Both callbacks have empty bodies, so nothing happens unless a subclass overrides them.
 */
package com.google.android.gms.ads;

/** Stand-in for the ad listener: a() ad closed, d() ad opened; both do nothing unless overridden. */
public class AdListener {
    public void a() {
    }

    public void d() {
    }
}
