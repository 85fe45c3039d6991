/*
 * Lets the user pick which speaker model to set up from the shared speaker list, then routes the
 * setup flow to the matching next step. onCreateView builds the page once and preselects the first
 * list entry through selectSpeakerAt. It also wires the name label to open a dropdown popup whose
 * rows come from DeviceListAdapter. Picking a row updates the label and icon and calls
 * selectSpeakerAt again, which rewrites the static selection state in FragDirectLinkBase.
 * onNextClicked later reads that state to choose between the BLE and direct-link steps.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.FragBLELink3Base;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.FragBLELink3IndicatorNotOn;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.speaker.SpeakerProfile;

import config.FeatureFlags;
import config.ThemeColors;
import com.zalsabex.SkinUtils;

import java.util.List;

/*
 * 产品列表，同时显示选中的产品
 */

public class FragDirectDeviceList extends FragDirectLinkBase {
    /**
     * Inflated once in onCreateView and kept, so returning to this fragment reuses the same view
     * tree and the selection already shown on it.
     */
    View rootView;
    private TextView speakerNameText;
    private ImageView speakerIcon;
    private Button connectButton;
    private TextView selectTitleText;

    /**
     * Opens a dropdown listing every speaker, sized from the anchor: the anchor's width, and a
     * height of 20 plus one anchor height per row. For example, 10 rows with a 100 px anchor give
     * 1020 px. More than 14 rows halve the result, so 16 rows give 1620 and then 810, and the list
     * scrolls.
     */
    private void showSpeakerPopup(View showDev) {
        LayoutInflater inflater = (LayoutInflater) getHostActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.pop_select_speaker, null);
        ListView lveList = (ListView) popView.findViewById(R.id.vlist);
        final DeviceListAdapter adapter = new DeviceListAdapter(
                getHostActivity());
        // With no speakers the adapter is not attached and reports a count of 0, so the popup is
        // only 20 px tall.
        if (speakerList != null && speakerList.size() > 0) {
            lveList.setAdapter(adapter);
            adapter.setItems(speakerList);
            // The label's current text decides which row shows the check mark, because rows are
            // matched by product name.
            adapter.setSelectedName(speakerNameText.getText().toString());
        }
        final PopupWindow popup = new PopupWindow(popView,
                showDev.getMeasuredWidth(), 20 + (showDev.getMeasuredHeight() * adapter.getCount()));
        // Focusable, outside-touchable and a non-null background together let a tap outside the
        // popup or the back key dismiss it.
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        if (speakerList != null && speakerList.size() > 14) {
            popup.setHeight(popup.getHeight() / 2);
        }
        // The negative y offset of one anchor height lays the popup over the label instead of
        // below it.
        popup.showAsDropDown(showDev, 0, -showDev.getMeasuredHeight());

        lveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter == null || adapter.getItem(position) == null) {
                    return;
                }

                SpeakerProfile item = (SpeakerProfile) adapter
                        .getItem(position);
                // The label and icon are updated here because selectSpeakerAt only changes static
                // fields and never touches this page's views. An empty image name clears the icon
                // instead of loading a drawable.
                speakerNameText.setText(item.productName);
                if (TextUtils.isEmpty(item.productImage)) {
                    speakerIcon.setImageDrawable(null);
                } else {
                    speakerIcon.setImageDrawable(SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, item.productImage));
                }
                selectSpeakerAt(position);
                if (popup != null) {
                    popup.dismiss();
                }
            }
        });
    }

    /**
     * Backs the popup list. It holds the list reference passed in by showSpeakerPopup and marks
     * the row whose product name equals selectedName.
     */
    private class DeviceListAdapter extends BaseAdapter {
        private Context context = null;
        private List<SpeakerProfile> items = null;
        private String selectedName = "";

        public DeviceListAdapter(Context context) {
            super();
            this.context = context;
        }

        public void setSelectedName(String selectedName) {
            this.selectedName = selectedName;
        }

        public void setItems(List<SpeakerProfile> items) {
            this.items = items;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items == null ? "" : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids play no part in selection; the click handler works from the position alone.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A row is inflated only when no recycled view is offered. A recycled row keeps its
            // ViewHolder in its tag, so the view lookups are not repeated.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.select_speaker_item, null);
                holder = new ViewHolder();
                holder.nameText = (TextView) convertView
                        .findViewById(R.id.tv_name);
                holder.arrowImage = (ImageView) convertView
                        .findViewById(R.id.iv_arrow);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String name = items.get(position).productName;
            holder.nameText.setText(name);

            holder.arrowImage.setBackgroundResource(R.drawable.global_choice_an);
            // INVISIBLE rather than GONE keeps the row layout the same whether or not the check
            // shows. Visibility is set on every call because a recycled row still carries the
            // previous row's state.
            holder.arrowImage
                    .setVisibility(name.equals(selectedName) ? View.VISIBLE : View.INVISIBLE);

            return convertView;
        }

        class ViewHolder {
            TextView nameText;
            ImageView arrowImage;
        }
    }

    /**
     * Styles the connect button: text colour from the theme, and the btn_background drawable
     * passed through SkinUtils and tinted with a state list of the theme's selected and pressed
     * colours.
     */
    private void applyButtonStyle() {
        applyStepStyle(rootView);
        connectButton.setTextColor(ThemeColors.listTextColor);
        Drawable btnBg = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background);
        btnBg = SkinUtils.mutateDrawable(btnBg);
        ColorStateList colorStateList = SkinUtils.createColorStateList(
                ThemeColors.selectedColor, ThemeColors.pressedColor);
        btnBg = SkinUtils.tintDrawable(btnBg, colorStateList);
        connectButton.setBackground(btnBg);
    }

    public void setListeners() {
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClicked();
            }
        });

        // Tapping the selected speaker's name opens the chooser popup anchored to that label.
        speakerNameText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showSpeakerPopup(speakerNameText);
            }
        });
    }

    public void applyStyles() {
        applyButtonStyle();
    }

    public void initViews() {
        selectTitleText = rootView.findViewById(R.id.select_txt);
        connectButton = rootView.findViewById(R.id.btn_connect_speaker);
        speakerNameText = rootView.findViewById(R.id.tv_select_speaker);
        speakerIcon = rootView.findViewById(R.id.iv_speaker_icon);

        // The back button is hidden when the flow came from the link loader and shown otherwise,
        // which matches the case where onPrevClicked finishes the activity. The step bar's next
        // button is always hidden because this page uses its own connect button.
        if (LinkDeviceAddActivity.fromLinkLoader) {
            setPrevVisibleOrInvisible(rootView, false);
        } else {
            setPrevVisibleOrInvisible(rootView, true);
        }
        setNextVisibleOrInvisible(rootView, false);

        setTitleText(rootView, SkinUtils.localize("adddevice_Add_Device"));
        // 页面文本设置
        selectTitleText.setText(SkinUtils.localize("adddevice_Please_select_your_device"));
        connectButton.setText(SkinUtils.localize("adddevice_Next"));

        // Preselects the first speaker, so selectedSpeaker and the static header, title, hint and
        // WPS flags are set before connect can be pressed. With a null or empty list nothing is
        // selected.
        if (speakerList != null && speakerList.size() > 0) {
            SpeakerProfile firstItem = speakerList.get(0);
            speakerNameText.setText(firstItem.productName);
            if (TextUtils.isEmpty(firstItem.productImage)) {
                speakerIcon.setImageDrawable(null);
            } else {
                speakerIcon.setImageDrawable(SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, firstItem.productImage));
            }

            selectSpeakerAt(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Setup runs only on first inflation. Order matters: setListeners and applyStyles use
        // views that initViews looks up first.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_direct_link_select_speaker, null);
            initViews();
            setListeners();
            applyStyles();
            bindButtons(rootView);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshState();
    }

    @Override
    public void onNextClicked() {
        super.onNextClicked();

        if (FeatureFlags.productSetupModeEnabled) {
            LogManager.e("KELVO-UI", "Setup Mode: " + selectedSpeaker.setupMode);

            if (TextUtils.equals(selectedSpeaker.setupMode, "blelink")) {
                // The BLE pages read the speaker from this static field, so it is set before the
                // page is shown.
                FragBLELink3Base.connectHelper = selectedSpeaker;
                ((LinkDeviceAddActivity) getHostActivity()).showFragment(new FragBLELink3IndicatorNotOn(), true);
            } else if (TextUtils.equals(selectedSpeaker.setupMode, "directlink")) {
                if (FeatureFlags.useBleLink) {
                    FragBLELink3Base.connectHelper = selectedSpeaker;
                    ((LinkDeviceAddActivity) getHostActivity()).showFragment(new FragBLELink3IndicatorNotOn(), true);
                } else {
                    if (getHostActivity() != null && getHostActivity() instanceof LinkDeviceAddActivity) {
                        ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
                    }
                }
            } else if (TextUtils.equals(selectedSpeaker.setupMode, "easylink")) {
                // nothing to do for easylink
            }
        } else {
            if (getHostActivity() != null && getHostActivity() instanceof LinkDeviceAddActivity) {

                if (FeatureFlags.useBleLink) {
                    ((LinkDeviceAddActivity) getHostActivity())
                            .showStep(LinkDeviceAddActivity.STEPLINK.LINK_BLE3_POWERON, false);
                } else {
                    if (TextUtils.equals(selectedSpeaker.setupMode, "blelink")) {
                        ((LinkDeviceAddActivity) getHostActivity())
                                .showStep(LinkDeviceAddActivity.STEPLINK.LINK_BLE3_POWERON, false);
                    } else {
                        ((LinkDeviceAddActivity) getHostActivity())
                                .switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
                    }
                }
            }
        }
    }

    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        // Going back closes the whole add-device activity only when the flow did not come from the
        // link loader.
        if (LinkDeviceAddActivity.fromLinkLoader == false && getHostActivity() != null) {
            getHostActivity().finish();
        }
    }

    private void refreshState() {
    }
}
