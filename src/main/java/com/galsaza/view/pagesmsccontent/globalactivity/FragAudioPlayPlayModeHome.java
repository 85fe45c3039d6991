/*
 * Shows a picker of playback sources (cloud, Bluetooth, line-in and memory card) for the
 * application's current device, and switches the device to the source that is tapped. onCreateView
 * inflates the layout once and caches it. On every call it runs initViews, which localizes the
 * labels, applies skin drawables and hides any source tile the device's status does not advertise,
 * and then bindClickListeners, which routes every tap through one shared listener. onResume posts
 * a task on the fragment's handler that reads the device's DLNA play medium and track source and
 * highlights the matching tile. Tapping a source sends a mode switch through DeviceActions and
 * finishes the host activity. The card source first queries disk info asynchronously through
 * DlnaPlaybackHelper and only switches if a card is reported.
 */
package com.galsaza.view.pagesmsccontent.globalactivity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.menubar.AudioCapabilityUtils;
import com.galsaza.model.menubar.CapabilityFlags;
import com.galsaza.service.DlnaPlaybackHelper;

public class FragAudioPlayPlayModeHome extends FragGlobalBackBase
{
    /**
     * Cached across onCreateView calls, so a recreated view reuses the same inflated layout
     * instead of inflating it again.
     */
    private View rootView = null;
    private ImageView cloudButton = null;
    private ImageView bluetoothButton = null;
    private ImageView lineInButton = null;
    private ImageView tfCardButton = null;
    /**
     * Written by the onResume task with the current device's extended info, which that task then
     * reads to choose the highlighted tile.
     */
    private DeviceInfoExt deviceInfo = null;
    /**
     * Bound to the looper of the thread that constructs the fragment; the onResume task and the
     * disk-info callbacks post their UI work through it.
     */
    private Handler handler = new Handler();
    private TextView lineInLabel;
    TextView cloudLabel;
    TextView bluetoothLabel;
    TextView tfCardLabel;
    private TextView closeButton = null;

