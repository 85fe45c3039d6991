package com.zentalia.wiimu.common.widget.loadingview.view;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The loading circle: an image turning round its centre. Speed 1 is one turn a second; a larger
 * speed turns faster. Without a loading resource it shows the platform's progress image.
 */
public class SpinView extends AppCompatImageView implements SpinnerView {
    private static final long TURN_MILLIS = 1000L;
    private float speed = 1f;

    public SpinView(Context context) {
        super(context);
        setImageResource(android.R.drawable.ic_popup_sync);
    }

    @Override
    public void setAnimationSpeed(float speedDps) {
        speed = speedDps > 0 ? speedDps : 1f;
        if (getAnimation() != null) {
            startSpin();
        }
    }

    @Override
    public void setLoadingResource(int resourceId) {
        if (resourceId != -1) {
            setImageResource(resourceId);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startSpin();
    }

    @Override
    protected void onDetachedFromWindow() {
        clearAnimation();
        super.onDetachedFromWindow();
    }

    private void startSpin() {
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration((long) (TURN_MILLIS / speed));
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        startAnimation(rotate);
    }
}
