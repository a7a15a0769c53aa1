/*
 * Bookmarks hold only their children, and Meta holds no fields.
 */
package com.shockwave.pdfium;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the PDF library's document parts that the app names: Bookmark and Meta. */
public class PdfDocument {
    /** An outline entry: b() says whether it has children, a() gives them. */
    public static class Bookmark {
        private final List<Bookmark> children = new ArrayList<>();

        public boolean b() {
            return !children.isEmpty();
        }

        public List<Bookmark> a() {
            return children;
        }
    }

    /** The document's information; the app reads none of it. */
    public static class Meta {
    }
}
