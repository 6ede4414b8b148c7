// A small replacement for AutoScrollViewPager: a ViewPager that moves to the next page on a Handler
// every slide interval, wrapping to the first page when cycling; it runs only while attached.
package com.github.demono;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class AutoScrollViewPager extends ViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int slideInterval = 3000;
    private boolean cycle;
    private boolean autoScrolling;
    private int nextDelay;

    private final Runnable slide = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                if (next < adapter.getCount()) {
                    setCurrentItem(next);
                } else if (cycle) {
                    setCurrentItem(0);
                }
            }
            schedule(slideInterval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts sliding: the first move comes after delay ms, the next ones every slide interval. */
    public void startAutoScroll(int delay) {
        autoScrolling = true;
        schedule(delay);
    }

    public void setSlideInterval(int slideInterval) {
        this.slideInterval = slideInterval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    private void schedule(int delay) {
        nextDelay = delay;
        handler.removeCallbacks(slide);
        if (isAttachedToWindow()) {
            handler.postDelayed(slide, delay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrolling) {
            schedule(nextDelay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(slide);
        super.onDetachedFromWindow();
    }
}
