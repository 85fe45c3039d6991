/*
 * Lets the user pick a speaker model from arrays read from the skin resources, and stores the
 * choice in static fields of LinkDeviceAddActivity that later steps read. onCreateView reads the
 * name, icon-name and mode arrays and then builds the page, and onResume shows the stored
 * selection's name and icon. Tapping the name opens a drop-down popup whose rows come from
 * prepareListData. Choosing a row rewrites the static selection, the label and the icon.
 * LinkDeviceAddActivity.retryCount holds the selected position throughout, the connect button
 * moves on to the Wi-Fi notice page, and back pops the fragment stack.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

import com.zalsabex.ResourceLookup;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.easylink.SpeakerSelectModeItem;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragEasySelectSpeaker extends FragEasyLinkBackBase {
    View rootView;
    private ListView speakerList;
    private ImageView speakerIcon;
    private TextView speakerSelectText;
    private Button connectButton;
    private FragEasySelectSpeaker.SpeakerAdapter sAdapter;
    /**
     * Number of speakers, set from speakerNames.length in initViews and used only to size the
     * popup height.
     */
    private int cSpeaker;
    private PopupWindow popupWindow;
    private View popView;
    private TextView selectTxt;
    /**
     * Parallel arrays indexed by speaker position; any of them may be null when the skin lacks it,
     * and the icon and mode arrays are read at the same index as the name.
     */
    private String[] speakerNames = null;
    private String[] speakerIconNames = null;
    private int[] speakerModes = null;
    public static AnimationDrawable[] aniArray = new AnimationDrawable[1];
    private String[] speakerSsids = null;

    public FragEasySelectSpeaker() {

    }

    // Builds the popup rows and records the currently selected speaker
    private List<Map<String, Object>> prepareListData() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        // Only the row whose index equals retryCount is checked; if retryCount is out of range, no
        // row is checked and the static selection keeps its previous values.
        for (int i = 0; i < this.speakerNames.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            boolean bChecked = false;
            if (i == LinkDeviceAddActivity.retryCount) {
                bChecked = true;
                LinkDeviceAddActivity.retryCount = i;
                LinkDeviceAddActivity.lastPassphrase = speakerNames[i];

                if (LinkDeviceAddActivity.selectModeItem == null)
                    LinkDeviceAddActivity.selectModeItem = new SpeakerSelectModeItem();
                LinkDeviceAddActivity.selectModeItem.strContext = speakerNames[i];
                // The mode comes from the mode array when there is one, otherwise from the
                // position itself; with no mode array, the third entry gives mode 2.
                LinkDeviceAddActivity.selectModeItem.mode = speakerModes != null ? speakerModes[i] : LinkDeviceAddActivity.retryCount;
                LinkDeviceAddActivity.selectModeItem.isChecked = true;
                // The icon name is turned into a drawable id here, so updateIcon can load the
                // image from selectModeItem alone.
                LinkDeviceAddActivity.selectModeItem.id_icon = ResourceLookup.getDrawableId(speakerIconNames[i]);
                if (speakerSsids != null)
                    LinkDeviceAddActivity.selectModeItem.ssid = speakerSsids[i];
            }
            // These two keys are the only ones the adapter reads in getView and the click handler
            // rewrites.
            map.put("checked", bChecked);
            map.put("speaker_name", speakerNames[i]);
            list.add(map);
        }

        return list;
    }

    /**
     * Applies the same selection fields as prepareListData without building rows and stops at the
     * match; when retryCount matches no entry, the label shows whatever lastPassphrase already
     * holds.
     */
    private void updateSelectedText() {
        for (int i = 0; i < this.speakerNames.length; i++) {
            if (i == LinkDeviceAddActivity.retryCount) {
                LinkDeviceAddActivity.lastPassphrase = this.speakerNames[i];
                if (LinkDeviceAddActivity.selectModeItem == null)
                    LinkDeviceAddActivity.selectModeItem = new SpeakerSelectModeItem();
                LinkDeviceAddActivity.selectModeItem.strContext = this.speakerNames[i];
                LinkDeviceAddActivity.selectModeItem.mode = speakerModes != null ? speakerModes[i] : LinkDeviceAddActivity.retryCount;
                LinkDeviceAddActivity.selectModeItem.isChecked = true;
                LinkDeviceAddActivity.selectModeItem.id_icon = ResourceLookup
                        .getDrawableId(speakerIconNames[i]);
                if (speakerSsids != null)
                    LinkDeviceAddActivity.selectModeItem.ssid = speakerSsids[i];
                break;
            }
        }
        this.speakerSelectText.setText(LinkDeviceAddActivity.lastPassphrase);
    }

    /**
     * Reads selectModeItem, so it relies on updateSelectedText or a row click having created and
     * filled it first.
     */
    private void updateIcon() {
        if(speakerIconNames== null ||speakerIconNames.length == 0) return;
        Drawable d = WAApplication.appResources.getDrawable(LinkDeviceAddActivity.selectModeItem.id_icon);
        this.speakerIcon.setImageDrawable(d);
    }

    private void refreshState() {

    }

    /**
     * Wraps the row maps from prepareListData; the click handler edits those same maps in place
     * and then calls notifyDataSetChanged.
     */
    private class SpeakerAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<Map<String, Object>> speakers;
        private Context context;

        public SpeakerAdapter(Context context, List<Map<String, Object>> mList) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.speakers = mList;
        }

        public List<Map<String, Object>> getSpeakers() {
            return speakers;
        }

        @Override
        public int getCount() {
            return this.speakers.size();
        }

        @Override
        public Object getItem(int position) {
            return this.speakers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FragEasySelectSpeaker.SpeakerAdapter.ViewHolder holder = null;
            // New rows keep their child views in a ViewHolder tag, so recycled rows skip the
            // findViewById lookups.
            if (convertView == null) {
                holder = new FragEasySelectSpeaker.SpeakerAdapter.ViewHolder();
                convertView = inflater.inflate(R.layout.select_speaker_item, null);
                holder.containerView = convertView.findViewById(R.id.container);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow);
                convertView.setTag(holder);
            } else {
                holder = (FragEasySelectSpeaker.SpeakerAdapter.ViewHolder) convertView.getTag();
            }
            // Both branches set visibility because a recycled row may still carry the other row's
            // arrow state.
            boolean bchecked = (Boolean) this.speakers.get(position).get("checked");
            if (bchecked) {
                holder.arrowView.setVisibility(View.VISIBLE);
            } else
                holder.arrowView.setVisibility(View.GONE);
            holder.nameView.setText((String) speakers.get(position).get("speaker_name"));
            return convertView;
        }

        public final class ViewHolder {
            public View containerView;
            public TextView nameView;
            public ImageView arrowView;
        }
    }

    public void setListeners() {
        // Continues to the Wi-Fi notice page with whatever selection is stored in the static
        // fields.
        this.connectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragEasyWiFiNotice fragWiFi = new FragEasyWiFiNotice();
                ((LinkDeviceAddActivity) getActivity()).showFragment(fragWiFi, true);
            }
        });

        speakerSelectText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showSpeakerPopup(speakerSelectText);
            }
        });
    }

    public void initData() {
        loadData();
    }

    private void loadData() {

    }

    public void initViews() {
        speakerList = (ListView) rootView.findViewById(R.id.vlist);
        connectButton = (Button) rootView.findViewById(R.id.btn_connect_speaker);
        speakerIcon = (ImageView) rootView.findViewById(R.id.iv_speaker_icon);
        speakerSelectText = (TextView) rootView.findViewById(R.id.tv_select_speaker);

        selectTxt = (TextView) rootView.findViewById(R.id.select_txt);
        if (selectTxt != null) {
            selectTxt.setText(SkinUtils.localize("adddevice_Please_select_your_device"));
        }


        if (connectButton != null) {
            connectButton.setText(SkinUtils.localize("adddevice_Connect_Speaker"));
        }

        // speakerNames must already be loaded, which is why onCreateView reads the arrays before
        // calling initViews.
        this.cSpeaker = this.speakerNames.length;
        setPrevText(rootView,
                (SkinUtils.localize("adddevice_BACK").toUpperCase()));
        setPrevVisibleOrInvisible(rootView, true);
        setNextVisibleOrInvisible(rootView, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across calls, and a reused view is first removed from its old parent,
        // because Android does not let a View that has a parent be added to another one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_select_speaker, null);
        } else {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }

        // The arrays are read again on every onCreateView, so skin changes show up when the view
        // is rebuilt.
        speakerNames = SkinUtils.getStringArrayOrNull("varo_speaker_array");
        speakerIconNames = SkinUtils.getStringArrayOrNull("varo_speaker_img_array");
        speakerModes = SkinUtils.getIntArrayOrNull("varo_speaker_selectmode_array");

        LinkDeviceAddActivity.wpsMode = true;
        initViews();
        setListeners();
        initData();
        bindButtons(rootView);
        return rootView;
    }

    @Override
    public void onResume() {

        super.onResume();
        // updateSelectedText runs before updateIcon because it creates and fills selectModeItem,
        // which updateIcon reads.
        updateSelectedText();
        updateIcon();
        refreshState();
    }

    @Override
    public void onNextClicked() {
        super.onNextClicked();
    }

    @Override
    public void onPrevClicked() {
        // getActivity is null once the fragment is detached, so the back-stack pop is skipped in
        // that case.
        super.onPrevClicked();
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    private void showSpeakerPopup(View anchor) {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = layoutInflater.inflate(
                R.layout.pop_select_speaker, null);

        // speakerList now points at the list inside the popup, in place of the one found in
        // initViews.
        speakerList = (ListView) popView.findViewById(R.id.vlist);

        List<Map<String, Object>> listData = prepareListData();

        sAdapter = new SpeakerAdapter(getActivity(), listData);
        speakerList.setAdapter(sAdapter);

        // The popup is as wide as the label and one label height per speaker plus 20 pixels tall;
        // with a 48-pixel label and 3 speakers it is 164 pixels high.
        popupWindow = new PopupWindow(popView, speakerSelectText.getMeasuredWidth(),
                speakerSelectText.getMeasuredHeight() * cSpeaker + 20);

        speakerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped row is checked and every other row is cleared, so the list shows
                // exactly one arrow.
                List<Map<String, Object>> listData = sAdapter.getSpeakers();
                int cListSpeaker = listData.size();
                for (int i = 0; i < cListSpeaker; i++) {
                    Map<String, Object> itemData = listData.get(i);
                    if (i == position) {
                        itemData.put("checked", true);
                        LinkDeviceAddActivity.lastPassphrase = (String) itemData.get("speaker_name");
                        // The tapped position becomes the stored selection index, and
                        // prepareListData and updateSelectedText use it later.
                        LinkDeviceAddActivity.retryCount = position;

                        if (LinkDeviceAddActivity.selectModeItem == null)
                            LinkDeviceAddActivity.selectModeItem = new SpeakerSelectModeItem();
                        LinkDeviceAddActivity.selectModeItem.strContext = speakerNames[i];
                        LinkDeviceAddActivity.selectModeItem.mode = speakerModes != null ? speakerModes[i] : LinkDeviceAddActivity.retryCount;
                        LinkDeviceAddActivity.selectModeItem.isChecked = true;
                        LinkDeviceAddActivity.selectModeItem.id_icon = ResourceLookup
                                .getDrawableId(speakerIconNames[i]);
                        if (speakerSsids != null)
                            LinkDeviceAddActivity.selectModeItem.ssid = speakerSsids[i];

                        speakerSelectText.setText(LinkDeviceAddActivity.lastPassphrase);
                    } else {
                        itemData.put("checked", false);
                    }
                }
                // The icon, the list and then the popup are updated in turn, after the static
                // selection has been fully rewritten.
                updateIcon();
                sAdapter.notifyDataSetChanged();
                if (popupWindow != null)
                    popupWindow.dismiss();
            }

        });

        // With focus, outside touches enabled and a non-null background, a touch outside the popup
        // or the back key dismisses it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // The negative y offset lifts the popup by the label's height, so it opens over the label
        // and not below it.
        popupWindow.showAsDropDown(anchor, 0, -speakerSelectText.getMeasuredHeight());
    }
}
