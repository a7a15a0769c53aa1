/*
 * Reads the asset document with PDFBox to report its pages and outline, and draws nothing.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.i.c;
import com.github.barteksc.pdfviewer.i.d;
import com.github.barteksc.pdfviewer.k.a_2;
import com.shockwave.pdfium.PdfDocument;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the PDF view, a renderer: it draws nothing, but reads the real document from the
 * app's assets through PDFBox, with its password, and reports the page count, the pages reached
 * and the outline as the view would. jumpTo(page) stands in for a user's page turn.
 */
public class PDFView extends View {
    private d pageListener;
    private int pageCount;
    private List<PdfDocument.Bookmark> tableOfContents;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator a(String assetName) {
        return new Configurator(assetName);
    }

    /**
     * Meta is always empty in this stub.
     */
    public PdfDocument.Meta getDocumentMeta() {
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        return tableOfContents;
    }

    public void jumpTo(int page) {
        pageListener.a(page, pageCount);
    }

    private static void outline(PDOutlineNode node, List<PdfDocument.Bookmark> into) {
        if (node != null) {
            node.children().forEach(item -> {
                PdfDocument.Bookmark bookmark = new PdfDocument.Bookmark();
                outline(item, bookmark.a());
                into.add(bookmark);
            });
        }
    }

    /** Options for one load: a(int) start page, a(String) password, the listeners, a() loads. */
    public class Configurator {
        private final String assetName;
        private int page;
        private String password;
        private c loadListener;
        private d pageChangeListener;

        Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator a(int page) {
            this.page = page;
            return this;
        }

        public Configurator a(String password) {
            this.password = password;
            return this;
        }

        public Configurator a(d listener) {
            pageChangeListener = listener;
            return this;
        }

        public Configurator a(c listener) {
            loadListener = listener;
            return this;
        }

        /**
         * The scroll handle and the boolean options are ignored here.
         */
        public Configurator a(a_2 scrollHandle) {
            return this;
        }

        public Configurator a(boolean option) {
            return this;
        }

        public Configurator b(boolean option) {
            return this;
        }

        public Configurator c(boolean option) {
            return this;
        }

        public Configurator d(boolean option) {
            return this;
        }

        public Configurator e(boolean option) {
            return this;
        }

        /**
         * Loading is synchronous: both listeners fire before a() returns, unlike the library,
         * which loads in the background and calls back later.
         */
        public void a() {
            try (InputStream in = getContext().getAssets().open(assetName);
                 PDDocument document = Loader.loadPDF(in.readAllBytes(), password)) {
                pageCount = document.getNumberOfPages();
                tableOfContents = new ArrayList<>();
                outline(document.getDocumentCatalog().getDocumentOutline(), tableOfContents);
            } catch (IOException e) {
                throw new IllegalStateException("cannot open " + assetName, e);
            }
            pageListener = pageChangeListener;
            loadListener.a(pageCount);
            pageListener.a(page, pageCount);
        }
    }
}
