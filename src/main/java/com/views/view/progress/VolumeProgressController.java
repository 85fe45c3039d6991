package com.views.view.progress;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The on-screen volume overlay driven by the hardware volume keys. The screen gives it a layout
 * holding a VolumeView and seeds it with the device's volume (setVolume); a volume key then steps
 * the volume up or down by the given step (at least 1, within 0 to 100), shows the overlay in the
 * middle of the activity for a moment, and hands the new volume to the listener, whose answer
 * says whether the key was used.
 */
public class VolumeProgressController {

    public interface OnVolumeChangeListener {
        boolean onVolumeDown(int volume, int maxVolume);

        boolean onVolumeUp(int volume, int maxVolume);
    }

    private static final int MAX_VOLUME = 100;
    private static final long SHOW_MILLIS = 1500;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
        }
    };
    private View content;
    private VolumeView volumeView;
    private PopupWindow popup;
    private OnVolumeChangeListener listener;
    private int volume;

    public VolumeProgressController(Context context) {
        this.context = context;
        volumeView = new VolumeView(context);
        content = volumeView;
    }

    /** Makes the overlay from layoutId; volumeViewId is its VolumeView. */
    public void setContentLayout(int layoutId, int volumeViewId) {
        content = LayoutInflater.from(context).inflate(layoutId, null);
        View view = content.findViewById(volumeViewId);
        if (view instanceof VolumeView) {
            volumeView = (VolumeView) view;
        }
        volumeView.setMax(MAX_VOLUME);
        volumeView.setProgress(volume);
        popup = null;
    }

    public VolumeView getVolumeView() {
        return volumeView;
    }

    public void setOnVolumeChangeListener(OnVolumeChangeListener listener) {
        this.listener = listener;
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(MAX_VOLUME, volume));
        volumeView.setProgress(this.volume);
    }

    public int getVolume() {
        return volume;
    }

    /** Same as onKeyEvent. */
    public boolean handleKeyEvent(int keyCode, float step, KeyEvent event) {
        return onKeyEvent(keyCode, step, event);
    }

    /**
     * A volume-up or volume-down key steps the volume, shows the overlay and tells the listener;
     * any other key is not used (false).
     */
    public boolean onKeyEvent(int keyCode, float step, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false;
        }
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        boolean up = keyCode == KeyEvent.KEYCODE_VOLUME_UP;
        int delta = Math.max(1, Math.round(step));
        setVolume(volume + (up ? delta : -delta));
        show();
        if (listener == null) {
            return false;
        }
        return up ? listener.onVolumeUp(volume, MAX_VOLUME) : listener.onVolumeDown(volume, MAX_VOLUME);
    }

    private void show() {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        View anchor = ((Activity) context).getWindow().getDecorView();
        if (anchor.getWindowToken() == null) {
            return;
        }
        if (popup == null) {
            popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (!popup.isShowing()) {
            popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
        handler.removeCallbacks(hide);
        handler.postDelayed(hide, SHOW_MILLIS);
    }
}
