/*
 * Lists the compatible speaker models from the skin's string array and lets the user pick one or
 * cancel. Picking a row hides the keyboard, moves LinkDeviceAddActivity to the 2.4 GHz step or the
 * password step depending on the dual-band flag, and records the model name in WpsTipsAnimation.
 * WpsTipsAnimation is the same helper the WPS screen reads its tip text and animation from. Cancel
 * and Back both return to the speaker-compatible step. The speakerNames array is shared between
 * the adapter and the click handler, so positions map directly to names.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.newui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.utils.wps.WpsTipsAnimation;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

import config.FeatureFlags;

public class FragEasyLinkSelectCompatible extends FragEasyLinkBackBase {
    private View rootView = null;
    private TextView cancelView = null;
    private EditText searchEdit = null;
    private ListView listView = null;
    /**
     * Filled once in initViews from the skin; it is the same array given to the adapter, so a row
     * position indexes it directly.
     */
    private String[] speakerNames;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_select_compatible, null);
        }
        initViews();
        setupListeners();
        applyStyles();
        return rootView;
    }

    /**
     * Clears focus, then asks the input method to hide the soft keyboard for the view's window.
     * This happens only when the manager exists and reports being active.
     */
    protected void hideKeyboard(View v) {
        v.clearFocus();
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard before switching steps, so it does not stay open over the next screen.
     */
    @Override
    public void onPrevClicked() {
        super.onPrevClicked();
        hideKeyboard(searchEdit);
        ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_SPEAKER_COMPATIBLE);
    }

    View.OnClickListener cancelClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The identity check lets this listener be attached to other views without acting on
            // them.
            if (v == cancelView) {
                hideKeyboard(searchEdit);
                ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_SPEAKER_COMPATIBLE);
            }
        }
    };


    public void setupListeners() {
        cancelView.setOnClickListener(cancelClickListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideKeyboard(searchEdit);
                // With dual-band enabled the flow goes to the 2.4 GHz step; otherwise it skips
                // straight to password entry.
                if (FeatureFlags.dualBandEnabled) {
                    ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_2P4G);
                } else
                    ((LinkDeviceAddActivity) getActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_INPUT_PWD);
                // Stores the chosen model for the WPS tips. For example, tapping row 2 stores
                // speakerNames[2].
                WpsTipsAnimation.setModel(speakerNames[position]);
            }
        });
    }

    public void applyStyles() {
        initHeaderStyle();
    }

    public void initViews() {
        cancelView = rootView.findViewById(R.id.search_cancel);
        listView = rootView.findViewById(R.id.vlist);
        searchEdit = rootView.findViewById(R.id.et_search);
        cancelView.setText(SkinUtils.localize("adddevice_Cancel"));

        searchEdit.setHint(SkinUtils.localize( "adddevice_Search"));

        // May be null when the skin defines no such array; the adapter then reports zero rows, so
        // no item click can index it.
        speakerNames = SkinUtils.getStringArrayOrNull("compatible_speaker_name");
        CompatibleAdapter adapter = new CompatibleAdapter();
        adapter.setNames(speakerNames);
        listView.setAdapter(adapter);
    }

    public void initHeaderStyle() {
        View titleLyt = rootView.findViewById(R.id.search_head);
        titleLyt.setBackgroundColor(Color.TRANSPARENT);

    }

    /**
     * Adapter over a plain name array, where each row is a single white TextView.
     */
    class CompatibleAdapter extends BaseAdapter {
        private String[] names;

        public void setNames(String[] names) {
            this.names = names;
        }

        @Override
        public int getCount() {
            // A null array counts as empty, giving zero rows instead of an exception.
            int count = (names == null) ? 0 : names.length;
            return count;
        }

        @Override
        public Object getItem(int position) {
            return names[position];
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so callers must use the position, not the id, to identify a
            // row.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new TextView is built for every row instead of reusing convertView, with text size
            // and padding read from dimension resources each time.
            TextView tv = new TextView(getActivity());
            tv.setTextColor(Color.WHITE);
            int size = getResources().getDimensionPixelSize(R.dimen.font_16);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            int padding_10 = getResources().getDimensionPixelSize(R.dimen.width_10);
            tv.setPadding(padding_10, padding_10, 0, padding_10);
            tv.setText(names[position]);
            return tv;
        }

    }
}
