/*
 * Binds playlist entries to list rows in one of two layouts, chosen by an edit flag. The normal
 * layout shows the name, owner, track count, duration and up to four covers. The edit layout shows
 * a single icon that swaps places with a delete control. setEditMode sets the flag,
 * getItemViewType turns it into type 0 or 1 for every position, and getView inflates or reuses the
 * matching layout and fills it. In edit mode each row also gets click handlers that report its
 * position to the image, delete and item listeners the caller registered. getItems returns the
 * same list the caller passed in, so caller and adapter share one list.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzPlaylistItem;
import com.galsaza.utils.DurationFormatter;
import com.zentalia.wiimu.common.utils.StringUtils2;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class QobuzPlaylistEditAdapter extends BaseQobuzAdapter {
    private Context context = null;
    /**
     * Shared by reference with the caller through setItems and getItems. A null list gives a count
     * of 0, and getView then fills no fields.
     */
    private List<QobuzBaseItem> items = new ArrayList<QobuzBaseItem>();
    /**
     * Optional callbacks, all three invoked only from edit-mode rows and skipped while null.
     */
    OnItemClickListener2 itemClickListener;
    OnImageClickListener imageClickListener;
    OnDeleteClickListener deleteClickListener;
    /**
     * Read by getItemViewType. setEditMode does not refresh the list, so rows already shown keep
     * their layout until the list asks for them again.
     */
    private boolean editMode = false;
    private Fragment fragment = null;

    public QobuzPlaylistEditAdapter(Context c, Fragment frag) {
        context = c;
        fragment = frag;
    }

    public List<QobuzBaseItem> getItems() {
        return items;
    }

    public void setItems(List<QobuzBaseItem> items) {
        this.items = items;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setImageClickListener(OnImageClickListener l) {
        imageClickListener = l;
    }

    public void setItemClickListener(OnItemClickListener2 l) {
        itemClickListener = l;
    }

    public void setDeleteClickListener(OnDeleteClickListener l) {
        deleteClickListener = l;
    }

    /**
     * Holds the children of either layout. In edit rows icon2 to icon4 are not looked up and stay
     * null, which is why edit-mode binding touches only icon1. badge is never assigned.
     */
    public class ViewHolder {

        View rootView = null;

        public ImageView icon1 = null;
        public ImageView icon2 = null;

        public ImageView icon3 = null;
        public ImageView icon4 = null;

        public TextView title = null;
        public TextView description = null;

        public ImageView badge = null;

        public TextView tracksCount = null;
        public TextView duration = null;

        public TextView deleteIcon = null;
    }


    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, boxed, not the entry at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so all rows switch layout together when the flag
        // changes.
        if (editMode) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Two types make the list keep separate recycle pools. getView is then only given a
        // convertView inflated for the type it asks for, and the holder in its tag has the fields
        // that type needs.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;

        int itemType = getItemViewType(position);

        if (convertView == null) {

            // getItemViewType returns only 0 or 1, so one case always runs and holder is never
            // left null.
            switch (itemType) {
                case 0:
                    holder = new ViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.item_qobuz_playlist, null);

                    holder.rootView = view;
                    holder.icon1 = (ImageView) view.findViewById(R.id.vicon1);
                    holder.icon2 = (ImageView) view.findViewById(R.id.vicon2);
                    holder.icon3 = (ImageView) view.findViewById(R.id.vicon3);
                    holder.icon4 = (ImageView) view.findViewById(R.id.vicon4);

                    holder.title = (TextView) view.findViewById(R.id.vtitle);
                    holder.description = (TextView) view.findViewById(R.id.vdesc);

                    holder.tracksCount = (TextView) view.findViewById(R.id.vtxt1);
                    holder.duration = (TextView) view.findViewById(R.id.vtxt2);

                    view.setTag(holder);
                    convertView = view;

                    break;
                case 1:
                    holder = new ViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.item_qobuz_playlist_edit, null);

                    holder.rootView = view;
                    holder.icon1 = (ImageView) view.findViewById(R.id.vicon1);
                    holder.title = (TextView) view.findViewById(R.id.vtitle);
                    holder.description = (TextView) view.findViewById(R.id.vdesc);

                    holder.tracksCount = (TextView) view.findViewById(R.id.vtxt1);
                    holder.duration = (TextView) view.findViewById(R.id.vtxt2);

                    // The delete control is a TextView and exists only in the edit layout.
                    holder.deleteIcon = (TextView) view.findViewById(R.id.vtxt3);


                    view.setTag(holder);
                    convertView = view;
                    break;
            }
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }


        // getCount is 0 for a null list, so this guard only matters if getView is called directly.
        if (items != null) {
            QobuzPlaylistItem item = (QobuzPlaylistItem) items.get(position);

            //item's name
            holder.title.setText(item.name);
            holder.title.setTextColor(ThemeColors.subtitleColor);

            //item's owner
            holder.description.setText("By " + item.owner_name);
            holder.description.setTextColor(ThemeColors.hintColor);

            //tracks count
            holder.tracksCount.setText(item.tracks_count);
            Drawable am1 = SkinUtils.getDrawableWithTint("sourcemanage_qobuz_015_default", ThemeColors.subtitleColor);

            if (am1 != null) {
                am1.setBounds(0, 0, am1.getMinimumWidth(), am1.getMinimumHeight());
                holder.tracksCount.setCompoundDrawables(am1, null, null, null);
            }

            //total duration
            long secDur = item.getDuration();
            // A zero duration clears both the icon and the text, so a recycled row keeps neither
            // from the entry it showed before.
            if (secDur != 0) {

                Drawable am2 = SkinUtils.getDrawableWithTint("sourcemanage_qobuz_016_default", ThemeColors.subtitleColor);

                if (am2 != null) {
                    am2.setBounds(0, 0, am2.getMinimumWidth(), am2.getMinimumHeight());
                    holder.duration.setCompoundDrawables(am2, null, null, null);
                }

                holder.duration.setText(DurationFormatter.format(secDur));

            } else {
                holder.duration.setCompoundDrawables(null, null, null, null);
                holder.duration.setText("");
            }

            //playlist icons - 4 icons
            if (item.image_large != null || itemType == 1) {
                if (itemType == 0) {
                    // Only indexes 0 to 3 are used, and extra URLs are ignored. If there are fewer
                    // than four entries, the remaining icons are hidden.
                    for (int i = 0; i < 4; i++) {
                        // Example: {"a", ""} shows icon1 only. Index 1 is empty, and indexes 2 and
                        // 3 fall back to "".
                        String _url = i < item.image_large.length ? item.image_large[i] : "";
                        if (i == 0) {

                            if (StringUtils2.isEmpty(_url)) {
                                holder.icon1.setVisibility(View.GONE);

                            } else {
                                holder.icon1.setVisibility(View.VISIBLE);
                                loadImage(fragment, holder.icon1, _url);
                            }
                        } else if (i == 1) {
                            if (StringUtils2.isEmpty(_url)) {
                                holder.icon2.setVisibility(View.GONE);

                            } else {
                                holder.icon2.setVisibility(View.VISIBLE);
                                loadImage(fragment, holder.icon2, _url);
                            }
                        } else if (i == 2) {
                            if (StringUtils2.isEmpty(_url)) {
                                holder.icon3.setVisibility(View.GONE);

                            } else {
                                holder.icon3.setVisibility(View.VISIBLE);
                                loadImage(fragment, holder.icon3, _url);
                            }
                        } else if (i == 3) {
                            if (StringUtils2.isEmpty(_url)) {
                                holder.icon4.setVisibility(View.GONE);

                            } else {
                                holder.icon4.setVisibility(View.VISIBLE);
                                loadImage(fragment, holder.icon4, _url);
                            }
                        }
                    }

                }
                //edit mode - only 1 icon, may hide
                else if (itemType == 1) {
                    // bClickedDel on the entry picks which of the two controls is visible. The
                    // adapter only reads it, so a change appears once getView binds this row
                    // again.
                    if (item.bClickedDel) {
                        holder.icon1.setVisibility(View.GONE);
                        holder.deleteIcon.setVisibility(View.VISIBLE);


                    } else {
                        holder.icon1.setVisibility(View.VISIBLE);
                        holder.deleteIcon.setVisibility(View.GONE);


                    }

                    // All three listeners are replaced on every bind, so a recycled row reports
                    // the position it shows now rather than the one it was built for. Each
                    // anonymous class captures the position parameter.
                    holder.icon1.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (imageClickListener != null) {
                                imageClickListener.onImageClick(position);
                            }
                        }
                    });

                    holder.deleteIcon.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (deleteClickListener != null) {
                                deleteClickListener.onDeleteClick(position);
                            }
                        }
                    });


                    // Only edit rows get a row click handler here; this adapter attaches no click
                    // handler to normal rows.
                    holder.rootView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(position);
                            }
                        }
                    });
                }
            }
        }

        return convertView;
    }

    /**
     * Position callbacks for the three edit-mode controls. Each receives an index into the list
     * returned by getItems.
     */
    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }

    public interface OnImageClickListener {
        void onImageClick(int position);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }

}
