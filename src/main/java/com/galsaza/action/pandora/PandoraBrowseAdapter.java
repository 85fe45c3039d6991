/*
 * List adapter that shows Pandora browse entries as rows with a cover image, a title and a more
 * button. setItems swaps in a new list and triggers a redraw; getView binds each row, reusing
 * inflated views through a ViewHolder stored as the view tag, and forwards taps on the more button
 * to an optional ActionListener together with the current list.
 */
package com.galsaza.action.pandora;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.adapter.GlobalImageAdapter;
import com.galsaza.app.WAApplication;
import config.FeatureFlags;

import java.util.List;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemPandora;

public class PandoraBrowseAdapter extends GlobalImageAdapter {

    List<SourceItemBase> items;
    Context context;

    ActionListener listener;

    public List<SourceItemBase> getItems() {
        return items;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public PandoraBrowseAdapter(Context context){
        this.context = context;
    }

    public void setItems(List<SourceItemBase> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the list element; callers that need the element should
        // use getItems.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v;
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so findViewById runs only when
        // a new row is inflated.
        if(convertView == null){
            holder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_pandora_browse,null);

            holder.cover = v.findViewById(R.id.bar_cover);
            holder.title = v.findViewById(R.id.bar_title);
            holder.moreButton = v.findViewById(R.id.vmore);

            v.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
            v = convertView;
        }

        // Every element must be a SourceItemPandora; any other SourceItemBase subclass makes this
        // cast throw.
        SourceItemPandora item = (SourceItemPandora)items.get(position);

        holder.title.setText(item.Name);
        if (FeatureFlags.hideMoreOptions) {
            holder.moreButton.setVisibility(View.INVISIBLE);
        } else {
            holder.moreButton.setVisibility(View.VISIBLE);
        }
        // A new click listener is set on each bind so the captured position matches the row now
        // shown; listener is read at click time, so setting it after binding still takes effect.
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onMoreClick(position,getItems());
                }
            }
        });

        // The cover is requested as a square of the width_60 dimension in pixels, with the same
        // drawable used as placeholder and error image.
        int dimen = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
        ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(dimen,dimen);
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_images)
                .setErrorResId(R.drawable.global_images)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(size)
                .build();
        GlideMgtUtil.loadStringRes(context,holder.cover,item.PicUrl,config,null);

        return v;
    }

    class ViewHolder{
        ImageView cover;
        TextView title;
        ImageView moreButton;
    }

    public interface ActionListener{
        void onMoreClick(int position,List<SourceItemBase> items);
    }
}
