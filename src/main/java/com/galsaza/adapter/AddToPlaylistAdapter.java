/*
 * Shows album entries as rows with a name, a localized song count and cover art, so the user can
 * pick a playlist. The host hands over the list through setAlbums. getView reuses rows through a
 * holder kept in the view tag and applies theme colours on every bind. loadAlbumArt then either
 * sets the bundled no-album bitmap or asks GlideMgtUtil for the art URI at a fixed square size.
 * getPlaceholderResId supplies the image used as both the loading placeholder and the error image.
 */
package com.galsaza.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumEntry;
import com.galsaza.model.AlbumInfo;

import java.util.List;

@SuppressLint("NewApi")
public class AddToPlaylistAdapter extends GlobalImageAdapter {

    private Context context = null;

    /**
     * Stays null until setAlbums is called; getCount and getView read it without a check, so the
     * list must be set before the adapter is attached to a view.
     */
    private List<AlbumEntry> albums = null;

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

    }

    public AddToPlaylistAdapter(Context context) {
        super();
        this.context = context;
    }

    public List<AlbumEntry> getAlbums() {
        return albums;
    }

    public void setAlbums(List<AlbumEntry> albums) {
        this.albums = albums;
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the AlbumEntry; a caller that needs the entry must
        // index getAlbums().
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlaylistViewHolder holder = null;
        if (convertView == null) {
            holder = new PlaylistViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_music_add2playlist, null);

            holder.albumIcon = (ImageView) convertView.findViewById(R.id.vicon);
            holder.nameView = (TextView) convertView.findViewById(R.id.vname);
            holder.countView = (TextView) convertView.findViewById(R.id.vnums);

            convertView.setTag(holder);
        } else {
            holder = (PlaylistViewHolder) convertView.getTag();
        }
        // Colours are reapplied on each bind, not only at inflation, so a recycled row picks up
        // the current theme values.
        holder.countView.setTextColor(config.ThemeColors.hintColor);
        convertView.setBackgroundColor(config.ThemeColors.contentBackgroundColor);
        holder.nameView.setTextColor(config.ThemeColors.subtitleColor);
        AlbumEntry album = albums.get(position);
        holder.nameView.setText(album.name);

        // Counts below 2 take the singular key, so 0 gives "0 " plus the mymusic__Song text, and
        // so does 1; a count of 5 goes to the plural branch.
        if (album.count < 2) {
            holder.countView.setText(album.count + " "+ SkinUtils.localize("mymusic__Song"));
        } else if (album.count >= 2) {
            holder.countView.setText(album.count + " "+SkinUtils.localize("mymusic__Songs"));
        }

        loadAlbumArt(album, holder);

        return convertView;
    }

    class PlaylistViewHolder {
        ImageView albumIcon = null;
        TextView nameView = null;
        TextView countView = null;
    }

    @Override
    protected int getPlaceholderResId() {
        return R.drawable.icon_no_album;
    }

    private void loadAlbumArt(AlbumEntry album, PlaylistViewHolder holder) {

        AlbumInfo ai = album.getAlbumInfo();
        // Without album info no Glide request is made; the placeholder is decoded and set on the
        // spot.
        if (ai == null) {
            Bitmap mBitmap = BitmapFactory.decodeResource(WAApplication.applicationInstance.getResources(),
                    R.drawable.icon_no_album);
            holder.albumIcon.setImageBitmap(mBitmap);
            return;
        }
        // The one width_60 size serves as both width and height, so the art is requested as a
        // square.
        int dw = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_60);

        ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(dw, dw);

        // Starts from GlideMgtUtil.defConfig and overrides it: memory cache on, bitmap decoding,
        // the placeholder for both loading and error, SOURCE disk caching and the square size.
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(getPlaceholderResId())
                .setErrorResId(getPlaceholderResId())
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(size)
                .build();
        GlideMgtUtil.loadStringRes(context,holder.albumIcon,ai.albumArtURI,config,null);

    }

}