    /**
     * Needs rootView to be inflated from frag_audioplaymode_home first, because every lookup below
     * assumes those ids exist. It runs on each onCreateView, so skins and visibility are applied
     * again whenever the view is recreated.
     */
    public void initViews() {
        cloudButton = (ImageView)this.rootView.findViewById(R.id.vimg_cloudplay);
        bluetoothButton = (ImageView)this.rootView.findViewById(R.id.vimg_blueplay);
        lineInButton = (ImageView)this.rootView.findViewById(R.id.vimg_linein);
        tfCardButton = (ImageView)this.rootView.findViewById(R.id.vimg_tfcardplay);
        closeButton = (TextView)this.rootView.findViewById(R.id.txt_dev_close);
        
        
        lineInLabel = (TextView)this.rootView.findViewById(R.id.vtxt_linein);
        cloudLabel = (TextView)this.rootView.findViewById(R.id.vtxt_cloudplay);
        bluetoothLabel = (TextView)this.rootView.findViewById(R.id.vtxt_bluetoothplay);
        tfCardLabel = (TextView)this.rootView.findViewById(R.id.vtxt_tfcardplay);
        
        // The cloud, Bluetooth and card labels are only set when the layout provides them; a
        // missing label is skipped.
        if (cloudLabel != null )
        	cloudLabel.setText(SkinUtils.localize("Cloud play"));
        if (bluetoothLabel != null )
        	bluetoothLabel.setText(SkinUtils.localize("Bluetooth play"));
        if (tfCardLabel != null )
        	tfCardLabel.setText(SkinUtils.localize("Mirco SD play"));
    	lineInLabel.setText(SkinUtils.localize("devicelist_Line_In"));
    	
        // Each skin lookup passes 0 with a skin name. A null result leaves the layout's own
        // background in place, so a skin may override any subset of these images.
        Drawable img_btn_cloudplay_h = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "select_btn_cloudplay");
        if (img_btn_cloudplay_h != null) {
          this.cloudButton.setBackgroundDrawable(img_btn_cloudplay_h);
        }
        Drawable img_btn_bluetoothplay_h = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "select_btn_bluetoothplay");
        if (img_btn_bluetoothplay_h != null) {
          this.bluetoothButton.setBackgroundDrawable(img_btn_bluetoothplay_h);
        }
        Drawable img_btn_linein_h = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "select_btn_linein");
        if (img_btn_linein_h != null) {
          this.lineInButton.setBackgroundDrawable(img_btn_linein_h);
        }
        Drawable img_btn_tfcardplay_h = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "select_btn_tfcardplay");
        if (img_btn_tfcardplay_h != null) {
          this.tfCardButton.setBackgroundDrawable(img_btn_tfcardplay_h);
        }
        
        Drawable img_SKIN_DEVICELIST_BTN_VOLUME_NORMAL = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_backgound");
        if (img_SKIN_DEVICELIST_BTN_VOLUME_NORMAL != null)
        {
        	this.rootView.setBackgroundDrawable(img_SKIN_DEVICELIST_BTN_VOLUME_NORMAL);
        }
        
        Drawable img_SKIN_DEVICELIST_PLAYING_NAME_PRESET_BG = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_logo");
        if (img_SKIN_DEVICELIST_PLAYING_NAME_PRESET_BG != null )
        {
            View vTxtTitleBg = this.rootView.findViewById(R.id.txt_dev_title);
            vTxtTitleBg.setBackgroundDrawable(img_SKIN_DEVICELIST_PLAYING_NAME_PRESET_BG);
        }
        Drawable img_PLAYER_TAG_CLOSE_NORMAL = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "select_btn_close");
        if (img_PLAYER_TAG_CLOSE_NORMAL != null )
        {
            closeButton.setBackgroundDrawable(img_PLAYER_TAG_CLOSE_NORMAL);
        }

        // With no current device, or a device without status, the method stops here after styling,
        // and all four source tiles stay visible.
        DeviceItem localDeviceItem = WAApplication.applicationInstance.currentDevice;
        if (localDeviceItem == null) {
          return;
        }
        if (localDeviceItem.devStatus == null) {
            return;
          }
        DeviceProperty localDeviceProperty = localDeviceItem.devStatus;

        int streams = localDeviceProperty.streams;
        int plm_support = localDeviceProperty.plm_support;
        int capability = localDeviceProperty.capability;
        // The capability, plm_support and streams fields of the status are packed into one
        // CapabilityFlags value; the extra-flag checks below read only that value.
        CapabilityFlags flags = new CapabilityFlags(capability, plm_support, streams);

        // Flag 1: line-in, flag 2: bluetooth
        if (!AudioCapabilityUtils.isExtraFlagSet(flags, 1)) {
            // INVISIBLE keeps the tile's space in the layout, so the remaining tiles do not shift
            // when a source is hidden.
            View vLineIn = this.rootView.findViewById(R.id.vlinein);
            vLineIn.setVisibility(View.INVISIBLE);
        }
        if (!AudioCapabilityUtils.isExtraFlagSet(flags, 2)) {
            View vBlueTooth = this.rootView.findViewById(R.id.vbluebox);
            vBlueTooth.setVisibility(View.INVISIBLE);
        }

        // The card tile is shown only when devStatus.usb holds text; TextUtils.isEmpty treats null
        // and "" alike, and both hide it.
        if (TextUtils.isEmpty(localDeviceItem.devStatus.usb)) {
            View vTfCard = this.rootView.findViewById(R.id.vtfcardbox);
            vTfCard.setVisibility(View.INVISIBLE);
          }
    }

    /**
     * The root is detached from any previous parent before it is returned, because Android refuses
     * to add a view that already has a parent. The call order matters: initViews must find the
     * views before bindClickListeners attaches listeners to them.
     */
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        if (this.rootView == null)
            rootView = paramLayoutInflater.inflate(R.layout.frag_audioplaymode_home, null);

        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
            parent.removeView(rootView);

      this.initViews();
      this.bindClickListeners();
      this.onViewsReady();

      return this.rootView;
    }
    
    /**
     * The highlight is chosen on the handler after resume, so it reflects the device state at each
     * return to the page. A highlight only replaces a tile's background; nothing here restores the
     * normal image on another tile.
     */
    public void onResume() {
      super.onResume();
      
      if (this.handler == null) {
        return;
      }

      this.handler.post(new Runnable() {
    	    public void run(){
          // With no current device there is no source to highlight, as in initViews.
          DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
          if (currentDevice == null) {
            return;
          }
          deviceInfo = currentDevice.devInfoExt;
            // The branches are tried in order: Bluetooth, then USB or disk, then line-in, then
            // cloud. For example, a medium of "UDISK" with a track source containing "BLUETOOTH"
            // highlights Bluetooth, because that test runs first. Both getters must return
            // non-null strings, and contains is a case-sensitive substring test.
            if ((deviceInfo.getDlnaPlayMedium().contains("BLUETOOTH")) || (deviceInfo.getDlnaTrackSource().contains("BLUETOOTH"))) {
              Drawable img_SKIN_GLOBAL_AUDIOPLAY_BLUETOOTHPLAY_SELECTED = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_audioplay_bluetoothplay_selected");
              if (img_SKIN_GLOBAL_AUDIOPLAY_BLUETOOTHPLAY_SELECTED != null) {
                bluetoothButton.setBackgroundDrawable(img_SKIN_GLOBAL_AUDIOPLAY_BLUETOOTHPLAY_SELECTED);
              }
            } else if ((deviceInfo.getDlnaPlayMedium().contains("EXTERNAL_USB")) || (deviceInfo.getDlnaPlayMedium().contains("UDISK")) || (deviceInfo.getDlnaTrackSource().contains("USBDiskQueue"))) {
              Drawable img_SKIN_GLOBAL_AUDIOPLAY_TFCARDPLAY_SELECTED = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_audioplay_tfcardplay_selected");
              if (img_SKIN_GLOBAL_AUDIOPLAY_TFCARDPLAY_SELECTED != null) {
                tfCardButton.setBackgroundDrawable(img_SKIN_GLOBAL_AUDIOPLAY_TFCARDPLAY_SELECTED);
              }
            } else if ((deviceInfo.getDlnaPlayMedium().contains("LINE-IN")) || (deviceInfo.getDlnaPlayMedium().contains("LINE-IN"))) {
              // The line-in tile is highlighted with the skin image named
              // global_audioplay_output_selected.
              Drawable img_SKIN_GLOBAL_AUDIOPLAY_LINEIN_SELECTED = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_audioplay_output_selected");
              if (img_SKIN_GLOBAL_AUDIOPLAY_LINEIN_SELECTED != null) {
                lineInButton.setBackgroundDrawable(img_SKIN_GLOBAL_AUDIOPLAY_LINEIN_SELECTED);
              }
            } else {
              // Any medium not matched above, including an empty one, is treated as cloud play.
              Drawable img_SKIN_GLOBAL_AUDIOPLAY_CLOUDPLAY_SELECTED = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_audioplay_cloudplay_selected");
              if (img_SKIN_GLOBAL_AUDIOPLAY_CLOUDPLAY_SELECTED != null) {
                cloudButton.setBackgroundDrawable(img_SKIN_GLOBAL_AUDIOPLAY_CLOUDPLAY_SELECTED);
              }
            }
        }
      });
    }


    /**
     * Requires initViews to have assigned all five views; all five share the single clickListener
     * below.
     */
    public void bindClickListeners()
    {
        this.cloudButton.setOnClickListener(clickListener);
        this.bluetoothButton.setOnClickListener(clickListener);
        this.lineInButton.setOnClickListener(clickListener);
        this.tfCardButton.setOnClickListener(clickListener);
        this.closeButton.setOnClickListener(clickListener);
    }

    /**
     * Tells the tapped source apart by comparing the clicked view's identity with the button
     * fields. Any other view falls through every branch and does nothing.
     */
    View.OnClickListener clickListener= new View.OnClickListener() {
    	  public void onClick(View paramAnonymousView)
    	  {
    	    DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;

    	    if (paramAnonymousView == cloudButton)
    	    {
    	      // Cloud play sends the mode name "wifi" and, unlike Bluetooth and line-in, schedules
    	      // no reload broadcast.
    	      DeviceActions.switchMode(currentDevice, "wifi");
              ActivityStack.getInstance().finishActivity(getHostActivity());
    	    }
    	    else if (paramAnonymousView == bluetoothButton)
    	    {
    	      DeviceActions.switchMode(currentDevice, "bluetooth");
              ActivityStack.getInstance().finishActivity(getHostActivity());
              sendReloadBroadcastDelayed();
    	    }
    	    else if (paramAnonymousView == lineInButton)
    	    {
    	      DeviceActions.switchMode(currentDevice, "line-in");
              ActivityStack.getInstance().finishActivity(getHostActivity());
              sendReloadBroadcastDelayed();
    	    }
    	    else if (paramAnonymousView == tfCardButton)
    	    {
    	      // The activity is not finished here; checkUsbStatus finishes it only when a card is
    	      // found. The reload broadcast is scheduled whatever the disk query returns.
    	      checkUsbStatus();
    	      sendReloadBroadcastDelayed();
    	    }
            else if (paramAnonymousView == closeButton) {
                ActivityStack.getInstance().finishActivity(getHostActivity());
            }
    	  }

    };
    
    /**
     * Each call creates its own Handler and, after 3500 ms, sends the "right reload data"
     * broadcast through the application. Because the task touches only the application, it still
     * fires after the host activity has finished.
     */
    private void sendReloadBroadcastDelayed() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("right reload data");
                WAApplication.applicationInstance.sendBroadcast(intent);
            }
        }, 3500);
    }

    /**
     * Asks the device for disk info. On success the text is split on ":" and its first field is
     * read as a card count, so it must be a decimal integer for parseInt. For example, "2:..."
     * switches to "udisk" and finishes the page, while "0:..." or a blank first field shows the
     * insert-card toast.
     */
    private void checkUsbStatus() {
        DlnaPlaybackHelper.getResult(new DlnaPlaybackHelper.DiskInfoCallback() {
            @Override
            public void onSuccess(final String d) {
                // Both outcomes are posted to the fragment's handler, so the toast and the mode
                // switch run on that handler's thread, not on the callback's thread.
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    public void run() {
                        String[] tfcard = d.split(":");
                        // If the host activity is already gone, the result is dropped, since both
                        // the toast and finishActivity need that activity.
                        if (getHostActivity() == null) {
                            return;
                        }
                        if (tfcard[0] == null || tfcard[0].trim().length() <= 0 || Integer.parseInt(tfcard[0]) == 0) {
                            WAApplication.applicationInstance.showToast(getHostActivity(),
                                    true, SkinUtils.localize("global_audioplay_tfcard"));
                            return;
                        } else if (Integer.parseInt(tfcard[0]) > 0){
                            final DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
                            if (currentDevice == null) {
                                return;
                            }
                            // The current device is read again at this point, so the switch goes
                            // to whichever device is current when the answer arrives.
                            DeviceActions.switchMode(currentDevice, "udisk");
                            ActivityStack.getInstance().finishActivity(getHostActivity());
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // Any query failure shows the same prompt to insert a card as a zero count does.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        WAApplication.applicationInstance.showToast(getHostActivity(),
                                true, SkinUtils.localize("Please insert TF card"));
                    }
                });
            }
        });
    }

    /**
     * Runs at the end of onCreateView, after the views are set up and listeners bound; it does
     * nothing here.
     */
    public void onViewsReady() {}
}
