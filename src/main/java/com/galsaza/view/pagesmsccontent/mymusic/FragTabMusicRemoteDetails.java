/*
 * Shows the root of a UPnP media server's ContentDirectory as a list, and browses into
 * sub-containers in place. onCreateView inflates or reuses one page view. It then calls
 * onLayoutReady, which binds the widgets, creates the adapter and starts the root browse, followed
 * by onViewsReady and showContent. Browse results come back through BrowseCallback, or through
 * ContainerBrowseCallback via ItemClickListener. They are applied on the handler's thread and
 * stored in containerCache by container id, so a back entry can restore the parent list without
 * another request.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.adapter.DeviceServerDetailsAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.BrowseQueueItem;
import com.galsaza.utils.SkinLayoutHelper;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import java.util.LinkedHashMap;
import java.util.List;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UpnpDeviceType;
import org.teleal.cling.model.types.UDAServiceType;
import org.teleal.cling.support.model.container.Container;

public class FragTabMusicRemoteDetails extends FragTabLocBase {
   
    private View pageView;



	/**
	 * Must be set before onLayoutReady runs; if it is null, the root browse only logs an error.
	 */
	Device device;
	ListView listView;
	/**
	 * Created in onLayoutReady. Both callbacks and ItemClickListener read this field, so it must
	 * exist before any browse is started.
	 */
	DeviceServerDetailsAdapter adapter;

	View headerView;
	Button backButton;
	Button moreButton;
	String title = "";
	private ImageView selectLine = null;

	TextView titleView = null;
	private boolean titlePending = false;

	/**
	 * Created on the thread that builds the fragment. All adapter changes from browse callbacks
	 * are posted here.
	 */
	Handler handler = new Handler();

	/**
	 * Cache for containers.
	 */
	LinkedHashMap<String, List<BrowseQueueItem>> containerCache = new LinkedHashMap<String, List<BrowseQueueItem>>();

	/**
	 * Holds only the application Resources, read in onLayoutReady.
	 */
	private Resources resources = null;


	public FragTabMusicRemoteDetails() {

	}



	private boolean isDeviceNull() {
		return device == null;
	}

	/**
	 * Each check logs and returns early, so a missing device, UPnP service or root container
	 * leaves the list empty without error.
	 */
	private void browseRootContainer() {
		if (isDeviceNull()) {
			Logger.e("MediaServer", "Music Remote Media Server Null.");
			return;
		}

		Service contentDictionary = device.findService(new UDAServiceType(
				UpnpDeviceType.ContentDirectory.getHeaderString())
		);

		AndroidUpnpService upnpService = WAApplication.applicationInstance.upnpService;
		if (upnpService == null) {
			Logger.e("MediaServer", "Music Remote UpnpServer Null.");
			return;
		}

		// The root container is built locally with id "0", the ContentDirectory root id. It is
		// passed twice, as the container to browse and as the root entry the updater shows.
		Container rootContainer = createRootContainer(contentDictionary);
		if (rootContainer == null) {
			Logger.e("MediaServer", "Music Remote RootContainer Null.");
			return;
		}

		upnpService.getControlPoint().execute(
			new BrowseCallback(this, contentDictionary, rootContainer, rootContainer, contentDictionary)
		);

	}

	/**
	 * The visible flag is ignored; the stored title is always written.
	 */
	private void updateTitle(boolean visible) {
		titleView.setText(title);
	}
	
    @Override
    public void showContent() {
        // Refreshes the page view before the colour step.
        ViewUtils.updateView(pageView, true);
        applyColors();
    }
    
   

	@Override
	public void onLayoutReady() {
		resources = WAApplication.applicationInstance.getResources();
        
        headerView = pageView.findViewById(R.id.vheader);
        selectLine = (ImageView) pageView.findViewById(R.id.tv_select_line);
        listView = (ListView) pageView.findViewById(R.id.vlist);
        backButton = (Button) pageView.findViewById(R.id.vback);
        titleView = (TextView) pageView.findViewById(R.id.vtitle);
        moreButton = (Button) pageView.findViewById(R.id.vmore);
        
        moreButton.setVisibility(View.VISIBLE);
        SkinLayoutHelper.apply((ViewGroup) pageView);

		if (titlePending) {
			updateTitle(true);
		}
        initPageView(pageView);
		selectLine.setVisibility(View.VISIBLE);
		// The adapter must be attached before browseRootContainer, because the posted updater
		// clears and fills it.
		adapter = new DeviceServerDetailsAdapter(getHostActivity(), android.R.layout.simple_list_item_1);
		listView.setAdapter(adapter);

		browseRootContainer();
	}

	/**
	 * Builds a local Container with the root id "0" and a title naming the server's display
	 * string. It needs a service whose device is set.
	 */
	protected Container createRootContainer(Service contentDirectoryService) {
		Container container = new Container();
		container.setId("0");
		container.setTitle("Content Directory on " + contentDirectoryService.getDevice().getDisplayString());
		return container;
	}

	private void applyColors() {
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Always true after creation, so onLayoutReady always writes the title.
		titlePending = true;
		if (savedInstanceState != null) {
			// Restores the title that onSaveInstanceState stored under "detailTitle".
			title = savedInstanceState.getString("detailTitle");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The page view is kept across view recreation. If it still has a parent from an earlier
		// attach, it is removed first, because Android refuses to add a child that already has a
		// parent.
		if (pageView == null)
            pageView = inflater.inflate(R.layout.frag_music_folder_playing_details, null);
		else if (pageView.getParent() != null) {
			((ViewGroup) pageView.getParent()).removeView(pageView);
		}
        
        // The order matters: onLayoutReady binds listView and backButton, and onViewsReady
        // dereferences them.
        onLayoutReady();
		onViewsReady();
        showContent();
        return pageView;
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
		bundle.putString("detailTitle", title);
	}

	@Override
	public void onViewsReady() {
		// Only short clicks are handled, through itemClickListener.
		listView.setLongClickable(false);
		attachScrollListener(listView);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				FragmentUtils.popBackStack(getHostActivity());
			}

		});

		listView.setOnItemClickListener(itemClickListener);
	}






	/**
	 * ListView item click listener.
	 */
	AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(FragTabMusicRemoteDetails.this);

}
