/*
 * Builds a settings menu as a list of MusicListState groups, where each row holds a title and an
 * inner ExpendListView with its own adapter. Groups whose index is 0 get a SwitchMenuAdapter of
 * toggle rows, and all other groups get an ArrowMenuAdapter of rows with a "more" button. getView
 * builds the inner adapter on each bind and forwards inner events to the one MenuListener: toggle
 * clicks become onSubItemSelected, and row taps in arrow groups become onGroupSelected.
 * FeatureFlags.isFragmentNavigationDisabled picks the layout of switch groups and the divider
 * styling.
 */
package com.galsaza.adapter.localmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.local_music.MainItem;
import com.galsaza.model.local_music.MusicListState;
import com.galsaza.view.custom_view.ExpendListView;
import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class LocalMenuAdapter extends BaseAdapter {
    private Context context = null;
    private List<MusicListState> items = new ArrayList<MusicListState>();
    private MenuListener listener = null;

    public LocalMenuAdapter(Context c) {
        this.context = c;
    }

    public void setItems(List<MusicListState> items) {
        this.items = items;
    }

    public void setListener(MenuListener l) {
        listener = l;
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types make the host recycle each kind of row only into rows of the same kind.
        // This matters because type 0 holders fill in layout, while type 1 holders leave it null.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only index 0 selects the switch group; groups with index 0, 1 and 2 give types 0, 1 and
        // 1. A position outside items throws here.
        if (items.get(position).index == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        GroupViewHolder holder = null;
        View v = convertView;
        // type 0 lists switch items, type 1 lists items with a "more" button
        switch (type) {
            case 0:
                if ((v == null)) {
                    holder = new GroupViewHolder();
                    int resID = R.layout.item_locmenu_group_setting;
                    // With the flag set, switch groups use a different group layout, but they are
                    // bound the same way.
                    if (FeatureFlags.isFragmentNavigationDisabled) {
                        resID = R.layout.item_locmenu_group_setting_muzo2;
                    }
                    v = LayoutInflater.from(context).inflate(resID, null);
                    holder.layout = (RelativeLayout) v.findViewById(R.id.vlayout);
                    holder.title = (TextView) v.findViewById(R.id.vgroup);
                    holder.list = (ExpendListView) v.findViewById(R.id.vlist);
                    v.setTag(holder);
                } else {
                    holder = (GroupViewHolder) v.getTag();
                }
                holder.layout.setBackgroundColor(ThemeColors.contentBackgroundColor);
                holder.title.setBackgroundColor(ThemeColors.contentBackgroundColor);
                holder.title.setTextColor(ThemeColors.hintColor);

                // With the flag set, the inner list draws no dividers, and the group's vline is
                // styled but then hidden.
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    holder.list.setDividerHeight(0);
                    View line = v.findViewById(R.id.vline);
                    if (line != null) {
                        line.setBackgroundColor(ThemeColors.subtitleColor);
                        line.setAlpha(0.1f);
                        line.setVisibility(View.GONE);
                    }
                }

                final MusicListState menuGroup = items.get(position);
                // A transparent selector means taps on toggle rows show no highlight.
                holder.list.setSelector(new ColorDrawable(Color.TRANSPARENT));
                // A null or empty title hides the title view, so the group starts directly with
                // its first inner row.
                if (menuGroup.title != null && menuGroup.title.length() != 0) {
                    holder.title.setVisibility(View.VISIBLE);
                    holder.title.setText(menuGroup.title);
                } else {
                    holder.title.setVisibility(View.GONE);
                }

                // A new inner adapter is built on every bind, so a recycled row shows the current
                // group's items and not those of the group it held before.
                SwitchMenuAdapter adapter0 = new SwitchMenuAdapter(context);
                adapter0.setItems(menuGroup.items);
                // The inner adapter's position and full item list pass through unchanged, so the
                // index counts within this group, not within the outer list.
                adapter0.setListener(new SwitchMenuAdapter.OnSwitchChangeListener() {
                    @Override
                    public void onSwitchChanged(int arg0, List<MainItem> item0) {
                        if (listener != null)
                            listener.onSubItemSelected(arg0, item0);
                    }
                });
                holder.list.setAdapter(adapter0);

                break;
            case 1:
                if ((v == null)) {
                    holder = new GroupViewHolder();
                    v = LayoutInflater.from(context).inflate(R.layout.item_locmenu_group_setting, null);
                    holder.title = (TextView) v.findViewById(R.id.vgroup);
                    holder.list = (ExpendListView) v.findViewById(R.id.vlist);
                    v.setTag(holder);
                } else {
                    holder = (GroupViewHolder) v.getTag();
                }
                holder.title.setTextColor(context.getResources().getColor(R.color.white));

                if (FeatureFlags.isFragmentNavigationDisabled) {
                    holder.list.setDividerHeight(0);
                    View line = v.findViewById(R.id.vline);
                    if (line != null) {
                        line.setBackgroundColor(WAApplication.appResources.getColor(R.color.color_9B9B9B));
                    }
                }

                // Arrow groups, unlike switch groups, highlight a tapped row with
                // select_playing_item_bg.
                holder.list.setSelector(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_playing_item_bg));
                final MusicListState menuGroup0 = items.get(position);
                // Arrow groups keep the title view visible and change its height instead: width_80
                // when there is a title, width_5 when there is none, which leaves a small gap
                // above the rows.
                if (menuGroup0.title != null && menuGroup0.title.length() != 0) {
                    RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams)holder.title.getLayoutParams();
                    p.height = (int) WAApplication.applicationInstance.getResources().getDimension(R.dimen.width_80);
                    holder.title.setLayoutParams(p);
                    holder.title.setText(menuGroup0.title);
                } else {
                    RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams)holder.title.getLayoutParams();
                    p.height = (int) WAApplication.applicationInstance.getResources().getDimension(R.dimen.width_5);
                    holder.title.setLayoutParams(p);
                }

                ArrowMenuAdapter adapter = new ArrowMenuAdapter(context);
                adapter.setItems(menuGroup0.items);
                adapter.setListener(new ArrowMenuAdapter.OnItemMoreListener() {
                    @Override
                    public void onMoreClicked(int arg0, MainItem arg1) {
                        if (!menuGroup0.hasMore) {
                        }
                    }
                });
                holder.list.setAdapter(adapter);
                // The inner position parameter shadows getView's position, so onGroupSelected gets
                // the tapped row's index inside this group (2 for its third row), not the group's
                // own position.
                holder.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (listener != null) {
                            listener.onGroupSelected(position);
                        }
                    }
                });

                break;

            default:
                // getItemViewType returns only 0 or 1, so this branch is not reached.
                return null;
        }
        return v;
    }

    public interface MenuListener {
        public void onGroupSelected(int index);

        public void onSubItemSelected(int index, List<MainItem> item);
    }

    /**
     * Both view types use this holder; only type 0 rows assign layout.
     */
    class GroupViewHolder {
        RelativeLayout layout = null;
        public TextView title = null;
        public ExpendListView list = null;
    }

}
