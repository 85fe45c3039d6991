/*
 * Hosts the radio.net section: a header with back and search buttons plus a two-tab switcher that
 * swaps a discover fragment or a "my radio" fragment into the activity's content container.
 * Building the view runs onLayoutReady, then onViewsReady, then showContent. onViewsReady sets the
 * global RadioNetApi host and locale, requests an account, and logs in again with saved
 * credentials when the saved state says so. The fragment registers with RadioNetNotifier, and its
 * update method reacts to login results by reselecting the discover tab. currentTab is shared
 * between the tab listener and updateTabBackground, which highlights only the selected tab.
 */
package com.galsaza.view.pagesmsccontent.radionet;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.adapter.tidal.WhatsNewTracksAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.action.log.LogManager;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.radionet.frag.FragSearchMain;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioNetHelper;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioNetNotifier;
import com.galsaza.view.pagesmsccontent.radionet.model.AuthActions;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;

import config.ThemeColors;

import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FragMain extends FragTabRadioNetBase implements Observer {

    private RadioGroup tabGroup = null;
    private RadioButton discoverTab = null;
    private RadioButton myRadioTab = null;

    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;

    FragmentActivity activity;
    FragRadionetMain radionetFrag;
    FragMyRadio myRadioFrag;
    /**
     * Created when the fragment is constructed, so runnables posted from update run on the looper
     * of the constructing thread rather than on whatever thread notified the observer.
     */
    private Handler handler = new Handler();
    // 1 = discover tab, 2 = my radio tab
    private int currentTab = 1;
    private WhatsNewTracksAdapter listAdapter = null;

    /**
     * Shared by the back and search buttons: back leaves the section, and search stacks a search
     * fragment over the vfrag container with its add flag set to true.
     */
    View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == backButton) {
                goBack();
            } else if (view == moreButton) {
                FragSearchMain searchFragmemt = new FragSearchMain();
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, searchFragmemt, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragMain.this);
            }
        }
    };
    /**
     * Built on first use by tinting the selector drawable with the theme's primary color, then
     * reused on every later tab change.
     */
    Drawable tabBackground = null;

    private void applyColors() {
        applyTheme();
    }

    private void applyTheme() {
        applyTextColors();
        updateTabBackground();
    }

    /**
     * Both tabs are cleared first, so at most one tab carries the tinted background; with a
     * currentTab other than 1 or 2, neither tab is highlighted.
     */
    private void updateTabBackground() {
        if (tabBackground == null)
            tabBackground = SkinUtils.tintWithColor(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color), ThemeColors.primaryColor);
        discoverTab.setBackground(null);
        myRadioTab.setBackground(null);
        if (tabBackground != null) {
            if (currentTab == 1) {
                discoverTab.setBackground(tabBackground);
            } else if (currentTab == 2) {
                myRadioTab.setBackground(tabBackground);
            }
        }
    }

    /**
     * The color lists switch between the hint color and the active text color by checked state, so
     * the selected tab's text changes color without any code here.
     */
    private void applyTextColors() {
        discoverTab.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        myRadioTab.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
    }

    /**
     * Applies the view style to the whole root view, then sets the tab text colors and the
     * background of the selected tab.
     */
    @Override
    public void showContent() {
        super.showContent();

        ViewUtils.applyStyle(rootView, true);
        applyColors();

    }

    /**
     * Looks up the header and tab views. The search button is made visible, and the tab captions
     * come from localized keys, while the title is fixed text.
     */
    @Override
    public void onLayoutReady() {

        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        initPageView(rootView);
        titleView.setText("radio.net");

        tabGroup = (RadioGroup) rootView.findViewById(R.id.rg_tab);
        discoverTab = (RadioButton) rootView.findViewById(R.id.radio_one);
        myRadioTab = (RadioButton) rootView.findViewById(R.id.radio_two);
        discoverTab.setText(SkinUtils.localize("radionet_Discover"));
        myRadioTab.setText(SkinUtils.localize("radionet_My_Radio"));
    }

    /**
     * Inside the pager activity this returns to its main page; in any other host it finishes the
     * whole activity.
     */
    @Override
    protected void goBack() {
        if (getHostActivity() instanceof MusicContentPagersActivity) {
            MusicContentPagersActivity pagersActivity = (MusicContentPagersActivity) getHostActivity();
            pagersActivity.showMainPage(true);
        } else {
            getHostActivity().finish();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The root view is inflated only once and reused when the view is requested again, so
     * listeners and the observer registration are not repeated. onLayoutReady must come before
     * onViewsReady because the listeners attach to views it finds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_radiode_main, null);
            this.activity = getHostActivity();
            onLayoutReady();
            onViewsReady();

            showContent();
        }
        return rootView;
    }

    @Override
    public void onResume() {

        super.onResume();
    }



    /**
     * Observer callback from RadioNetNotifier. A fragment-hide menu message refreshes the list
     * adapter on the handler's thread, and a Message carries an auth result in its what code.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof MessageMenuObject) {
            final MessageMenuObject object = (MessageMenuObject) data;
            if (object.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {

                if (null == handler) {
                    return;
                }

                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (listAdapter != null) {
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }

        // what 1 means login succeeded and what 3 means authentication failed; both select the
        // discover tab. Only the failure also stores the failed state so later checks see it.
        if (data instanceof Message) {
            Message msg = (Message) data;
            if (msg.what == 1) {
                LogManager.e("MUZO-UI", "radionet 登录成功");
                tabGroup.check(discoverTab.getId());
            } else if (msg.what == 2) {
                // nothing to do on logout
            } else if (msg.what == 3) {
                tabGroup.check(discoverTab.getId());
                RadioNetHelper.setRadioState(activity, AuthActions.actionAuthFailed);
            }
        }
    }

    /**
     * Registers for notifications, wires the header and tab listeners, configures the API, starts
     * the account request, and finally shows the discover tab.
     */
    @Override
    public void onViewsReady() {
        RadioNetNotifier.getInstance().addObserver(this);

        backButton.setOnClickListener(tabClickListener);
        moreButton.setOnClickListener(tabClickListener);

        // Each branch records currentTab, creates its fragment on first use, and replaces the
        // content container. The highlight update runs for any checked id.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == discoverTab.getId()) {
                    currentTab = 1;
                    if (radionetFrag == null) {
                        radionetFrag = new FragRadionetMain();
                    }
                    // The replace is skipped when the activity has no content container in its
                    // current layout, so a tab change then only updates currentTab and the
                    // highlight.
                    if (activity != null && activity.findViewById(R.id.content) != null) {
                        FragmentUtils.replaceFragment(activity, R.id.content, radionetFrag, false);
                    }
                } else if (checkedId == myRadioTab.getId()) {
                    currentTab = 2;
                    if (myRadioFrag == null) {
                        myRadioFrag = new FragMyRadio();
                    }
                    if (activity != null && activity.findViewById(R.id.content) != null) {
                        FragmentUtils.replaceFragment(activity, R.id.content, myRadioFrag, false);
                    }
                }
                updateTabBackground();
            }
        });

        // HOST and LOCALE_PARAM are static, so these assignments affect every later RadioNetApi
        // request and must come before getAccount below.
        String radioDomain = SkinUtils.localize("api.radio.net");
        RadioNetApi.HOST = radioDomain;

        String radioNetLocale = SkinUtils.localize("en_US");
        RadioNetApi.LOCALE_PARAM = String.format(RadioNetApi.LOCALE_FORMAT, radioNetLocale);

        RadioNetApi.getAccount(activity, new RadioNetApi.RadioNetCallback() {
            @Override
            public void onResult(String username, int id, List<RadioItem> data) {
                LogManager.e("MUZO-UI", "getAnonymousAccount success");
                String savedRadioState = RadioNetHelper.getRadioState(activity);
                // A saved state of either login or logged-in triggers a fresh login with the
                // stored username and password once the account request succeeds; any other state
                // leaves the user anonymous.
                if (savedRadioState.equals(AuthActions.actionLogin) || savedRadioState.equals(AuthActions.actionLoggedIn)) {
                    HashMap<String, String> credentials = RadioNetHelper.getSavedCredentials(activity);
                    String user = credentials.get("username");
                    String pass = credentials.get("password");
                    RadioNetHelper.login(activity, user, pass);
                }
            }

            @Override
            public void onError(Throwable err) {
                LogManager.e("MUZO-UI", "getAnonymousAccount failed");
            }

            @Override
            public void onPagedResult(String username, int id, int page, List<RadioItem> data) {
                LogManager.e("MUZO-UI", "getAnonymousAccount success");
            }
        });

        // Only this creation path links the discover fragment back to this fragment through
        // setMainFragment.
        if (radionetFrag == null) {
            radionetFrag = new FragRadionetMain();
            radionetFrag.setMainFragment(this);
        }
        if (myRadioFrag == null) {
            myRadioFrag = new FragMyRadio();
        }
        // Selecting discover sets currentTab to 1 and highlights it through the tab listener, and
        // the explicit replace below puts the discover fragment in the content container whether
        // or not the check fired the listener.
        tabGroup.check(discoverTab.getId());
        FragmentUtils.replaceFragment(activity, R.id.content, radionetFrag, false);
    }
}
