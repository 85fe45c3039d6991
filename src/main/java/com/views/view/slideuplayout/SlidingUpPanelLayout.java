package com.views.view.slideuplayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layout whose last child is a panel that slides up over the other children. Collapsed, only
 * the panel height of it shows at the bottom (none at height 0); expanded, it covers the layout.
 * expandPanel and collapsePanel move it and tell the slide listener.
 */
public class SlidingUpPanelLayout extends FrameLayout {

    /** Told when the panel moves, and when it has finished opening or closing. */
    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);
    }

    /** A listener that does nothing; override the events needed. */
    public static class SimplePanelSlideListener implements PanelSlideListener {
        @Override
        public void onPanelSlide(View panel, float slideOffset) {
        }

        @Override
        public void onPanelCollapsed(View panel) {
        }

        @Override
        public void onPanelExpanded(View panel) {
        }
    }

    private static final long SLIDE_MILLIS = 250;

    private int panelHeight;
    private boolean expanded;
    private PanelSlideListener listener;

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        this.listener = listener;
    }

    private View panel() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private float collapsedOffset(View panel) {
        return Math.max(0, panel.getHeight() - panelHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View panel = panel();
        if (panel != null) {
            panel.setTranslationY(expanded ? 0 : collapsedOffset(panel));
        }
    }

    public void expandPanel() {
        slideTo(true);
    }

    public void collapsePanel() {
        slideTo(false);
    }

    private void slideTo(final boolean expand) {
        final View panel = panel();
        expanded = expand;
        if (panel == null) {
            return;
        }
        final float target = expand ? 0 : collapsedOffset(panel);
        panel.animate().translationY(target).setDuration(SLIDE_MILLIS)
                .setUpdateListener(animation -> {
                    if (listener != null) {
                        float range = collapsedOffset(panel);
                        listener.onPanelSlide(panel, range == 0 ? 1f : 1f - panel.getTranslationY() / range);
                    }
                })
                .withEndAction(() -> {
                    if (listener == null) {
                        return;
                    }
                    if (expand) {
                        listener.onPanelExpanded(panel);
                    } else {
                        listener.onPanelCollapsed(panel);
                    }
                })
                .start();
    }
}
