/*
 * Binds a list of TotalQueueData groups to list rows, each showing the group name as a title and
 * the group's items in a nested grid driven by a DoubanAlbumAdapter. setGroups replaces the data
 * and redraws the list. setSelectMode does not redraw on its own; the flag is copied into each
 * child adapter inside getView, so it reaches only rows bound after the next refresh. Clicks in a
 * child grid are passed upward: album clicks go to groupListener with the row index added, and
 * station clicks go to itemListener. Either click is dropped while its listener is null.
 */
package com.galsaza.action.douban;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.adapter.ImageResourceAdapter;
import com.galsaza.view.custom_view.ExpendGridView;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemDouban;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.TotalQueueData;

public class DoubanGroupAdapter extends ImageResourceAdapter {
    /**
     * Starts empty so getCount is 0 before setGroups is called; setGroups may also store null,
     * which getCount treats as 0.
     */
    List<TotalQueueData> groups = new ArrayList<>();
    Context context;
    public DoubanGroupAdapter(Context context){
        this.context = context;
    }

    public void refresh(){notifyDataSetChanged();}
    private boolean selectMode = false;
    public void setSelectMode(boolean flag){
        selectMode = flag;
    }


    public void setGroups(List<TotalQueueData> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groups==null ? 0 : groups.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the group object, so callers read the data from
        // groups directly.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        GroupViewHolder holder;
        // A recycled row brings its holder in the tag, so the three child views are looked up only
        // once per inflated row.
        if (convertView == null) {
            holder = new GroupViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_douban_chlsgroup,
                    null);

            holder.titleView = (TextView) view.findViewById(R.id.vtitle);
            holder.gridView = (ExpendGridView) view.findViewById(R.id.vgrid);
            holder.layoutContainer = (LinearLayout) view.findViewById(R.id.id_layout);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
            view = convertView;
        }
        TotalQueueData item = groups.get(position);
        // The title comes from the group's first item cast to SourceItemDouban, so each group must
        // hold at least one item and that item must be a SourceItemDouban.
        holder.titleView.setText(((SourceItemDouban)item.items.get(0)).Group_name);

        holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
        holder.layoutContainer.setBackgroundColor(context.getResources().getColor(R.color.content_bg));

        DoubanAlbumAdapter albumAdapter = null;
        // A recycled row keeps its grid's adapter, so that DoubanAlbumAdapter is reused and only
        // its data, mode and listeners are reset for the new position.
        if(holder.gridView.getAdapter()==null){
            albumAdapter = new DoubanAlbumAdapter(context);
            holder.gridView.setAdapter(albumAdapter);
        }else{
            albumAdapter = (DoubanAlbumAdapter)holder.gridView.getAdapter();
        }
        albumAdapter.setAlbums(item.items);
        albumAdapter.setSelectMode(selectMode);
        // A fresh listener is attached on every bind so the captured position matches the row now
        // shown; position2 is the clicked item's index inside this group's grid.
        albumAdapter.setAlbumListener(new DoubanAlbumAdapter.OnAlbumClickListener() {
            @Override
            public void onAlbumClick(int position2, List<SourceItemBase> albums) {
                if(groupListener!=null){
                    groupListener.onGroupItemClick(position, position2, groups);
                }
            }
        });
        albumAdapter.setStationListener(new DoubanAlbumAdapter.OnStationPlayListener() {
            @Override
            public void onStationClick(SourceItemDouban linfo) {
                if(itemListener!=null){
                    itemListener.onItemClick(linfo);
                }
            }
        });

        return view;
    }

    /**
     * Receives the row index, the item index inside that row and the whole group list when an
     * album in any row is clicked.
     */
    public OnGroupItemClickListener groupListener;

    public void setGroupListener(OnGroupItemClickListener listener){
        this.groupListener = listener;
    }
    public interface OnGroupItemClickListener{
        void onGroupItemClick(int groupNo, int position, List<TotalQueueData> groups);
    }

    public OnStationClickListener itemListener;
    public interface OnStationClickListener{
        void onItemClick(SourceItemDouban item);
    }

    public void setItemListener(OnStationClickListener listener){
        this.itemListener = listener;
    }
    class GroupViewHolder {
        TextView titleView;
        ExpendGridView gridView;
        LinearLayout layoutContainer;
    }
}
