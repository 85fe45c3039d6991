/*
 * A list row that implements Checkable and shows a device name, a device image and a check mark.
 * The owner supplies the name, position, normal and highlighted images, check image and listener
 * through setters before the row is checked or unchecked. setChecked then applies the matching
 * colors and images. Checking the row reports its stored position to the listener; unchecking
 * reports nothing.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.zolo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;

import config.ThemeColors;

public class ZoloDeviceCheckedView extends LinearLayout implements Checkable {
    private boolean mChecked;
    private TextView deviceName;
    private ImageView deviceImg;
    private ImageView checkImg;
    private String strDevice;
    private Drawable drawableDevice;
    private Drawable drawableDevicehighted;
    private Drawable drawableChecked;
    private int pos;

    private CheckedListener listener;

    public ZoloDeviceCheckedView(Context context) {
        super(context);
        initView(context);
    }

    public ZoloDeviceCheckedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ZoloDeviceCheckedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.zolo_device_item, this);
        deviceName = (TextView) rootView.findViewById(R.id.dev_name);
        deviceImg = (ImageView) rootView.findViewById(R.id.dev_img);
        checkImg = (ImageView) rootView.findViewById(R.id.check_img);
        // This placeholder name shows only until the first setChecked call, which replaces it with
        // strDevice.
        deviceName.setText(SkinUtils.localize("devicelist_PRODUCT_DEVICE_NAME"));
    }

    public int getPos() {
        return pos;
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    /**
     * Every call, checked or not, rewrites the name and check image from the stored fields, so the
     * setters must have been called first.
     */
    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        deviceName.setText(strDevice);
        checkImg.setImageDrawable(drawableChecked);
        if (checked) {
            deviceName.setTextColor(ThemeColors.highlightColor);
            deviceImg.setImageDrawable(drawableDevicehighted);
            checkImg.setVisibility(VISIBLE);
            // The listener is called on every check, including a repeated check of a row that is
            // already checked. It must be set before the first check.
            listener.onItemChecked(pos);
        } else {
            deviceName.setTextColor(ThemeColors.cardColor);
            deviceImg.setImageDrawable(drawableDevice);
            checkImg.setVisibility(INVISIBLE);
        }
    }
    
    public void setCheckedImg(Drawable drawableChecked) {
        this.drawableChecked = drawableChecked;
    }

    public void setCheckedListener(CheckedListener listener) {
        this.listener = listener;
    }

    public void setDeviceCheckedImg(Drawable drawableDevicehighted) {
        this.drawableDevicehighted = drawableDevicehighted;
    }

    public void setDeviceName(String strDevice) {
        this.strDevice = strDevice;
    }

    public void setDeviceNormalImg(Drawable drawableDevice) {
        this.drawableDevice = drawableDevice;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * Going from checked to unchecked runs setChecked(false), which hides the mark and restores
     * the normal image without notifying the listener.
     */
    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    public interface CheckedListener {
        void onItemChecked(int position);
    }
}
