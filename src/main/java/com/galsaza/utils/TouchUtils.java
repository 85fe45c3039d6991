package com.galsaza.utils;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

/**
 * Touch helpers for small controls: a larger touch area (through the parent's TouchDelegate) and
 * a dimmed look while a view is pressed.
 */
public class TouchUtils {

    /** How far, in dp, the touch area reaches beyond each side of the view. */
    private static final int EXTRA_DP = 12;
    private static final float PRESSED_ALPHA = 0.5f;

    /** Called when the finger is lifted inside the view. */
    public interface OnTouchUpListener {
        void onTouchUp(View view);
    }

    public static void expandViewTouchArea(final View view) {
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                int extra = (int) (EXTRA_DP * view.getResources().getDisplayMetrics().density);
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.top -= extra;
                bounds.bottom += extra;
                bounds.left -= extra;
                bounds.right += extra;
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }

    public static void expandSeekBarTouchArea(SeekBar seekBar) {
        expandViewTouchArea(seekBar);
    }

    public static void setupSeekBar(SeekBar seekBar) {
        expandViewTouchArea(seekBar);
    }

    /** Dims the view while it is pressed; the view's own click handling goes on. */
    public static void setPressAlpha(View view) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dimOnPress(v, event);
                return false;
            }
        });
    }

    public static void setupButton(Button button) {
        setPressAlpha(button);
    }

    /** Dims the view while it is pressed and calls the listener when the finger is lifted inside it. */
    public static void setClickAlphaListener(View view, final OnTouchUpListener listener) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dimOnPress(v, event);
                if (event.getAction() == MotionEvent.ACTION_UP && listener != null
                        && event.getX() >= 0 && event.getX() <= v.getWidth()
                        && event.getY() >= 0 && event.getY() <= v.getHeight()) {
                    listener.onTouchUp(v);
                }
                return true;
            }
        });
    }

    private static void dimOnPress(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(PRESSED_ALPHA);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1f);
                break;
            default:
                break;
        }
    }
}
