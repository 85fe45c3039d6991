package com.galsaza.view.pagesmsccontent.mymusic.nas.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zentalia.baseui.LoadingBaseFragment;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.wiedgt.CustomDetailView;
import com.galsaza.Stream.R;
import com.galsaza.action.nasmore.NasMorePopup;
import com.galsaza.databinding.FragNasDetailBinding;
import com.galsaza.view.pagesmsccontent.mymusic.nas.view.NASSortPopup;
import com.galsaza.view.pagesmsccontent.mymusic.search.adapter.NasSearchAdapter;
import com.galsaza.view.pagesmsccontent.mymusic.search.nas.NasSourceUtil;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.meta.Device;

/**
 * The tracks of a NAS folder, as NasSourceUtil browsed them, in the saved sort order (0 the
 * server's order, 1 by track number, 2 by title; NASSortPopup changes it). A tap plays the shown
 * list from that track; the row's more button opens NasMorePopup.
 */
public class FragNASDetail extends LoadingBaseFragment {
    private List<LPPlayItem> defaultOrderItems = new ArrayList<>();
    private List<LPPlayItem> firstOrderItems = new ArrayList<>();
    private List<LPPlayItem> secondOrderItems = new ArrayList<>();
    private Device device;
    private LPPlayItem playItem;
    private String title;
    private CustomDetailView detailView;
    private NasSearchAdapter adapter;

    public void setDefaultOrderItems(List<LPPlayItem> items) {
        defaultOrderItems = items;
    }

    public void setFirstOrderItems(List<LPPlayItem> items) {
        firstOrderItems = items;
    }

    public void setSecondOrderItems(List<LPPlayItem> items) {
        secondOrderItems = items;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setPlayItem(LPPlayItem playItem) {
        this.playItem = playItem;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        detailView = FragNasDetailBinding.inflate(inflater, container, false).nasDetail;
        detailView.setTitle(title);
        detailView.setMenuOneVisible(true);
        detailView.setMenuOneImage(R.drawable.ic_sort);
        detailView.setOnMenuItemClickListener(new CustomDetailView.OnMenuItemClickListener() {
            @Override
            public void onMenuOneClick() {
                NASSortPopup.show(FragNASDetail.this);
            }

            @Override
            public void onMenuTwoClick() {
            }

            @Override
            public void onMenuThreeClick() {
            }

            @Override
            public void onMenuFourClick() {
            }

            @Override
            public void onShuffleClick() {
            }

            @Override
            public void onPlayClick() {
                List<LPPlayItem> items = currentItems();
                if (!items.isEmpty()) play(items.get(0));
            }
        });
        adapter = new NasSearchAdapter();
        adapter.setListener(new NasSearchAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(LPPlayItem item, int position) {
                play(item);
            }

            @Override
            public void onDeleteClick(LPPlayItem item) {
            }

            @Override
            public void onMoreClick(LPPlayItem item, int position) {
                new NasMorePopup(item, FragNASDetail.this);
            }
        });
        detailView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        detailView.getRecyclerView().setAdapter(adapter);
        refreshList();
        return detailView;
    }

    /** The items in the saved sort order. */
    private List<LPPlayItem> currentItems() {
        int order = NasSourceUtil.getSortOrder();
        List<LPPlayItem> items = order == 1 ? firstOrderItems : order == 2 ? secondOrderItems : defaultOrderItems;
        return items == null ? new ArrayList<>() : items;
    }

    /** Shows the items again in the saved sort order. */
    public void refreshList() {
        if (adapter == null) return;
        List<LPPlayItem> items = currentItems();
        adapter.setData(items);
        adapter.notifyDataSetChanged();
        detailView.getEmptyView().setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Plays the shown list from the item (the list's source is this folder's NAS). */
    private void play(LPPlayItem item) {
        LPPlayMusicList list = NasSourceUtil.toPlayMusicList(device, playItem);
        if (list == null) return;
        list.setList(currentItems());
        NasSourceUtil.playFromList(list, item, this);
    }
}
