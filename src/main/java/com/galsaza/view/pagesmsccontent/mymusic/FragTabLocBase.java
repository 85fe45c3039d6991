/*
 * Adapts FragTabBackBase's song option menu and page header. buildOptions fills the inherited
 * optionItems from the localized "song_options" string array, giving each position its option
 * type, icon, visibility and enabled state. initPageView lets the base class build the page, then
 * repositions the back view and title when FeatureFlags.titleLayoutEnabled is set. The remaining
 * overrides only call through to the base class.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.SongOptionItem;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import config.FeatureFlags;

public class FragTabLocBase extends FragTabBackBase {

    @Override
    public void buildOptions() {
        // A missing array returns before the clear, so any earlier optionItems are kept.
        optionTitles = SkinUtils.getStringArrayOrNull("song_options");
        if (optionTitles == null) {
            return;
        }
        if (optionItems != null) {
            optionItems.clear();
        }
        // Array index decides the option: 0 and 3 to 9 keep their index as option_Type, while 1, 2
        // and any index from 10 up take the default of hidden, disabled, type -1 and icon 0.
        // Example: eight titles give option types 0, -1, -1, 3, 4, 5, 6, 7.
        for (int i = 0; i < optionTitles.length; i++) {
            SongOptionItem item = new SongOptionItem();
            item.strTitle = SkinUtils.localize(optionTitles[i]);
            // Index 0 is built enabled but hidden.
            if (i == 0) {
                item.bVisible = false;
                item.bEnable = true;
                item.option_Type = 0;
                item.icon_ID = R.drawable.icon_option0;
            } else {
                switch (i) {
                    case 3:
                        item.bVisible = true;
                        item.bEnable = true;
                        item.option_Type = 3;
                        item.icon_ID = R.drawable.icon_option1;
                        break;
                    case 4:
                        item.bVisible = true;
                        item.bEnable = true;
                        item.option_Type = 4;
                        item.icon_ID = R.drawable.icon_option2;
                        break;
                    case 5:
                        item.bVisible = true;
                        item.bEnable = true;
                        item.option_Type = 5;
                        item.icon_ID = R.drawable.icon_option3;
                        break;
                    case 6:
                        item.bVisible = true;
                        item.bEnable = true;
                        // Entries 6 and 7 stay enabled but are hidden when
                        // FeatureFlags.hideSharingOptions is set.
                        if (FeatureFlags.hideSharingOptions) {
                            item.bVisible = false;
                        }
                        item.option_Type = 6;
                        item.icon_ID = R.drawable.icon_option4;
                        break;
                    case 7:
                        item.bVisible = true;
                        item.bEnable = true;
                        if (FeatureFlags.hideSharingOptions) {
                            item.bVisible = false;
                        }
                        item.option_Type = 7;
                        item.icon_ID = R.drawable.icon_option5;
                        break;
                    // Entries 8 and 9 are enabled yet never visible here.
                    case 8:
                        item.bVisible = false;
                        item.bEnable = true;
                        item.option_Type = 8;
                        item.icon_ID = R.drawable.icon_option7_an;
                        break;
                    case 9:
                        item.bVisible = false;
                        item.bEnable = true;
                        item.option_Type = 9;
                        item.icon_ID = R.drawable.icon_option6_an;
                        break;
                    default:
                        item.bVisible = false;
                        item.bEnable = false;
                        item.option_Type = -1;
                        item.icon_ID = 0;
                        break;
                }
            }
            optionItems.add(item);
        }
    }


    @Override
    public void playNext() {

        super.playNext();
    }


    @Override
    public void initPageView(View v) {
        // The base call runs first so the header views exist before their layout params are
        // replaced.
        super.initPageView(v);
        if (FeatureFlags.titleLayoutEnabled) {
            View rl = v.findViewById(R.id.rl_back);
            if (rl != null) {
                // Fresh params replace any rules from the XML: the back view is centered
                // vertically at the parent's left edge with a width_5 margin.
                RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                menuParams.addRule(RelativeLayout.CENTER_VERTICAL);
                menuParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                menuParams.leftMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_5);
                rl.setLayoutParams(menuParams);
            }
            View title = v.findViewById(R.id.vtitle);
            if (title != null) {
                // The title is centered vertically to the right of rl_back with a width_10 margin.
                RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
                titleParams.leftMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
                titleParams.addRule(RelativeLayout.RIGHT_OF, R.id.rl_back);
                title.setLayoutParams(titleParams);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
