/*
 * Shows the Pandora login form and submits credentials to the device. initViews fills the email,
 * password and proxy fields from the current session when logged in, and otherwise from the stored
 * login info. The login click checks the inputs, joins host and port into one proxy string, shows
 * loading and sends everything through loginClient, which is created in onCreate. loginCallback
 * turns the returned status code into a localized message, and on success saves the credentials
 * and replaces this page with the content list. Back leads to the content list when logged in, or
 * to the login prompt page otherwise.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRScrollView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.pandora.PandoraLoginSessions;
import com.galsaza.action.pandora.PandoraPlaylistSender;
import com.galsaza.action.skin.SkinPlaceholder;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemPandora;
import config.ThemeColors;

public class FragTabPandoraLogin extends FragTabPandoraBase {
    EditText nameInput;
    EditText passwordInput;
    TextView proxyToggle;
    TextView countryHintView;
    EditText proxyHostInput;
    EditText proxyPortInput;
    LinearLayout proxyContainer;
    TextView titleView;
    Button backButton;
    Button moreButton;
    Button loginButton;
    PTRScrollView scrollView;

    @Override
    public void applyStyle() {
        ViewUtils.applySkin(rootView, true);
        applyTextColors();
    }


    TextView labelView = null;
    TextView registerView = null;
    PandoraPlaylistSender loginClient;

    @Override
    public void initViews() {
        resources = WAApplication.applicationInstance.getResources();
        scrollView = (PTRScrollView) rootView.findViewById(R.id.vscroller);

        nameInput = (EditText) rootView.findViewById(R.id.vpandora_name);
        passwordInput = (EditText) rootView.findViewById(R.id.vpandora_pwd);
        labelView = (TextView) rootView.findViewById(R.id.vpandora_label);
        proxyToggle = (TextView) rootView.findViewById(R.id.vpandora_open);
        countryHintView = (TextView) rootView.findViewById(R.id.vpandora_country_hint_agent);
        registerView = (TextView) rootView.findViewById(R.id.vpandora_reg_account);
        proxyHostInput = (EditText) rootView.findViewById(R.id.vpandora_agent);
        proxyPortInput = (EditText) rootView.findViewById(R.id.vpandora_port);
        proxyContainer = (LinearLayout) rootView.findViewById(R.id.vpandora_agent_hide);
        loginButton = (Button) rootView.findViewById(R.id.vpandora_login);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        // This page has no use for the top-right button, so it is hidden but still takes up its
        // space.
        moreButton.setVisibility(View.INVISIBLE);
        initPageView(rootView);

        nameInput.setHint(SkinUtils.localize("pandora_Your_email"));
        passwordInput.setHint(SkinUtils.localize("pandora_Password"));
        proxyToggle.setText(SkinUtils.localize("pandora_Proxy"));
        proxyHostInput.setHint(SkinUtils.localize("pandora_Proxy"));
        proxyPortInput.setHint(SkinUtils.localize("pandora_Port"));
        countryHintView.setText(SkinUtils.localize("pandora_If_you_aren_t_in_the_US_or_New_Zealand__please_use_proxy_link"));
        labelView.setText(SkinUtils.localize("pandora_Please_login_with_your_Pandora_credentials"));
        registerView.setText(SkinUtils.localize("pandora_Create_an_account_for_free__Register"));
        loginButton.setText(SkinUtils.localize("pandora_Login"));
        titleView.setText(SkinUtils.localize("Pandora"));
        // The port field gets a numeric keyboard.
        proxyPortInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView.setJustScrolling(true);
        // fillViewport stretches the scroll content to at least the height of the scroll view, so
        // a short form still fills the page.
        scrollView.getRefreshableView().setFillViewport(true);

        // The toggle starts with the icon it uses while the proxy section is hidden.
        setProxyIcon(rightIconRes);

        if (PandoraLoginSessions.isLoginOK()) {
            passwordInput.setText(PandoraLoginSessions.Pwd);
            nameInput.setText(PandoraLoginSessions.Name);

            // In the logged-in path this array is read without a length check, so it must hold at
            // least host and port.
            String[] proxy = PandoraLoginSessions.getLoginProxyInfo();

            proxyHostInput.setText(proxy[0]);
            proxyPortInput.setText(proxy[1]);
        } else {
            // The stored login array holds name and password, and optionally a third entry with
            // the proxy text. With two entries the proxy fields are left unchanged; with three,
            // the third is parsed into host and port. A parsed result that is null or has fewer
            // than two parts is ignored.
            String[] proxy = {};
            String[] login = PandoraLoginSessions.getLoginInfo();
            if( login.length >= 2 ) {
                nameInput.setText(login[0]);
                passwordInput.setText(login[1]);
                if (login.length > 2) {
                    proxy = PandoraLoginSessions.getLoginProxyInfo( login[2] );
                }
            }
            if( proxy != null && proxy.length >= 2 ) {
                proxyHostInput.setText(proxy[0]);
                proxyPortInput.setText(proxy[1]);
            }
        }

        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(242);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginClient = new PandoraPlaylistSender();
    }

    final int downIconRes = R.drawable.icon_pandora_down;
    final int rightIconRes = R.drawable.icon_pandora_right;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across onCreateView calls and detached from its old parent first,
        // because an Android view can have only one parent. initViews still runs each time, so the
        // fields are refilled from the session.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_pandora_login, null);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        initViews();
        bindListeners();
        applyStyle();


        return rootView;
    }

    @Override
    public void update( Observable observable, Object data) {
        super.update(observable,  data);
        if (data instanceof SkinPlaceholder) {
            onSkinChanged();
        }
    }

    @Override
    public void onSkinChanged() {

    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Where back leads depends on the login state when it is tapped.
                if( !PandoraLoginSessions.isLoginOK() ) {
                    FragTabPandoraLoginQuery fragTabPandoraLoginQuery = new FragTabPandoraLoginQuery();
                    if (getActivity() == null) {
                        return;
                    }
                    FragmentUtils.replaceFragment(getActivity(), R.id.vfrag, fragTabPandoraLoginQuery, false);
                } else {
                    FragTabPandoraContent fragTabPandoraContent = new FragTabPandoraContent();
                    if (getActivity() == null) {
                        return;
                    }
                    FragmentUtils.replaceFragment(getActivity(), R.id.vfrag, fragTabPandoraContent, false);
                }
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameInput.getText().toString();
                String password = passwordInput.getText().toString();
                String host = proxyHostInput.getText().toString();
                String port = proxyPortInput.getText().toString();

                // The empty name and empty password checks each show a localized toast and stop
                // before any request is sent.
                if (StringUtils2.isEmpty(name)) {
                    String message = SkinUtils.localize("pandora_Please_enter_your_Pandora_email_address");
                    WAApplication.applicationInstance.showToast(getActivity(), true, message);
                    return;
                }

                if (StringUtils2.isEmpty(password)) {
                    String message = SkinUtils.localize("pandora_Please_enter_your_Pandora_password");
                    WAApplication.applicationInstance.showToast(getActivity(), true, message);
                    return;
                }

                // Host and port are joined with a colon: "h" and "8080" give "h:8080". With both
                // blank the result ":" becomes "", which sends no proxy. With only one field
                // filled, for example "h:", the string is kept as it is.
                String proxy = host + ":" + port;
                if( proxy.trim().equals(":") )
                    proxy = "";
                // Values made only of spaces that got past the checks above return here without a
                // message.
                if( name.trim().length() == 0 ) {
                    return;
                }
                if( password.trim().length() == 0 ) {
                    return;
                }
                // The loading indicator is shown before sending; both loginCallback paths hide it
                // again.
                showLoading(60000);
                loginClient.sendPlaylist(name, password, proxy, loginCallback);

                pendingName = name;
                pendingPassword = password;
            }
        });

        proxyToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap switches the proxy section between visible and gone and swaps the
                // toggle icon to match.
                int visibility = proxyContainer.getVisibility();
                if (visibility == View.VISIBLE) {
                    proxyContainer.setVisibility(View.GONE);
                    setProxyIcon(rightIconRes);
                } else {
                    proxyContainer.setVisibility(View.VISIBLE);
                    setProxyIcon(downIconRes);
                }
                rootView.postInvalidate();
            }
        });
    }

    /**
     * Navigation after a successful login is posted through this handler, created when the
     * fragment is constructed.
     */
    Handler handler = new Handler();
    private Resources resources = null;

    private void applyTextColors() {
        nameInput.setTextColor(ThemeColors.subtitleColor);
        passwordInput.setTextColor(ThemeColors.subtitleColor);
        proxyHostInput.setTextColor(ThemeColors.subtitleColor);
        proxyPortInput.setTextColor(ThemeColors.subtitleColor);
        labelView.setTextColor(ThemeColors.subtitleColor);
        proxyToggle.setTextColor(ThemeColors.subtitleColor);
        countryHintView.setTextColor(ThemeColors.subtitleColor);
        registerView.setTextColor(ThemeColors.subtitleColor);
    }

    PandoraPlaylistSender.PlaylistCallback loginCallback = new PandoraPlaylistSender.PlaylistCallback() {
        @Override
        public void onError(Throwable throwable) {
            // A failed request only hides loading and shows a generic failure toast; the form
            // keeps what was typed.
            hideLoading();
            if ( handler != null ) {
                handler.removeCallbacksAndMessages(null);
                WAApplication.applicationInstance.showToast(getActivity(), true,
                        SkinUtils.localize("pandora_Fail"));
            }
        }

        @Override
        public void onSuccess(Object o) {
            hideLoading();
            handler.removeCallbacksAndMessages(null);
            final SourceItemPandora item = (SourceItemPandora) o;
            // MarkSearch carries a status code: " 3 " trims to "3" and picks the wrong email or
            // password message. Codes other than 1 to 6 leave key empty, so no toast is shown.
            String status = item.MarkSearch.trim();
            String key = "";
            if ( status.equals("1") ) {
                key = "pandora_Login_successful";
            }
            else if ( status.equals("2") ) {
                key = "pandora_Login_failed";
            }
            else if ( status.equals("3") ) {
                key = "pandora_Wrong_email_address_or_password";
            }
            else if ( status.equals("4") ) {
                key = "pandora_Internal_error";
            }
            else if ( status.equals("5") ) {
                key = "pandora_Pandora_is_not_available_in_your_country__Set_up_a_control_proxy_";
            }
            else if ( status.equals("6") ) {
                key = "pandora_Invalid_Pandora_login";
            }
            if( !StringUtils2.isEmpty(key) ) {
                // Both branches show the same message, chosen by the status code.
                if( item.isLoginOK() ) {
                    WAApplication.applicationInstance.showToast(getActivity(), true,
                            SkinUtils.localize(key));
                } else {
                    WAApplication.applicationInstance.showToast(getActivity(), true,
                            SkinUtils.localize(key));
                }
            }
            if ( item.isLoginOK() ) {
                // The credentials saved are the ones echoed in the response item, not the text in
                // the input fields.
                PandoraLoginSessions.saveLoginInfo(item.Login_username, item.Login_password, item.Http_proxy);
                if ( handler != null ) {
                    handler.removeCallbacksAndMessages(null);
                }
                // Pending posts are cleared before the move to the content page is queued. The
                // activity is checked inside the runnable because the fragment may have been
                // detached by the time it runs.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        FragTabPandoraContent pandoraContent = new FragTabPandoraContent();
                        if (getActivity() == null) {
                            return;
                        }
                        FragmentUtils.replaceFragment( getActivity(), R.id.vfrag, pandoraContent, false);
                    }
                });
            }
        }
    };
    private String pendingName = "";
    private String pendingPassword = "";


    private void setProxyIcon(int rightDrawable) {
        // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
        // minimum size first; otherwise the icon would not show.
        Drawable drawable = getResources().getDrawable(rightDrawable);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        proxyToggle.setCompoundDrawables(drawable,null,null,null);
    }

}
