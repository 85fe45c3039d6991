package com.galsaza.view.pagesdevcenter.local;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.SettingItem;
import com.galsaza.utils.display.StatusBarUtil;
import com.galsaza.view.header.PageViewInitializer;
import com.galsaza.view.pagesmsccontent.FeedbackActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

import config.FeatureFlags;
import config.ThemeColors;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists feedback categories. Picking one pops this page and posts a SelectedTypeEvent with the
 * chosen string key on the default EventBus.
 */
public class ChooseTypeFragment extends FragTabBackBase {
    private final String TAG = "ChooseTypeFragment_TAG";

    private View rootView;
    private View headerView;
    private ImageView backButton;
    private TextView titleText = null;
    private RecyclerView recyclerView;
    private TypeAdapter adapter;
    private List<SettingItem> items;

    /**
     * Array order is display order. "setting_App" and "NewDeviceList_Device" are group headers and
     * every key after one belongs to that group. Renaming a header key also needs the matching
     * check in setupUI changed.
     */
    String[] typeKeys = new String[]{
            "setting_App",
            "setting_App_feature_request",
            "setting_Music_services",
            "setting_Device_connectivity",
            "setting_App_UI_improvement",
            "setting_App_function_improvement",
            "NewDeviceList_Device",
            "setting_Device_setup",
            "setting_Audio_quality_setting",
            "setting_Connectivity",
            "setting_Device_can_t_boot_up",
            "setting_Playback_stuttering",
            "setting_Playback_skipping_track",
            "setting_AirPlay_2",
            "setting_Spotify_Connect",
            "setting_TIDAL_Connect",
            "setting_Amazon_Music_Cast",
            "setting_WiiM_Home_Music_Integration",
            "setting_NAS_Playback",
            "setting_DLNA",
            "setting_Multiroom",
            "setting_Aux_in",
            "setting_Other"
    };


    /**
     * Showing this page again always pops one back-stack entry. The back button does the same.
     */
    @Override
    public void onPageShown() {
        super.onPageShown();
        FragmentUtils.popBackStack(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only the inflation is cached. initViews runs every time and recreates items as an empty
        // list, so setupUI never appends a second copy of the keys.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_choose_type, null);

        }
        onLayoutReady();
        onViewsReady();
        showContent();

        return rootView;
    }

    @Override
    public void showContent() {
        for (String title : typeKeys) {
            SettingItem item = new SettingItem();
            // 分组标题为 1，可选项为 0
            if (title.equals("setting_App") || title.equals("NewDeviceList_Device"))
                item.setType(1);
            else item.setType(0);
            item.setKey(title);
            items.add(item);
        }
        // replaceItems copies into the adapter's own list, so later changes to items appear only
        // after another replace.
        adapter.replaceItems(items);
        adapter.notifyDataSetChanged();
        // The status bar padding is skipped inside FeedbackActivity, but the status bar color is
        // set in both cases.
        if (!(getActivity() instanceof FeedbackActivity)) {
            StatusBarUtil.applyStatusBarPadding(rootView, true);
        }
        StatusBarUtil.setStatusBarColor(getActivity(), true, ThemeColors.buttonColor);

        if (headerView != null) {
            if (config.FeatureFlags.isFragmentNavigationDisabled) {
                headerView.setBackgroundColor(ThemeColors.toolbarColor);
            } else {
                headerView.setBackgroundColor(ThemeColors.buttonColor);
            }
        }
        if (titleText != null) {
            if (config.FeatureFlags.isFragmentNavigationDisabled) {
                titleText.setTextColor(ThemeColors.surfaceColorAlt);
            } else {
                titleText.setTextColor(ThemeColors.buttonTextColor);
            }
        }

        // The back icon is mutated, then tinted with the input colors. It only changes when both
        // the drawable and the color list are non-null; otherwise the layout's icon stays.
        Drawable backDrawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        backDrawable = com.zalsabex.SkinUtils.mutateDrawable(backDrawable);

        ColorStateList backTextColor = SkinUtils.createColorStateList(ThemeColors.inputColor, ThemeColors.inputHintColor);
        if (backTextColor != null && backDrawable != null) {
            backDrawable = com.zalsabex.SkinUtils.tintDrawable(backDrawable, backTextColor);
            backButton.setImageDrawable(backDrawable);
        }
    }

    @Override
    public void onLayoutReady() {
        items = new ArrayList<>();
        headerView = rootView.findViewById(R.id.vheader);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv);
        titleText = (TextView) rootView.findViewById(R.id.vtitle);
        titleText.setText(SkinUtils.localize("setting_Choose_type"));
        // When titleText exists, setupUI replaces this color.
        titleText.setTextColor(config.ThemeColors.surfaceColorAlt);
        backButton = (ImageView) rootView.findViewById(R.id.vback);
        adapter = new TypeAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        PageViewInitializer pageViewInitializer = new PageViewInitializer();
        pageViewInitializer.initPageView(rootView);
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.popBackStack(getActivity());
            }
        });
        adapter.setListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(SettingItem item) {
                // Only type 0 rows react, so header taps do nothing. The page is popped before the
                // event is posted, and the event is posted even when the fragment is detached.
                if (item.getType() == 0) {
                    if (getActivity() != null) {
                        FragmentUtils.popBackStack(getActivity());
                    }
                    EventBus.getDefault().post(new SelectedTypeEvent(item.getKey()));
                }
            }
        });
    }

    /**
     * This is an inner class, so each event holds a reference to the fragment. Subscribers match
     * on this exact type.
     */
    class SelectedTypeEvent {
        private String key = "";

        public String getKey() {
            return key;
        }

        public SelectedTypeEvent(String key) {
            this.key = key;
        }
    }

    private static class TypeViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public TypeViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }

    public interface ItemSelectListener {
        void onItemSelected(SettingItem item);
    }

    class TypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ItemSelectListener listener;
        private List<SettingItem> itemList = new ArrayList<>();
        private Context context;

        public TypeAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return itemList.isEmpty() ? 0 : itemList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TypeViewHolder viewHolder = (TypeViewHolder) holder;
            SettingItem item = itemList.get(position);
            // Header rows get smaller text on a 40% alpha hint background, and other rows get
            // larger text on transparent. Both branches set both values because a recycled holder
            // keeps the previous row's style.
            if (item.getType() == 1) {
                viewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_12));
                viewHolder.titleView.setBackgroundColor(SkinUtils.withAlpha(0.4F, ThemeColors.hintColor));
            } else {
                viewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_14));
                viewHolder.titleView.setBackgroundColor(Color.TRANSPARENT);
            }
            // listener is read at click time, so a listener set after binding still takes effect.
            viewHolder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemSelected(item);
                }
            });
            viewHolder.titleView.setText(SkinUtils.localize(item.getKey()));
            viewHolder.titleView.setTextColor(config.ThemeColors.subtitleColor);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the layout_ attributes on the item layout's root
            // are ignored.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_choosetype, null);
            return new TypeViewHolder(itemView);
        }

        private void replaceItems(List<SettingItem> items) {
            itemList.clear();
            itemList.addAll(items);
        }

        public void setListener(ItemSelectListener listener) {
            this.listener = listener;
        }
    }

}
