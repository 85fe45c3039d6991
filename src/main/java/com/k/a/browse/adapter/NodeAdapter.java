/*
 * Base RecyclerView adapter that turns NodeInfo rows into item views whose layout each subclass
 * supplies through getLayoutRes. Callers fill the rows with setNodes or appendNodes and register
 * an OnNodeClickListener. onBindViewHolder loads the cover through Glide with one shared config,
 * picks the subtitle text and title colour, and wires the click area. The explicit flag and the
 * explicit setting from AppUtils decide the click: a blocked row opens a dialog through
 * AppGlobals.dialogHelper, and any other row reports the clicked node, the node after it and its
 * position. Current-track highlighting reads AppGlobals at bind time.
 */
package com.k.a.browse.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.music.primemusic.ColorIds;
import com.music.primemusic.DrawableIds;
import com.music.primemusic.ViewIds;
import com.zentalia.amazonmusic_library.bean.NodeInfo;
import com.zentalia.amazonmusic_library.utils.AppGlobals;
import com.zentalia.amazonmusic_library.utils.AppUtils;
import com.zentalia.amazonmusic_library.utils.NodeType;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;

import java.util.LinkedList;
import java.util.List;

public abstract  class  NodeAdapter  extends RecyclerView.Adapter<NodeAdapter.NodeViewHolder>{
    /**
     * Rows in adapter order; the constructor creates the list, and positions from onBindViewHolder
     * index it directly.
     */
    private LinkedList<NodeInfo> nodes;
    private Context context;
    private OnNodeClickListener listener;
    private ImageLoadConfig imageOptions;
    private ImageLoadConfig.Builder imageOptionsBuilder;

    /**
     * The layout inflated for each row; it must contain the view ids that NodeViewHolder looks up.
     */
    public abstract int getLayoutRes();


    public NodeAdapter(Context context) {
        this.context = context;
        this.nodes = new LinkedList<>();
        this.initImageOptions();
    }



    /**
     * Because && binds tighter than ||, a row matches if its non-empty track id equals
     * AppGlobals.currentTrackId, or if it is a stations_search or SongStation node whose title
     * equals AppGlobals.currentTrackTitle; TextUtils.equals also treats two null titles as equal.
     */
    private boolean isCurrentTrack(NodeInfo info) {
        return !TextUtils.isEmpty(info.getTrackId()) && info.getTrackId()
                .equals(AppGlobals.currentTrackId) || (info.getNodeType() == NodeType.stations_search
                || info.getNodeType() == NodeType.SongStation) && TextUtils
                .equals(AppGlobals.currentTrackTitle, info.getTitle());
    }

