/*
 * Runs a press-and-hold Alexa voice page for one device: a press on either button layout asks a
 * shared sender to reach the device, and once it reports free, a shared recorder captures
 * microphone audio that is streamed through the sender until release. Wave, status-text and
 * animation updates from any path go through a main-looper Handler as message codes 2, 3 and 4.
 * Status events from the device, delivered over EventBus between onResume and onPause, drive a
 * blinking indicator. The setters for data, page type, back text and link mode must run before
 * onCreateView, because findViews reads them once. Sign-out, settings and back navigation hang off
 * the button click listener.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.o.d.alexa.AlexaCallback;
import com.o.d.alexa.AlexaHelper;
import com.zentalia.baseui.LoadingBaseFragment;
import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.alexa.AlexaLocalePair;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.utils.SkinStyleHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.custom_view.VolumeWaveView;
import com.galsaza.view.dialog.MessageDialog;
import com.galsaza.view.pageintercomview.IntercomCallback;
import com.galsaza.view.pageintercomview.IntercomDevice;
import com.galsaza.view.pageintercomview.IntercomSender;
import com.galsaza.view.pageintercomview.VoiceRecorder;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.RUDY_ViewPagerCompat;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectSwitchNetwork_Android_O;
import com.galsaza.view.pagesmsccontent.newiheartradio.utils.DialogUtils;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragAmazonVoice extends LoadingBaseFragment {

  public FragAmazonVoice() {

  }

  private View rootView = null;
  private Button nextButton, prevButton;
  private ImageView settingsButton;
  private TextView deviceNameView = null;
  private TextView hintView = null;

  /**
   * Target device plus the frame id used for fragment replacement; when null, the device name,
   * intercom list, settings button and sign-out all do nothing.
   */
  private DataInfo dataInfo = null;

  /**
   * Chooses the link-flow branch of goBack and is handed on to the fragments shown after sign-out.
   */
  private boolean linkMode = false;
  /**
   * Label for nextButton, applied once in findViews, so a later setBackText does not change the
   * shown text.
   */
  private String backText = SkinUtils.localize("alexa_Back");
  /**
   * Read only by goBack: 0 pops the back stack, 1 shows the main page, 2 shows the default page or
   * finishes; any other value makes goBack do nothing.
   */
  private int pageType = 1;

  RelativeLayout leftPressLayout, rightPressLayout;
  private ImageView speakBgImage, micImage;
  private TextView statusView = null;
  /**
   * Filled by buildDeviceList with at most one entry; its status strings are overwritten by sender
   * callbacks and cleared after each press.
   */
  private List<IntercomDevice> intercomItems = null;

  private Resources resources = null;

  private VoiceRecorder talkController = null;
  private IntercomSender intercomEngine = null;

  /**
   * True from ACTION_DOWN until release, cancel or slide-out; the timer reads it to decide whether
   * to show success and whether to keep ticking.
   */
  private boolean talking = false;
  /**
   * False only during a press session; ACTION_UP needs it false and pendingSend true before it
   * shows the success text.
   */
  private boolean idle = true;
  /**
   * Set by any sender reply (free, busy or no memory) so that release knows the device answered.
   */
  private boolean pendingSend = false;

  private RecordCountDownTimer countDownTimer = null;
  /**
   * Last millisUntilFinished seen by onTick; ACTION_UP derives elapsed recording time as 30000
   * minus this value.
   */
  private long remainingMillis = 0;

  /**
   * Send mode of the layout last touched, passed to both the sender and the recorder.
   */
  private int sendType = 0;

  public void setPageType(int type) {
    this.pageType = type;
  }

  public void setBackText(String text) {
    this.backText = text;
  }

  public void setDataInfo(DataInfo info) {
    this.dataInfo = info;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  View animView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.frag_amazon_voice, null);

    // findViews must run first: bindListeners and applyViewStyle both dereference the views and
    // resources it assigns.
    findViews();

    bindListeners();

    applyViewStyle();

    return rootView;
  }

  /**
   * On API 23 and above, a missing RECORD_AUDIO grant triggers a request with code 1 and leaves
   * permissionGranted false, so the touch that caused it is not handled; the answer arrives in
   * onRequestPermissionsResult. Below API 23 the flag is set straight away.
   */
  private void checkRecordPermission(View v, MotionEvent event) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

      LogManager.logger.log("AMAZON-ALEXA", "Build.VERSION.SDK_INT >= Build.VERSION_CODES.M");

      if (ContextCompat.checkSelfPermission(getHostActivity(),
              Manifest.permission.RECORD_AUDIO)
              != PackageManager.PERMISSION_GRANTED) {

        // Permission is not granted
        LogManager.logger.log("AMAZON-ALEXA", "!= PackageManager.PERMISSION_GRANTED");
        ActivityCompat.requestPermissions(getHostActivity(),
                new String[]{Manifest.permission.RECORD_AUDIO},
                1);
      } else {
        permissionGranted = true;
        LogManager.logger.log("AMAZON-ALEXA", "== PackageManager.PERMISSION_GRANTED");
      }
    } else {
      permissionGranted = true;
      LogManager.logger.log("AMAZON-ALEXA", "Build.VERSION.SDK_INT < Build.VERSION_CODES.M");

    }
  }

  /**
   * Cached grant; once true, the touch listener no longer calls checkRecordPermission.
   */
  boolean permissionGranted = false;

  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         String permissions[], int[] grantResults) {
    switch (requestCode) {
      case 1: {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0) {
          if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            permissionGranted = true;
            LogManager.logger.log("AMAZON-ALEXA", "Permission Granted ");
          } else {
            permissionGranted = false;
            LogManager.logger.log("AMAZON-ALEXA", "Permission Denied ");
          }
        }
        break;
      }
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * Shared by both press layouts. Returning false when permission is missing leaves the gesture
   * unconsumed, so the rest of its events are not sent to this listener.
   */
  private View.OnTouchListener touchListener = new View.OnTouchListener() {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
      if (!permissionGranted) checkRecordPermission(v, event);
      if (permissionGranted) {
        return handleTalkTouch(v, event);
      } else {
        return false;
      }
    }
  };

  /**
   * prevButton carries the sign-out label set in findViews, and nextButton acts as back.
   */
  View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (v == prevButton) {
        showSignOutDialog();
      } else if (v == nextButton) {
        goBack();
      } else if (v == settingsButton) {
        if (dataInfo == null)
          return;
        // The device is handed over through a static setter before the activity starts, with the
        // IP also passed as an extra.
        AlexaSettingsActivity.setDevice(dataInfo.deviceItem);
        startActivity(new Intent(getHostActivity(), AlexaSettingsActivity.class).putExtra("ip", dataInfo.deviceItem.IP));
      }
    }
  };

  private void goBack() {
    if (getHostActivity() == null) {
      return;
    }
    // In link mode, only a LinkDeviceAddActivity host is handled: offline closes it, and online
    // replaces the page with the network-switch fragment.
    if (this.isLinkMode()) {
      if (getHostActivity() instanceof LinkDeviceAddActivity) {
        if (WAApplication.applicationInstance.offline) {
          getHostActivity().finish();
        } else {
          FragDirectSwitchNetwork_Android_O f = new FragDirectSwitchNetwork_Android_O();
          ((LinkDeviceAddActivity) getHostActivity()).showFragment(f, false);
        }
      }
    } else {
      if (pageType == 1) {
        if (getHostActivity() instanceof MusicContentPagersActivity) {
          ((MusicContentPagersActivity) getHostActivity()).showMainPage(true);
        }
      } else if (pageType == 2) {
        if (getHostActivity() instanceof MusicContentPagersActivity) {
          ((MusicContentPagersActivity) getHostActivity()).showDefaultPage(true);
        } else {
          getHostActivity().finish();
        }
      } else if (pageType == 0) {
        FragmentUtils.popBackStack(getHostActivity());
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registration here is paired with unregister in onPause, so status events arrive only while
    // the page is resumed.
    EventBus.getDefault().register(this);
  }

  private void applySkin() {
    if (statusView != null) {
      statusView.setTextColor(ThemeColors.subtitleColor);
    }

    if (hintView != null) {
      hintView.setTextColor(ThemeColors.subtitleColor);
      hintView.setText(SkinUtils.localize("alexa_Press_and_hold_the_Alexa_icon_to_say_a_command__Release_the_button_once_you_have_finished_spea"));
    }

    // The same tint, selected and pressed colours, is applied to both button drawables, but the
    // prev background is set only when the custom-background flag is on.
    Drawable drawable1 = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button1));
    drawable1 = SkinUtils.tintDrawable(drawable1, SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));
    if (prevButton != null && FeatureFlags.useCustomButtonBackground)
      prevButton.setBackground(drawable1);

    Drawable drawable2 = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button2));
    drawable2 = SkinUtils.tintDrawable(drawable2, SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));
    if (nextButton != null) {
      if (drawable2 != null) {
        if (FeatureFlags.useCustomButtonBackground)
          nextButton.setBackground(drawable2);
        nextButton.setTextColor(ThemeColors.selectedColor);
      }

    }

    // A flat theme colour or a launch image, depending on the feature flag.
    if (FeatureFlags.useContentBackground) {
      rootView.setBackgroundColor(ThemeColors.contentBackgroundColor);
    } else {
      rootView.setBackgroundResource(R.drawable.launchflow_launchimage_001_an);
    }

    if (deviceNameView != null) {
      deviceNameView.setTextColor(ThemeColors.surfaceColorAlt);
    }
  }

  /**
   * Not pressed gives selectedColor on the speak background and subtitleColor on the microphone;
   * pressed gives pressedColor and hintColor. Depends on resources and both image views being set
   * by findViews.
   */
  private void applyMicTint(boolean pressed) {
    int colorId = ThemeColors.selectedColor;
    if (pressed) {
      colorId = ThemeColors.pressedColor;
    }

    Drawable src = resources.getDrawable(R.drawable.sourcemanage_alexa_speak_bg);
    Drawable d1 = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, src, colorId);
    if (d1 != null) {
      speakBgImage.setImageDrawable(d1);
    }

    int colorId2 = ThemeColors.subtitleColor;
    if (pressed) {
      colorId2 = ThemeColors.hintColor;
    }

    src = resources.getDrawable(R.drawable.sourcemanage_alexa_speak_microphone);
    d1 = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, src, colorId2);
    if (d1 != null) {
      micImage.setImageDrawable(d1);
    }
  }

  public void findViews() {
    // Set first, because applyMicTint later in this method reads it.
    resources = WAApplication.applicationInstance.getResources();

    nextButton = (Button) rootView.findViewById(R.id.vbtn_next);
    prevButton = (Button) rootView.findViewById(R.id.vbtn_prev);

    deviceNameView = (TextView) rootView.findViewById(R.id.device_name);
    hintView = (TextView) rootView.findViewById(R.id.vtxt2);

    settingsButton = (ImageView) rootView.findViewById(R.id.alexa_setting);

    animView = rootView.findViewById(R.id.view_anim);
    waveView = (VolumeWaveView) rootView.findViewById(R.id.vwave);

    prevButton.setText(SkinUtils.localize("alexa_Sign_Out"));

    leftPressLayout = (RelativeLayout) rootView.findViewById(R.id.btnlayout1);
    rightPressLayout = (RelativeLayout) rootView.findViewById(R.id.btnlayout2);

    speakBgImage = (ImageView) rootView.findViewById(R.id.vimg2_1);
    micImage = (ImageView) rootView.findViewById(R.id.vimg2_2);

    statusView = (TextView) rootView.findViewById(R.id.vtxt1);

    waveView.setPaintColor(resources.getColor(R.color.color_33fffe));

    if (dataInfo != null) {
      String name = dataInfo.deviceItem.Name;
      // When the device has no name, its SSID name is shown instead.
      if (StringUtils2.isEmpty(name)) {
        name = dataInfo.deviceItem.ssidName;
      }
      if (deviceNameView != null) {
        SkinTextHelper.setTextWithSlot(deviceNameView, name, 0);
      }
    }

    SkinTextHelper.setButtonTextWithSlot(nextButton, backText, 0);

    this.applyMicTint(false);

    // Requires dataInfo to be set already; the device list and both singletons are needed before
    // any press can be handled.
    buildDeviceList();
    initManagers();
  }

  /**
   * Rebuilds the list in place with one enabled IntercomDevice keyed by the device IP, carrying
   * its name and uuid. With null dataInfo the list stays null, so hasSelectedDevice rejects every
   * press.
   */
  private void buildDeviceList() {
    if (dataInfo == null)
      return;
    if (intercomItems == null)
      intercomItems = new ArrayList<IntercomDevice>();
    List<IntercomDevice> tmpList = new ArrayList<IntercomDevice>();
    DeviceItem item = dataInfo.deviceItem;
    if (item != null) {
      IntercomDevice iid = new IntercomDevice(item.IP);
      iid.note = item.Name;
      iid.label = item.uuid;
      iid.enabled = true;
      tmpList.add(iid);
    }

    if (intercomItems != null) {
      intercomItems.clear();
      intercomItems.addAll(tmpList);
    }
  }

  /**
   * Reports whether any device status contains "FREE". With a non-empty list and no free device it
   * also cancels the 30 s timer, so a busy reply stops the countdown.
   */
  private boolean updateFreeState() {
    boolean free = false;
    if (intercomItems != null && intercomItems.size() > 0) {
      for (int i = 0; i < intercomItems.size(); i++) {
        if (intercomItems.get(i).status.contains("FREE")) {
          free = true;
          break;
        }
      }


      if (!free && countDownTimer != null) {
        countDownTimer.cancel();
        countDownTimer = null;
      }
    }

    return free;
  }

  /**
   * Values outside 0..100 are dropped. The rest go to the main-looper handler as code 2, so
   * callers off the main thread can update the wave view.
   */
  private void sendVolume(int vol) {
    if (vol < 0 || vol > 100)
      return;
    Message msg = new Message();
    msg.what = 2;
    Bundle b = new Bundle();
    b.putInt("volume", vol);
    msg.setData(b);
    uiHandler.sendMessage(msg);
  }

  private void resetButtons() {

    rightPressLayout.setEnabled(true);

    this.applyMicTint(false);

  }

  /**
   * The first parameter is not read. A mode-0 press calls this with pressed false, disabling
   * rightPressLayout and keeping the idle tint; a mode-1 press keeps it enabled and applies the
   * pressed tint.
   */
  private void setButtonState(boolean isInitial, boolean pressed) {

    rightPressLayout.setEnabled(pressed);

    this.applyMicTint(pressed);
  }

  /**
   * Runs when the 30 s timer finishes. It mirrors the release path: it stops recording, returns
   * the state to idle and sends end, but never drops the recording. sendEnd runs on a new thread,
   * off the main thread, and the status line is cleared after one second.
   */
  private void resetAfterSend() {

    talking = false;
    resetButtons();
    clearItemHints();
    uiHandler.sendEmptyMessage(1);
    this.sendVolume(0);
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    talkController.setRecording(talking);
    talkController.stopTask();

    idle = true;
    pendingSend = false;

    try {
      if (intercomEngine != null) {
        Thread dd = new Thread() {
          public void run() {
            intercomEngine.sendEnd();
          }
        };
        dd.start();
      }

      uiHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          sendStatusText("");
        }
      }, 1000);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Handles both press layouts. DOWN starts a session and arms the sender, MOVE outside the circle
   * cancels a mode-0 session, UP stops recording and either drops or completes the send, and
   * CANCEL drops. It always returns true, so the view keeps receiving the gesture.
   */
  private boolean handleTalkTouch(View v, MotionEvent event) {
    int action = event.getAction();

    int vid = v.getId();
    int type = 0;
    switch (vid) {
      // Only btnlayout2 sets send mode 1; every other view, including btnlayout1, uses mode 0.
      // Mode 1 skips the 30 s timer and the slide-out cancel, and handles ACTION_CANCEL only while a press is active.
      case R.id.btnlayout2:
        type = 1;
        break;

      default:
        type = 0;
        break;
    }
    sendType = type;

    final int x, y;
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        // Turns off horizontal paging for the press, so a drag does not swipe the pager; ACTION_UP
        // turns it back on.
        RUDY_ViewPagerCompat.bScrollLeftRight = false;
        LogManager.logger.log("AMAZON-ALEXA", "ACTION_DOWN: " + System.currentTimeMillis());

        // Stops the wave animation before the session starts. A press with no enabled device ends
        // right here.
        sendAnimStop(true);
        if (!hasSelectedDevice()) {
          return true;
        }

        if (type == 0) {
          setButtonState(true, false);
        } else if (type == 1) {
          setButtonState(false, true);
        }

        talking = true;
        idle = false;


        if (intercomEngine == null) {
          return true;
        }

        this.intercomEngine.setDevices(intercomItems);
        LogManager.logger.log("AMAZON-ALEXA", "sendType: " + sendType);
        this.intercomEngine.setMode(sendType);
        // Each reply sets pendingSend and copies the device status. On free, the recorder is given
        // the mode, this fragment and the talking flag before it starts, and then sendStart is
        // issued. Busy and no memory instead clear the status and close every connection.
        this.intercomEngine.receiveReplies(new IntercomCallback() {
          @Override
          public void onFree(final IntercomDevice device) {

            LogManager.logger.log("AMAZON-ALEXA", "onFree record");

            pendingSend = true;
            updateDeviceState(device);
            talkController.setMode(sendType);
            talkController.setFragment(FragAmazonVoice.this);
            talkController.setRecording(talking);
            talkController.startRecording();


            if (sendType == 1) {
              intercomEngine.sendStart(device);
            } else {
              intercomEngine.sendStart(device);
            }
          }

          @Override
          public void onBusy(IntercomDevice device) {
            LogManager.logger.log("AMAZON-ALEXA", " onBusy...");
            pendingSend = true;
            updateDeviceState(device);
            uiHandler.sendEmptyMessage(1);

            intercomEngine.closeAll();
          }

          @Override
          public void onNoMemory(IntercomDevice device) {

            LogManager.logger.log("AMAZON-ALEXA", " onNoMemory...");
            pendingSend = true;
            updateDeviceState(device);
            uiHandler.sendEmptyMessage(1);

            intercomEngine.closeAll();
          }
        });

        // Only mode 0 gets the 30 s limit. Any earlier timer is cancelled first, so two timers
        // never tick against remainingMillis.
        if (type != 1) {
          uiHandler.sendEmptyMessage(1);
          getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
              }
              int type = sendType;
              // 30 s recording limit, ticking every second
              countDownTimer = new RecordCountDownTimer(30000, 1000);
              countDownTimer.start();
            }
          });
        }


        return true;
      // The tap is tested against a circle centred on rightPressLayout with radius half its
      // height. Example: width 200, height 100 gives centre (100,50) and radius 50; a point at
      // (100,120) is 70 away, which counts as a slide-out.
      case MotionEvent.ACTION_MOVE:
        x = (int) event.getX();
        y = (int) event.getY();

        final int width, height;
        boolean fling;
        width = rightPressLayout.getWidth();
        height = rightPressLayout.getHeight();

        int r_x, r_y;
        r_x = width / 2;
        r_y = height / 2;
        fling = !isInsideCircle(x, y, r_x, r_y, r_y);

        if (fling) {
          // Mode 1 ignores slide-outs and keeps recording.
          if (type == 1) {
            return true;
          }

          // Setting idle here means the later ACTION_UP skips the success message but still sends
          // end.
          talking = false;
          idle = true;
          this.sendVolume(0);

          if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
          }


          this.sendStatusText(SkinUtils.localize("alexa_Cancel"));

          talkController.setRecording(talking);
          talkController.cancelTask();

          try {
            Thread.sleep(10);
            if (intercomEngine != null) {
              intercomEngine.dropAll();
            }

            uiHandler.postDelayed(new Runnable() {
              @Override
              public void run() {
                sendStatusText("");
              }
            }, 1000);

          } catch (Exception e) {
            e.printStackTrace();
          }

        }
        break;
      // Always stops the recorder and the timer. A success message follows only if the session is
      // still active and the device answered.
      case MotionEvent.ACTION_UP:
        RUDY_ViewPagerCompat.bScrollLeftRight = true;

        LogManager.logger.log("AMAZON-ALEXA", "updateTimeUI ACTION_UP...");
        talking = false;
        resetButtons();
        clearItemHints();
        uiHandler.sendEmptyMessage(1);
        if (countDownTimer != null) {
          countDownTimer.cancel();
          countDownTimer = null;
        }
        talkController.setRecording(talking);
        talkController.stopTask();

        if (!idle && pendingSend) {
          if (type == 0) {

            // released within the first second: drop the recording
            if (30000 - remainingMillis <= 1000) {
              LogManager.logger.log("AMAZON-ALEXA", "updateTimeUI AudioInfoItem.count_down_time - mRecordTimeCount <= AudioInfoItem.count_pre_time...");
              talkController.setRecording(talking);
              talkController.cancelTask();
              uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                  sendVolume(0);
                }
              }, 10);

              try {
                Thread.sleep(10);
                if (intercomEngine != null) {
                  intercomEngine.dropAll();
                }

                uiHandler.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                    sendStatusText("");
                  }
                }, 1000);

              } catch (Exception e) {
                e.printStackTrace();
              }

              idle = true;
              pendingSend = false;
              return true;
            } else {
              LogManager.logger.log("AMAZON-ALEXA", "updateTimeUI Message Sent...");
              this.sendVolume(0);
              sendAnimStop(false);
              this.sendStatusText(SkinUtils.localize("alexa_Send_success"));
            }
          } else {
            LogManager.logger.log("AMAZON-ALEXA", "updateTimeUI Message Sent...");
            this.sendVolume(0);
            sendAnimStop(false);
            sendStatusText(SkinUtils.localize("alexa_Send_success"));
          }
        }

        // Both flags are reset on every release, including after a dropped send. sendEnd then goes
        // out on a background thread.
        idle = true;
        pendingSend = false;

        try {
          Thread.sleep(10);
          if (intercomEngine != null) {
            Thread dd = new Thread() {
              public void run() {
                intercomEngine.sendEnd();
              }
            };
            dd.start();
          }

          if (uiHandler == null) {
            return true;
          }
          uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
              sendStatusText("");
            }
          }, 1000);
        } catch (Exception e) {
          e.printStackTrace();
        }

        break;
      // In mode 1 a cancel with no active press is ignored. Otherwise the press is torn down like
      // a slide-out, showing the cancel text only if a session was active.
      case MotionEvent.ACTION_CANCEL:
        if (type == 1 && idle) {
          return true;
        }
        resetButtons();
        talking = false;
        if (countDownTimer != null) {
          countDownTimer.cancel();
          countDownTimer = null;
        }
        if (!idle) {
          this.sendStatusText(SkinUtils.localize("alexa_Cancel"));
        }
        idle = true;
        pendingSend = false;
        talkController.setRecording(talking);
        talkController.cancelTask();

        try {
          if (intercomEngine != null) {
            intercomEngine.dropAll();
          }

          uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
              sendStatusText("");
            }
          }, 1000);

        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case MotionEvent.ACTION_OUTSIDE:
        resetButtons();
        break;
    }
    return true;
  }

  /**
   * Drives the 30 s countdown for mode 0. Each tick records the remaining time and shows whole
   * seconds left, for example 12345 ms shows 12. A tick after release cancels the timer but still
   * updates the text.
   */
  class RecordCountDownTimer extends CountDownTimer {

    public RecordCountDownTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
      // If the timer runs out while still held, the recording counts as sent; the cleanup is
      // posted to the handler.
      if (talking) {
        sendStatusText(SkinUtils.localize("alexa_Send_success"));
      }

      uiHandler.post(new Runnable() {
        @Override
        public void run() {
          resetAfterSend();
        }
      });
    }

    @Override
    public void onTick(long millisUntilFinished) {
      if (!talking) {
        cancel();
      }
      remainingMillis = millisUntilFinished;
      String txt = String.format(SkinUtils.localize("alexa_Listening_____seconds_remaining"),
              millisUntilFinished / 1000);
      sendStatusText(txt);
    }
  }

  /**
   * Both layouts use the same touch listener, and handleTalkTouch tells them apart by view id.
   */
  public void bindListeners() {
    leftPressLayout.setClickable(true);
    rightPressLayout.setClickable(true);

    leftPressLayout.setOnTouchListener(touchListener);
    rightPressLayout.setOnTouchListener(touchListener);

    nextButton.setOnClickListener(clickListener);
    prevButton.setOnClickListener(clickListener);

    if (settingsButton != null) {
      settingsButton.setOnClickListener(clickListener);
    }
  }

  public void applyViewStyle() {
    SkinStyleHelper.ViewUtils.applyRootStyle(rootView, true);
    applySkin();
  }

  /**
   * True when at least one list entry is enabled; a null or empty list gives false.
   */
  private boolean hasSelectedDevice() {
    if (intercomItems == null || intercomItems.size() <= 0)
      return false;
    int size = intercomItems.size();
    IntercomDevice device = null;
    boolean selected = false;
    for (int i = 0; i < size; i++) {
      device = intercomItems.get(i);
      if (device.enabled) {
        selected = true;
        break;
      }
    }
    return selected;
  }

  public boolean isLinkMode() {
    return linkMode;
  }

  public void setLinkMode(boolean linkMode) {
    this.linkMode = linkMode;
  }

  /**
   * Only events whose displayName equals this device's uuid are handled. Their locale string
   * selects blink, clear, nothing or reset; any other string is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
  public void onAlexaStatusMessage(AlexaLocalePair profileInfo) {
    LogManager.logger.log("AMAZON-ALEXA", profileInfo.getLocale());
    if (getHostActivity() == null) {
      return;
    }

    if (this.dataInfo != null && this.dataInfo.deviceItem != null && this.dataInfo.deviceItem.uuid.equals(profileInfo.displayName)) {
      if (profileInfo.getLocale().equals("AXX+VIS+TTS")) {
        startBlinkAnim();
      } else if (profileInfo.getLocale().equals("AXX+VIS+IDL")) {
        clearAnim();
      } else if (profileInfo.getLocale().equals("AXX+VIS+THK")) {
        showThinkingAnim();
      } else
      if (profileInfo.getLocale().equals("AXX+VIS+LSN")) {
        resetAnim();
      }

    }
  }

  private void showThinkingAnim() {
  }

  private void resetAnim() {
    animView.setBackgroundColor(Color.TRANSPARENT);
    animView.clearAnimation();
  }

  private void clearAnim() {
    animView.setBackgroundColor(Color.TRANSPARENT);
    animView.clearAnimation();
  }

  /**
   * Cyan background fading from 0 to 1 alpha over 500 ms and back, repeating forever, so one full
   * pulse takes one second.
   */
  private void startBlinkAnim() {
    animView.setBackgroundColor(Color.CYAN);
    AlphaAnimation anim = new AlphaAnimation(0f, 1f);
    anim.setDuration(500);  //You can manage the blinking time with this parameter
    anim.setRepeatMode(Animation.REVERSE);
    anim.setRepeatCount(Animation.INFINITE);
    animView.startAnimation(anim);
  }

  /**
   * Confirm signs out and closes the dialog; cancel only closes it.
   */
  private void showSignOutDialog() {
    DialogUtils.showDialogWithCallback(getHostActivity(), SkinUtils.localize("alexa_Sign_Out"),
            SkinUtils.localize("alexa_Would_you_like_to_Sign_Out_"),
            SkinUtils.localize("alexa_Cancel"),
            SkinUtils.localize("alexa_Sign_Out"), new MessageDialog.MessageDialogListener() {

              @Override
              public void onConfirm() {
                signOutAlexa();
                DialogUtils.dismissCurrentDialog();
              }

              @Override
              public void onCancel() {
                DialogUtils.dismissCurrentDialog();

              }
            });
  }

  /**
   * Shows a loading text, then asks AlexaHelper to log out. A not-logged-in result replaces this
   * page with the ready-info fragment, and a returned profile replaces it with the splash
   * fragment, both in dataInfo.frameId and posted to the main looper with a host check. A failure
   * shows a toast.
   */
  private void signOutAlexa() {
    this.showLoadingText(SkinUtils.localize("alexa_Logging_out___"));
    if (uiHandler == null) {
      return;
    }
    if (dataInfo != null && dataInfo.deviceItem != null)
      AlexaHelper.logout(dataInfo.deviceItem, new AlexaCallback() {
        @Override
        public void onLoggedIn() {
        }

        @Override
        public void onNotLoggedIn() {
          hideLoading();
          uiHandler.post(new Runnable() {
            @Override
            public void run() {
              if (getHostActivity() == null) {
                return;
              }
              FragAmazonAlexaReadyInfo f = new FragAmazonAlexaReadyInfo();
              f.setDataInfo(dataInfo);
              f.setIotFromEasylink(isLinkMode());

              FragmentUtils.replaceFragment(getHostActivity(), dataInfo.frameId, f, false);
            }
          });
        }

        @Override
        public void onProfile(final AlexaProfileInfo profileInfo) {
          hideLoading();
          uiHandler.post(new Runnable() {
            @Override
            public void run() {
              if (getHostActivity() == null) {
                return;
              }
              FragAlexaSplash f = new FragAlexaSplash();
              f.setDataInfo(dataInfo);
              f.setProfileInfo(profileInfo);
              f.setFromEasyLink(isLinkMode());
              FragmentUtils.replaceFragment(getHostActivity(), dataInfo.frameId, f, false);
            }
          });
        }

        @Override
        public void onFailure(Exception e) {
          WAApplication.applicationInstance.showToast(getHostActivity(), true, "Code = -1004");
          hideLoading();
        }
      });
  }

  /**
   * Single-button dialog pointing the user to the microphone permission; it can only be closed by
   * its button, not by an outside touch.
   */
  private void showUploadErrorDialog() {
    if (getHostActivity() == null)
      return;
    MessageDialog dialog = new MessageDialog(getHostActivity(),
            R.style.CustomDialog);
    dialog.show();
    dialog.setTitleText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "audiopro_upload_failure_data"));
    dialog.setMessageText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "audiopro_please_check_that_microphone_permissions_is_allowed_on_your_phone"));
    dialog.setMessageButtonTextColor(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "audiopro_i_got_it"), ThemeColors.primaryColor);
    dialog.setTwoButtonMode(false);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setMessageClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
  }

  /**
   * Clearing every pending message drops queued status clears, volume updates and timer cleanups
   * once the page leaves the foreground.
   */
  @Override
  public void onPause() {
    super.onPause();
    EventBus.getDefault().unregister(this);
    if (uiHandler != null) {
      uiHandler.removeCallbacksAndMessages(null);
    }
  }

  /**
   * Returns true when the Euclidean distance from (x,y) to (cx,cy) is strictly below mRadius.
   * Example: centre (100,50), radius 50, point (130,90) gives dx 30, dy 40, length 50, so the
   * point counts as outside.
   */
  public boolean isInsideCircle(double x, double y, int cx, int cy, int mRadius) {
    double dx;
    if (x > cx) {
      dx = x - cx;
    } else {
      dx = cx - x;
    }
    double dy;
    if (y > cy) {
      dy = y - cy;
    } else {
      dy = cy - y;
    }
    double len = Math.sqrt(dx * dx + dy * dy);
    if (len < mRadius)
      return true;
    else
      return false;
  }

  /**
   * Both are process-wide singletons, so their state is shared with any other screen that uses
   * them.
   */
  private void initManagers() {
    talkController = VoiceRecorder.getInstance();

    intercomEngine = IntercomSender.getInstance();
  }


  /**
   * Empties every status string, so the next FREE check looks only at fresh replies.
   */
  private void clearItemHints() {
    if (intercomItems == null || intercomItems.size() <= 0)
      return;
    for (int i = 0; i < intercomItems.size(); i++) {
      IntercomDevice dev = intercomItems.get(i);
      if (dev == null)
        continue;
      dev.status = "";
      intercomItems.set(i, dev);
    }
  }

  public void postUploadError() {
    uiHandler.post(new Runnable() {

      @Override
      public void run() {
        showUploadErrorDialog();
      }

    });
  }

  /**
   * Forwards recorded bytes to the sender. It is synchronized on the fragment, like
   * updateVolumeFromPcm.
   */
  public synchronized void feedAudio(byte[] buf, int off, int len) {
    if (intercomEngine != null) {
      this.intercomEngine.sendAudio(buf, off, len);
    }
  }

  /**
   * Copies the reply status onto the enabled entry with the same address, then re-evaluates the
   * free state, which may cancel the timer.
   */
  private void updateDeviceState(IntercomDevice device) {
    if (device == null)
      return;
    for (int i = 0; i < intercomItems.size(); i++) {
      IntercomDevice dev = intercomItems.get(i);
      if (dev == null || !dev.enabled)
        continue;
      if (dev.address.equals(device.address)) {
        dev.status = device.status;
        intercomItems.set(i, dev);
        break;
      }
    }

    updateFreeState();

  }

  /**
   * Mean absolute byte value over the first count bytes; len is not read. Example: bytes 10, -20,
   * 30, -40 with count 4 give 100 / 4 = 25. Byte magnitudes reach 128, so averages above 100 are
   * dropped by sendVolume.
   */
  public synchronized void updateVolumeFromPcm(byte[] buf, int count, int len) {
    int total = 0;
    for (int i = 0; i < count; i++) {
      total += Math.abs(buf[i]);
    }

    int vol = total / count;
    this.sendVolume(vol);
  }

  /**
   * Posts code 3 so the status TextView is only touched on the main thread.
   */
  private void sendStatusText(String txt) {
    Message msg = new Message();
    msg.what = 3;
    Bundle b = new Bundle();
    b.putString("txt", txt);
    msg.setData(b);
    uiHandler.sendMessage(msg);
  }

  /**
   * Posts code 4; true stops the wave animation and false is sent after a successful send.
   */
  private void sendAnimStop(boolean stop) {
    Message msg = new Message();
    msg.what = 4;
    Bundle b = new Bundle();
    b.putBoolean("stop", stop);
    msg.setData(b);
    uiHandler.sendMessage(msg);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  VolumeWaveView waveView;
  /**
   * Bound to the main looper. Code 2 sets the wave volume, code 3 sets the status text (with the
   * same effect in either mode) and code 4 updates the wave animation; other codes are ignored.
   */
  private Handler uiHandler = new Handler(Looper.getMainLooper()) {

    @Override
    public void handleMessage(Message msg) {

      super.handleMessage(msg);
      Bundle bundle;
      switch (msg.what) {
        case 2:
          int vol = msg.getData().getInt("volume");
          waveView.setVolume(vol);
          break;
        case 3:
          if (sendType == 1) {

            bundle = msg.getData();
            SkinTextHelper.setTextWithSlot(statusView, bundle.getString("txt"), 0);
          } else {

            bundle = msg.getData();
            SkinTextHelper.setTextWithSlot(statusView, bundle.getString("txt"), 0);
          }

          break;
        case 4:
          boolean stop = msg.getData().getBoolean("stop");
          waveView.updateAnim(stop);
          break;
      }
    }
  };
}
