/*
 * Hosts the music content page: a root layout with a content container for a menu fragment, a
 * sliding-up panel for a now-playing control fragment, a header showing the device name, a loading
 * overlay and a background image. Most views and the current play-control fragment are kept in
 * static fields so that static helpers called from other screens can reach them. onCreateView
 * fills these fields through initViews, and onDestroy sets them back to null.
 * showPlayControlForDevice picks which play-control fragment class to place under the tag "sliding
 * up", and the expand and collapse helpers consult isPanelCollapsed, which the panel's slide
 * listener keeps current. Notifier updates are posted to a main-thread handler before they touch
 * views, and broadcasts can expand the panel or refresh the device name.
 */
package com.galsaza.view.pagesmsccontent;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.views.view.slideuplayout.SlidingUpPanelLayout;
import com.galsaza.Stream.R;
import com.galsaza.action.tunein.TuneInPlayControlFragment;
import com.galsaza.app.WAApplication;
import com.galsaza.model.CusDialogProgItem;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.FuzzyBackground;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesmsccenter.AlexaPlayControlFragment;
import com.galsaza.view.pagesmsccenter.BasePlayView;
import com.galsaza.view.pagesmsccenter.IHeartRadioPlayViewFragment;
import com.galsaza.view.pagesmsccenter.LPRPlayControlFragment;
import com.galsaza.view.pagesmsccenter.NewPlayControlFragment;
import com.galsaza.view.pagesmsccenter.PlayControlFragment;
import com.galsaza.view.pagesmsccenter.SpotifyPlayControlFragment;
import com.galsaza.view.pagesmsccenter.playmore.QualityMessage;
import com.galsaza.view.pagesmsccontent.ContentImageUtils;

import config.FeatureFlags;
import config.ThemeColors;

import org.greenrobot.eventbus.EventBus;

import java.util.Observable;

public class FragMenuContentCT extends FragMenuContentCTBottom {
    /**
     * Shared root view, inflated once and reused across onCreateView calls until onDestroy sets it
     * to null.
     */
    public static View rootView14;
    public static RelativeLayout footerLayout2;
    static RelativeLayout ctHeaderLayout;
    public static SlidingUpPanelLayout slidingLayout;
    /**
     * Mirrors the panel state. Only the slide listener's collapsed and expanded callbacks set it,
     * and onCreate can restore it from saved state. Expand and collapse requests check it, so a
     * request for the state the panel is already in is skipped.
     */
    public static boolean isPanelCollapsed = true, isPanelSliding;
    /**
     * Handler on the main looper, used to run view changes posted by callers that may be on other
     * threads, and to delay the quality message.
     */
    static Handler mainHandler4 = new Handler(Looper.getMainLooper());
    private static View emptyClickView;
    /**
     * Last play-control fragment committed by the show methods. Each show method compares its
     * class with the wanted class so the same kind is not replaced again. The fragment that
     * initSlidingPanel adds is not stored here, so a later show call still replaces it.
     */
    private static Fragment playControlFragment = null;
    /**
     * Static guard, so the memory-check thread in onCreate starts only once per process even if
     * the fragment is created again.
     */
    public static boolean isPollingStarted;
    private static RelativeLayout loadingLayout;
    private ImageView shadowImageView;
    ImageView sourceHomeButton, deviceHomeButton;
    TextView devNameTextView;
    /**
     * Per-instance flag that pairs the registerReceiver call in onCreate with the
     * unregisterReceiver call in onDestroy.
     */
    boolean isReceiverRegistered = false;

