package com.galsaza.view.pagesdevcenter.audioOutput.item;

import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.pagesdevcenter.audioOutput.AudioOutputIds;

/**
 * Shows the maximum sample rate and bit depth for the SPDIF and coax outputs, queried from the
 * last device.
 */
public class RateBitView {

    private TextView spdifRateText;
    private TextView coaxRateText;
    private ViewGroup rootView;

    /**
     * The constructor starts both network queries at once, so rootView must already hold both text
     * views.
     */
    public RateBitView(ViewGroup rootView) {
        this.rootView = rootView;
        initViews();
    }


    private void initViews() {
        spdifRateText = rootView.findViewById(R.id.spdifRateBit);
        coaxRateText = rootView.findViewById(R.id.coaxRateBit);

        AudioOutputIds outputIds = AudioOutputIds.INSTANCE;
        fetchRateBit(outputIds.getSpdifOutputId());
        fetchRateBit(outputIds.getCoaxOutputId());
    }

    private boolean isValidResponse(Object response) {
        if (response != null && response instanceof HttpResult) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * One request per output; the callback picks the target view by comparing outputId against the
     * shared ids. An id matching neither is ignored.
     */
    private void fetchRateBit(int outputId) {
        DeviceActions.getOutputMaxCap(
                WAApplication.applicationInstance.lastDevice,
                outputId,
                new EmptyCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        if (!isValidResponse(response)) {
                            onError(new Exception("error"));
                            return;
                        }
                        String raw = ((HttpResult) response).text;
                        try {
                            RateBitFormat parsedRateBit = new RateBitFormat(raw);
                            if (outputId == AudioOutputIds.INSTANCE.getSpdifOutputId()) {
                                if (null != spdifRateText) {
                                    spdifRateText.setText(parsedRateBit.describe());
                                }
                            } else if (outputId == AudioOutputIds.INSTANCE.getCoaxOutputId()) {
                                if (null != coaxRateText) {
                                    coaxRateText.setText(parsedRateBit.describe());
                                }
                            }
                        } catch (Exception e) {
                            onError(new Exception(raw));
                        }
                    }

                    @Override
                    public void onError(Exception error) {

                    }
                }
        );

    }

    /**
     * Parses "rate:bits", e.g. "192000:24" gives "Max 24-bit, 192 kHZ". Without a ":" the bit
     * depth stays 0.
     */
    class RateBitFormat {
        private long rateHz;
        private int bitDepth;
        private String raw;

        public RateBitFormat(String raw) {

            this.raw = raw;
            String[] parts = raw.split(":");

            int partsCount = parts.length;

            this.rateHz = Long.valueOf(parts[0]);
            if (partsCount > 1) {
                this.bitDepth = Integer.valueOf(parts[1]);
            }
        }

        private String bitLabel() {
            return bitDepth + "-bit";
        }

        private String rateLabel() {
            // Integer division truncates, e.g. 44100 becomes "44 kHZ".
            return String.format("%d kHZ", rateHz / 1000L);
        }

        public String describe() {
            return String.format("Max %s, %s", bitLabel(), rateLabel());
        }
    }
}
