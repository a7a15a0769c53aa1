/*
 * The builder yields an empty request that carries no options.
 */
package com.google.android.gms.ads;

/** Stand-in for an ad request: built by Builder().a(), it carries nothing. */
public class AdRequest {
    public static class Builder {
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
