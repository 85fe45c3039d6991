/*
 * Lists one container of a UPnP media server as a paged list, and turns a tap on a track into
 * album-list playback or an alarm source choice. Paging runs through a handler on the main looper.
 * Message 1 runs browsePage, which sends a ContentDirectory Browse for objectId starting at
 * browsedCount. The Browse callback filters the page into contentItems, and message 2 rebuilds the
 * adapter from that whole list. Items given through setInitialItems are filtered instead of
 * fetching the first page. Pull-up load-more sends message 1 again to get the next page.
 * setDevice, setObjectId and setTitle must be called before the layout is built.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.action.skin.SkinPlaceholder;
import com.galsaza.adapter.DeviceServerDetailsMultiXAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.BrowseQueueItem;
import com.galsaza.model.SourceItemAlbums;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.SkinLayoutHelper;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.mymusic.nas.page.FragNASSearch;
import com.galsaza.view.pagesmsccontent.mymusic.search.nas.NasSourceUtil;

import com.zalsabex.SkinUtils;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.meta.RemoteService;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UpnpDeviceType;
import org.teleal.cling.model.types.UDAServiceType;
import org.teleal.cling.support.contentdirectory.d.Browse;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.lanvalia.mediaserver.utils.DIDLContentScanner;

public class FragTabMusicRemoteDetailsMultiX extends FragTabLocBase {
   View header;
   Button backButton;
   TextView titleView;
   DeviceServerDetailsMultiXAdapter adapter;
   Button moreButton;
   String title;
   /**
    * Target server. onLayoutReady reads it to decide on the search button, and browsePage,
    * openSearch and item playback all require it.
    */
   Device device;
   private ImageView selectLine;
   private String objectId;
   private boolean showTitle;
   Handler handler;
   /**
    * Optional first page supplied by the caller. When set, onActivityCreated filters it instead of
    * sending a network Browse.
    */
   private ArrayList<BrowseQueueItem> initialItems;
   private TextView emptyLabel;
   /**
    * Filtered items from every page received so far, in arrival order. Message 2 replaces the
    * adapter contents with this whole list, so the list only grows.
    */
   List<BrowseQueueItem> contentItems;
   /**
    * Number of raw entries received from the server, counted before filtering. It is the start
    * index of the next Browse. For example, after a full page of 2000 and a second page of 150 it
    * is 2150, even if some folders were dropped.
    */
   private int browsedCount;

   public FragTabMusicRemoteDetailsMultiX() {
      this.emptyLabel = null;
      this.selectLine = null;
      this.titleView = null;
      this.title = "";
      // "0" is the root container id in the UPnP ContentDirectory standard, so without setObjectId
      // the server root is listed.
      this.objectId = "0";
      this.showTitle = false;
      // Bound to the main looper, so browsePage and adapter changes run on the UI thread even when
      // messages are sent from UPnP callback threads.
      this.handler = new Handler(Looper.getMainLooper()) {
         @Override
         public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what) {
            case 1:
               FragTabMusicRemoteDetailsMultiX.this.browsePage();
               break;
            case 2:
               // Clearing first avoids duplicates, because contentItems already holds the earlier
               // pages as well as the new one.
               FragTabMusicRemoteDetailsMultiX.this.adapter.clear();
               FragTabMusicRemoteDetailsMultiX.this.adapter.addAll(FragTabMusicRemoteDetailsMultiX.this.contentItems);
               FragTabMusicRemoteDetailsMultiX.this.adapter.notifyDataSetChanged();
            }

         }
      };
      this.contentItems = new ArrayList();
   }

   private void applyColors() {
      this.setEmptyTextColor(this.rootView, ThemeColors.subtitleColor);
   }

   @Override
   protected int getContentLayoutId() {
      return R.layout.frag_music_remote_details_multix;
   }

   private boolean hasNoDevice() {
      return this.device == null;
   }

   /**
    * Opens NAS search for the same device. Inside a parent fragment the parent performs the
    * replace. Otherwise the search page is added to the activity's vfrag container with back-stack
    * entry, and noOperationWithFragment is applied to this fragment.
    */
   private void openSearch(View v) {
      FragNASSearch fragment = new FragNASSearch();
      fragment.setDevice(this.device);
      if (this.getParentFragment() != null) {
         com.zentalia.baseui.FragmentUtils.replaceFragment(this.getParentFragment(), fragment, true);
      } else {
         FragmentUtils.addFragment(this.getHostActivity(), R.id.vfrag, fragment, true);
         FragmentUtils.noOperationWithFragment(this.getHostActivity(), this);
      }

   }

   /**
    * Sends one page request asynchronously. The result comes back through failure or received
    * below, not as a return value. If the device or the UPnP service is missing, the load-more
    * indicator is stopped and the call is logged; a missing ContentDirectory service is only
    * logged.
    */
   private void browsePage() {
      if (this.hasNoDevice()) {
         this.finishLoadMore();
         Logger.e("MediaServer", "Music Remote Media Server Null.");
      } else {
         Device device = this.device;
         if (device == null) {
            Logger.e("MediaServer", "Music Remote device Null.");
         } else {
            Service contentDirectoryService = device.findService(new UDAServiceType(UpnpDeviceType.ContentDirectory.getHeaderString()));
            if (contentDirectoryService == null) {
               Logger.e("MediaServer", "Music Remote service Null.");
            } else {
               AndroidUpnpService upnpService = WAApplication.applicationInstance.upnpService;
               if (upnpService == null) {
                  this.finishLoadMore();
                  Logger.e("MediaServer", "Music Remote upnpService Null.");
               } else {
                  // A bare container carrying just the id is enough to name the object whose
                  // children are listed.
                  Container rootContainer = new Container();
                  rootContainer.setId(this.objectId);
                  // Browse in pages of 2000 entries, from the entries the server has returned so far
                  Browse callback = new Browse(contentDirectoryService, FragTabMusicRemoteDetailsMultiX.this.browsedCount, 2000, rootContainer) {
                     @Override
                     public void failure(final ActionInvocation invocation, UpnpResponse upnpResponse, String errorMsg) {
                        // contentItems and browsedCount stay unchanged, so the next load-more asks
                        // again from the same offset.
                        super.failure(invocation, upnpResponse, errorMsg);
                        Logger.e("MediaServer", "FragTabMusicRemoteDetailsMultiX:ContentBrowseActionCallbackImpl failure:" + (upnpResponse != null ? upnpResponse.toString() : "" + errorMsg));
                        FragTabMusicRemoteDetailsMultiX.this.hideLoading();
                        FragTabMusicRemoteDetailsMultiX.this.finishLoadMore();
                        FragTabMusicRemoteDetailsMultiX.this.updateEmptyLabel();
                     }

                     @Override
                     public void received(final ArrayList<BrowseQueueItem> incomingItems) {
                        Logger.e("MediaServer", "FragTabMusicRemoteDetailsMultiX:ContentBrowseActionCallbackImpl receive callback size:" + (incomingItems != null ? incomingItems.size() : 0));
                        FragTabMusicRemoteDetailsMultiX.this.hideLoading();
                        FragTabMusicRemoteDetailsMultiX.this.finishLoadMore();
                        FragTabMusicRemoteDetailsMultiX.this.addFilteredItems(incomingItems);
                     }
                  };
                  // Returns at once. The control point performs the action and later calls back
                  // into the anonymous Browse.
                  upnpService.getControlPoint().execute(callback);
               }
            }
         }
      }
   }

   /**
    * Keeps every non-container item and every album folder. It drops artist or music folders that
    * are not also album folders, and containers whose Container is null; other containers are
    * kept. For example, a page holding a track, an album folder and an artist folder adds two
    * items, while browsedCount grows by 3.
    */
   private void addFilteredItems(ArrayList<BrowseQueueItem> incomingItems) {
      // Counted before filtering so the offset keeps matching the server's own positions, even for
      // dropped entries.
      if (incomingItems != null) this.browsedCount += incomingItems.size();
      if (incomingItems != null && incomingItems.size() != 0) {
         List<BrowseQueueItem> filteredItems = new ArrayList();

         for (BrowseQueueItem x : incomingItems) {
            if (x.isContainer()) {
               Container item = x.getContainer();
               if (item != null) {
                  boolean isAlbum = DIDLContentScanner.isAlbumFolder(item);
                  boolean isArtists = DIDLContentScanner.isArtistFolder(item);
                  boolean isMusic = DIDLContentScanner.isMusicFolder(item);
                  if (isAlbum) {
                     filteredItems.add(x);
                     continue;
                  }

                  if (!isArtists && !isMusic) {
                     filteredItems.add(x);
                  }
               }
               continue;
            }

            filteredItems.add(x);
         }

         if (this.contentItems == null) {
            this.contentItems = new ArrayList();
         }

         this.contentItems.addAll(filteredItems);
         this.updateEmptyLabel();
         // The adapter is refreshed through message 2 because this method is reached from the
         // Browse callback thread.
         this.handler.sendEmptyMessage(2);
      } else {
         // An empty page leaves any earlier pages on screen. The label only becomes visible when
         // contentItems holds nothing at all.
         this.updateEmptyLabel();
         Logger.e("MediaServer", "contentItems empty");
      }
   }

   /**
    * Shows title, or an empty string when StringUtils2 reports title empty; bShow does not change
    * the result.
    */
   private void applyTitle(boolean bShow) {
      String strTitle = "";
      if (!StringUtils2.isEmpty(this.title)) {
         strTitle = this.title;
      }

      this.titleView.setText(strTitle);
   }

   /**
    * Wraps the track list as a UPnPServer alarm context and hands it to the host activity, which
    * must be an AlarmMusicSelectActivity. The preset index is one-based: a play index of 0 is
    * stored as 1.
    */
   private void sendToAlarmSelect(List<AlbumInfo> albumInfoList, String sourceName, SourceItemBase base, int playIndex) {
      if (this.device != null) {
         SourceItemAlbums sourceItem = new SourceItemAlbums(base, albumInfoList);
         AlarmContextItem item = new AlarmContextItem("UPnPServer", sourceItem);
         item.setName(sourceName);
         item.setPresetIndex(playIndex + 1);
         ((AlarmMusicSelectActivity)this.getHostActivity()).saveContextAndFinish(item);
      }
   }

   /**
    * Posted to the main handler because it is called from UPnP callbacks. emptyLabel must already
    * be bound by onLayoutReady when the runnable runs.
    */
   private void updateEmptyLabel() {
      this.handler.post(new Runnable() {
         @Override
         public void run() {
            if (FragTabMusicRemoteDetailsMultiX.this.contentItems != null && FragTabMusicRemoteDetailsMultiX.this.contentItems.size() > 0) {
               FragTabMusicRemoteDetailsMultiX.this.emptyLabel.setVisibility(View.GONE);
            } else {
               FragTabMusicRemoteDetailsMultiX.this.emptyLabel.setVisibility(View.VISIBLE);
            }

         }
      });
   }

   @Override
   public void showContent() {
      ViewUtils.applyStyle(this.rootView, true);
      this.applyColors();
   }

   @Override
   public void onLayoutReady() {
      // onViewsReady dereferences moreButton, backButton and adapter, all assigned here, so this
      // method must run first.
      this.selectLine = (ImageView)this.rootView.findViewById(R.id.tv_select_line);
      this.header = this.rootView.findViewById(R.id.vheader);
      this.backButton = (Button)this.rootView.findViewById(R.id.vback);
      this.titleView = (TextView)this.rootView.findViewById(R.id.vtitle);
      this.emptyLabel = (TextView)this.rootView.findViewById(R.id.id_emptylabel);
      this.moreButton = (Button)this.rootView.findViewById(R.id.vmore);
      // The search button is shown only when a ContentDirectory service
      // exposes a Search action and the device reports search support.
      this.moreButton.setVisibility(View.INVISIBLE);
      if (this.device instanceof RemoteDevice) {
         RemoteDevice rDev = (RemoteDevice)this.device;
         RemoteService[] ss = rDev.getRemoteServices();
         if (ss != null) {
            int length = ss.length;

            for(int i = 0; i < length; ++i) {
               RemoteService s = ss[i];
               if (s != null && s.getUDAServiceType() != null && "ContentDirectory".equals(s.getUDAServiceType().getType()) && s.getAction("Search") != null && rDev.customAttribute.isbSupportSearch()) {
                  this.moreButton.setVisibility(View.VISIBLE);
                  this.moreButton.setBackgroundResource(R.drawable.select_lpms_header_search);
               }
            }
         }
      }

      SkinLayoutHelper.applyLayout((ViewGroup)this.rootView);
      if (this.showTitle) {
         this.applyTitle(true);
      }

      this.initPageView(this.rootView);
      this.selectLine.setVisibility(View.VISIBLE);
      this.initViews(this.rootView);
      // Created here rather than in the constructor, so every rebuild of the layout starts with an
      // empty adapter that message 2 fills again.
      this.adapter = new DeviceServerDetailsMultiXAdapter(this.getHostActivity(), android.R.layout.simple_list_item_1);
      this.listView.setAdapter(this.adapter);
      this.emptyLabel.setText(SkinUtils.localize("mymusic_NO_Songs"));
      this.updateLoadingState(true);
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // Without preset items the first page is fetched, with the spinner shown until a callback
      // hides it. Preset items also raise browsedCount, so later load-more continues after them.
      if (this.initialItems == null) {
         this.showLoading();
         this.handler.sendEmptyMessage(1);
      } else {
         this.addFilteredItems(this.initialItems);
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The title is always shown once the fragment is created. A saved state replaces the title
      // with the value stored under detailTitle.
      this.showTitle = true;
      if (savedInstanceState != null) {
         this.title = savedInstanceState.getString("detailTitle");
      }

   }

   @Override
   public void onSkinChanged() {
   }

   @Override
   public void onPause() {
      super.onPause();
   }

   @Override
   public void onResume() {
      super.onResume();
   }

   public void setObjectId(String objectId) {
      this.objectId = objectId;
   }

   public void setInitialItems(ArrayList<BrowseQueueItem> items) {
      this.initialItems = items;
   }

   @Override
   public void update(Observable observable, Object data) {
      super.update(observable, data);
      if (data instanceof SkinPlaceholder) {
         this.onSkinChanged();
      } else if (data != null && data instanceof MessageMenuObject) {
         MessageMenuObject messageObject = (MessageMenuObject)data;
         // When the slide menu reports a fragment hide, the list is redrawn on the main thread.
         if (messageObject.getType().equals(MessageMenuType.TYPE_FRAGMENT_HIDE) && this.handler != null) {
            this.handler.post(new Runnable() {
               @Override
               public void run() {
                  if (FragTabMusicRemoteDetailsMultiX.this.adapter != null) {
                     FragTabMusicRemoteDetailsMultiX.this.adapter.notifyDataSetChanged();
                  }

               }
            });
         }
      }

   }

   public void setTitle(String title) {
      this.title = title;
   }

   public void setDevice(Device device) {
      this.device = device;
   }

   @Override
   public void onViewsReady() {
      this.moreButton.setOnClickListener(this::openSearch);
      this.backButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (FragTabMusicRemoteDetailsMultiX.this.getParentFragment() != null) {
               com.zentalia.baseui.FragmentUtils.popBackStack(FragTabMusicRemoteDetailsMultiX.this.getParentFragment());
            } else {
               FragmentUtils.popBackStack(FragTabMusicRemoteDetailsMultiX.this.getHostActivity());
            }

         }
      });
      // Pull-down refresh completes at once without reloading. Only pull-up load-more fetches, and
      // it asks for the page after browsedCount.
      this.refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
         @Override
         public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            FragTabMusicRemoteDetailsMultiX.this.handler.sendEmptyMessage(1);
         }

         @Override
         public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            pullToRefreshLayout.refreshCompleted();
         }
      });
      this.adapter.setSelectionCallback(new DeviceServerDetailsMultiXAdapter.SelectionCallback() {
      });
      this.adapter.setItemClickListener(new DeviceServerDetailsMultiXAdapter.ItemClickListener() {
         @Override
         public void onItemClick(int position, final BrowseQueueItem base) {
            // Ignores taps while the adapter is missing or empty.
            if (FragTabMusicRemoteDetailsMultiX.this.adapter != null && FragTabMusicRemoteDetailsMultiX.this.adapter.getCount() != 0 && FragTabMusicRemoteDetailsMultiX.this.adapter.getCount() >= position) {
               final BrowseQueueItem item = FragTabMusicRemoteDetailsMultiX.this.adapter.getItem(position);
               // A container opens the next level through NasSourceUtil; only a plain item starts
               // playback.
               if (item.isContainer()) {
                  NasSourceUtil.openItem(FragTabMusicRemoteDetailsMultiX.this.device, NasSourceUtil.toPlayItem(item), FragTabMusicRemoteDetailsMultiX.this, FragTabMusicRemoteDetailsMultiX.this.getHostActivity(), R.id.vfrag);
               } else {
                  // Builds the play list from visible non-container rows and remaps the tap to its
                  // place in that list. For example, with rows [folder, A, hidden B, C], tapping C
                  // at position 3 gives list [A, C] and index 1. The match uses identity, so if
                  // the item is not found, index keeps the raw position.
                  List<AlbumInfo> albumsFiltered = new ArrayList();
                  int index = position;

                  for(int i = 0; i < FragTabMusicRemoteDetailsMultiX.this.adapter.getCount(); ++i) {
                     BrowseQueueItem base_item = FragTabMusicRemoteDetailsMultiX.this.adapter.getItem(i);
                     if (base_item != null && !base_item.isContainer() && !base_item.isHidden()) {
                        if (item == base_item) {
                           index = albumsFiltered.size();
                        }

                        albumsFiltered.add(AlbumInfo.convertFromItem(base_item.getItem()));
                     }
                  }

                  if (FragTabMusicRemoteDetailsMultiX.this.device != null) {
                     String sourceName = FragTabMusicRemoteDetailsMultiX.this.device.getDetails().getFriendlyName();
                     // Describes the server as a non-radio UPnPServer source named after the
                     // device's friendly name, with no login or search URL.
                     SourceItemBase sourceItemBase = new SourceItemBase();
                     sourceItemBase.Name = sourceName;
                     sourceItemBase.Source = "UPnPServer";
                     sourceItemBase.SearchUrl = "";
                     sourceItemBase.isRadio = false;

                     // The model details may be absent. The exception is caught so playback still
                     // proceeds, leaving modelName unset.
                     try {
                        sourceItemBase.modelName = FragTabMusicRemoteDetailsMultiX.this.device.getDetails().getModelDetails().getModelName();
                     } catch (Exception e) {
                        e.printStackTrace();
                     }

                     sourceItemBase.isLogin = 0;
                     sourceItemBase.sourceVersion = "1.0";
                     sourceItemBase.userID = "";
                     // Inside the alarm picker the selection is returned to the alarm screen;
                     // anywhere else it plays at once.
                     if (FragTabMusicRemoteDetailsMultiX.this.getHostActivity() instanceof AlarmMusicSelectActivity) {
                        FragTabMusicRemoteDetailsMultiX.this.sendToAlarmSelect(albumsFiltered, sourceName, sourceItemBase, index);
                     } else {
                        DlnaPlaybackHelper.playAlbumList(sourceItemBase, albumsFiltered, index);
                        FragTabMusicRemoteDetailsMultiX.this.resetPagerTitle();
                     }
                  }
               }

            }
         }
      });
   }
}
