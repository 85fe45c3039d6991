/*
 * Login screen for the radio service. It requires a username and a password, posts them as a form
 * to the service's login endpoint, and on a non-null reply saves the credentials, marks the state
 * logged in, sends a what 1 message to RadioNetNotifier observers and leaves the screen. Views are
 * looked up in onLayoutReady, wired in onViewsReady and filled in showContent, which prefills
 * saved credentials for logged-out states. The fragment also observes RadioNetNotifier and fills
 * both fields from a what 0 message.
 */
package com.galsaza.view.pagesmsccontent.radionet.frag;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.skin.SkinPlaceholder;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.LanguageTagUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.http.PlainHttpClient;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.radionet.FragTabRadioNetBase;
import com.galsaza.view.pagesmsccontent.radionet.RadioNetApi;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioNetHelper;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioNetNotifier;
import com.galsaza.view.pagesmsccontent.radionet.model.AuthActions;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FragRadiodeLogin extends FragTabRadioNetBase implements Observer {
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    private TextView continueButton;
    private TextView signupView;
    private TextView accountHint, nameLabel;
    private EditText usernameField, passwordField;
    private Resources resources = null;
    private Button loginButton;

    private FragmentActivity activity;

    /**
     * Clears focus and, when the input method manager is active, hides the soft keyboard for that
     * view's window.
     */
    private void hideKeyboard(View view) {
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Back drops focus and hides the keyboard before leaving. Continue posts a what 3 message and
     * pops the back stack. Sign up opens the signup screen in vfrag.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == backButton) {
                rootView.clearFocus();
                hideKeyboard(usernameField);
                hideKeyboard(passwordField);
                goBack();
            } else if (view == moreButton) {

            } else if (view == continueButton) {
                Message message = new Message();
                message.what = 3;
                RadioNetNotifier.getInstance().postMessage(message);
                FragmentUtils.popBackStack(activity);
            } else if (view == signupView) {
                FragRadiodeSignup signupFrag = new FragRadiodeSignup();
                FragmentUtils.addFragment(getActivity(), R.id.vfrag, signupFrag, true);
            } else if (view == loginButton) {
                String username = usernameField.getText().toString();
                String password = passwordField.getText().toString();
                // The username is checked first, so when both fields are empty only the username
                // toast appears and no request is sent.
                if (StringUtils2.isEmpty(username)) {
                    WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("radionet_The_username_can_t_be_empty"));
                    return;
                }
                if (StringUtils2.isEmpty(password)) {
                    WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.localize("radionet_The_password_can_t_be_empty"));
                    return;
                }
                showLoading();
                requestLogin(username, password);
            }
        }
    };

    /**
     * Sends login, password and the API key as form fields, built with HttpClientBase.Header, to
     * HOST's user login path, with the device language tag as Accept-Language.
     */
    private void requestLogin(String username, String password) {
        String url = String.format("https://%s/info/partner_v3/user/login", RadioNetApi.HOST);
        List<HttpClientBase.Header> params = new ArrayList<>();
        params.add(new HttpClientBase.Header("login", username));
        params.add(new HttpClientBase.Header("password", password));
        params.add(new HttpClientBase.Header("apikey", RadioNetApi.API_KEY));

        List<HttpClientBase.Header> headers = new ArrayList<>();
        headers.add(new HttpClientBase.Header("Accept-Language", LanguageTagUtils.getLanguageTag()));

        PlainHttpClient.getInstance().postFormWithHeaders(url, new EmptyCallback() {

            @Override
            public void onSuccess(Object result) {
                hideLoading();
                // Only a null result stops here; any other result goes on to store the credentials
                // and the logged-in state.
                if (result == null) {
                    return;
                }
                HttpResult httpResult = (HttpResult) result;
                RadioNetHelper.saveCredentials(activity, username, password);
                RadioNetHelper.setRadioState(activity, AuthActions.actionLoggedIn);
                // Observers get what 1 with login, pass and state in a map; update reads the same
                // login and pass keys for what 0.
                Message message = new Message();
                message.what = 1;
                HashMap map = new HashMap();
                map.put("login", username);
                map.put("pass", password);
                map.put("state", AuthActions.actionLoggedIn);
                message.obj = map;
                RadioNetNotifier.getInstance().postMessage(message);
                FragmentUtils.popBackStack(activity);
            }

            // A failure only hides the loading indicator and prints the trace, so the screen stays
            // as it was.
            @Override
            public void onError(Exception err) {
                hideLoading();
                err.printStackTrace();
            }
        }, headers, params);
    }

    @Override
    public void onSkinChanged() {
    }

    /**
     * The login button's background is tinted with a color state list built from the theme's
     * selected and pressed colors.
     */
    private void applyColors() {
        usernameField.setTextColor(ThemeColors.subtitleColor);
        passwordField.setTextColor(ThemeColors.subtitleColor);
        nameLabel.setTextColor(ThemeColors.subtitleColor);
        signupView.setTextColor(ThemeColors.primaryColor);
        Drawable drawableLogin = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background);
        drawableLogin = SkinUtils.mutateDrawable(drawableLogin);
        drawableLogin = SkinUtils.tintDrawable(drawableLogin, SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor));
        loginButton.setBackground(drawableLogin);
    }

    /**
     * Only the logout, login and logged-out states prefill the fields, using the saved credentials
     * read under the username and password keys. state must be non-null here, or equals throws.
     */
    @Override
    public void showContent() {
        ViewUtils.applySkinStyle(rootView, true);
        String state = RadioNetHelper.getRadioState(activity);
        if (state.equals(AuthActions.actionLogout) ||
                state.equals(AuthActions.actionLogin) ||
                state.equals(AuthActions.actionLoggedOut)) {
            HashMap<String, String> map = RadioNetHelper.getSavedCredentials(activity);
            String username = map.get("username");
            String password = map.get("password");
            usernameField.setText(username);
            passwordField.setText(password);
        }
        applyColors();
    }

    /**
     * The more button is hidden but still gets clickListener, which does nothing for it.
     */
    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();

        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        nameLabel = (TextView) rootView.findViewById(R.id.vtxt_name);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.GONE);
        initPageView(rootView);
        continueButton = rootView.findViewById(R.id.continuewithoutregistration);
        signupView = rootView.findViewById(R.id.signup);
        accountHint = rootView.findViewById(com.youth.banner.R.id.left);
        usernameField = rootView.findViewById(R.id.veditname);
        passwordField = rootView.findViewById(R.id.veditpwd);
        loginButton = rootView.findViewById(R.id.vconfirm);
        titleView.setText(SkinUtils.localize("radionet_Login"));
        setEmptyText(rootView, SkinUtils.localize("radionet_No_Result"));
        setEmptyVisible(false);

        usernameField.setHint(SkinUtils.localize("radionet_Username"));
        passwordField.setHint(SkinUtils.localize("radionet_Password"));
        loginButton.setText(SkinUtils.localize("radionet_Login"));
        continueButton.setText(SkinUtils.localize("radiode_Continue_without_registration"));
        accountHint.setText(SkinUtils.localize("radionet_Don_t_have_an_account_"));
        signupView.setText(SkinUtils.localize("radionet_Sign_up_now"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * activity is captured before onCreateView because showContent and the login callbacks pass it
     * to RadioNetHelper and FragmentUtils.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
    }

    /**
     * A retained rootView is detached from its old parent before being returned again, since a
     * view can have only one parent. Setup then reruns on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_radiode_login, null);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Skin messages call onSkinChanged, which is empty here. A what 0 message carries a map whose
     * login and pass strings replace both fields.
     */
    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);
        if (arg instanceof SkinPlaceholder) {
            this.onSkinChanged();
        }
        if (arg instanceof Message) {
            Message message = (Message) arg;
            if (message.what == 0) {
                HashMap map = (HashMap) message.obj;
                String login = (String) map.get("login");
                String pass = (String) map.get("pass");
                usernameField.setText(login);
                passwordField.setText(pass);
            }
        }
    }

    @Override
    public void onViewsReady() {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);
        continueButton.setOnClickListener(clickListener);
        signupView.setOnClickListener(clickListener);

        // A touch while the page holds focus drops that focus and hides the keyboard. Returning
        // false lets the touch continue to other handlers.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (rootView.hasFocus()) {
                    rootView.clearFocus();
                    hideKeyboard(usernameField);
                    hideKeyboard(passwordField);
                }
                return false;
            }
        });

        // Runs on every onCreateView, because onViewsReady is called each time.
        RadioNetNotifier.getInstance().addObserver(this);
    }
}
