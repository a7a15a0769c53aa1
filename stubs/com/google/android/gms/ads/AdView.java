/*
 * An empty view whose request call does nothing, so no banner appears.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the banner view: an empty view; a(AdRequest) fetches nothing. */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(AdRequest request) {
    }
}
