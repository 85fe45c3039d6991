/*
 * Binds a list of posts into rows of artwork and a name, optionally capped at a maximum row count.
 * setLimit and setPosts configure the adapter, and getCount applies the cap. getView reuses row
 * views through a holder kept in the view tag and loads each post's image through the parent
 * adapter with the stored fragment.
 */
package com.galsaza.adapter.rhapsody;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Posts;

import java.util.List;

import config.ThemeColors;

public class PostAdapter extends RhapsodyBaseAdapter {

    private List<Posts> posts = null;
    /**
     * -1 means no cap; setLimit does not redraw, so a new limit takes effect on the next refresh,
     * such as a setPosts call.
     */
    private int limit = -1;
    private LayoutInflater inflater = null;
    private Fragment fragment = null;

    public PostAdapter(Fragment fragment) {
        this.inflater = LayoutInflater.from(WAApplication.applicationInstance);
        this.fragment = fragment;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPosts(List<Posts> posts) {
        this.posts = posts;
        notifyDataSetChanged();
    }

    private class PostViewHolder{
        ImageView imageView;
        TextView nameView;
        RelativeLayout layout;
    }

    @Override
    public int getCount() {
        if(this.limit<0){
            // Any negative limit is treated as uncapped, not only -1.
            return posts == null? 0 : posts.size();
        }

        // The count is the smaller of list size and limit: 10 posts with limit 4 give 4 rows, and
        // a limit of 0 gives no rows.
        return  posts == null? 0 :(posts.size()>limit?limit:posts.size());
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public View getView(int position, View cellView, ViewGroup parent) {
        View v = cellView;
        PostViewHolder holder;
        if (cellView == null) {
            v = inflater.inflate(R.layout.rhapsody_posts_item, null);

            holder = new PostViewHolder();

            holder.imageView = (ImageView) v.findViewById(R.id.vimg);
            holder.nameView = (TextView) v.findViewById(R.id.name);
            holder.layout = (RelativeLayout) v.findViewById(R.id.relayout1);

            v.setTag(holder);
        } else {
            holder = (PostViewHolder) v.getTag();
        }

        Posts post = posts.get(position);
        loadArtwork(fragment, post.image, holder.imageView);
        // Set on every bind so a reused row never keeps a background from an earlier binding.
        holder.layout.setBackgroundColor(Color.TRANSPARENT);

        holder.nameView.setTextColor(ThemeColors.subtitleColor);
        holder.nameView.setText(post.name);

        return v;
    }

}
