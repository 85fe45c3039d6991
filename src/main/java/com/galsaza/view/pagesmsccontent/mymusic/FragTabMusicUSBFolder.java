/*
 * Shows the tracks of the current server's USB disk queue and offers per-track options and
 * playback. The list comes from setTrackList or saved state under "trackList"; otherwise it is
 * fetched with browseUsbDiskQueueWithCallback, and each fetched track is tagged "USBDiskQueue".
 * onCreateView inflates root once, reuses it later, and then runs onLayoutReady, onViewsReady and
 * showContent in that order. The adapter built in onLayoutReady must therefore exist before
 * onActivityCreated fills it. Tapping a row opens the options dialog, and the more action plays
 * the queue from that position.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.galsaza.Stream.R;
import com.galsaza.adapter.AlbumInfoAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.utils.SkinLayoutHelper;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;

import com.zalsabex.SkinUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;

public class FragTabMusicUSBFolder extends FragTabLocBase {
   View root;
   View header;
   private Button backButton;
   TextView titleView;
   ListView listView;
   AlbumInfoAdapter adapter;
   /**
    * Preset tracks. When set, onActivityCreated shows them without a network fetch. Fetched tracks
    * go only to the adapter, so this field and the saved state hold only a preset list.
    */
   List<AlbumInfo> trackList = null;
   Handler handler;
   private Button moreButton;
   private Resources resources;

   public FragTabMusicUSBFolder() {
      this.titleView = null;
      this.resources = null;
      // A handler with no argument binds to the looper of the thread that builds the fragment.
      // Runnables posted from the queue callback run there.
      this.handler = new Handler();
   }

   private void applyColors() {
   }

   /**
    * Does nothing when there is no current server provider. On failure or an empty result, loading
    * is hidden without changing the list.
    */
   private void loadQueueTracks() {
      DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
      if (provider != null) {
         this.showLoading();
         provider.browseUsbDiskQueueWithCallback(new DlnaServiceProvider.QueueCallback() {
            @Override
            public void onFailure(Throwable error) {
               FragTabMusicUSBFolder.this.hideLoading();
            }

            @Override
            public void onSuccess(SourceCurrentQueueItem item) {
               final List<AlbumInfo> tracksList = item.tracksList;
               // A null or empty queue hides the spinner and leaves the current adapter contents
               // unchanged.
               if (tracksList != null && tracksList.size() != 0) {
                  Iterator<AlbumInfo> iterator = tracksList.iterator();

                  while(iterator.hasNext()) {
                     AlbumInfo info = iterator.next();
                     // Tagging happens on the callback thread before the list is handed to the
                     // adapter, so every displayed track already carries the source type.
                     info.sourceType = "USBDiskQueue";
                  }

                  // The adapter data is replaced and notified on the main thread through the
                  // handler.
                  FragTabMusicUSBFolder.this.handler.post(new Runnable() {
                     @Override
                     public void run() {
                        FragTabMusicUSBFolder.this.adapter.setAlbumInfos(tracksList);
                        FragTabMusicUSBFolder.this.adapter.notifyDataSetChanged();
                        FragTabMusicUSBFolder.this.hideLoading();
                     }
                  });
               } else {
                  FragTabMusicUSBFolder.this.hideLoading();
               }

            }
         });
      }
   }

   @Override
   public void showContent() {
      ViewUtils.applyStyle(this.root, true);
      SkinLayoutHelper.applyLayout((ViewGroup)this.root);
      this.applyColors();
   }

   @Override
   public void onLayoutReady() {
      this.resources = WAApplication.applicationInstance.getResources();
      this.header = this.root.findViewById(R.id.vheader);
      this.listView = (ListView)this.root.findViewById(R.id.vlist);
      this.backButton = (Button)this.root.findViewById(R.id.vback);
      this.moreButton = (Button)this.root.findViewById(R.id.vmore);
      this.moreButton.setVisibility(View.INVISIBLE);
      this.adapter = new AlbumInfoAdapter(this.getHostActivity());
      this.adapter.setViewMoreType(AlbumInfoAdapter.ViewMoreType.TYPE_INVISIBLE);
      this.listView.setAdapter(this.adapter);
      this.titleView = (TextView)this.root.findViewById(R.id.vtitle);
      this.titleView.setText(SkinUtils.localize("mymusic_USB_Disk"));
      this.initPageView(this.root);
   }

   /**
    * After the base class saves, the row chosen in the options dialog is removed from the
    * displayed list and the list is redrawn.
    */
   @Override
   public void saveToPlaylist() {
      super.saveToPlaylist();
      this.adapter.getAlbumInfos().remove(optionsDialog.position);
      this.adapter.notifyDataSetChanged();
   }

   public void setTrackList(List<AlbumInfo> trackList) {
      this.trackList = trackList;
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      if (this.trackList != null) {
         this.adapter.setAlbumInfos(this.trackList);
         this.adapter.notifyDataSetChanged();
      } else {
         this.loadQueueTracks();
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (savedInstanceState != null) {
         // Restores the list written by onSaveInstanceState; it is null when nothing was preset.
         this.trackList = (List)savedInstanceState.getSerializable("trackList");
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The view is kept across view recreation. A view can have only one parent, and adding it
      // while still attached would throw, so it is detached from the old container first.
      if (this.root == null) {
         this.root = inflater.inflate(R.layout.frag_music_folder_playing_details, (ViewGroup)null);
      } else if (this.root.getParent() != null) {
         ((ViewGroup)this.root.getParent()).removeView(this.root);
      }

      // onLayoutReady binds views and builds a new adapter, and onViewsReady attaches listeners to
      // them, so these two calls must run in this order on every onCreateView.
      this.onLayoutReady();
      this.onViewsReady();
      this.showContent();
      return this.root;
   }

   @Override
   public void onPause() {
      super.onPause();
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // The cast requires the preset list to be a Serializable implementation; a null list is
      // stored as null.
      outState.putSerializable("trackList", (Serializable)this.trackList);
   }

   @Override
   public void update(Observable observable, Object data) {
      super.update(observable, data);
      if (data != null && data instanceof MessageMenuObject) {
         MessageMenuObject messageObject = (MessageMenuObject)data;
         // When the slide menu reports a fragment hide, the list is redrawn on the handler's
         // thread.
         if (messageObject.getType().equals(MessageMenuType.TYPE_FRAGMENT_HIDE) && this.handler != null) {
            this.handler.post(new Runnable() {
               @Override
               public void run() {
                  BaseAdapter listAdapter = FragTabMusicUSBFolder.this.adapter;
                  if (listAdapter != null) {
                     listAdapter.notifyDataSetChanged();
                  }

               }
            });
         }
      }

   }

   @Override
   public void onViewsReady() {
      this.backButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Back always pops the parent fragment's stack. This fragment is expected to be hosted
            // inside a parent fragment.
            FragmentUtils.popBackStack(FragTabMusicUSBFolder.this.getParentFragment());
         }
      });
      this.adapter.setClickListener(new AlbumInfoAdapter.OnItemClickListener2() {
         @Override
         public void onItemClick(int position, List<AlbumInfo> lst) {
            FragTabMusicUSBFolder.this.updateQueueInDialog(lst, position);
            FragTabMusicUSBFolder.this.setFolderVisible(false);
            FragTabMusicUSBFolder.this.updateFavoriteVisible();
            FragTabMusicUSBFolder.this.setSaveVisible(true);
            if (lst.get(position).album != null && lst.get(position).album.trim().length() != 0) {
               FragTabMusicUSBFolder.this.setTrackDetailVisible(true);
            } else {
               FragTabMusicUSBFolder.this.setTrackDetailVisible(false);
            }

            FragTabMusicUSBFolder.this.showOptions(FragTabMusicUSBFolder.this.listView);
         }
      });
      this.adapter.setMoreListener(new AlbumInfoAdapter.OnMoreClickListener() {
         @Override
         public void onMoreClick(final int position, List<AlbumInfo> lst) {
            // Plays the USB disk queue on the device starting at the row index; only the queue
            // name and position are sent, not the track list.
            DlnaPlaybackHelper.playQueueUri("USBDiskQueue", position);
            FragTabMusicUSBFolder.this.resetPagerTitle();
         }
      });
   }
}
