/*
 * Builds a lighting-mode screen that shows one icon per mode in a three-column grid. On each view
 * creation it looks up the current device by the uuid of WAApplication's lastDevice. When no such
 * device exists, it stops after the header views, leaving the grid empty and the title unset.
 * Otherwise it gives ModeAdapter a fresh list of eight skin drawable names, and each cell resolves
 * its name to an image through SkinUtils. Header colors and the back button follow the same
 * pattern as the other light pages.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.view.lorraine;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.view.pagesdevcenter.equalizersettings.FragSpeakerBase;

import java.util.ArrayList;
import java.util.List;

import config.ThemeColors;

/** Lorraine IoT lighting mode page showing a grid of mode icons. */
public class FragIOTLorraineLightingMode extends FragSpeakerBase 
{
    private View header;
    private TextView title;
    private Button backButton;
    private RecyclerView modeList;

    private DeviceItem device = null;

    /**
     * A new list is built on every call. Its order is the grid order, so with three columns the
     * eight names fill rows of 3, 3 and 2.
     */
    private List<String> getModeNames() {
        List<String> modeList = new ArrayList<>();

        modeList.add("iot_light_learningmode");
        modeList.add("iot_light_readingmode");
        modeList.add("iot_light_leisuremode");
        modeList.add("iot_light_sleepmode");
        modeList.add("iot_light_rhythmmode");
        modeList.add("iot_light_yogamode");
        modeList.add("iot_light_gamemode");
        modeList.add("iot_light_moviemode");

        return modeList;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On later calls the retained rootView is removed from any previous parent before it is
        // returned again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_light_lighting_mode, null);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        // initViews runs first because setListeners and applySkinColors use backButton, header and
        // title, which it assigns.
        initViews();
        setListeners();
        applySkin();

        return rootView;
    }

    public void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * This method is called to apply skin to the frag
     */
    public void applySkin() 
    {
        applySkinStyle();
    }

    public void initViews() 
    {
        // The current device is found by the uuid of the application's lastDevice; this
        // dereferences lastDevice directly.
        device = DeviceManager.getInstance().getDeviceByUuid(WAApplication.applicationInstance.lastDevice.uuid);
        header = rootView.findViewById(R.id.vheader);
        title = rootView.findViewById(R.id.vtitle);
        backButton = rootView.findViewById(R.id.vback);

        // With no matching device, initViews returns after the header views are looked up,
        // so the back button still works but the mode list is not populated.
        if(device == null)
        {
            return;
        }

        modeList = rootView.findViewById(R.id.list);
        
        // Create layout manager
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false);

        // Create adapter
        ModeAdapter adapter = new ModeAdapter();
        // A new adapter and layout manager are created on each onCreateView, so a reused rootView
        // gets a fresh list rather than the previous one.
        adapter.setModes(getModeNames());

        // Populate view
        modeList.setLayoutManager(layoutManager);
        modeList.setAdapter(adapter);

        // The title is set only after the device check, so with no device the title keeps whatever
        // text the layout gives it.
        title.setText(SkinUtils.localize("GENERAL LIGHT"));
    }

    private void applySkinColors() 
    {
        if(header != null)
        {
            header.setBackgroundColor(ThemeColors.buttonColor);
        }

        if(title != null)
        {
            title.setTextColor(ThemeColors.buttonTextColor);
        }

        Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        drawable = SkinUtils.mutateDrawable(drawable);
        ColorStateList cl = SkinUtils.createColorStateList(ThemeColors.buttonTextColor, ThemeColors.hintColor);
        drawable = SkinUtils.tintDrawable(drawable, cl);

        if(drawable != null && backButton != null)
        {
            backButton.setBackground(drawable);
        }
    }

    private void applySkinStyle() 
    {
        applySkinColors();
    }

    /**
     * The adapter holds only a list of drawable names. Until setModes is called, modes is null and
     * getItemCount returns 0, so the grid shows nothing.
     */
    private class ModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private List<String> modes;

        public void setModes(List<String> deviceModes) {
            // The list reference is stored as given, without notifying observers, so it is set
            // before the adapter is attached.
            modes = deviceModes;
        }
        
        @Override
        public int getItemCount() {
            return (modes == null) ? 0 : modes.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);

            // The item is inflated with attachToRoot false, because RecyclerView attaches item
            // views itself while the parent still supplies layout params.
            View v = inflater.inflate(R.layout.frag_iot_light_lightmode_item, parent, false);
            ImageViewHolder vh = new ImageViewHolder(v);

            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // The cast holds because onCreateViewHolder creates only ImageViewHolder, whatever the
            // viewType.
            ImageViewHolder vh = (ImageViewHolder) viewHolder;
            // The name at position i is used as a skin drawable name; for example, position 0
            // resolves "iot_light_learningmode" and position 7 resolves "iot_light_moviemode".
            Drawable drawable = SkinUtils.getDrawableWithFallback(
                WAApplication.applicationInstance, 0, modes.get(i)
            );
            vh.icon.setImageDrawable(drawable);
        }
    }

    /**
     * The holder finds img_mode once when it is created, so binding only swaps the image.
     */
    private class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;

        public ImageViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.img_mode);
        }
    }
}
