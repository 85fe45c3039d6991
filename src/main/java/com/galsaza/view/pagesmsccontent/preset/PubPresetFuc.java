/*
 * Saves a chosen playback source into one of a device's preset slots through a PresetKeyDialog.
 * Each save method stores its PresetModeItem in the shared presetItem field and builds a fresh
 * dialog. It then installs a slot-selection callback and calls startPresetRequest, which fetches
 * the current preset list and shows the dialog with it. When a slot is picked, the callback stamps
 * the queue name, overwrites that KeyItem with the source's details and sends the request. On
 * success the dialog is updated; on failure the slot's fields are blanked and the slot is replaced
 * in the dialog. Each call overwrites presetItem and presetDialog, so pending callbacks read
 * whichever item was set last.
 */
package com.galsaza.view.pagesmsccontent.preset;

import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.PopupWindow;

import com.k.util.UiUtils;
import com.galsaza.adapter.PresetListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.PresetModeItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.view.dialog.PresetKeyDialog;
import com.galsaza.view.pagesmsccontent.FragTabFavoriteBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import java.util.List;
import java.util.Map;

import org.teleal.cling.c.a.a.x.KeyItem;
import org.teleal.cling.support.playqueue.callback.model.ListInfoItem;

import com.zalsabex.SkinUtils;

public class PubPresetFuc extends FragTabFavoriteBase {
	private Resources resources = null;

	public PubPresetFuc() {
		resources = WAApplication.applicationInstance.getResources();
	}

	/**
	 * Shared by every callback below; set at the start of each save method and read later from
	 * asynchronous callbacks.
	 */
	PresetModeItem presetItem = null;
	PresetKeyDialog presetDialog;

	/**
	 * Gives the queue name a fresh local time stamp. A name split by "_#~" into exactly two parts
	 * keeps its first part, and a 19-character tail containing '-' and ':' is replaced by a new
	 * time. For example, "Jazz_#~" followed by such a tail becomes "Jazz" plus the current time. A
	 * name with no separator, or with two or more, takes the else branch.
	 */
	final void fixQueueName() {
		if (TextUtils.isEmpty(presetItem.queueName))
			return;
		String[] s = presetItem.queueName.split("_#~");
		// A two-part name whose tail is not time-shaped is left unchanged.
		if (s.length == 2) {
			// refresh an existing "yyyy-MM-dd HH:mm:ss" suffix
			if (s[1].length() == 19 && s[1].indexOf("-") != -1 && s[1].indexOf(":") != -1) {
				presetItem.queueName = s[0] + PresetModeItem.getLocalFormatTime();
			}
		} else
		// add start time to queue name
		{
			if (TextUtils.isEmpty(presetItem.sourceType))
				return;
			// Pandora and Douban queue names are never stamped.
			if (presetItem.sourceType.equals("Pandora") || presetItem.sourceType.equals("Douban"))
				return;
			// A name that already holds both '-' and ':' counts as stamped, so repeated saves do
			// not keep appending times.
			if (presetItem.queueName.indexOf("-") == -1 || presetItem.queueName.indexOf(":") == -1) {
				presetItem.queueName += PresetModeItem.getLocalFormatTime();
			}
		}
	}

	/**
	 * Created with no Looper argument, so it posts to the looper of the thread that constructs
	 * this object.
	 */
	Handler handler = new Handler();