    private void initImageOptions() {
        // Crop mode 0 is centre crop.
        this.imageOptionsBuilder = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                .setSkipMemoryCache(false).setCropType(0).setPlaceHolderResId(DrawableIds.defaultCover)
                .setErrorResId(DrawableIds.defaultCover).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE);
        // Built once per adapter and reused for every row, with the default cover as both the
        // placeholder and the error image.
        this.imageOptions = this.imageOptionsBuilder.build();
    }

    /**
     * Explicit greying takes priority over current-track highlighting, so a blocked row that is
     * playing still gets the disabled colour.
     */
    private void setTitleColor(NodeViewHolder holder, NodeInfo info,boolean isExplicit) {
        if(isExplicit) {
            holder.title.setTextColor(AppGlobals.resources.getColor(ColorIds.disabledText));
        } else if(this.isCurrentTrack(info)) {
            holder.title.setTextColor(AppGlobals.resources.getColor(ColorIds.highlightText));
        } else {
            holder.title.setTextColor(AppGlobals.resources.getColor(ColorIds.normalText));
        }
    }


    /**
     * Adds rows to the end without notifying the RecyclerView, as setNodes also does, so the
     * caller must call a notify method afterwards.
     */
    public void appendNodes(List<NodeInfo> nodes) {
        this.nodes.addAll(nodes);
    }

    /**
     * Clears the rows and then copies in the given ones, so the caller's list object is not kept;
     * an empty list leaves the adapter empty.
     */
    public void setNodes(List<NodeInfo> nodes) {
        this.nodes.clear();
        this.nodes.addAll(nodes);
    }

    public int getItemCount() {
        return this.nodes == null?0:this.nodes.size();
    }

    public NodeAdapter.NodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NodeAdapter.NodeViewHolder(LayoutInflater.from(this.context).inflate(getLayoutRes(), null));
    }

    public void setOnItemClickListener(OnNodeClickListener listener) {
        this.listener = listener;
    }

    public void onBindViewHolder(NodeAdapter.NodeViewHolder holder, int position) {
        // position is the value at bind time, and the click listeners below use that value until
        // the row is bound again.
        NodeInfo info = nodes.get(position);

        // With a URL the cover loads through Glide. Without one, SongList, Songs, SongSet and
        // SongStation nodes show the default cover and every other type hides it.
        if(info.getImgUrl() != null) {
            GlideImageLoader2.loadImage(this.context, holder.cover, info.getImgUrl(), this.imageOptions, null);

            holder.cover.setVisibility(View.VISIBLE);
        } else if(info.getNodeType() != NodeType.SongList && info.getNodeType() != NodeType.Songs && info.getNodeType() != NodeType.SongSet && info.getNodeType() != NodeType.SongStation) {

            holder.cover.setVisibility(View.GONE);

        } else {

            holder.cover.setVisibility(View.VISIBLE);
            holder.cover.setImageResource(DrawableIds.defaultCover);
        }

        String title = info.getTitle();
        if(info.getTitle() == null) {
            title = "";
        }

        holder.title.setText(title);

        // Falls back to the artist when the subtitle is null or only whitespace, and hides the
        // view when there is neither. Example: subtitle "  " with artist "X" shows X.
        if(info.getSubtitle() != null && !info.getSubtitle().trim().equals("")) {
            Log.d("QuaraViaTitle", info.getSubtitle());
            holder.subtitle.setText(info.getSubtitle());
            holder.subtitle.setVisibility(View.VISIBLE);
        } else {

            if(info.getArtist() != null) {
                Log.d("QuaraViaTitleArtist", info.getArtist());
                holder.subtitle.setText(info.getArtist());
                holder.subtitle.setVisibility(View.VISIBLE);

            } else {
                holder.subtitle.setVisibility(View.GONE);
            }
        }

        if(info.isNeedBuy()) {
            holder.explicitBadge.setVisibility(View.GONE);
        } else {
            holder.explicitBadge.setVisibility(View.GONE);
        }

        holder.buyContainer.setVisibility(View.GONE);

        // The explicit flag is a string, and only the exact text "true" counts; any other value
        // takes the ordinary branch at the end.
        if(info.getIsExplicit().equals("true")) {
            // A setting of 0 lets explicit rows act like ordinary ones; any other value greys the
            // title and blocks playback.
            int explicit = AppUtils.getExplicit(this.context);
            Log.d("MYexplicit","explicit="+explicit);
            if(explicit==0){//allow explicit on
                this.setTitleColor(holder, info,false);
                holder.clickArea.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if(NodeAdapter.this.listener != null) {
                            NodeInfo next = null;

                            try {
                                // On the last row position + 1 is out of range; the exception is
                                // caught and next stays null. Example: with five rows, a click at
                                // position 4 passes null as next.
                                next = NodeAdapter.this.nodes.get(position + 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            NodeAdapter.this.listener.onNodeClick(info, next, position);
                        }

                    }
                });
            }else {
                // explicit track blocked: clicking shows the dialog instead of playing
                this.setTitleColor(holder, info,true);
                holder.clickArea.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if(AppGlobals.dialogHelper != null) {
                            // The adapter's context must be a FragmentActivity here, or the cast
                            // throws when a blocked row is clicked.
                            AppGlobals.dialogHelper.showExplicitDialog((FragmentActivity)NodeAdapter.this.context, NodeAdapter.this);
                        }

                    }
                });
            }
        }else{
            this.setTitleColor(holder, info,false);

            holder.clickArea.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if(NodeAdapter.this.listener != null) {
                        NodeInfo next = null;

                        try {
                            next = NodeAdapter.this.nodes.get(position + 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        NodeAdapter.this.listener.onNodeClick(info, next, position);
                    }

                }
            });
        }

    }

    public interface OnNodeClickListener {
        void onNodeClick(NodeInfo node, NodeInfo next, int position);
    }

    /**
     * Views are looked up once per holder; if an id that binding uses is missing from the layout,
     * the lookup yields null and the matching call in onBindViewHolder throws.
     */
    class NodeViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView title;
        public TextView subtitle;
        public RelativeLayout clickArea;
        public ImageView icon;
        public ImageView explicitBadge;
        public RelativeLayout buyContainer;

        public NodeViewHolder(View itemView) {
            super(itemView);
            this.cover = (ImageView)itemView.findViewById(ViewIds.nodeCover);
            this.title = (TextView)itemView.findViewById(ViewIds.nodeTitle);
            this.subtitle = (TextView)itemView.findViewById(ViewIds.nodeSubtitle);
            this.clickArea = (RelativeLayout)itemView.findViewById(ViewIds.nodeClickArea);
            this.icon = (ImageView)itemView.findViewById(ViewIds.nodeIcon);
            this.explicitBadge = (ImageView)itemView.findViewById(ViewIds.explicitBadge);
            this.buyContainer = (RelativeLayout)itemView.findViewById(ViewIds.buyContainer);
        }
    }
}
