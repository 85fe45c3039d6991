/*
 * Builds the sections of a list, each row holding a grid whose child adapter depends on the
 * section's mTrackType: "genres" gets a TidalRectangleAdapter, any other type a TidalGridAdapter.
 * Clicks on a grid cell go to the FeatureClickListener with the cell's index and the section's
 * type. Two view types keep recycled rows apart by type, though both inflate the same layout.
 * getCount handles a null list, while getItemViewType and getView read it directly.
 */
package com.galsaza.adapter.tidal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.adapter.ImageResourceAdapter;
import com.galsaza.model.tidal.TidalWhatsNewMainItem;
import com.galsaza.view.custom_view.ExpendGridView;

import java.util.List;

public class TidalWhatsNewAdapter2 extends ImageResourceAdapter
{

    private Context context = null;
    private List<TidalWhatsNewMainItem> items = null;
    private FeatureClickListener itemClickListener = null;
    /**
     * Must match the number of distinct values getItemViewType returns, here 0 and 1; the list
     * sizes its recycle pools by it.
     */
    private final int viewTypeCount = 2;
    private final int typeGenres = 0;
    private final int typePlaylists = 1;

    /**
     * Only gridView is looked up when a row is inflated.
     */
    class GridHolder
    {
        ExpendGridView	gridView = null;
        TextView titleView = null;
        TextView subtitleView = null;
    }

    public TidalWhatsNewAdapter2(Context c)
    {
        context 	= c;
    }

    public List<TidalWhatsNewMainItem> getItems()
    {
        return items;
    }

    public void setItems(List<TidalWhatsNewMainItem> items)
    {
        this.items = items;

    }

    public void setItemClickListener(FeatureClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * index is the cell's position inside one section's grid, not the section's position;
     * tracksType tells the receiver which section it came from.
     */
    public interface FeatureClickListener {
        void onFeatureClick(int index, String tracksType);
    }

    @Override
    public int getCount()
    {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        // mTrackType must not be null, since equals is called on it.
        String type = items.get(position).mTrackType;
        if (type.equals("playlists")) {
            return typePlaylists;
        } else if (type.equals("genres")) {
            return typeGenres;
        } else {
            // Unknown types fall back to the playlist grid; "albums", for example, gives 1.
            return typePlaylists;
        }
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        int indexType = getItemViewType(position);
        GridHolder gridHolder = null;
        if (convertView == null)
        {
            gridHolder = new GridHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_square, null);
            gridHolder.gridView = (ExpendGridView) convertView.findViewById(R.id.vgrid);
            // Spacing is set once at inflation and carries over when the row is recycled.
            gridHolder.gridView.setVerticalSpacing(0);
            gridHolder.gridView.setHorizontalSpacing(0);
            convertView.setTag(gridHolder);
        }
        else
        {
            gridHolder = (GridHolder) convertView.getTag();
        }

        switch (indexType) {
            case typeGenres:
                final TidalWhatsNewMainItem item1 = items.get(position);
                // A fresh child adapter is built on each bind, so a recycled row never shows the
                // previous section's items.
                TidalRectangleAdapter rectangleAdapter = new TidalRectangleAdapter(context, item1.mTrackType, item1.mShowNum);
                rectangleAdapter.setItems(item1.mFeatureList);
                gridHolder.gridView.setAdapter(rectangleAdapter);
                // The listener is replaced on each bind; the inner position shadows the outer one
                // and is the cell index.
                gridHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (itemClickListener != null) {
                            itemClickListener.onFeatureClick(position, item1.mTrackType);
                        }
                    }
                });
                break;
            case typePlaylists:
                // Same steps as the genre case, only with the square grid adapter.
                final TidalWhatsNewMainItem item2 = items.get(position);
                TidalGridAdapter gridAdapter = new TidalGridAdapter(context, item2.mTrackType, item2.mShowNum);
                gridAdapter.setItems(item2.mFeatureList);
                gridHolder.gridView.setAdapter(gridAdapter);
                gridHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (itemClickListener != null) {
                            itemClickListener.onFeatureClick(position, item2.mTrackType);
                        }
                    }
                });

                break;
            // getItemViewType returns only 0 or 1, so this branch is not reached.
            default:
                break;
        }

        return convertView;
    }
}
