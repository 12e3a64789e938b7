/*
 * Stand-in for the PDFView library's view (not served): fromFile(file).show() shows the file's
 * first page, drawn with the platform's PdfRenderer, scaled to the view's width.
 */
package com.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

public class PDFView extends ImageView {
    private File file;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public File getFile() {
        return file;
    }

    public PDFView fromFile(File file) {
        this.file = file;
        return this;
    }

    /**
     * Unlike the library's view, which lays out every page and lets the user zoom, this draws one
     * still bitmap, sized to the view's width when called.
     */
    public void show() {
        if (file == null) return;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            if (renderer.getPageCount() == 0) return;
            try (PdfRenderer.Page page = renderer.openPage(0)) {
                int width = getWidth() > 0 ? getWidth() : page.getWidth();
                int height = Math.max(1, page.getHeight() * width / Math.max(1, page.getWidth()));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                setImageBitmap(bitmap);
            }
        } catch (IOException | RuntimeException e) {
            setImageDrawable(null);
        }
    }
}
