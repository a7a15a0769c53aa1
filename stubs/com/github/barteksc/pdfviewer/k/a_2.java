/*
 * Keeps nothing of the context it is given and has no behaviour.
 */
package com.github.barteksc.pdfviewer.k;

import android.content.Context;

/** Stand-in for the PDF view's scroll handle: the stand-in view does not scroll, so it holds nothing. */
public class a_2 {
    public a_2(Context context) {
    }
}
