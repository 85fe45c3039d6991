package com.galsaza.adapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.zentalia.lpmstuneinui.utils.TuneInActions;
import com.k.state.MusicManager;
import com.views.view.swipelayout.SwipeLayout;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.action.AppPrefs;
import com.galsaza.action.deezer.DeezerUserInfoStore;
import com.galsaza.action.deezer.DeezerUserManager;
import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.action.iheartradio.IHeartRadioApi;
import com.galsaza.action.amazonmusic.AmazonMusicHelper;
import com.galsaza.action.elmetec.ElmeTecManager;
import com.galsaza.action.deezer.login.DeezerAccountManager;
import com.galsaza.action.pandora2.PandoraAccountManager;
import com.galsaza.action.qobuz.manager.QobuzManager;
import com.galsaza.action.rhapsody2.RhapsodyPlayHelper;
import com.galsaza.action.soundcloud.SoundCloudHelper;
import com.galsaza.action.ixsavex.IxsaVexManager;
import com.galsaza.action.musicservice.tidal.TidalManager;
import com.galsaza.action.tunein2.TuneInManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.errordevice.ErrorDeviceManager;
import com.galsaza.utils.CurrentQueueUtils;
import com.galsaza.utils.uuid.DeviceIdUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.RUDY_ViewPagerCompat;
import com.galsaza.view.pagesmsccontent.menu_favorite.FavoriteMenuObservable;
import com.galsaza.view.pagesmsccontent.outdoor.OutdoorManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter2 extends GlobalImageAdapter {
    
    public interface ItemActionListener {
        public abstract void onPrimaryAction();
        public abstract void onSecondaryAction();
    }
    
    public final class ViewHolder {
    	public String uuid;
    	public LinearLayout bottomLayout;
    	public RelativeLayout rootLayout, contentLayout, actionLayout, actionLayout2,actionLayout3;
    	public RelativeLayout sliderLayout;
    	public LinearLayout infoLayout;
    	public ImageView arrowIcon2, playIcon, updateIcon,editIcon,arrowIcon,lockIcon,arrowImage,actionIcon,
    						masterIcon,batteryIcon,statusIcon,volumeIcon,channelIcon;
    	public Button actionButton;
    	public TextView titleText, nameText, aliasText, subtitleText, detailText,statusText,statusText2,
						artistText, artistText2, artistText3, extraText, volumeLabel,batteryPercent;
    	public SeekBar volumeSeekBar;
    	public View divider,topDivider,bottomDivider;
		public SwipeLayout swipeLayout;
    }
    
    static Handler uiHandler = new Handler();
    
	public List<DeviceItem> deviceItems = new ArrayList<DeviceItem>();
	private boolean enabled = true;
	public Context context;
    private ItemActionListener callback;
	private boolean hasPendingUpdate = false;
	boolean dragging = false;
	private int selectedIndex = 0;
	Drawable itemDrawable;
	GradientDrawable itemBackground = null;
	GradientDrawable selectedBackground = null;
	
	public void onDeviceClick(DeviceItem item) {
		if(item == null)
			return;
		final DeviceItem device = DeviceManager.getInstance().getDeviceByUuid(item.uuid);
		if(device == null) {
			return;
		}
		// A device still loading is ignored, so a tap during loading never changes the selection.
		if(device.needLoading) {
			return;
		}
		
		if(handleBackupFirmwareError(device)) return;
		
		// A tap on the device that is already selected only re-sends the refresh broadcasts and
		// never goes through selectDevice, so pages and accounts are not reloaded.
		if(WAApplication.applicationInstance.selectedDevice != null
				&& DeviceIdUtils.getInstance().isSameUuid(device.uuid
						, WAApplication.applicationInstance.selectedDevice.uuid)
		) {
			sendRefreshBroadcasts(device, true);
			return;
		}

		// Page scrolling is enabled only when fragment navigation is allowed, this is not the
		// first app run, and scrolling on select is turned on; every other case turns it off.
		if(config.FeatureFlags.isFragmentNavigationDisabled){
			RUDY_ViewPagerCompat.bScrollLeftRight = false;
		}else if(AppFirstTimeSessions.getAppRunFirstStatus()) {
			RUDY_ViewPagerCompat.bScrollLeftRight = false;  // 首次安装软件时，默认为主界面
		} else if(config.FeatureFlags.allowPageScrollOnSelect){
			RUDY_ViewPagerCompat.bScrollLeftRight = true;
		}else {
			RUDY_ViewPagerCompat.bScrollLeftRight = false;
		}
		
		this.selectDevice(device, true, true);
	}
	
	public void selectDevice(DeviceItem item, boolean showPlay, boolean refresh) {
		// The context must be a MusicContentPagersActivity; any other context throws
		// ClassCastException here.
		final MusicContentPagersActivity pagers = (MusicContentPagersActivity) context;
		boolean isSameDevice = WAApplication.applicationInstance.selectedDevice != null
				&& DeviceIdUtils.getInstance().isSameUuid(item.uuid
						, WAApplication.applicationInstance.selectedDevice.uuid);
		// the very first selection is always treated as a new device
		if(enabled) {
			enabled = false;
			isSameDevice = false;
		}
		if(config.FeatureFlags.isFragmentNavigationDisabled){
			RUDY_ViewPagerCompat.bScrollLeftRight = false;
		}else if(AppFirstTimeSessions.getAppRunFirstStatus()) {
			RUDY_ViewPagerCompat.bScrollLeftRight = false;  // 首次安装软件时，默认为主界面
		}else if(config.FeatureFlags.allowPageScrollOnSelect){ 
			RUDY_ViewPagerCompat.bScrollLeftRight = true;
		}else {
			RUDY_ViewPagerCompat.bScrollLeftRight = false;
		}
		
		// If no DLNA helper is registered for this uuid, the previous service provider stays
		// current.
		DlnaServiceProvider helper = DlnaServiceProviderPool.getInstance().getDlnaHelper(item.uuid);
		if(helper != null) {
			WAApplication.applicationInstance.setCurrentServiceProvider(helper);
		}
		
		// The global selection is set before onDeviceSelected, so the activity sees the new device
		// when it is notified.
		WAApplication.applicationInstance.selectedDevice = item;
		WAApplication.applicationInstance.selectedDeviceUuid = item.uuid;
		{
			MenuSlideManager.getInstance().setUuid(item.uuid);
			FavoriteMenuObservable.getInstance().notifyReload();

		}
		((MusicContentPagersActivity) context).onDeviceSelected();
		
		if(WAApplication.applicationInstance.selectedDevice != null) {
			AppPrefs.setSelectedDeviceKey(WAApplication.applicationInstance.selectedDevice.uuid);
		}
		if(WAApplication.applicationInstance.selectedDevice != null 
			&& WAApplication.applicationInstance.selectedDevice.devInfoExt != null ) {
			WAApplication.applicationInstance.selectedDevice.devInfoExt.onMetadataChange();
			if(WAApplication.applicationInstance.selectedDevice.devInfoExt.isStatusPlayingOrPaused()) {		      
				if(showPlay && RUDY_ViewPagerCompat.bScrollLeftRight){ 
					pagers.showPlayPage(true);
			      }
			}else {
				if(refresh && RUDY_ViewPagerCompat.bScrollLeftRight){ 
			         pagers.setFragmentMenuState(true);
			         // The main page is shown 80 ms after the menu state is set, so the menu
			         // change is applied before the page switch runs on the UI thread.
			         uiHandler.postDelayed(new Runnable() {
			         	@Override
			         	public void run() {
			         		// The selected device is captured once in the final local, so the
			         		// delayed task uses the activity from when the selection happened; the
			         		// null check never fails here because the cast result is non-null or
			         		// the cast already threw.
			         		if(pagers != null) {
			         			pagers.showMainPage(true);
			         		}
			         	}
			         }, 80);
		        }
			}
			
			this.sendRefreshBroadcasts(item, refresh);

			// Custom TuneIn URLs stay enabled in legacy mode, or when the selected device does not
			// support the newer TuneIn flow.
			TuneInActions.customUrlEnabled = config.FeatureFlags.legacyMode
					|| !TuneInManager.INSTANCE.supportsNewTuneIn(WAApplication.applicationInstance.selectedDevice);
			if(WAApplication.applicationInstance.selectedDevice != null 
				&& WAApplication.applicationInstance.selectedDevice.devStatus != null) {
				// Music content is inactive only when the device reports a preset key above zero
				// and legacy mode is off; a preset key of zero or below keeps it active.
				MusicManager.active = !(WAApplication.applicationInstance.selectedDevice.devStatus.preset_key > 0
						&& !config.FeatureFlags.legacyMode);
			}
			
			// Service accounts are fetched only for a device that differs from the previous
			// selection, so selecting the same device again does not repeat these network
			// requests.
			if(config.FeatureFlags.fetchServiceAccountsOnSelect) {
				if(!isSameDevice) {
					if(WAApplication.applicationInstance.selectedDevice != null){
						AmazonMusicHelper.INSTANCE.initForDevice(WAApplication.applicationInstance.selectedDevice, null);
						
						TidalManager.getUserInfo(WAApplication.applicationInstance.selectedDevice, null);
						TuneInManager.INSTANCE.fetchUserInfo(WAApplication.applicationInstance.selectedDevice, null);
						IxsaVexManager.INSTANCE.requestUserInfo(WAApplication.applicationInstance.selectedDevice, false, null);
						ElmeTecManager.INSTANCE.loadUserInfo(WAApplication.applicationInstance.selectedDevice, false, null);
						SoundCloudHelper.INSTANCE.fetchUserInfo(WAApplication.applicationInstance.selectedDevice, false, null);
						RhapsodyPlayHelper.INSTANCE.loadUserInfo(WAApplication.applicationInstance.selectedDevice, null);
						QobuzManager.INSTANCE.fetchUserInfo(WAApplication.applicationInstance.selectedDevice, null);
						DeezerAccountManager.INSTANCE.logout(WAApplication.applicationInstance.selectedDevice, null);
						PandoraAccountManager.INSTANCE.fetchUserInfo(WAApplication.applicationInstance.selectedDevice, null);
						
						IHeartRadioApi.getInstance().fetchUserInfo(WAApplication.applicationInstance.selectedDevice, "iHeartRadio", new IHeartRadioApi.UserInfoCallback() {
							@Override
							public void onSuccess(NIHeartRadioGetUserInfoItem item) {
								// Only a response whose msg is "Auto_Define" is stored as a
								// signed-in account; any other msg clears the stored iHeartRadio
								// user. A null msg throws here.
								if(item.msg.equals("Auto_Define")){
									IHeartRadioAccountStore.getInstance().saveUserInfo(item, "");
								}else{
									IHeartRadioAccountStore.getInstance().saveUserInfo(null, "");
								}
								FavoriteMenuObservable.getInstance().notifyRefresh();
							}
							
							@Override
							public void onFailure(Throwable error) {}
						});
						DeezerUserManager.getInstance().fetchUserInfo("Deezer", new DeezerUserManager.UserInfoListener() {
							@Override
							public void onSuccess(DeezerUserInfoItem item) {
								// Same rule as iHeartRadio: only an "Auto_Define" msg keeps the
								// Deezer user info, and anything else clears it before the
								// favorites menu refreshes.
								if(item.msg.equals("Auto_Define")){
									DeezerUserInfoStore.getInstance().saveUserInfo(item);
								}else{
									DeezerUserInfoStore.getInstance().saveUserInfo(null);
								}
								FavoriteMenuObservable.getInstance().notifyRefresh();
							}
							@Override
							public void onError(Throwable error) {}
						});
					}
				}
			}
			
			// The current queue is fetched again only when the selection moved to another device.
			if(!isSameDevice) {
				if(WAApplication.applicationInstance.selectedDevice != null){
					CurrentQueueUtils.Companion.getInstance().fetchCurrentQueue();
				}
			}
		}
	}

	/**
	 * The list is cleared before the copy, so a null argument leaves the adapter empty rather than
	 * keeping the old items.
	 */
	public void setDeviceList(List<DeviceItem> deviceList) {
		this.deviceItems.clear();
		if (deviceList != null) {
			this.deviceItems.addAll(deviceList);
		}
		this.notifyDataSetChanged();
	}

	public List<DeviceItem> buildDeviceList(){
		List<DeviceItem> list = new ArrayList<>();
		// The device lock is held while the lists are read and is released in finally, even if
		// sorting throws.
		DeviceManager.getInstance().lockDevices();
		try {
			if (WAApplication.applicationInstance.slaveListMode) {
				list = sortAndGroupByRouter(DeviceManager.getInstance().getMasterDevices(),
						new ArrayList<DeviceItem>(SlaveListDeviceManager.getInstance().getDeviceValues())
				);
			} else {
				list = sortMastersAndSlaves(DeviceManager.getInstance().getDeviceItems());
			}
			// When outdoor mode is supported, the app is ready and outdoor devices exist, they
			// replace the whole sorted list.
			if (config.FeatureFlags.outdoorModeSupported && WAApplication.ready) {
				if (OutdoorManager.getInstance().hasDevices()) {
					list.clear();
					list.addAll(OutdoorManager.getInstance().getDeviceList());
				}
			}
			if (config.FeatureFlags.showErrorDevices) {
				// Add device if error for device list
				{
					List<DeviceItem> deviceList = ErrorDeviceManager.getInstance().getShowErrorDevices();
					list.addAll(deviceList);
				}
			}
			{
				// placeholder items at the end of the list
				DeviceItem lastNoSameItem = createPlaceholderItem("end release first uuid");
				// Three placeholder items always end the list, one "first" and two "remain", so
				// for example 4 real devices give 7 items.
				list.add(lastNoSameItem);
				
				
				int lastItemSize = 2;
				for (int i = 0; i < lastItemSize; i++) {
					DeviceItem item = createPlaceholderItem("end release remain uuid");
					list.add(item);
				}
			}
		} finally {
			DeviceManager.getInstance().unlockDevices();
		}
		return list;
	}

	public List<DeviceItem> filterDeviceList(List<DeviceItem> list) {
		List<DeviceItem> filtered = new ArrayList<>();
		if (WAApplication.applicationInstance.slaveListMode) {
			filtered = sortByGroup(list);
		} else {
			filtered = arrangeGroupedDevices(list);
		}
		return filtered;
	}

    public void bindItemView(ViewHolder holder, DeviceItem item, final int index) {
    }

    public void updateItemView(ViewHolder holder, DeviceItem item, int index) {
        
    }

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public int getViewTypeCount() {
		// The adapter reports 8 view types, so any view type it returns must fall between 0 and 7.
		return 8;
	}
}