	/**
	 * Needs presetItem and presetDialog set first; every save method calls it last, after the
	 * dialog and its callback exist.
	 */
	void startPresetRequest() {
		UiUtils.showLoading(presetItem.activity, 10000L);
		DlnaPlaybackHelper.fetchTracks(new DlnaPlaybackHelper.TrackListCallback() {
			@Override
			public void onError(Throwable error) {
				UiUtils.dismissLoading(presetItem.activity);
				// Drops any queued show from an earlier fetch so a stale dialog does not appear.
				handler.removeCallbacksAndMessages(null);
			}

			@Override
			public void onSuccess(final List<KeyItem> items) {
				UiUtils.dismissLoading(presetItem.activity);
				if (handler == null)
					return;
				handler.removeCallbacksAndMessages(null);
				// Posting moves the show onto the handler's thread instead of the callback's
				// thread.
				handler.post(new Runnable() {
					public void run() {
						// Skips the show if the dialog is already visible, the activity is
						// finishing, or there is no parent view to anchor the popup to.
						if (presetDialog != null && !presetDialog.isShowing()) {
							if (presetItem.activity.isFinishing())
								return;
							if (presetItem.parent == null)
								return;
							presetDialog.showAtLocation(presetItem.parent, Gravity.CENTER, 0, 0);
							// The list is filled after the popup is placed, with the items from
							// this fetch.
							presetDialog.refreshList(items);
						}
					}
				});
			}
		});
		// Runs FragmentUtils.noOperationActivity for the current activity each time the dialog
		// closes.
		presetDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				FragmentUtils.noOperationActivity(getActivity());
			}
		});
	}

	@Override
	public void savePlayPreset(PresetModeItem mi) {
		presetItem = mi;
		if (presetItem == null)
			return;
		// Rhapsody and AldiLife get the dialog built with their source type; all other sources use
		// the plain constructor.
		if (mi.sourceType.equals("Rhapsody") || mi.sourceType.equals("AldiLife"))
			presetDialog = new PresetKeyDialog(presetItem.activity, mi.sourceType);
		else
			presetDialog = new PresetKeyDialog(presetItem.activity);
		presetDialog.showPresetHint(presetItem.title);
		presetDialog.setAdapterCallback(new PresetListAdapter.PresetChangeListener() {

			@Override
			public void onDeviceSelected(final int index, final List<KeyItem> items) {
				// Stamping runs before the queue is built, so the request and the slot both carry
				// the same name.
				fixQueueName();
				final ListInfoItem queue = new ListInfoItem(presetItem.queueName, presetItem.sourceType, presetItem.searchUrl);
				queue.stationId = presetItem.stationId;
				queue.userId = presetItem.loginUserName;
				queue.setPages(presetItem.search_page, presetItem.page_count);
				// The slot's old name and picture are captured before being overwritten. They feed
				// logPresetSource and the custom info.
				final String itemName = items.get(index).name;
				final String itemPicUrl = items.get(index).picUrl;
				// Douban or Pandora slots send empty custom info; any other slot sends its
				// previous name.
				if (org.teleal.cling.didl.SourceMatcher.isDoubanOrPandora(items.get(index).source))
					queue.setCustomInfo("");
				else
					queue.setCustomInfo(itemName);
				items.get(index).url = presetItem.Url;
				items.get(index).name = presetItem.queueName;
				items.get(index).source = presetItem.sourceType;
				items.get(index).picUrl = presetItem.strImgUrl;
				items.get(index).isRadio = presetItem.isRadio;
				items.get(index).metadata = presetItem.Metadata;
				showLoadingDialog();
				// Passes index + 1, so the first list entry is sent as slot 1.
				requestPlayQueue(queue, items, index + 1, new ResultCallback() {
					@Override
					public void onSuccess(Map mp) {
						UiUtils.dismissLoading(presetItem.activity);
						WAApplication.applicationInstance.showToast(presetItem.activity, true, SkinUtils.localize("preset_Preset_OK"));
						presetDialog.logPresetSource(itemName, itemPicUrl);
						presetDialog.updatePreset(items.get(index));
					}

					@Override
					public void onFailure(Throwable err) {
						UiUtils.dismissLoading(presetItem.activity);
						WAApplication.applicationInstance.showToast(presetItem.activity, true, SkinUtils.localize("preset_Fail"));
						// On failure the slot's name, picture, source and radio flag are blanked,
						// and the dialog entry at the same index is replaced.
						items.get(index).name = "";
						items.get(index).picUrl = "";
						items.get(index).source = "";
						items.get(index).isRadio = false;
						presetDialog.replacePreset(items.get(index), index);
					}
				});
			}
		});
		startPresetRequest();
	}

	/**
	 * Builds the same slot update as savePlayPreset, without stationId, userId, url or metadata.
	 * It sends through DlnaPlaybackHelper.setSpotifyPreset instead of requestPlayQueue.
	 */
	public void savePresetWithListener(PresetModeItem mi) {
		presetItem = mi;
		if (presetItem == null)
			return;
		presetDialog = new PresetKeyDialog(presetItem.activity);
		presetDialog.showPresetHint(presetItem.title);
		presetDialog.setAdapterCallback(new PresetListAdapter.PresetChangeListener() {

			@Override
			public void onDeviceSelected(final int index, final List<KeyItem> items) {
				fixQueueName();
				final ListInfoItem queue = new ListInfoItem(presetItem.queueName, presetItem.sourceType, presetItem.searchUrl);
				queue.setPages(presetItem.search_page, presetItem.page_count);
				final String itemName = items.get(index).name;
				final String itemPicUrl = items.get(index).picUrl;
				if (org.teleal.cling.didl.SourceMatcher.isDoubanOrPandora(items.get(index).source))
					queue.setCustomInfo("");
				else
					queue.setCustomInfo(itemName);
				items.get(index).name = presetItem.queueName;
				items.get(index).source = presetItem.sourceType;
				items.get(index).picUrl = presetItem.strImgUrl;
				items.get(index).isRadio = presetItem.isRadio;
				showLoadingDialog();
				DlnaPlaybackHelper.setSpotifyPreset(items, index + 1, new ResultCallback() {
					@Override
					public void onSuccess(Map mp) {
						UiUtils.dismissLoading(presetItem.activity);
						WAApplication.applicationInstance.showToast(presetItem.activity, true, SkinUtils.localize("preset_Preset_OK"));
						if (handler == null)
							return;
						// Dialog updates are posted to the handler here rather than run on the
						// callback's thread.
						handler.post(new Runnable() {
							public void run() {
								presetDialog.logPresetSource(itemName, itemPicUrl);
								presetDialog.updatePreset(items.get(index));
							}
						});
					}

					@Override
					public void onFailure(Throwable err) {
						UiUtils.dismissLoading(presetItem.activity);
						WAApplication.applicationInstance.showToast(presetItem.activity, true, SkinUtils.localize("preset_Fail"));
						if (handler == null)
							return;
						// The fields are cleared at once, and the dialog replace runs later on the
						// handler's thread.
						items.get(index).name = "";
						items.get(index).picUrl = "";
						items.get(index).source = "";
						items.get(index).isRadio = false;
						handler.post(new Runnable() {
							public void run() {
								presetDialog.replacePreset(items.get(index), index);
							}
						});
					}
				});
			}

		});
		startPresetRequest();
	}

	/**
	 * Adds requestQuality to the queue and sends presetItem.albumlist with the slot list through
	 * requestAlbumQueue. The slot's url and metadata are not overwritten.
	 */
	@Override
	public void saveAlbumPreset(PresetModeItem mi) {
		presetItem = mi;
		if (presetItem == null)
			return;
		presetDialog = new PresetKeyDialog(presetItem.activity);
		presetDialog.showPresetHint(presetItem.title);
		presetDialog.setAdapterCallback(new PresetListAdapter.PresetChangeListener() {

			@Override
			public void onDeviceSelected(final int index, final List<KeyItem> items) {
				fixQueueName();
				final ListInfoItem queue = new ListInfoItem(presetItem.queueName, presetItem.sourceType, presetItem.searchUrl);
				queue.userId = presetItem.loginUserName;
				queue.requestQuality = presetItem.requestQuality;
				queue.setPages(presetItem.search_page, presetItem.page_count);
				final String itemName = items.get(index).name;
				final String itemPicUrl = items.get(index).picUrl;
				if (org.teleal.cling.didl.SourceMatcher.isDoubanOrPandora(items.get(index).source))
					queue.setCustomInfo("");
				else
					queue.setCustomInfo(itemName);
				items.get(index).name = presetItem.queueName;
				items.get(index).source = presetItem.sourceType;
				items.get(index).picUrl = presetItem.strImgUrl;
				items.get(index).isRadio = presetItem.isRadio;
				showLoadingDialog();
				// Slot number is again index + 1. Success and failure handling match
				// savePlayPreset, running on the callback's thread.
				requestAlbumQueue(queue, presetItem.albumlist, items, index + 1, new ResultCallback() {
					@Override
					public void onSuccess(Map mp) {
						UiUtils.dismissLoading(presetItem.activity);
						WAApplication.applicationInstance.showToast(presetItem.activity, true, SkinUtils.localize("preset_Preset_OK"));
						presetDialog.logPresetSource(itemName, itemPicUrl);
						presetDialog.updatePreset(items.get(index));
					}

					@Override
					public void onFailure(Throwable err) {
						UiUtils.dismissLoading(presetItem.activity);
						WAApplication.applicationInstance.showToast(presetItem.activity, true, SkinUtils.localize("preset_Fail"));
						items.get(index).name = "";
						items.get(index).picUrl = "";
						items.get(index).source = "";
						items.get(index).isRadio = false;
						presetDialog.replacePreset(items.get(index), index);
					}
				});
			}
		});
		startPresetRequest();
	}

}
