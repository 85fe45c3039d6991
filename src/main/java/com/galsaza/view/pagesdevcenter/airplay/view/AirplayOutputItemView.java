package com.galsaza.view.pagesdevcenter.airplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.model.DeviceItem;

import java.util.List;

/**
 * The AirPlay row of the audio-output choices: its name and a tick shown while AirPlay is the
 * output. Tapping it asks the listener to open the AirPlay screen. The other outputs' ticks come
 * from the views provider; choosing one output shows its tick and hides all the others.
 */
public class AirplayOutputItemView extends LinearLayout {

    public interface AirplayOutputListener {
        void onRefresh();

        void openAirplay();
    }

    public interface AirplayViewsProvider {
        List<View> getViews();
    }

    private final ImageView tickView;
    private AirplayOutputListener listener;
    private AirplayViewsProvider viewsProvider;
    private DeviceItem deviceItem;

    public AirplayOutputItemView(Context context) {
        this(context, null);
    }

    public AirplayOutputItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        TextView name = new TextView(context);
        name.setText("AirPlay");
        addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        tickView = new ImageView(context);
        tickView.setImageResource(R.drawable.checked_icon);
        tickView.setVisibility(INVISIBLE);
        addView(tickView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.openAirplay();
                }
            }
        });
    }

    /** Sets the listener, the device whose output is shown, whether the row shows, and the others' ticks. */
    public void init(AirplayOutputListener listener, DeviceItem deviceItem, boolean visible,
                     AirplayViewsProvider viewsProvider) {
        this.listener = listener;
        this.deviceItem = deviceItem;
        this.viewsProvider = viewsProvider;
        setVisibility(visible && deviceItem != null ? VISIBLE : GONE);
    }

    public DeviceItem getDeviceItem() {
        return deviceItem;
    }

    /** Shows the tick of the given output (none when null) and hides the others and AirPlay's. */
    public void chooseView(View chosen) {
        tickView.setVisibility(INVISIBLE);
        if (viewsProvider != null) {
            for (View view : viewsProvider.getViews()) {
                if (view != null) {
                    view.setVisibility(view == chosen ? VISIBLE : INVISIBLE);
                }
            }
        }
    }

    /** Shows AirPlay's tick and hides the other outputs'. */
    public void chooseAirplay() {
        chooseView(null);
        tickView.setVisibility(VISIBLE);
    }
}
