/*
 * Shows tag names as tinted chip views and reports taps, with the position and the full tag list,
 * to an optional listener. The constructor takes the list and an optional cap. getCount applies
 * the cap, and getView reuses each row's text view through the view tag.
 */
package com.galsaza.adapter.rhapsody;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Tag;

import java.util.List;

import config.ThemeColors;

public class TagAdapter extends BaseAdapter {

    TagClickListener listener;
    private List<Tag> tags = null;
    /**
     * -1 means uncapped; the constructor overwrites it only for non-negative arguments, so any
     * negative input leaves the list uncapped.
     */
    private int selectedIndex = -1;
    private LayoutInflater inflater = LayoutInflater.from(WAApplication.applicationInstance);

    public interface TagClickListener {
        public void onTagClick(int position, List<Tag> tags);
    }

    public TagAdapter(List<Tag> tags, int selectedIndex) {
        this.tags = tags;
        if(selectedIndex >= 0) {
            this.selectedIndex = selectedIndex;
        }
    }

    public void setOnTagClickListener(TagClickListener listener) {
        this.listener = listener;
    }

    // When selectedIndex is set, it caps the number of shown tags
    @Override
    public int getCount() {
        // 5 tags with cap 3 give 3 rows, 2 tags with cap 3 give 2, and a cap of 0 gives no rows; a
        // null list gives 0 either way.
        return selectedIndex == -1? (tags == null ? 0 : tags.size()) :(tags==null? 0:tags.size()>selectedIndex?selectedIndex:tags.size());
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View cellView, ViewGroup parent) {
        View v = null;
        TextView textView = null;
        if (cellView == null) {
            v = inflater.inflate(R.layout.rhapsody_tag_item, null);

            textView = (TextView) v.findViewById(R.id.featured_tag);
            // The tag holds the TextView directly instead of a holder object, since it is the only
            // view updated.
            v.setTag(textView);
        } else {
            v = cellView;
            textView = (TextView) v.getTag();
        }

        textView.setText(tags.get(position).name);
        // The background is looked up and tinted on every bind; when either step yields null, the
        // view keeps its existing background.
        Drawable d = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "sourcehome_raphsody_004");
        if (d != null) {
            Drawable tmp = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, d, ThemeColors.subtitleColor);
            if (tmp != null) {
                textView.setBackground(tmp);
            }
        }

        textView.setTextColor(ThemeColors.subtitleColor);

        // The click handler is attached only if a listener was set before binding, so setting one
        // later affects only rows bound afterwards.
        if (listener != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTagClick(position, tags);
                }
            });
        }

        return v;
    }
}
