// A small replacement for PdfViewPager's PDFPagerAdapter: renders each page of a PDF file with
// android.graphics.pdf.PdfRenderer into an ImageView that opens at the PdfScale zoom and pans by drag.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.IOException;

public class PDFPagerAdapter extends PagerAdapter {
    /** Longest side of a rendered page bitmap, to keep memory bounded at high zoom. */
    private static final int MAX_BITMAP_SIDE = 2048;

    private final Context context;
    private final PdfScale scale;
    private final PdfRenderer renderer;

    /**
     * Opens the file at once. A password-protected PDF makes PdfRenderer throw SecurityException,
     * which is passed on to the caller; a file that cannot be read gives an adapter without pages.
     */
    private PDFPagerAdapter(Context context, String pdfPath, PdfScale scale) {
        this.context = context;
        this.scale = scale != null ? scale : new PdfScale();
        PdfRenderer opened = null;
        ParcelFileDescriptor fd = null;
        try {
            fd = ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY);
            opened = new PdfRenderer(fd);
        } catch (IOException e) {
            Log.e("PDFPagerAdapter", "Cannot open " + pdfPath, e);
            closeQuietly(fd);
        } catch (SecurityException e) {
            closeQuietly(fd);
            throw e;
        }
        renderer = opened;
    }

    private static void closeQuietly(ParcelFileDescriptor fd) {
        if (fd != null) {
            try {
                fd.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public int getCount() {
        return renderer == null ? 0 : renderer.getPageCount();
    }

    /** Closes the renderer and, with it, the file it reads. */
    public void close() {
        if (renderer != null) {
            renderer.close();
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PageView pageView = new PageView(context, scale);
        pageView.setImageBitmap(renderPage(position));
        container.addView(pageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return pageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /** Renders a page at the zoomed screen width, capped at MAX_BITMAP_SIDE, on white. */
    private Bitmap renderPage(int position) {
        PdfRenderer.Page page = renderer.openPage(position);
        try {
            float targetWidth = context.getResources().getDisplayMetrics().widthPixels * Math.max(1f, scale.getScale());
            float factor = targetWidth / page.getWidth();
            float longest = Math.max(page.getWidth(), page.getHeight()) * factor;
            if (longest > MAX_BITMAP_SIDE) {
                factor *= MAX_BITMAP_SIDE / longest;
            }
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(page.getWidth() * factor)),
                    Math.max(1, Math.round(page.getHeight() * factor)), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        } finally {
            page.close();
        }
    }

    /**
     * A page fitted to the view width, then zoomed by PdfScale about its centre point. A drag pans
     * it; once it can pan no further sideways, the pager takes the drag and turns the page.
     */
    private static class PageView extends AppCompatImageView {
        private final PdfScale scale;
        private final Matrix matrix = new Matrix();
        private float lastX;
        private float lastY;

        PageView(Context context, PdfScale scale) {
            super(context);
            this.scale = scale;
            setScaleType(ScaleType.MATRIX);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            if (getDrawable() == null || getDrawable().getIntrinsicWidth() <= 0) {
                return;
            }
            float fit = (float) w / getDrawable().getIntrinsicWidth();
            matrix.setScale(fit, fit);
            matrix.postScale(scale.getScale(), scale.getScale(), scale.getCenterX(), scale.getCenterY());
            clampAndApply();
        }

        private RectF pageBounds() {
            RectF bounds = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            matrix.mapRect(bounds);
            return bounds;
        }

        /** Keeps the page covering the view (or centred where it is smaller) and shows it. */
        private void clampAndApply() {
            RectF b = pageBounds();
            float dx = b.width() <= getWidth() ? (getWidth() - b.width()) / 2 - b.left
                    : b.left > 0 ? -b.left : b.right < getWidth() ? getWidth() - b.right : 0;
            float dy = b.height() <= getHeight() ? (getHeight() - b.height()) / 2 - b.top
                    : b.top > 0 ? -b.top : b.bottom < getHeight() ? getHeight() - b.bottom : 0;
            matrix.postTranslate(dx, dy);
            setImageMatrix(matrix);
        }

        @Override
        public boolean canScrollHorizontally(int direction) {
            if (getDrawable() == null) {
                return false;
            }
            RectF b = pageBounds();
            return direction < 0 ? b.left < -0.5f : b.right > getWidth() + 0.5f;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (getDrawable() != null) {
                        matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                        clampAndApply();
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private String pdfPath;
        private PdfScale scale;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPdfPath(String pdfPath) {
            this.pdfPath = pdfPath;
            return this;
        }

        public Builder setScale(PdfScale scale) {
            this.scale = scale;
            return this;
        }

        public PDFPagerAdapter create() {
            return new PDFPagerAdapter(context, pdfPath, scale);
        }
    }
}
