/*
 * Dropdown popup that shows a list of strings through a ComboBoxAdapter. The constructor sets
 * size, focus, animation and background, inflates the content, adds bottom padding when the
 * top-status-bar flag is on and the activity needs it, then wires the list. setItems and
 * setSelectedIndex pass straight to the adapter, and list taps are forwarded to whatever listener
 * was last given to setItemClickListener.
 */
package com.galsaza.view.pagesmsccontent.rhapsody.combobox;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.Stream.R;
import com.galsaza.utils.ViewUtils;

import config.FeatureFlags;

import java.util.List;

public class ComboBoxPopup extends PopupWindow {
    private Context context = null;
    private PTRListView listView = null;
    private RelativeLayout listLayout = null;
    private View contentView = null;
    private ComboBoxAdapter adapter = null;
    private AdapterView.OnItemClickListener itemClickListener = null;
    private List<String> items = null;

    public ComboBoxPopup(Context context, int width, int height) {
        super(context, null, R.style.CustomDialog);
        this.context = context;

        this.setWidth(width);
        setHeight(height);

        setBackgroundDrawable(new BitmapDrawable());
        // Focusable lets the popup take key and touch focus while it is shown.
        setFocusable(true);
        setOutsideTouchable(false);

        setAnimationStyle(R.style.pull_down_menu_style);

        contentView = LayoutInflater.from(context).inflate(R.layout.dlg_commbox_item, null);
        // With the flag on, clipping is turned off so the popup may extend past the screen edge,
        // and the context must then be an Activity because it is cast for the padding check.
        if(FeatureFlags.FEATURE_TOP_STATUS_BAR) {
            setClippingEnabled(false);

            Activity activity = (Activity)context;
            if(ViewUtils.needsBottomPadding(activity)) {
                contentView.setPadding(0, 0, 0, ViewUtils.getBottomPadding((Activity) context));
            }
        }

        // initViews must run before bindItemClick because it assigns listView, and setContentView
        // comes last once the views are ready.
        initViews();
        bindItemClick();
        setContentView(contentView);
    }

    private void bindItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read at tap time, so it may be set after construction or
                // replaced; taps with no listener are ignored.
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    private void initViews() {
        listView = (PTRListView) contentView.findViewById(R.id.vcombox_list);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setJustScrolling(true);

        adapter = new ComboBoxAdapter(context);
        listView.setAdapter(adapter);
        listLayout = (RelativeLayout) contentView.findViewById(R.id.vcombox_list_layout);
    }

    /**
     * The popup keeps the same list reference it passes to the adapter.
     */
    public void setItems(List<String> items) {
        this.items = items;
        adapter.setItems(items);
    }

    public void setSelectedIndex(int selectedIndex) {
        adapter.setSelectedPosition(selectedIndex);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
