/*
 * Shows the device's iHeartRadio favorites as a list for choosing an alarm source, and saves a
 * tapped favorite to the device as the alarm preset. onLayoutReady requests the favorites.
 * FavoritesLoadCallback drops "CT" entries and fills blank titles and subtitles from the API
 * caches; for a non-cached reply it also asks the API for the rest, whose replies land in
 * applyStationInfo or applyArtistInfo. updateSelection marks the row whose title appears in the
 * name held in TimeConverter.sourceItem. A tap runs playItem, then savePreset; on success the new
 * name is written to TimeConverter.sourceItem and a handler message runs updateHighlight, which
 * moves the check mark from checkedPosition to pendingPosition.
 */
package com.galsaza.view.pagesdevconfig.alexa_alarm.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.action.iheart.endpoints.ApiUrls;
import com.galsaza.action.iheart.endpoints.IHeartRadioApi;
import com.galsaza.action.iheart.endpoints.IHeartRadioApi.ListCallback;
import com.galsaza.action.iheart.endpoints.IHeartRadioApi.ValueResultCallback;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.newiheartradio.model.FavoriteItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.service.DlnaServiceProvider;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.view.custom_view.EmptyRecyclerView;
import com.galsaza.view.dialog.MessageDialog;
import com.galsaza.view.dialog.PresetKeyDialog;
import com.galsaza.view.pagesdevconfig.alarm.adapter.IHeartAdapter;
import com.galsaza.view.pagesdevconfig.alarm.TimeConverter;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragExplicitContent;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragAlarmiHeartFavorites extends FragAlexaAlarmBase {

    /**
     * Favorites shown in the adapter, with "CT" entries removed, or null after an empty load
     * reply. Rows are edited in place as titles and subtitles arrive.
     */
    private List<FavoriteItem> items = new ArrayList<>();

    /**
     * Row currently marked as the alarm source, or -1 for none. updateHighlight hides this row's
     * check icon before moving the mark.
     */
    private int checkedPosition = -1;
    /**
     * Row last tapped and waiting for its save to finish, or -1. updateSelection sets it equal to
     * checkedPosition, so the two stay equal until a different row is tapped.
     */
    private int pendingPosition = -1;

    /**
     * Runs updateHighlight for message 1 on the thread that created the handler, so the check mark
     * changes there rather than inside the save callback.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1) {
                updateHighlight();
            }
        }
    };

    /**
     * Restricted-content dialog, kept so that a second one replaces the first instead of stacking
     * on it.
     */
    MessageDialog dialog = null;

    EmptyRecyclerView recyclerView;
    IHeartAdapter adapter;


    /**
     * Checks the account setting, picks the favorite's id, then builds and saves a preset. When
     * the device's account has customRadio "0", any favorite whose upper-cased type lacks "LIVE"
     * opens the restricted dialog and nothing is saved.
     */
    private void playItem(FavoriteItem item) {
        NIHeartRadioGetUserInfoItem userInfoItem = IHeartRadioAccountStore.getInstance().getUserInfoForDevice();
        if(userInfoItem != null) {
            if(userInfoItem.customRadio.equals("0")) {
                if (!item.type.toUpperCase().contains("LIVE")) {
                    String title = WAApplication.applicationInstance.getString(R.string.explicit_content_restricted);
                    String message = WAApplication.applicationInstance.getString(R.string.explicit_content_restricted_detaile);
                    String cancel = WAApplication.applicationInstance.getString(R.string.cancel);
                    String option = WAApplication.applicationInstance.getString(R.string.settings_item_002);
                    showRestrictedDialog(title, message, cancel, option);
                    return;
                }
            }
        }

        // The id is used only for the current-station check: stationId for "LR", and for "CR" the
        // artist, track or mood id chosen by the upper-cased category. Any other type leaves it
        // empty, and neither branch below saves anything.
        String id = "";
        if(item.type.contains("LR")) {
            id = item.stationId;
        } else if(item.type.contains("CR")) {
            if(item.category.toUpperCase().contains("ARTIST")) {
                id = item.artistId;
            } else if(item.category.toUpperCase().contains("TRACK")) {
                id = item.trackId;
            } else if(item.category.toUpperCase().contains("MOOD")) {
                id = item.moodId;
            }
        }

        // Skips saving when the device already plays this station and it is already the checked
        // alarm source, so a repeat tap does nothing.
        if(isCurrentStation(id) && pendingPosition == checkedPosition) return;

        if(item.type.contains("LR")) {
            SourceItemBase sourceItem = new SourceItemBase();
            sourceItem.Name = item.title;
            sourceItem.Source = "iHeartRadio";
            // Live stations build their URL from stationId. The custom branch below takes the
            // favorite's own play item URL: the track station for a track, else the artist station.
            sourceItem.SearchUrl = String.format(ApiUrls.getLiveStationUrl(), item.stationId);
            // Both branches save under toneid 6, which savePreset sends to the device as a string;
            // they differ only in the URL and the isRadio flag.
            sourceItem.isRadio = false;
            sourceItem.Quality = "0";
            sourceItem.hasMedia = false;
            sourceItem.toneid = 6;
            savePreset(sourceItem);

        } else if(item.type.contains("CR")) {

            SourceItemBase sourceItem = new SourceItemBase();
            sourceItem.Name = item.title;
            sourceItem.Source = "iHeartRadio";
            sourceItem.SearchUrl = item.toPlayItem().getTrackUrl();
            sourceItem.isRadio = true;
            sourceItem.Quality = "0";
            sourceItem.hasMedia = false;
            sourceItem.toneid = 6;
            savePreset(sourceItem);
        }
    }

    /**
     * Recomputes the checked row from scratch. Both positions go to -1, then the first row with a
     * non-empty title that appears inside the formatted TimeConverter.sourceItem.Name becomes both
     * checked and pending. Rows after that match are not visited. Example: a formatted name
     * containing "Hits 101" marks the first row titled "Hits 101"; if no title matches, both stay
     * -1 and no row is checked.
     */
    private void updateSelection() {
        pendingPosition = -1;
        checkedPosition = -1;

        if(items == null || items.size() <= 0) return;

        for(int i=0; i<items.size(); i++) {
            FavoriteItem item = items.get(i);
            // Untitled rows are skipped, so their favorite flag keeps whatever value it had.
            if(StringUtils2.isEmpty(item.title)) continue;

            item.favorite = false;
            String name = PresetKeyDialog.formatPresetName(TimeConverter.sourceItem.Name);
            if(name.contains(item.title)) {
                item.favorite = true;
                pendingPosition = i;
                checkedPosition = i;
                break;
            }
        }
    }

    /**
     * Sends the preset to the last connected device through DlnaServiceProvider.
     * TimeConverter.sourceItem is renamed only on success, and that name is what updateSelection
     * later matches titles against. On failure a toast is shown and the check mark stays where it
     * was.
     */
    private void savePreset(SourceItemBase sourceItem) {
        DeviceItem device = WAApplication.applicationInstance.lastDevice;

        DlnaServiceProvider.backUpQueueToDevice(device, "" + sourceItem.toneid, sourceItem, new EmptyCallback(){

            @Override
            public void onError(Exception error) {
                super.onError(error);
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("Fail"));
                Logger.e("MUZO-UI", "preset iheart favorites failure: " + error.getMessage());
            }

            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);

                // This is set before the highlight message is sent, so a later updateSelection
                // agrees with the moved check mark.
                TimeConverter.sourceItem.Name = sourceItem.Name;
                Message message = Message.obtain();
                message.what = 1;
                handler.sendMessage(message);

                Logger.e("MUZO-UI", "preset iheart favorites success.");

                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("Success"));
            }
        });
    }

    /**
     * Receives the favorites list requested in onLayoutReady; the cache flag tells whether the
     * reply came from the cache.
     */
    class FavoritesLoadCallback implements ListCallback<FavoriteItem> {

        @Override
        public void onFailure(Throwable error) {
            hideLoading();
            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("iheart_radio_loadfail"));
        }

        @Override
        public void onSuccess(List<FavoriteItem> values, boolean cache) {
            List<FavoriteItem> newitems = new ArrayList<>();

            hideLoading();

            // An empty reply clears the adapter and sets items to null; the other methods check
            // for null before using the list.
            if(values == null || values.size() == 0) {
                updateSelection();
                adapter.setItems(null);
                items = null;
                return;
            }

            // "CT" entries are left out of the list
            for(int i=0; i<values.size(); i++) {
                FavoriteItem item = values.get(i);
                if(item.type.equals("CT")) continue;
                newitems.add(item);
            }

            items = newitems;

            // Order matters here. Cached names are filled before updateSelection so that a station
            // whose title was blank can still match the alarm name, and the adapter gets the list
            // only after the check flags are set.
            fillMissingFields();
            updateSelection();
            adapter.setItems(items);

            // Network lookups for still-missing fields run only for a fresh reply; a cached reply
            // does not start them.
            if(!cache) {
                loadMissingInfo();
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Created once in onLayoutReady and reused for later requests. The two callbacks below are
     * likewise created lazily in loadMissingInfo and shared by every request.
     */
    FavoritesLoadCallback loadCallback = null;

    /**
     * Failures are ignored, so the row stays as it was; on success the artist id and subtitle go
     * to applyArtistInfo.
     */
    class StringUpdateCallback implements ValueResultCallback<String> {

        @Override
        public void onFailure(Throwable error, String requestId) {
        }

        @Override
        public void onSuccess(String id, String value, boolean cache) {
            applyArtistInfo(id, value);
        }
    }

    StringUpdateCallback stringCallback = null;

    /**
     * Failures are ignored; on success the station id and its fields go to applyStationInfo.
     */
    class MapUpdateCallback implements ValueResultCallback<Map<String, String>> {

        @Override
        public void onFailure(Throwable error, String requestId) {
        }

        @Override
        public void onSuccess(String id, Map<String, String> value, boolean cache) {
            applyStationInfo(id, value);
        }
    }

    MapUpdateCallback mapCallback = null;

    /**
     * Starts one API request for each row that still lacks text after fillMissingFields. An "LR"
     * row missing its title or subtitle asks for its live station; a "CR" artist or track row
     * missing its subtitle asks for the artist's subtitle. Mood rows are skipped. Replies arrive
     * later through the shared callbacks, and rows sharing an id each send their own request.
     */
    private void loadMissingInfo() {
        if(items == null || items.size() == 0) return;

        for(int i=0; i<items.size(); i++) {
            FavoriteItem item = items.get(i);
            if(item == null) continue;

            if(item.type.contains("LR")) {
                if(StringUtils2.isEmpty(item.title) || StringUtils2.isEmpty(item.artist)) {
                    if(mapCallback == null) {
                        mapCallback = new MapUpdateCallback();
                    }

                    IHeartRadioApi.getLiveStation(item.stationId, false, mapCallback);
                }
            } else if(item.type.contains("CR")) {
                if(item.category.contains("MOOD")) continue;

                if(item.category.contains("ARTIST") ||
                        item.category.contains("TRACK")) {
                    if(StringUtils2.isEmpty(item.artist)) {
                        if(stringCallback == null) {
                            stringCallback = new StringUpdateCallback();
                        }

                        IHeartRadioApi.getArtistSublabel(item.artistId, false, stringCallback);
                    }
                }
            }
        }
    }

    /**
     * Copies names from the API caches into blank fields without making any request: station title
     * and subtitle for "LR", artist subtitle for "CR" artist or track rows, and podcast subtitle
     * keyed by showId for "CT" rows. A field is written only when the cached value is non-empty.
     */
    private void fillMissingFields() {
        if(items == null || items.size() == 0) return;

        for(int i=0; i<items.size(); i++) {
            FavoriteItem item = items.get(i);
            if(item == null) continue;

            if(item.type.contains("LR")) {
                if(StringUtils2.isEmpty(item.title)) {
                    String name = IHeartRadioApi.getCachedLiveStationName(item.stationId);
                    if(name != null && name.length() > 0) {
                        item.title = name;
                    }
                }

                if(StringUtils2.isEmpty(item.artist)) {
                    String sub = IHeartRadioApi.getCachedLiveStationSublabel(item.stationId);
                    if (sub != null && sub.length() > 0) {
                        item.artist = sub;
                    }
                }

                items.set(i, item);
            } else if(item.type.contains("CR")) {
                if(item.category.contains("MOOD")) continue;

                if(item.category.contains("ARTIST") ||
                    item.category.contains("TRACK")) {
                    if(item.artist == null || item.artist.length() <= 0) {
                        String name = IHeartRadioApi.getCachedArtistSublabel(item.artistId);
                        if (!StringUtils2.isEmpty(name)) {
                            item.artist = name;
                            items.set(i, item);
                        }
                    }
                }
            } else if(item.type.contains("CT")) {
                if(item.artist == null || item.artist.length() <= 0) {
                    String ep = IHeartRadioApi.getCachedPodcastSublabel(item.showId);
                    if (!StringUtils2.isEmpty(ep)) {
                        item.artist = ep;
                        items.set(i, item);
                    }
                }
            }
        }
    }

    /**
     * Writes the reply's "name" and "description" into the title and subtitle of every "LR" row
     * with that station id, overwriting any existing values. It then reselects and hands the list
     * back to the adapter, since a new title can change which row matches the alarm name.
     */
    private void applyStationInfo(String id, Map<String, String> values) {
        if(items == null || items.size() == 0) return;

        if(values == null || values.size() == 0) return;

        for(int i=0; i<items.size(); i++) {
            FavoriteItem item = items.get(i);

            if(item.type.contains("LR")) {
                if(item.stationId.equals(id)) {
                    String name = values.get("name");
                    String desc = values.get("description");

                    item.title = name;
                    item.artist = desc;
                    items.set(i, item);
                }
            }
        }

        updateSelection();
        adapter.setItems(items);
    }

    /**
     * Sets the subtitle of each artist or track row with the given artistId, matching by category
     * only and not by type. An empty value changes nothing. Afterwards it reselects, like
     * applyStationInfo.
     */
    private void applyArtistInfo(String id, String value) {
        if(items == null || items.size() == 0) return;

        if(StringUtils2.isEmpty(value)) return;

        for(int i=0; i<items.size(); i++) {
            FavoriteItem item = items.get(i);

            if(item.category.contains("ARTIST") ||
                    item.category.contains("TRACK")) {

                if(item.artistId.equals(id)) {
                    item.artist = value;
                    items.set(i, item);
                }
            }
        }

        updateSelection();
        adapter.setItems(items);
    }

    // Moves the check mark from the previously checked row to the newly preset one
    private void updateHighlight() {
        // Nothing has been tapped, or a reselect found no match and cleared the pending row.
        if(pendingPosition < 0) return;

        // With no previous check mark there is nothing to hide, so the pending row is marked and
        // redrawn through the adapter.
        if(checkedPosition < 0) {
            checkedPosition = pendingPosition;
            items.get(checkedPosition).favorite = true;
            adapter.notifyItemChanged(checkedPosition);
            return ;
        }

        // If the old row has a bound view holder, its icon is hidden directly;
        // findViewHolderForLayoutPosition returns null for rows that are not laid out.
        IHeartAdapter.IHeartViewHolder holder = (IHeartAdapter.IHeartViewHolder) recyclerView.findViewHolderForLayoutPosition(checkedPosition);
        if(holder != null) {
            holder.checkedIcon.setVisibility(View.GONE);
        } else {
            adapter.notifyItemChanged(pendingPosition);
        }

        items.get(checkedPosition).favorite = false;
        checkedPosition = pendingPosition;
        items.get(checkedPosition).favorite = true;

        // The new row may have been scrolled off screen since it was tapped.
        holder = (IHeartAdapter.IHeartViewHolder) recyclerView.findViewHolderForLayoutPosition(checkedPosition);
        if(holder != null) {
            holder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            adapter.notifyItemChanged(checkedPosition);
        }
    }


    /**
     * Sets up the vertical list with dividers and its adapter, then requests favorites for the
     * last device. The adapter is created before the device check, so onViewsReady can attach its
     * listener even when there is no device and nothing is loaded.
     */
    @Override
    public void onLayoutReady() {
        recyclerView = rootView12.findViewById(R.id.recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(getHostActivity(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(mDividerItemDecoration);

        adapter = new IHeartAdapter(getHostActivity());
        recyclerView.setAdapter(adapter);

        DeviceItem device = WAApplication.applicationInstance.lastDevice;
        if(device == null) return;
        deviceUuid = device.uuid;
        if(loadCallback == null) {
            loadCallback = new FavoritesLoadCallback();
        }
        IHeartRadioApi.getFavoriteStations(deviceUuid, 999, 0, true, loadCallback);
    }

    /**
     * Returns true only when the device's current track source is iHeartRadio and its album info
     * is an IHeartRadioAlbumInfo whose StationID equals the given id. With no device it returns
     * false.
     */
    protected boolean isCurrentStation(String stationId) {
        DeviceItem device = WAApplication.applicationInstance.lastDevice;
        if(device == null) return false;

        DeviceInfoExt ext = device.devInfoExt;

        if(org.teleal.cling.didl.SourceMatcher.isIHeartRadio(ext.getDlnaTrackSource())) {
            IHeartRadioAlbumInfo albumInfo = null;
            AlbumInfo info = ext.albumInfo;
            if(info instanceof IHeartRadioAlbumInfo) {
                albumInfo = (IHeartRadioAlbumInfo)info;
            }

            if(albumInfo != null && albumInfo.StationID.equals(stationId)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void showContent() {

    }

    /**
     * The view is inflated and wired only once; later calls return the same rootView12, which
     * keeps the list, adapter and positions. onLayoutReady runs first because onViewsReady uses
     * the adapter it creates.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if(rootView12 == null) {
            rootView12 = inflater.inflate(R.layout.frag_alarm_iheart_favorites, null);

            onLayoutReady();
            onViewsReady();

            showContent();
        }

        return rootView12;
    }

    /**
     * Drops highlight messages still queued at pause time; a save that finishes after the pause
     * still posts a new one.
     */
    @Override
    public void onPause() {
        super.onPause();

        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Recomputes the checked row whenever the page becomes visible, since the alarm source name
     * may have changed while it was hidden. The adapter is null until the view is created.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);

        if(visible) {
            updateSelection();
            if(adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Any dialog still showing is dismissed first, so only one is ever open, and show() is called
     * before the setters. Confirm opens the explicit-content page in R.id.vfrag; both buttons
     * dismiss the dialog.
     */
    protected void showRestrictedDialog(String title, String message, String cancel, String option) {
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        dialog = new MessageDialog(getHostActivity(), R.style.CustomDialog);
        dialog.show();
        dialog.setTitleText(title);
        dialog.setMessageText(message);
        dialog.setCancelText(cancel);
        dialog.setOptionText(option);
        dialog.setTwoButtonMode(true);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setCallback(new MessageDialog.MessageDialogListener() {
            @Override
            public void onConfirm() {
                NFragExplicitContent frag = new NFragExplicitContent();
                IHeartRadioBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
    }

    /**
     * pendingPosition is set before playItem so that the repeat-tap check and updateHighlight both
     * refer to the tapped row.
     */
    @Override
    public void onViewsReady() {
        adapter.setOnItemClickListener(new IHeartAdapter.IHeartClickListener() {
            @Override
            public void onItemClick(int position) {
                pendingPosition = position;

                FavoriteItem item = items.get(position);
                playItem(item);
            }
        });
    }

}
