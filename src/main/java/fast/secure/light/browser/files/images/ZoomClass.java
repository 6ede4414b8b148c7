package fast.secure.light.browser.files.images;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that shows its image fitted and lets the user pinch to zoom (up to 4x) and drag the
 * zoomed image. While zoomed, the parent (e.g. a ViewPager) is kept from taking the drag.
 */
public class ZoomClass extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;

    private Matrix zoomMatrix;
    private ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX, lastY;

    public ZoomClass(Context context) {
        this(context, null);
    }

    public ZoomClass(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoomMatrix = new Matrix();
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Zooming starts from the fitted picture as it is drawn now.
                if (scale == 1f) zoomMatrix.set(getImageMatrix());
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyZoom();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture is shown fitted again. Null while the super constructor runs.
        if (zoomMatrix != null) {
            scale = 1f;
            applyZoom();
        }
    }

    private void applyZoom() {
        if (scale <= 1f) {
            scale = 1f;
            setScaleType(ScaleType.FIT_CENTER);
        } else {
            setScaleType(ScaleType.MATRIX);
            setImageMatrix(zoomMatrix);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && scale > 1f && !scaleDetector.isInProgress()) {
            zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            applyZoom();
        }
        // The drag goes on from wherever the finger that stays down is.
        int index = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(index);
        lastY = event.getY(index);
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        return true;
    }
}
