/*
 * Shows the help screen: a titled header with a back button and a one-row list whose text comes
 * from a localized template. onCreateView builds the layout once and then runs onLayoutReady,
 * onViewsReady and showContent in that order. onLayoutReady finds the views and creates the
 * adapter, which onViewsReady needs for its click listener and which showContent's colouring needs
 * for the back button. Tapping the row at position 0 opens a fixed web page through an ACTION_VIEW
 * intent.
 */
package com.galsaza.view.pagesmsccontent.help;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class FragHelpMain extends FragTabBackBase {
    TextView titleView;
    Button backButton;
    Button moreButton;
    ListView listView;

    Resources resources = WAApplication.applicationInstance.getResources();

    /**
     * Rows handed to the adapter; the adapter keeps this same list object, so whatever is in it at
     * setItems time is what the list shows.
     */
    List<HelpMainItem> items = new ArrayList<>();
    HelpMainAdapter adapter;

    @Override
    public void showContent() {
        super.showContent();
        applySkinColors();
    }

    /**
     * Reads backButton, so it must run after onLayoutReady has looked the button up.
     */
    private void applySkinColors() {
        rootView.findViewById(R.id.vheader).setBackgroundColor(ThemeColors.buttonColor);
        rootView.setBackgroundColor(ThemeColors.buttonBackgroundColor);
        SkinUtils.applyMenuBackground(backButton);
    }

    @Override
    public void onLayoutReady() {
        titleView = rootView.findViewById(R.id.vtitle);
        backButton = rootView.findViewById(R.id.vback);
        moreButton = rootView.findViewById(R.id.vmore);
        listView = rootView.findViewById(R.id.vlist);

        titleView.setText(SkinUtils.localize("setting_Help"));

        // The more button is hidden because this screen has nothing for it to do.
        moreButton.setVisibility(View.GONE);
        addContactItem();

        // The adapter must exist before onViewsReady, which attaches the row click listener to it.
        adapter = new HelpMainAdapter(getActivity());
        adapter.setItems(items);
        listView.setAdapter(adapter);
    }

    /**
     * The row text is a localized template filled with the localized brand name as its format
     * argument.
     */
    private void addContactItem() {
        if (items==null) items = new ArrayList<>();
        HelpMainItem contactItem = new HelpMainItem();
        String brandName = SkinUtils.localize("title_dev_add");
        String website = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "Fabriq_Website");
        contactItem.name = String.format(website,brandName);
        items.add(contactItem);
    }

    public void onActivityCreated(Bundle savedInstanceState) {


        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated and wired only on the first call; later calls return the same
        // view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_help_main, null);
            onLayoutReady();
            onViewsReady();
            showContent();
        }

        return rootView;
    }

    public void onDestroy() {


        super.onDestroy();
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                goBack();
            }
        });

        adapter.setItemClickListener(new HelpMainAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Positions come from the adapter's row order, so case 0 is the contact row added
                // by addContactItem, the only row in the list.
                switch (pos) {
                    case 0:
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri contentUrl = Uri.parse("https://www.vendor.example/contact-us");
                        intent.setData(contentUrl);
                        startActivity(intent);
                        break;
                }
            }
        });

    }
}
