/*
 * Shows the "my radio" page: a greeting, a login or logout link, and three rows that open For You,
 * favourite stations and favourite podcasts over the vfrag container. The page starts in the
 * logged-out look set in onLayoutReady and switches to the logged-in look when the saved state is
 * logged-in. The fragment observes RadioNetNotifier, and its update method toggles between the two
 * looks when a login or logout message arrives. The login link's click listener is swapped between
 * the login and logout handlers to match.
 */
package com.galsaza.view.pagesmsccontent.radionet;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.adapter.tidal.WhatsNewTracksAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.dialog.LinkOkDialog;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.radionet.frag.FragFavouritePodcasts;
import com.galsaza.view.pagesmsccontent.radionet.frag.FragFavouriteStation;
import com.galsaza.view.pagesmsccontent.radionet.frag.FragForYou;
import com.galsaza.view.pagesmsccontent.radionet.frag.FragRadiodeLogin;
import com.galsaza.view.pagesmsccontent.radionet.frag.FragSearchMain;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioNetHelper;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioNetNotifier;
import com.galsaza.view.pagesmsccontent.radionet.model.AuthActions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class FragMyRadio extends FragTabRadioNetBase implements Observer {

    FragmentActivity activity;
    private Button backButton = null;
    private Button searchButton = null;
    /**
     * Bound to the constructing thread's looper; update posts adapter refreshes through it.
     */
    private Handler handler = new Handler();
    private Resources resources = null;

    private TextView helloLabel = null;
    private TextView loginLabel = null;
    private TextView titleLabel = null;
    private TextView subtitleLabel = null;
    private TextView statusLabel = null;
    private TextView infoLabel = null;
    private ExpendListView listView = null;
    private WhatsNewTracksAdapter listAdapter = null;
    private TextView loginView;
    private TextView usernameView;
    private RelativeLayout forYouLayout;
    private RelativeLayout stationsLayout;
    private RelativeLayout podcastsLayout;
    private TextView forYouLabel;
    private TextView stationsLabel;
    private TextView podcastsLabel;

    /**
     * Opens the login page on top of the vfrag container while the user is logged out.
     */
    View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            FragRadiodeLogin radiodeLoginFragment = new FragRadiodeLogin();
            FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, radiodeLoginFragment, true);
        }
    };

    /**
     * Used while logged in: asks for confirmation before logging out.
     */
    View.OnClickListener logoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showLogoutDialog();
        }
    };

    /**
     * Routes header buttons and the three menu rows. Each row opens its own fragment with a
     * localized title and stacks it over vfrag.
     */
    View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == backButton) {
                goBack();
            } else if (view == searchButton) {
                FragSearchMain searchFragmemt = new FragSearchMain();
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, searchFragmemt, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragMyRadio.this);
            } else if (view == forYouLayout) {
                FragForYou frag = new FragForYou();
                String title = SkinUtils.localize("radionet_For_you");
                frag.setTitle(title);
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, frag, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragMyRadio.this);
            } else if (view == stationsLayout) {
                FragFavouriteStation frag = new FragFavouriteStation();
                String title = SkinUtils.localize("radionet_Stations");
                // Stations and podcasts pages start with empty lists and receive no data from this
                // fragment.
                frag.setData(new ArrayList<>(), title, "");
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, frag, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragMyRadio.this);
            } else if (view == podcastsLayout) {
                FragFavouritePodcasts frag = new FragFavouritePodcasts();
                String title = SkinUtils.localize("radionet_Podcasts");
                frag.setPodcasts(new ArrayList<>(), title);
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, frag, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), FragMyRadio.this);
            }
        }
    };

    private void applyColors() {
    }

    @Override
    public void showContent() {
        super.showContent();
        applyColors();
    }

    @Override
    public void onLayoutReady() {

        // Finds the labels and rows and applies localized texts. loginView is already set by
        // onCreateView, which is why it is not looked up here.
        resources = WAApplication.applicationInstance.getResources();
        usernameView = (TextView) rootView.findViewById(R.id.vName4);
        forYouLabel = (TextView) rootView.findViewById(R.id.vName1);
        stationsLabel = (TextView) rootView.findViewById(R.id.vName2);
        podcastsLabel = (TextView) rootView.findViewById(R.id.vName3);
        forYouLayout = (RelativeLayout) rootView.findViewById(com.youth.banner.R.id.line1);
        stationsLayout = (RelativeLayout) rootView.findViewById(R.id.line2);
        podcastsLayout = (RelativeLayout) rootView.findViewById(com.youth.banner.R.id.line3);

        forYouLabel.setText(SkinUtils.localize("radionet_For_you"));
        stationsLabel.setText(SkinUtils.localize("radionet_Stations"));
        podcastsLabel.setText(SkinUtils.localize("radionet_Podcasts"));

        // Default logged-out texts; onViewsReady replaces them if a login is already saved.
        usernameView.setText(SkinUtils.localize("radionet_Hello_"));
        loginView.setText(SkinUtils.localize("radionet_Login"));
        initPageView(rootView);
        ViewUtils.applyStyle(rootView, true);
    }

    @Override
    protected void goBack() {
        if (getHostActivity() instanceof MusicContentPagersActivity) {
            MusicContentPagersActivity pagersActivity = (MusicContentPagersActivity) getHostActivity();
            pagersActivity.showMainPage(true);
        } else {
            getHostActivity().finish();
        }
    }

    /**
     * The confirm button dismisses the dialog and then calls RadioNetHelper.logout; cancel only
     * dismisses it.
     */
    public void showLogoutDialog() {
        final LinkOkDialog dialog = new LinkOkDialog(activity);
        dialog.setTitle(SkinUtils.localize("radionet_Logout"));
        dialog.setHint(SkinUtils.localize("radionet_Would_you_like_to_log_out_"));
        dialog.setButtonTexts(SkinUtils.localize("radionet_Cancel"), SkinUtils.localize("radionet_Log_Out"));
        dialog.setCancelVisible(true);
        dialog.setConfirmVisible(true);
        dialog.setListener(new LinkOkDialog.ConfirmListener() {
            @Override
            public void onCancel(Dialog dg) {
                dg.dismiss();
            }

            @Override
            public void onConfirm(Dialog dg) {
                dg.dismiss();
                RadioNetHelper.logout(activity);
            }
        });
        dialog.show();
    }

    /**
     * loginView is looked up before onLayoutReady because that method sets its text. The root view
     * is built only once and reused on later calls.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_my_radio, null);
            this.activity = getHostActivity();

            loginView = (TextView) rootView.findViewById(R.id.login);
            onLayoutReady();
            onViewsReady();
        }
        return rootView;
    }

    @Override
    public void onResume() {

        super.onResume();
    }



    /**
     * A fragment-hide menu message refreshes the list adapter on the handler's thread. Message
     * what 1 switches to the logged-in look and what 2 back to the logged-out look.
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

        if (data instanceof Message) {
            Message msg = (Message) data;
            if (msg.what == 1) {
                // The payload must be a HashMap whose "login" entry holds the name shown in the
                // greeting.
                HashMap<String, String> loginMap = (HashMap<String, String>)msg.obj;
                String username = loginMap.get("login");
                usernameView.setText(username);
                loginView.setText(SkinUtils.localize("radionet_Logout"));
                loginView.setOnClickListener(logoutClickListener);
            } else if (msg.what == 2) {
                usernameView.setText(SkinUtils.localize("radionet_Hello_"));
                loginView.setText(SkinUtils.localize("radionet_Login"));
                loginView.setOnClickListener(loginClickListener);
                FragRadiodeLogin radiodeLoginFragment = new FragRadiodeLogin();
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, radiodeLoginFragment, true);
            }
        }
    }

    /**
     * Wires the login link and the three rows, registers for notifications, and restores the
     * logged-in look from saved credentials.
     */
    @Override
    public void onViewsReady() {
        loginView.setOnClickListener(loginClickListener);
        forYouLayout.setOnClickListener(menuClickListener);
        stationsLayout.setOnClickListener(menuClickListener);
        podcastsLayout.setOnClickListener(menuClickListener);
        RadioNetNotifier.getInstance().addObserver(this);
        String radioState = RadioNetHelper.getRadioState(activity);
        // Only the logged-in state counts here; a saved login-in-progress state keeps the
        // logged-out look until a what 1 message arrives.
        if (radioState.equals(AuthActions.actionLoggedIn)) {
            HashMap<String, String> loginInfo = RadioNetHelper.getSavedCredentials(activity);
            String username = loginInfo.get("username");
            String password = loginInfo.get("password");
            usernameView.setText(username);
            loginView.setText(SkinUtils.localize("radionet_Logout"));
            loginView.setOnClickListener(logoutClickListener);
        }
    }
}
