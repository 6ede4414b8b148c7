// A small replacement for AnimatedProgressBar: a thin bar filling its width in proportion to the
// progress (0-100), animating from the old value to the new one.
package com.anthonycr.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AnimatedProgressBar extends View {
    private final Paint paint = new Paint();
    private int progress;
    private float drawnProgress;
    private ValueAnimator animator;

    public AnimatedProgressBar(Context context) {
        this(context, null);
    }

    public AnimatedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF2196F3);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(drawnProgress, this.progress);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            drawnProgress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth() * drawnProgress / 100f, getHeight(), paint);
    }
}
