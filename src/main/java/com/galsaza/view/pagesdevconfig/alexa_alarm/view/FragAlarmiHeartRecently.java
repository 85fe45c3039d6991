/*
 * Lists the device's recently played iHeartRadio stations so one can be chosen as the alarm
 * source, and checks the row that matches the current alarm preset. Creating the view requests the
 * recent list. RecentListCallback fills gaps from cached metadata, marks the matching row with
 * updateSelection and hands the list to the adapter. For fresh (non-cached) results it also starts
 * per-row lookups, and AlbumInfoCallback and ArtistInfoCallback later patch the rows and reselect.
 * Tapping a row records pendingPosition and runs playItem, which builds a SourceItemBase and backs
 * it up to the device through presetItem. A successful backup renames the shared preset and posts
 * message 1, which makes refreshSelection move the check mark from selectedPosition to
 * pendingPosition.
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
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.model.newiheartradio.model.RecentItem;
import com.galsaza.service.DlnaServiceProvider;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.view.custom_view.EmptyRecyclerView;
import com.galsaza.view.dialog.MessageDialog;
import com.galsaza.view.dialog.PresetKeyDialog;
import com.galsaza.view.pagesdevconfig.alarm.adapter.IHeartStationAdapter;
import com.galsaza.view.pagesdevconfig.alarm.TimeConverter;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragExplicitContent;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragAlarmiHeartRecently extends FragAlexaAlarmBase
{
	/**
	 * Stays null when no device was known at layout time, which is why onViewsReady checks it
	 * before attaching the click listener.
	 */
	IHeartStationAdapter adapter;
	EmptyRecyclerView recyclerView;
	/**
	 * Rows shown by the adapter. Each recent-list response replaces the list wholesale, the fill
	 * and apply methods patch it in place, and it is set to null when the response is empty.
	 */
	List<RecentItem> items = new ArrayList<>();
	/**
	 * Index of the row currently showing the check mark, or -1 when no row matches the preset;
	 * updateSelection resets it.
	 */
	private int selectedPosition = -1;
	/**
	 * Index of the row the user last tapped, whose preset is waiting to succeed. updateSelection
	 * sets it to the same value as selectedPosition, so after a reload the two agree until the
	 * next tap.
	 */
	private int pendingPosition = -1;

	/**
	 * Created without an explicit looper, so it handles messages on the thread that built the
	 * fragment; only what == 1 is acted on.
	 */
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if(msg.what == 1)
			{
				refreshSelection();
			}
		}
	};

	/**
	 * The callbacks are created lazily and reused, so every request of one kind reports into the
	 * same object.
	 */
	RecentListCallback recentListCallback = null;
	AlbumInfoCallback albumInfoCallback;
	ArtistInfoCallback artistInfoCallback = null;
	MessageDialog dialog = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The layout is inflated and the recent list requested only on the first call; later calls
		// return the cached rootView12 without fetching again.
		if (null == rootView12)
		{
			rootView12 = inflater.inflate(R.layout.frag_alarm_iheart_recently, null);
			onLayoutReady();
			onViewsReady();
			showContent();
		}
		return rootView12;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Drops refresh messages still queued at pause time, so refreshSelection does not run for
		// them while the fragment is paused.
		if(handler != null)
		{
			handler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	protected void showExplicitDialog(String title, String message,
	                                  String leftbttext, String rightbttext)
	{
		// A previous dialog that is still showing is dismissed before the reference is replaced.
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
				dialog = null;
			}
		}
		// The dialog is shown before its texts and callback are set. Confirming opens
		// NFragExplicitContent in the R.id.vfrag container and then closes the dialog.
		dialog = new MessageDialog(getActivity(), R.style.CustomDialog);
		dialog.show();

		dialog.setTitleText(title);
		dialog.setMessageText(message);
		dialog.setCancelText(leftbttext);
		dialog.setOptionText(rightbttext);
		dialog.setTwoButtonMode(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCallback(new MessageDialog.MessageDialogListener() {

			@Override
			public void onConfirm() {
				NFragExplicitContent nfragExplicittContent = new NFragExplicitContent();
				IHeartRadioBase.replaceFragment2(getActivity(), R.id.vfrag,
						nfragExplicittContent, true);
				dialog.dismiss();
			}

			@Override
			public void onCancel() {
				dialog.dismiss();
			}
		});
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		// Each time the page becomes visible, the check mark is recomputed from the preset name,
		// which may have changed elsewhere, and all rows are redrawn.
		if(isVisibleToUser)
		{
			updateSelection();
			if(adapter != null)
			{
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onLayoutReady()
	{
		recyclerView = rootView12.findViewById(R.id.recycle_view);
		DeviceItem device = WAApplication.applicationInstance.lastDevice;
		// With no device, the recycler view gets no adapter and no request is sent; onViewsReady
		// then sets no click listener.
		if(device == null)
		{
			return;
		}
		deviceUuid = device.uuid;
		LinearLayoutManager lm = new LinearLayoutManager(getActivity());
		lm.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(lm);
		recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

		adapter = new IHeartStationAdapter(getActivity());
		recyclerView.setAdapter(adapter);

		if (recentListCallback == null) {
			recentListCallback = new RecentListCallback();
		}
		// Results arrive in RecentListCallback, whose fromCache flag decides whether follow-up
		// metadata lookups are made.
		IHeartRadioApi.getRecentStations(deviceUuid, true, recentListCallback);
	}

	@Override
	public void onViewsReady()
	{
		if(adapter == null)
		{
			return;
		}
		adapter.setOnItemClickListener(new IHeartStationAdapter.IHeartStationClickListener() {
			@Override
			public void onItemClick(int position)
			{
				// Set before playItem so that both the skip check in playItem and
				// refreshSelection, after a successful backup, know which row was tapped.
				pendingPosition = position;
				RecentItem item = items.get(position);
				playItem(item);
			}
		});
	}

	@Override
	public void showContent()
	{

	}

	/**
	 * Sends the item to the last device, keyed by its toneid as a string ("6" for both kinds built
	 * in playItem). A failure shows a toast and a log line; a success updates the shared preset
	 * name and posts message 1.
	 */
	private void presetItem(SourceItemBase sourceItem)
	{
		DlnaServiceProvider.backUpQueueToDevice(WAApplication.applicationInstance.lastDevice, sourceItem.toneid + "", sourceItem,
				new EmptyCallback()
				{
					@Override
					public void onError(Exception error)
					{
						super.onError(error);
						//预置失败
						WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("Fail"));
						LogManager.logger.e("MUZO-UI", "preset iheart recently failure: " + error.getMessage());
					}

					@Override
					public void onSuccess(Object result)
					{
						super.onSuccess(result);
						//为了响应更快的更新,主动修改预置key对应的item值并更新视图
						TimeConverter.sourceItem.Name = sourceItem.Name;
						// Posting through the handler runs refreshSelection on the handler's
						// thread instead of inside the backup callback.
						Message message = Message.obtain();
						message.what = 1;
						handler.sendMessage(message);
						WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("Success"));
						LogManager.logger.e("MUZO-UI", "preset iheart recently success.");
					}
				});
	}


	private void playItem(RecentItem item)
	{
		// When the account's customRadio is "0", only items whose play type contains "LIVE" (in
		// any case) can be preset; any other item shows the restriction dialog and stops here. A
		// null user info skips this check.
		NIHeartRadioGetUserInfoItem userInfoItem =
				IHeartRadioAccountStore.getInstance().getUserInfoForDevice();
		if (null != userInfoItem
				&& userInfoItem.customRadio.equals("0")
				&& !item.playType.toUpperCase().contains("LIVE"))
		{
			showExplicitDialog(
					WAApplication.applicationInstance.getString(R.string.explicit_content_restricted),
					WAApplication.applicationInstance.getString(R.string.explicit_content_restricted_detaile),
					WAApplication.applicationInstance.getString(R.string.cancel), WAApplication.applicationInstance.getString(R.string.settings_item_002));
			return;
		}

		// Skip presetting the station that is already playing on the device and already the checked
		// alarm source
		if(!item.playType.contains("CT") && isCurrentStation(item.playType.contains("LR") ? item.stationId : item.playType.contains("CR") ? item.contentId : "")
				&& pendingPosition == selectedPosition)
		{
			// The id compared is stationId for LR rows, contentId for CR rows and an empty string
			// otherwise. The skip applies only when that station is playing and the tapped row is
			// the one already checked.
			return;
		}

		// Only LR and CR play types become presets; any other play type, including CT, leaves
		// without a request. Both kinds use tone id 6 and differ in the URL template filled with
		// the id and in isRadio.
		SourceItemBase sourceItem;
		if (item.playType.contains("LR"))
		{
			sourceItem = new SourceItemBase();
			sourceItem.Name = item.title;
			sourceItem.Source = "iHeartRadio";
			sourceItem.SearchUrl = String.format(ApiUrls.getLiveStationUrl(), item.stationId);
			sourceItem.isRadio = false;
			sourceItem.Quality = "0";
			sourceItem.hasMedia = false;
			sourceItem.toneid = 6;
			presetItem(sourceItem);
		}
		else if (item.playType.contains("CR"))
		{
			sourceItem = new SourceItemBase();
			sourceItem.Name = item.title;
			sourceItem.Source = "iHeartRadio";
			sourceItem.SearchUrl = String.format(ApiUrls.getCreateArtistStationUrl(), item.contentId);
			sourceItem.isRadio = true;
			sourceItem.Quality = "0";
			sourceItem.hasMedia = false;
			sourceItem.toneid = 6;
			presetItem(sourceItem);
		}
	}

	/**
	 * Requests metadata only for rows the cache left incomplete: LR rows lacking a title or artist
	 * fetch the live station, and CR rows of ARTIST or TRACK type (not MOOD) lacking an artist
	 * fetch the artist sublabel. Results come back keyed by the id passed here. RecentListCallback
	 * calls this only for non-cached results, after fillMissingInfo.
	 */
	private void fetchMissingInfo()
	{

		if (items == null || items.size() == 0)
		{
			return;
		}

		for (int i = 0; i < items.size(); i++)
		{
			RecentItem item = items.get(i);
			if (item == null)
			{
				continue;
			}
			if (item.playType.contains("LR"))
			{
				if (StringUtils2.isEmpty(item.title) ||
						StringUtils2.isEmpty(item.artist))
				{
					if (albumInfoCallback == null)
					{
						albumInfoCallback = new AlbumInfoCallback();
					}
					IHeartRadioApi.getLiveStation(item.stationId, false,
							albumInfoCallback);
				}
			}
			else if (item.playType.contains("CR"))
			{
				if (!item.type.contains("MOOD"))
				{
					if (item.type.contains("ARTIST")
							|| item.type.contains("TRACK")) {
						if (StringUtils2.isEmpty(item.artist)) {
							if (artistInfoCallback == null) {
								artistInfoCallback = new ArtistInfoCallback();
							}
							IHeartRadioApi.getArtistSublabel(item.contentId, false,
									artistInfoCallback);
						}
					}
				}
			}
		}
	}

	/**
	 * Synchronously fills empty titles and artists from IHeartRadioApi's cached names and
	 * sublabels, leaving a field unchanged when the cache has nothing. CT rows also get a cached
	 * podcast sublabel, which fetchMissingInfo never requests.
	 */
	private void fillMissingInfo()
	{
		if (items == null || items.size() == 0)
		{
			return;
		}
		for (int i = 0; i < items.size(); i++) {
			RecentItem item = items.get(i);
			if (item == null) {
				continue;
			}
			if (item.playType.contains("LR"))
			{
				if (StringUtils2.isEmpty(item.title)) {
					String name = IHeartRadioApi.getCachedLiveStationName(item.stationId);
					if (null != name && name.length() > 0) {
						item.title = name;
					}
				}
				if (StringUtils2.isEmpty(item.artist)) {
					String desc = IHeartRadioApi.getCachedLiveStationSublabel(item.stationId);
					if (null != desc && desc.length() > 0) {
						item.artist = desc;
					}
				}
				items.set(i, item);
			}
			else if (item.playType.contains("CR"))
			{
				if (!item.type.contains("MOOD"))
				{
					if (item.type.contains("ARTIST") || item.type.contains("TRACK"))
					{
						String cachedDescription = item.artist;
						if (cachedDescription == null || cachedDescription.length() <= 0)
						{
							cachedDescription = IHeartRadioApi.getCachedArtistSublabel(item.contentId);
							if (!StringUtils2.isEmpty(cachedDescription)) {
								item.artist = cachedDescription;
								items.set(i, item);
							}
						}
					}
				}
			}
			else if(item.playType.contains("CT"))
			{
				String cachedDescription = item.artist;
				if (cachedDescription == null || cachedDescription.length() <= 0)
				{
					cachedDescription = IHeartRadioApi.getCachedPodcastSublabel(item.contentId);
					if (!StringUtils2.isEmpty(cachedDescription))
					{
						item.artist = cachedDescription;
						items.set(i, item);
					}
				}
			}
		}
	}


	/**
	 * Overwrites title and artist of every LR row with this station id from the map's "name" and
	 * "description" entries, even when an entry is absent and yields null. The selection is then
	 * recomputed, because a new title can now match the preset name.
	 */
	private void applyAlbumInfo(String stationId, Map<String, String> map)
	{
		if (items == null || items.size() == 0 || map == null || map.size() == 0) return;
		for (int i = 0; i < items.size(); i ++) {
			RecentItem item = items.get(i);
			if (item.playType.contains("LR"))
			{
				if (item.stationId.equals(stationId))
				{
					String name = map.get("name");
					String desc = map.get("description");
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
	 * Matches by contentId among ARTIST or TRACK rows whatever their play type; an empty
	 * description is ignored.
	 */
	private void applyArtistDescription(String contentId, String description) {
		if (items == null || items.size() == 0 || StringUtils2.isEmpty(description)) {
			return;
		}
		for (int i = 0; i < items.size(); i ++) {
			RecentItem item = items.get(i);
			if (item.type.contains("ARTIST") ||
					item.type.contains("TRACK")) {
				if (item.contentId.equals(contentId)) {
					item.artist = description;
					items.set(i, item);
				}
			}
		}
		updateSelection();
		adapter.setItems(items);
	}

	/**
	 * True only when the last device exists, its track source is recognized as iHeartRadio, its
	 * album info is an IHeartRadioAlbumInfo, and its StationID equals id.
	 */
	protected boolean isCurrentStation(String id)
	{
		DeviceItem device = WAApplication.applicationInstance.lastDevice;
		if (device == null)
		{
			return false;
		}
		DeviceInfoExt ext = device.devInfoExt;
		if (org.teleal.cling.didl.SourceMatcher.isIHeartRadio(ext.getDlnaTrackSource()))
		{
			IHeartRadioAlbumInfo homeInfo = null;
			if (ext.albumInfo instanceof IHeartRadioAlbumInfo)
			{
				homeInfo = (IHeartRadioAlbumInfo) ext.albumInfo;
			}
			if (homeInfo == null)
			{
				return false;
			}
			if (homeInfo.StationID.equals(id))
			{
				return true;
			}
		}
		return false;
	}
	// Moves the check mark from the previously selected row to the newly preset one
	private void refreshSelection()
	{
		// There is nothing to move when pendingPosition is -1, that is, when no row was tapped and
		// none matched in the last updateSelection.
		if(pendingPosition < 0)
		{
			return;
		}
		// The first successful preset records the row, marks it and redraws it; nothing was
		// checked before.
		if(selectedPosition < 0)
		{
			selectedPosition = pendingPosition;
			items.get(selectedPosition).playable = true;
			adapter.notifyItemChanged(selectedPosition);
			return;
		}
		// When the old row's view is on screen, its icon is hidden directly instead of rebinding
		// the row.
		IHeartStationAdapter.IHeartStationViewHolder viewHolder = (IHeartStationAdapter.IHeartStationViewHolder)recyclerView.findViewHolderForLayoutPosition(selectedPosition);
		if(viewHolder != null)
		{
			viewHolder.checkedIcon.setVisibility(View.GONE);
		}
		else
		{
			adapter.notifyItemChanged(pendingPosition);
		}
		// The playable flags carry the check state. Example: tapping row 5 while row 2 is checked
		// clears playable on item 2, sets selectedPosition to 5 and sets playable on item 5.
		items.get(selectedPosition).playable = false;
		selectedPosition = pendingPosition;
		items.get(selectedPosition).playable = true;

		IHeartStationAdapter.IHeartStationViewHolder viewHolder1 = (IHeartStationAdapter.IHeartStationViewHolder)recyclerView.findViewHolderForLayoutPosition(selectedPosition);
		// If the newly selected row is off screen, it is rebound instead and picks up
		// playable = true when it binds.
		if(viewHolder1 != null)
		{
			viewHolder1.checkedIcon.setVisibility(View.VISIBLE);
		}
		else
		{
			adapter.notifyItemChanged(selectedPosition);
		}
	}
	// Marks the first item whose title is part of the current preset name
	private void updateSelection()
	{
		// Both indices are reset first, so with no match no row is checked and refreshSelection
		// has nothing to move until a row is tapped.
		pendingPosition = -1;
		selectedPosition = -1;
		if(items == null || items.size() <= 0)
		{
			return;
		}
		for(int i=0, count=items.size(); i < count; i++)
		{
			RecentItem item = items.get(i);
			String currentPreset;
			// Rows with an empty type are skipped without touching their flag. Rows scanned before
			// the match have playable cleared, and rows after it keep whatever flag they had.
			if(StringUtils2.isEmpty(item.type))
			{
				continue;
			}
			item.playable = false;
			// The name comes from TimeConverter.sourceItem, which presetItem's success updates.
			currentPreset = PresetKeyDialog.formatPresetName(TimeConverter.sourceItem.Name);
			// Matching is by substring, so the first contained title wins. With "Hits" at row 0,
			// "Hits 97" at row 1 and a preset name containing "Hits 97", row 0 is chosen.
			if(!StringUtils2.isEmpty(item.title) && currentPreset.contains(item.title))
			{
				item.playable = true;
				selectedPosition = i;
				pendingPosition = i;
				return;
			}
		}
	}
	class RecentListCallback implements IHeartRadioApi.ListCallback<RecentItem>
	{
		@Override
		public void onSuccess(List<RecentItem> result, boolean fromCache)
		{
			// An empty or null result clears the adapter and sets items to null. In the other
			// branch, cached data is filled before updateSelection so that cached titles can match
			// the preset name.
			if (result == null || result.size() == 0)
			{
				updateSelection();
				adapter.setItems(null);
				items = null;
			}
			else
			{
				items = result;
				fillMissingInfo();
				updateSelection();
				adapter.setItems(items);
				if(!fromCache)
				{
					fetchMissingInfo();
				}
				adapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onFailure(Throwable t)
		{
			//获取iheart最近播放失败
			LogManager.logger.e("MUZO-UI", "获取iheart最近播放失败 : " + t.getMessage());
			WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("iheart_radio_loadfail"));
		}
	}

	class AlbumInfoCallback implements IHeartRadioApi.ValueResultCallback<Map<String, String>> {
		@Override
		public void onSuccess(String s, Map<String, String> result, boolean fromCache) {
			applyAlbumInfo(s, result);
		}

		/**
		 * A failed lookup is ignored, so the row keeps whatever fillMissingInfo left.
		 */
		@Override
		public void onFailure(Throwable t, String s) {

		}
	}

	class ArtistInfoCallback implements IHeartRadioApi.ValueResultCallback<String>
	{
		@Override
		public void onSuccess(String s, String result, boolean fromCache) {
			applyArtistDescription(s, result);
		}

		@Override
		public void onFailure(Throwable t, String s) {
		}
	}
}
