/*
 * Browses one level of a UPnP media server's ContentDirectory. Each deeper level opens as a new
 * instance of this fragment. loadBrowseItems browses browseItem's container, or the root container
 * "0" when browseItem is null. It drops hidden or skipped sub-containers, then fills the adapter
 * and updates the loading and empty states on the handler's thread. Clicking a container creates a
 * child fragment with that item, the device and a title. Clicking anything else plays the whole
 * current list from the clicked position. setBrowseItem, setDevice and setTitle must be called
 * before the view is laid out.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.skin.SkinPlaceholder;
import com.galsaza.adapter.DeviceServerDetailsAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.BrowseQueueItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.SkinLayoutHelper;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UpnpDeviceType;
import org.teleal.cling.model.types.UDAServiceType;
import org.teleal.cling.support.contentdirectory.d.Browse;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.lanvalia.mediaserver.utils.DIDLContentScanner;

public class FragTabMusicRemoteDetailsMulti extends FragTabLocBase {

	Device device;
	ListView listView;
	DeviceServerDetailsAdapter adapter;

	View headerView;
	Button backButton;
	Button moreButton;
	String title = "";
	private ImageView selectLine = null;

	TextView titleView = null;
	private boolean titlePending = false;

	/**
	 * Created on the thread that builds the fragment. Every adapter and empty-layout change from
	 * browse callbacks is posted here.
	 */
	Handler handler = new Handler();

	/**
	 * When null, this instance shows the server root; otherwise it shows this item's container.
	 */
	private BrowseQueueItem browseItem = null;
	private Resources resources;
	
	public FragTabMusicRemoteDetailsMulti() {
	}

	private void applyColors() {
        setEmptyTextColor(rootView, config.ThemeColors.subtitleColor);
    }

	private boolean isDeviceNull() {
		return device == null;
	}
	/**
	 * A fragment nested in a parent fragment is popped from the parent's back stack; otherwise the
	 * host activity's stack is used.
	 */
	private void onBackClicked(View view){
		if(getParentFragment() != null)
            com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
		else
		    FragmentUtils.popBackStack(getHostActivity());
    }
	private void loadBrowseItems(BrowseQueueItem browseItem) {
		// With no device or no UPnP service, it returns before any loading state is set.
		if (isDeviceNull())
			return;

		Service contentDictionary = device.findService(new UDAServiceType(
				UpnpDeviceType.ContentDirectory.getHeaderString())
		);

		AndroidUpnpService upnpService = WAApplication.applicationInstance.upnpService;
		if (upnpService == null)
			return;

		Container rootContainer = null;
		if(browseItem == null){
			rootContainer = createRootContainer(contentDictionary);
		}else{
			rootContainer = browseItem.getContainer();
		}

		// A null container happens when createRootContainer finds no ContentDirectory service or
		// no device. The empty layout is shown and no request is made.
		if (rootContainer == null) {
			updateLoadingState(true);
			setEmptyLayoutVisible(rootView, true);
			return;
		}
		// Called with false before the request. Both the failure path and the success path later
		// call it with true.
		updateLoadingState(false);

		upnpService.getControlPoint().execute(
				new Browse(contentDictionary, rootContainer) {
					@Override
					public void failure(ActionInvocation actionInvocation, UpnpResponse upnpResponse, String s) {
						super.failure(actionInvocation, upnpResponse, s);
						updateLoadingState(true);
						refreshEmptyState();
					}

					@Override
					public void received(ArrayList<BrowseQueueItem> items) {
						// A container entry is kept if DIDLContentScanner marks it always shown,
						// or if it is neither hidden nor skipped. A container entry whose
						// container is null is dropped. Every non-container item is kept.
						final List<BrowseQueueItem> filtered = new ArrayList<>();
						for (BrowseQueueItem queueItem : items) {
							if (queueItem.isContainer()) {
								Container childContainer = queueItem.getContainer();
								if(childContainer != null) {
									if(DIDLContentScanner.isAlwaysShown(childContainer)) {
										filtered.add(queueItem);
									} else if (!DIDLContentScanner.isHidden(childContainer)
											&& !DIDLContentScanner.isSkipped(childContainer)) {
										filtered.add(queueItem);
									}
								}
							} else {
								filtered.add(queueItem);
							}
						}
						// The filtered list is built on the callback thread. Only the adapter
						// changes and state updates run on the handler.
						handler.post(new Runnable() {
							@Override
							public void run() {
								adapter.clear();
								adapter.addAll(filtered);
								adapter.notifyDataSetChanged();
								updateLoadingState(true);
								refreshEmptyState();
							}
						});
					}
				}
		);
	}


	private void updateTitle(boolean visible) {
		titleView.setText(title);
	}

	/**
	 * Posted to the handler, so the adapter count is read on the same thread that fills it. It
	 * returns early if the adapter has not been created yet.
	 */
	private void refreshEmptyState() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				ArrayAdapter<?> arrayAdapter = adapter;
				if (arrayAdapter == null) {
					return;
				}
				setEmptyLayoutVisible(rootView, arrayAdapter.getCount() == 0);
			}
		});
	}
    @Override
    public void showContent() {
        ViewUtils.updateView(rootView, true);
        applyColors();
    }
    
   

	@Override
	public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();

		// 隐藏Tab标签栏
		View vTabLayout = rootView.findViewById(R.id.vTabLayout);
		// Tab layout lookup is not null-checked, so the layout must contain vTabLayout.
		vTabLayout.setVisibility(View.GONE);
        
        selectLine = (ImageView) rootView.findViewById(R.id.tv_select_line);
        listView = (ListView) rootView.findViewById(R.id.vlist);
        headerView = rootView.findViewById(R.id.vheader);
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        ImageView imgEmpty = (ImageView) rootView.findViewById(R.id.img_empty);
        if (imgEmpty != null) {
            imgEmpty.setVisibility(View.GONE);
        }
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        
        // INVISIBLE keeps the button's space in the header while hiding it.
        moreButton.setVisibility(View.INVISIBLE);
        SkinLayoutHelper.apply((ViewGroup) rootView);

		if (titlePending) {
			updateTitle(true);
		}
		initPageView(rootView);
		selectLine.setVisibility(View.VISIBLE);

		// The adapter must exist before loadBrowseItems, because the posted result code clears and
		// refills it.
		adapter = new DeviceServerDetailsAdapter(getHostActivity(), android.R.layout.simple_list_item_1);
		listView.setAdapter(adapter);
		setEmptyText(rootView, SkinUtils.localize("mymusic_NO_Songs"));
		loadBrowseItems(browseItem);
	}

	protected Container createRootContainer(Service contentDirectoryService) {
		// Returns null rather than throwing when the ContentDirectory service or its device is
		// missing. loadBrowseItems turns that into the empty layout.
		if(contentDirectoryService == null || contentDirectoryService.getDevice() == null)
			return null;
		Container container = new Container();
		container.setId("0");
		container.setTitle("Content Directory on " + contentDirectoryService.getDevice().getDisplayString());
		return container;
	}

	public void setBrowseItem(BrowseQueueItem item) {
		browseItem = item;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Always true after creation, so onLayoutReady always writes the title.
		titlePending = true;
		if (savedInstanceState != null) {
			title = savedInstanceState.getString("detailTitle");
		}
	}

	/**
	 * ListView item click listener.
	 */
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			BrowseQueueItem item = adapter.getItem(position);

			// The child fragment browses the clicked container. Its title comes from that
			// container, so a back press returns to this level unchanged.
			if(item.isContainer()) {
				FragTabMusicRemoteDetailsMulti fragment = new FragTabMusicRemoteDetailsMulti();
				fragment.setBrowseItem(item);
				fragment.setDevice(device);
				fragment.setTitle(item.getContainer().getTitle());

				// Nested inside a parent fragment, the child replaces this one there. Otherwise it
				// is added to R.id.vfrag in the host activity, with a back-stack flag.
				if(getParentFragment() != null) {
					com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), fragment,true);
				} else {
					FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
					FragmentUtils.noOperationWithFragment(getHostActivity(),FragTabMusicRemoteDetailsMulti.this);
				}
			}
			else {
				item.getItem();
				// Copies every adapter entry, including any containers, so playback gets the whole
				// visible list. The clicked position indexes into that list.
				List<BrowseQueueItem> values = new ArrayList<BrowseQueueItem>();
				int count = adapter.getCount();
				for(int i = 0;i < count;++i){
					values.add(adapter.getItem(i));
				}
				// Playback needs the device's friendly name for the source entry, so nothing plays
				// without a device.
				if (device != null) {
					String Name = device.getDetails().getFriendlyName();
					SourceItemBase mSouceBase = new SourceItemBase();
					mSouceBase.Name = Name;
					mSouceBase.Source = "UPnPServer";
					mSouceBase.SearchUrl = "";
					mSouceBase.isRadio = false;
					DlnaPlaybackHelper.playModelItems(mSouceBase, values, position);
					resetPagerTitle();
				}
			}
		}
	};

	public void setTitle(String str) {
		title = str;
	}

	public void setDevice(Device selectedDevice) {
		device = selectedDevice;
	}

	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);
		// Only skin-change notifications go to onSkinChanged.
		if (data instanceof SkinPlaceholder) {
			onSkinChanged();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onViewsReady() {
		listView.setLongClickable(false);
		attachScrollListener(listView);

		backButton.setOnClickListener(view -> onBackClicked(view));

		listView.setOnItemClickListener(itemClickListener);
	}

	@Override
	public void onSkinChanged() {
	}

	@Override
	protected int getContentLayoutId() {
		// Uses the same layout as FragTabMusicRemoteDetails, so the same view ids must exist in
		// it.
		return R.layout.frag_music_folder_playing_details;
	}
}
