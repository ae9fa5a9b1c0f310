/*
 * Plain stand-in for a PDF renderer library, which is not rebuilt here: a(File) then a() loads the
 * file, which the view keeps and names in its text. The two option flags are kept.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.File;

public class PDFView extends TextView {
    File file;
    boolean swipeHorizontal, enableAnnotationRendering;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void b(boolean swipeHorizontal) {
        this.swipeHorizontal = swipeHorizontal;
    }

    public void d(boolean enableAnnotationRendering) {
        this.enableAnnotationRendering = enableAnnotationRendering;
    }

    public Configurator a(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        final File source;

        Configurator(File source) {
            this.source = source;
        }

        public void a() {
            file = source;
            setText(source.getName());
        }
    }
}
