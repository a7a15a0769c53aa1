/*
 * Declares the callback that receives a loaded document's page count.
 */
package com.github.barteksc.pdfviewer.i;

/** Stand-in for the PDF view's load listener: a(page count) once the document is loaded. */
public interface c {
    void a(int pageCount);
}
