/*
 * Row holder that shows one playlist as a titled preview of up to four tracks in a nested list,
 * with a control that opens the full playlist. bind copies the playlist, trims the copy and feeds
 * it to a PlayListAdapter in Intact mode, so the nested list shows one row per kept track.
 */
package com.k.ui.holder;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.k.res.ViewIds;
import com.k.state.MusicManager;
import com.k.ui.adapter.PlayListAdapter;
import com.soltevex.browse.factory.FragmentViewHolderFactory;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.linkplayradioui.page.FragZentaliaRadioIndex;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RevealViewHolder extends BaseViewHolder {
    private TextView recyclerView;
    private TextView titleView;
    private RecyclerView showTextView;
    private Fragment fragment;

    public RevealViewHolder(Fragment fragment, View itemView) {
        super(itemView);
        Log.i("RevealViewHolder","create");
        this.fragment = fragment;
        titleView = itemView.findViewById(ViewIds.revealTitle);
        recyclerView = itemView.findViewById(ViewIds.revealMore);
        showTextView = itemView.findViewById(ViewIds.revealList);
    }


    @Override
    public void bind(LPPlayMusicList item, int position) {
        // Skips binding when the item, its header or its track list is missing or empty, leaving
        // the views as they were.
        if (item == null) {//错误处理
            return;
        }
        if (item.getHeader() == null) {
            return;
        }
        if (item.getList() == null || item.getList().isEmpty()) {
            return;
        }
        titleView.setText(item.getHeader().getHeadTitle());
        List<LPPlayMusicList> playMusicListList = new ArrayList<>();
        // Round-tripping through JSON gives an independent copy, so the trimming below leaves the
        // caller's item intact.
        LPPlayMusicList musicList = GsonUtils.fromJson(GsonUtils.toJson2(item), LPPlayMusicList.class);

        // Example: a playlist of seven tracks leaves the copy with tracks 0 to 3, while the click
        // handler below still passes all seven.
        if (item.getList().size() > 4) {
            musicList.getList().clear();
            musicList.getList().addAll(item.getList().subList(0, 4));
        }
        playMusicListList.add(musicList);

        // A new adapter and layout manager are created on every bind.
        PlayListAdapter playListAdapter = new PlayListAdapter(new FragmentViewHolderFactory(fragment), "Intact");
        showTextView.setLayoutManager(new LinearLayoutManager(MusicManager.context));
        playListAdapter.setData(playMusicListList);
        showTextView.setAdapter(playListAdapter);

        recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragZentaliaRadioIndex fragment2 = new FragZentaliaRadioIndex();
                fragment2.setPlayMusicList(item);
                FragmentUtils.replaceFragment(fragment, fragment2, true);
            }
        });
    }
}
