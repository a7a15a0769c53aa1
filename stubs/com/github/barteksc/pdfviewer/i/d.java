/*
 * Declares the page-change callback, given the page and the page count.
 */
package com.github.barteksc.pdfviewer.i;

/** Stand-in for the PDF view's page-change listener: a(page, page count), page from 0. */
public interface d {
    void a(int page, int pageCount);
}
