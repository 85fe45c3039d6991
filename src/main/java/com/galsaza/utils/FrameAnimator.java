package com.galsaza.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/** Shows drawable frames in an ImageView one after another, once or in a loop, until stopped. */
public class FrameAnimator {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView view;
    private List<Integer> frames = new ArrayList<>();
    private boolean loop;
    private int intervalMs;
    private int index;
    private boolean running;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!running || view == null || frames.isEmpty()) {
                return;
            }
            if (index >= frames.size()) {
                if (!loop) {
                    running = false;
                    return;
                }
                index = 0;
            }
            view.setImageResource(frames.get(index++));
            handler.postDelayed(this, intervalMs);
        }
    };

    public void setFrames(ImageView view, List<Integer> frames) {
        this.view = view;
        this.frames = frames == null ? new ArrayList<>() : new ArrayList<>(frames);
    }

    /** Starts from the first frame, showing each for intervalMs milliseconds. */
    public void start(boolean loop, int intervalMs) {
        stop();
        this.loop = loop;
        this.intervalMs = intervalMs;
        this.index = 0;
        this.running = true;
        handler.post(step);
    }

    public void play(boolean loop, int intervalMs) {
        start(loop, intervalMs);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(step);
    }
}
