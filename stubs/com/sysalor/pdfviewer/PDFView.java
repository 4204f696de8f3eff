/*
 * Stand-in for the maker's PDF renderer view (com.sysalor.pdfviewer.PDFView), which is not served.
 * A plain view: load() opens the document with OpenPDF only for its page count, reports load, page
 * change and error to the listeners, keeps the current page, jumpTo, night mode and paging
 * direction, and draws a plain page with its number, not the page's content.
 */
package com.sysalor.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.lowagie.text.pdf.PdfReader;
import com.sysalor.pdfviewer.fit.FitPolicy;
import com.sysalor.pdfviewer.listener.OnErrorListener;
import com.sysalor.pdfviewer.listener.OnLoadCompleteListener;
import com.sysalor.pdfviewer.listener.OnPageChangeListener;
import com.sysalor.pdfviewer.listener.OnPageErrorListener;
import com.sysalor.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class PDFView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPageChangeListener onPageChangeListener;
    private int pageCount;
    private int currentPage;
    private boolean swipeVertical = true;
    private boolean nightMode;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(() -> new FileInputStream(file));
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(() -> getContext().getContentResolver().openInputStream(uri));
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean isSwipeVertical() {
        return swipeVertical;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        invalidate();
    }

    /** Shows page {@code page} (0-based), kept inside the document, and reports the change. */
    public void jumpTo(int page) {
        if (pageCount == 0) return;
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        if (onPageChangeListener != null) onPageChangeListener.onPageChanged(currentPage, pageCount);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0) return;
        float margin = getWidth() / 16f;
        paint.setColor(nightMode ? Color.BLACK : Color.WHITE);
        canvas.drawRect(margin, margin, getWidth() - margin, getHeight() - margin, paint);
        paint.setColor(nightMode ? Color.LTGRAY : Color.DKGRAY);
        paint.setTextSize(getWidth() / 12f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText((currentPage + 1) + " / " + pageCount, getWidth() / 2f, getHeight() / 2f, paint);
    }

    interface Source {
        InputStream open() throws Exception;
    }

    public class Configurator {
        private final Source source;
        private boolean swipeHorizontal;
        private int defaultPage;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;
        private OnErrorListener onError;

        Configurator(Source source) {
            this.source = source;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChange) {
            this.onPageChange = onPageChange;
            return this;
        }

        public Configurator onError(OnErrorListener onError) {
            this.onError = onError;
            return this;
        }

        /** Pages are not rendered here, so no page can fail on its own. */
        public Configurator onPageError(OnPageErrorListener onPageError) {
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator setScrollHandle(DefaultScrollHandle scrollHandle) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            return this;
        }

        public Configurator enableAntialiasing(boolean enableAntialiasing) {
            return this;
        }

        /** Resets the view as a new document does (day mode, first page), then opens the source. */
        public void load() {
            pageCount = 0;
            currentPage = 0;
            nightMode = false;
            swipeVertical = !swipeHorizontal;
            onPageChangeListener = onPageChange;
            try (InputStream in = source.open()) {
                PdfReader reader = new PdfReader(in);
                pageCount = reader.getNumberOfPages();
                reader.close();
            } catch (Exception e) {
                invalidate();
                if (onError != null) onError.onError(e);
                return;
            }
            if (onLoad != null) onLoad.loadComplete(pageCount);
            jumpTo(defaultPage);
        }
    }
}