    /**
     * Empties the content container's child views on the UI thread. rootView14 is checked inside
     * the runnable because onDestroy may have cleared it by the time the runnable executes.
     */
    public static void clearFragmentContainer(FragmentActivity activity) {
        if (activity == null)
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rootView14 == null)
                    return;
                ViewGroup vg = rootView14.findViewById(R.id.vfrag);
                if (vg != null) {
                    vg.removeAllViews();
                }
            }
        });
    }

    /**
     * Posts to the main handler so callers on any thread can toggle the header. A hidden header is
     * GONE, so it takes no space.
     */
    public static void setCtHeaderVisible(final boolean visible) {
        if (mainHandler4 == null)
            return;
        mainHandler4.post(new Runnable() {

            @Override
            public void run() {
                if (ctHeaderLayout != null)
                    ctHeaderLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Shows or hides the loading overlay from a dialog item. While the overlay is visible,
     * RUDY_ViewPagerCompat.bScrollLeftRight is false, and hiding the overlay sets it back to true,
     * so each show should be paired with a hide. Nothing happens when the item is null or the
     * overlay has not been bound.
     */
    public static void updateLoadingDialog(CusDialogProgItem item) {
        if (item == null)
            return;
        if (loadingLayout != null) {
            if (item.visible) {
                TextView titleTv = rootView14.findViewById(R.id.tv_loading_title);
                if (titleTv != null) {
                    titleTv.setText(item.message);
                    titleTv.setTextColor(ThemeColors.subtitleColor);
                }
                RUDY_ViewPagerCompat.bScrollLeftRight = false;
                loadingLayout.setVisibility(View.VISIBLE);
            } else {
                loadingLayout.setVisibility(View.GONE);
                RUDY_ViewPagerCompat.bScrollLeftRight = true;
            }
        }
    }

	/**
	 * Called through the main handler from update when the menu reports that its empty state
	 * changed.
	 */
	private void setEmptyClickVisible(boolean isVisible) {
		if (emptyClickView != null) {
			emptyClickView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		}
	}

    /**
     * Replaces the panel container's fragment with a new LPRPlayControlFragment under the tag
     * "sliding up" and records it. A repeated call does nothing while the stored fragment is
     * already of that class.
     */
    public static void showLprPlayControl(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (playControlFragment != null && playControlFragment instanceof LPRPlayControlFragment) {
            return;
        }
        LPRPlayControlFragment playControlFragment = new LPRPlayControlFragment();
        fragmentManager.beginTransaction().replace(R.id.vplayctrl, playControlFragment, "sliding up").commit();

        FragMenuContentCT.playControlFragment = playControlFragment;
    }

    /**
     * Forwards the hint only when the fragment tagged "sliding up" is a PlayControlFragment or a
     * NewPlayControlFragment; other kinds of play control are left unchanged.
     */
    public static void setPlayControlUserVisible(FragmentActivity fragmentActiviy, boolean isUserVisible) {
        if (fragmentActiviy == null)
            return;
        FragmentManager fm = fragmentActiviy.getSupportFragmentManager();
        Fragment playerFragment0 = fm.findFragmentByTag("sliding up");
        if (playerFragment0 == null)
            return;
        if (playerFragment0 instanceof PlayControlFragment) {
            PlayControlFragment playerFragment = (PlayControlFragment) playerFragment0;
            playerFragment.setUserVisibleHint(isUserVisible);
        } else if (playerFragment0 instanceof NewPlayControlFragment) {
            NewPlayControlFragment playerFragment = (NewPlayControlFragment) playerFragment0;
            playerFragment.setUserVisibleHint(isUserVisible);
        }
    }

    /** Raises (true) or lowers (false) the now-playing panel, as setSlidingPanelExpanded does. */
    public static void setShowing(boolean showing) {
        // Unlike setSlidingPanelExpanded, this needs no activity and sends neither the quality
        // message nor the visibility hint.
        if (slidingLayout == null)
            return;
        if (showing && isPanelCollapsed)
            slidingLayout.expandPanel();
        else if (!showing && !isPanelCollapsed)
            slidingLayout.collapsePanel();
    }

    /**
     * Same as showPlayControl: both delegate to setSlidingPanelExpanded.
     */
    public static void setPlayViewVisible(FragmentActivity activity, boolean visible) {
        setSlidingPanelExpanded(activity, visible);
    }

    public static void showPlayControl(FragmentActivity activity, boolean visible) {
        setSlidingPanelExpanded(activity, visible);
    }

    public static void switchPlayView(FragmentActivity activity, DeviceInfoExt infoExt) {
        showPlayControlForDevice(activity, infoExt);
    }

    public static void clearBackStack(FragmentActivity activity) {
        FragmentUtils.popAllFragments(activity);
    }

    /**
     * Expands or collapses the panel only when isPanelCollapsed shows it is in the other state,
     * then updates the play control's visibility hint.
     */
    public static void setSlidingPanelExpanded(FragmentActivity fragmentActiviy, boolean isExpanded) {
        if (fragmentActiviy == null)
            return;
        if (isExpanded) {
            if (isPanelCollapsed) {
                if (slidingLayout != null)
                    slidingLayout.expandPanel();
            }
        } else {
            if (!isPanelCollapsed) {
                if (slidingLayout != null)
                    slidingLayout.collapsePanel();
            }
        }
        // When the flag is on, each call schedules its own QualityMessage on the EventBus 1500 ms
        // later, whether the panel was expanded or collapsed.
        if (FeatureFlags.qualityMessageEnabled) {
            mainHandler4.postDelayed(new Runnable() {

                @Override
                public void run() {
                    EventBus.getDefault().post(new QualityMessage());
                }
            }, 1500);
        }

        // The hint is sent on every call, even when the panel was already in the wanted state.
        setPlayControlUserVisible(fragmentActiviy, isExpanded);
    }


    public static void showTuneInPlayControl(FragmentActivity activity) {
        if (activity == null)
            return;
        androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (playControlFragment != null && playControlFragment instanceof TuneInPlayControlFragment) {
            return;
        }

        TuneInPlayControlFragment playControlFragment = new TuneInPlayControlFragment();
        // In Muzo2 style the fragment is recorded without a transaction, so later TuneIn requests
        // return at the class check without adding it.
        if (!FeatureFlags.isMuzo2Style) {
            fragmentManager.beginTransaction().replace(R.id.vplayctrl, playControlFragment, "sliding up").commit();
        }
        FragMenuContentCT.playControlFragment = playControlFragment;
    }

    /**
     * Shows the current device's Name, or an empty string when there is no current device. For
     * example, Name "Kitchen" shows "Kitchen", while an empty Name shows "" without consulting
     * ssidName.
     */
    private void updateDeviceName() {
        if (devNameTextView == null)
            return;
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) {
            devNameTextView.setText("");
        } else {
            String name = "";
            // The ssidName branch is reached only if Name reads empty on the second read after
            // this check found it non-empty.
            if (!StringUtils2.isEmpty(deviceItem.Name)) {
                name = WAApplication.applicationInstance.currentDevice.Name;
                if (StringUtils2.isEmpty(name)) {
                    name = WAApplication.applicationInstance.currentDevice.ssidName;
                    if (StringUtils2.isEmpty(name)) {
                        name = "";
                    }
                }
            }
            devNameTextView.setText(name);
        }
    }

	/**
	 * Returns early when the activity or the panel container view is missing. Otherwise it tests
	 * the sources in a fixed order and takes the first match: iHeartRadio, Alexa or Pandora,
	 * Spotify and TuneIn (each only with its feature flag on), then Zentalia radio, then sleep or
	 * device sound, and finally the general player chosen by newPlayControlEnabled.
	 */
	public static void showPlayControlForDevice(FragmentActivity activity, DeviceInfoExt infoExt) {
		if (activity == null)
			return;
		FrameLayout flPlaycontrol = activity.findViewById(R.id.vplayctrl);
		if (flPlaycontrol == null)
			return;
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		BasePlayView playControlFragment = null;
		Fragment playControlFragment0 = null;
		// For example, a Spotify source with spotifyPlayViewEnabled off falls through to the later
		// checks and, if none of them match, gets the general player.
		if (infoExt.isNewIHeartRadio() && FeatureFlags.iHeartRadioPlayViewEnabled) {
			if (FragMenuContentCT.playControlFragment != null
					&& FragMenuContentCT.playControlFragment instanceof IHeartRadioPlayViewFragment) {
				return;
			}
			playControlFragment = new IHeartRadioPlayViewFragment();
			playControlFragment0 = playControlFragment;
		} else if (infoExt.isAlexaOrPandora() && FeatureFlags.alexaPlayViewEnabled) {
			if (FragMenuContentCT.playControlFragment != null
					&& FragMenuContentCT.playControlFragment instanceof AlexaPlayControlFragment) {
				return;
			}
			playControlFragment = new AlexaPlayControlFragment();
			playControlFragment0 = playControlFragment;
		} else if (infoExt.isSpotifyPlay() && FeatureFlags.spotifyPlayViewEnabled) {
			if (FragMenuContentCT.playControlFragment != null
					&& FragMenuContentCT.playControlFragment instanceof SpotifyPlayControlFragment) {
				return;
			}

			playControlFragment = new SpotifyPlayControlFragment();
			playControlFragment0 = playControlFragment;
		} else if (infoExt.isTuneInPlay() && FeatureFlags.tuneInPlayViewEnabled) {
			if (FragMenuContentCT.playControlFragment != null
					&& FragMenuContentCT.playControlFragment instanceof TuneInPlayControlFragment) {
				return;
			}

			playControlFragment = new TuneInPlayControlFragment();
			playControlFragment0 = playControlFragment;
		} else if (infoExt.isZentaliaRadioPlay()) {
			if (FragMenuContentCT.playControlFragment != null
					&& FragMenuContentCT.playControlFragment instanceof LPRPlayControlFragment) {
				return;
			}

			playControlFragment = new LPRPlayControlFragment();
			playControlFragment0 = playControlFragment;
		} else if (infoExt.isSleepSound() || infoExt.isDeviceSound()) {
			// Sleep and device sounds play in the same player as Zentalia Radio.
			if (FragMenuContentCT.playControlFragment != null
					&& FragMenuContentCT.playControlFragment instanceof LPRPlayControlFragment) {
				return;
			}
			LPRPlayControlFragment playControlFragment1 = new LPRPlayControlFragment();
			playControlFragment0 = playControlFragment1;
			playControlFragment = playControlFragment1;
		} else {
			if (FeatureFlags.newPlayControlEnabled) {
				if (FragMenuContentCT.playControlFragment != null
						&& FragMenuContentCT.playControlFragment instanceof NewPlayControlFragment) {
					return;
				}
				NewPlayControlFragment playControlFragment1 = new NewPlayControlFragment();
				playControlFragment0 = playControlFragment1;
				playControlFragment = playControlFragment1;
			} else {
				if (FragMenuContentCT.playControlFragment != null
						&& FragMenuContentCT.playControlFragment instanceof PlayControlFragment) {
					return;
				}
				PlayControlFragment playControlFragment1 = new PlayControlFragment();
				playControlFragment0 = playControlFragment1;
				playControlFragment = playControlFragment1;
			}

		}
        // Reached only when the stored fragment's class differs from the chosen one. The tag
        // "sliding up" is what setPlayControlUserVisible and refreshPlayControl look up.
        fragmentManager.beginTransaction().replace(R.id.vplayctrl, playControlFragment0, "sliding up").commit();
        FragMenuContentCT.playControlFragment = playControlFragment0;
    }

    /**
     * Asks the fragment tagged "sliding up" to redraw its whole UI, but only when it is a
     * PlayControlFragment or a NewPlayControlFragment.
     */
    public static void refreshPlayControl(FragmentActivity activity) {
        if (activity == null)
            return;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment playControlFragment = fragmentManager.findFragmentByTag("sliding up");
        if (playControlFragment == null)
            return;
        if (playControlFragment instanceof PlayControlFragment)
            ((PlayControlFragment) playControlFragment).updateAllUI();
        else if (playControlFragment instanceof NewPlayControlFragment)
            ((NewPlayControlFragment) playControlFragment).updateAllUI();
    }

    /**
     * Adds a default play-control fragment only when the panel container is empty, so a reused
     * root view keeps its existing player. In non-Muzo2 style it also adds a placeholder to the
     * content container on the back stack.
     */
    private void initSlidingPanel() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Fragment playerRootView = fragmentManager.findFragmentById(R.id.vplayctrl);
        Fragment menuRootView = fragmentManager.findFragmentById(R.id.vfrag);
        if (playerRootView == null) {
            BasePlayView f = null;
            if (FeatureFlags.newPlayControlEnabled)
                f = new NewPlayControlFragment();
            else
                f = new PlayControlFragment();
            fragmentManager.beginTransaction().replace(R.id.vplayctrl, f, "sliding up").commit();
        }
        if (!FeatureFlags.isMuzo2Style && menuRootView == null) {
            FragMenuContentPlaceHolder f1 = new FragMenuContentPlaceHolder();
            fragmentManager.beginTransaction().replace(R.id.vfrag, f1)
                    .addToBackStack(null).commit();
        }

        slidingLayout = rootView14.findViewById(R.id.sliding_layout);
        // A panel height of 0 leaves no visible strip while the panel is collapsed.
        slidingLayout.setPanelHeight(0);
        if (FeatureFlags.isMuzo2Style) {
            slidingLayout.setEnabled(false);
            // Runs right after setup, while isPanelCollapsed still holds its default or restored
            // value. expandPanel is called only if that value is true.
            setSlidingPanelExpanded(getActivity(), true);
        } else {
            slidingLayout.setEnabled(true);
            slidingLayout.setPanelSlideListener(new SlidingUpPanelLayout.SimplePanelSlideListener() {

                @Override
                public void onPanelSlide(View arg0, float slideFloat) {
                    super.onPanelSlide(arg0, slideFloat);
                }

                @Override
                public void onPanelCollapsed(View arg0) {
                    super.onPanelCollapsed(arg0);
                    // On collapse, a broadcast asks the play controller to hide its volume bar,
                    // and MenuSlideManager is told that the fragment was hidden.
                    isPanelCollapsed = true;
                    isPanelSliding = false;
                    WAApplication.applicationInstance.sendBroadcast(new Intent("play controller volume bar hide"));
                    MenuSlideManager.getInstance().notifyFragmentHide();
                }

                @Override
                public void onPanelExpanded(View arg0) {
                    super.onPanelExpanded(arg0);
                    // On expand, the player is marked visible. The collapse callback does not
                    // clear that hint.
                    isPanelCollapsed = false;
                    isPanelSliding = false;
                    setPlayControlUserVisible(getActivity(), true);
                }
            });
        }
    }

    /**
     * Reads this process's private dirty Dalvik memory, which is reported in kilobytes, and
     * requests a garbage collection when it exceeds 85 MB.
     */
    private void trimMemoryIfNeeded() {
        ActivityManager activityManager = (ActivityManager) WAApplication.applicationInstance.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null)
            return;
        Debug.MemoryInfo memoryInfo = activityManager.getProcessMemoryInfo(new int[]{Process.myPid()})[0];
        int totalPss = memoryInfo.dalvikPrivateDirty;
        // Integer division in megabytes: 90,112 KB gives 88, which calls System.gc(); 86,016 KB
        // gives 84, so nothing happens.
        int totalMemory = totalPss / 1024;
        if (totalMemory > 85)// force a GC above 85 MB of private Dalvik memory
        {
            System.gc();
        }
    }

    /**
     * Clears the stored fragment, so the next show call commits a new one even if a fragment of
     * the same class is attached.
     */
    public void resetCurrentFragment() {
        playControlFragment = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // registerUpdateReceiver is called again in onResume; onDestroy calls
        // unregisterUpdateReceiver.
        registerUpdateReceiver();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the flag that onSaveInstanceState stored under the same key.
        if (savedInstanceState != null) {
            isPanelCollapsed = savedInstanceState.getBoolean("isSlidingUpPanelCollapsed");
        }

        // These observers are added here and removed in onDestroy; update receives their
        // notifications.
        FuzzyBackground.getInstance().addObserver(this);
        MenuSlideManager.getInstance().addObserver(this);
        AlbumInfoNotifier.getInstance().addObserver(this);
        // Registers the three actions that actionReceiver handles. onDestroy unregisters the
        // receiver using the same flag.
        if (!isReceiverRegistered) {
            isReceiverRegistered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction("expand slide");
            filter.addAction("expand slide and navigate middle");
            filter.addAction("ct header alias");
            getActivity().registerReceiver(actionReceiver, filter);
        }
        // The loop has no exit condition and the static flag is never reset, so one thread serves
        // the whole process.
        if (!isPollingStarted) {
            isPollingStarted = true;
            // checks memory use every 20 seconds while devices are present
            new Thread() {
                @Override
                @SuppressLint("NewApi")
                public void run() {
                    while (true) {
                        try {
                            Thread.sleep(20 * 1000);
                        } catch (InterruptedException e) {
                            // An interrupt is only logged, and the loop goes on to the device
                            // check.
                            e.printStackTrace();
                        }
                        if (DeviceManager.getInstance() != null
                                && DeviceManager.getInstance().getMasterDevices() != null
                                && DeviceManager.getInstance().getMasterDevices().size() > 0) {
                            trimMemoryIfNeeded();
                        }
                    }
                }
            }.start();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is static and reused until this fragment is destroyed; on later calls it is
        // detached from its old parent first, since a view with a parent cannot be added to a new container.
        if (rootView14 == null) {
            if (FeatureFlags.isMuzo2Style) {
                rootView14 = inflater.inflate(R.layout.frag_bottom_play_pager_layout_muzo2, null);
            } else {
                rootView14 = inflater.inflate(R.layout.frag_bottom_play_pager_layout, null);
            }
        } else {
            if (rootView14.getParent() != null) {
                ((ViewGroup) rootView14.getParent()).removeView(rootView14);
            }
        }
        // initViews must run before bindClickListeners, because the listeners use the buttons and
        // emptyClickView that initViews looks up.
        bindViews(rootView14);
        initViews();
        bindClickListeners();
        return rootView14;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterUpdateReceiver();
        FuzzyBackground.getInstance().deleteObserver(this);
        MenuSlideManager.getInstance().deleteObserver(this);
        AlbumInfoNotifier.getInstance().deleteObserver(this);

        if (isReceiverRegistered) {
            isReceiverRegistered = false;
            if (actionReceiver != null) {
                getActivity().unregisterReceiver(actionReceiver);
            }
        }
        // Clears the static view references, so the null checks in the static helpers skip work
        // while no layout exists. The next onCreateView then inflates a fresh root.
        rootView14 = null;
        footerLayout2 = null;
        ctHeaderLayout = null;
        slidingLayout = null;
        emptyClickView = null;
        loadingLayout = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        registerUpdateReceiver();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isSlidingUpPanelCollapsed", isPanelCollapsed);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() != null) {
            // Passes the hint on to whichever fragment currently sits in the content container.
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.vfrag);
            if (fragment != null) {
                fragment.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    public void bindClickListeners() {
        if (sourceHomeButton != null) {
            sourceHomeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The home buttons switch pages only when the host is a
                    // MusicContentPagersActivity.
                    if (getActivity() instanceof MusicContentPagersActivity)
                        ((MusicContentPagersActivity) getActivity()).showMainPage(true);
                }
            });
        }
        if (deviceHomeButton != null) {
            deviceHomeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (getActivity() instanceof MusicContentPagersActivity)
                        ((MusicContentPagersActivity) getActivity()).showDefaultPage(true);
                }
            });
        }
        setPlayerClickListener(new ClickActionListener() {
            @Override
            public void onFirstAction(View v) {
                // The first player action expands the panel; the second action does nothing.
                if (slidingLayout != null)
                    slidingLayout.expandPanel();
            }

            @Override
            public void onSecondAction(View v) {

            }
        });

        emptyClickView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The click opens the play page and hides the empty-click view only when
				// WAApplication.appState is 0; in any other state it is ignored.
				if (WAApplication.appState == 0) {
					if (getActivity() instanceof MusicContentPagersActivity) {
						((MusicContentPagersActivity) getActivity()).showPlayPage(true);
					}
					emptyClickView.setVisibility(View.GONE);
				}
			}
		});

    }

    BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Three cases: expand the panel if it is collapsed; open the play page and then
            // expand; or refresh the device name.
            if (action.equals("expand slide")) {
                if (isPanelCollapsed) if (slidingLayout != null) slidingLayout.expandPanel();
            } else if (action.equals("expand slide and navigate middle")) {
                if (getActivity() != null && getActivity() instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) getActivity()).showPlayPage(true);
                }
                if (isPanelCollapsed) if (slidingLayout != null) slidingLayout.expandPanel();
            } else if (action.equals("ct header alias")) {
                updateDeviceName();
            }
        }
    };

    /**
     * Runs after the base class handles the same data. java.util.Observable notifies on the
     * caller's thread, so view changes are posted to the main handler.
     */
    @Override
    public synchronized void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject menuObject = (MessageMenuObject) data;

			if (menuObject.getType().equals(MessageMenuType.TYPE_CT_TMPTY_CHANGED)) {
				// The message must be a non-null Boolean: true shows the empty-click view and
				// false hides it.
				final boolean empty = (boolean) menuObject.getMessage();
                mainHandler4.post(new Runnable() {

                    @Override
                    public void run() {
						setEmptyClickVisible(empty);
                    }
                });
            }
        } else if (data instanceof FuzzyBackground.BackgroundUpdate) {
            final FuzzyBackground.BackgroundUpdate backgroundUpdate = (FuzzyBackground.BackgroundUpdate) data;
            switch (backgroundUpdate.type) {
                // Only full-background updates are applied. A null bitmap falls back to the launch
                // image drawable; otherwise the bitmap is shown in the shadow image view.
                case FULL_BACKGROUD: {
                    mainHandler4.post(new Runnable() {
                        @Override
                        public void run() {
                            if (backgroundUpdate.bitmap == null) {
                                ContentImageUtils.loadDrawable(shadowImageView, getActivity(), R.drawable.launchflow_launchimage_001_an);
                            } else {
                                shadowImageView.setImageBitmap(backgroundUpdate.bitmap);
                            }
                        }
                    });
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * Looks up the shared views in the root and stores them in the static fields that the static
     * helpers use, applies the theme background colors, and then sets up the sliding panel.
     */
    public void initViews() {
        footerLayout2 = rootView14.findViewById(R.id.vfooter);
		emptyClickView = rootView14.findViewById(R.id.iv_empty_click);
        shadowImageView = rootView14.findViewById(R.id.vshadow);
        ctHeaderLayout = rootView14.findViewById(R.id.item_ct_header);
        sourceHomeButton = rootView14.findViewById(R.id.iv_sourcehome);
        devNameTextView = rootView14.findViewById(R.id.tv_dev_name);
        deviceHomeButton = rootView14.findViewById(R.id.iv_devicehome);
        loadingLayout = rootView14.findViewById(R.id.loading_layout);

        // In Muzo2 style the content container keeps the background from its layout.
        if (rootView14.findViewById(R.id.vfrag) != null && !FeatureFlags.isMuzo2Style)
            rootView14.findViewById(R.id.vfrag).setBackgroundColor(ThemeColors.contentBackgroundColor);

        rootView14.setBackgroundColor(ThemeColors.contentBackgroundColor);

        initSlidingPanel();
    }
}
