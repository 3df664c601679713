/*
 * Stand-in for the marquee library's SimpleMarqueeView (com.gongwen.marqueen): a ViewFlipper,
 * usable in layouts, that shows the lines of a SimpleMF one at a time; startFlipping() moves to the
 * next line every 3 seconds (on a main-thread Handler, while the view is attached), the new line
 * sliding in from below.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

public class SimpleMarqueeView<E> extends ViewFlipper {

    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIMATION_DURATION = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean flipping;
    private final Runnable flipper = new Runnable() {
        @Override
        public void run() {
            if (!flipping) {
                return;
            }
            if (getChildCount() > 1) {
                showNext();
            }
            handler.postDelayed(this, FLIP_INTERVAL);
        }
    };

    public SimpleMarqueeView(Context context) {
        this(context, null);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(ANIMATION_DURATION);
        return animation;
    }

    @Override
    public void startFlipping() {
        handler.removeCallbacks(flipper);
        flipping = true;
        if (isAttachedToWindow()) {
            handler.postDelayed(flipper, FLIP_INTERVAL);
        }
    }

    @Override
    public void stopFlipping() {
        flipping = false;
        handler.removeCallbacks(flipper);
    }

    @Override
    public boolean isFlipping() {
        return flipping;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (flipping) {
            handler.removeCallbacks(flipper);
            handler.postDelayed(flipper, FLIP_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(flipper);
        super.onDetachedFromWindow();
    }

    /** Shows the factory's lines in place of the ones shown before. */
    public void setMarqueeFactory(SimpleMF<E> factory) {
        stopFlipping();
        removeAllViews();
        for (TextView view : factory.getMarqueeViews()) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }
}
