/*
 * Shows a prompt telling the user to log in to Pandora, with a Login button in the title bar that
 * opens the login form. The view is inflated once and reused, and detached from any old parent
 * before it is returned. initViews, bindListeners and applyStyle then run on every onCreateView,
 * as on the other Pandora pages.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRScrollView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.pandora.PandoraPlaylistSender;
import com.galsaza.action.skin.SkinPlaceholder;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import config.ThemeColors;

import java.util.Observable;

public class FragTabPandoraLoginQuery extends FragTabPandoraBase {

    TextView labelView;
    TextView titleView;
    Button backButton;
    Button loginButton;
    PTRScrollView scrollView;

    @Override
    public void applyStyle() {
        ViewUtils.applySkin(rootView, true);
        applyTextColors();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        queryClient = new PandoraPlaylistSender();
    }

    @Override
    public void initViews() {
        resources = WAApplication.applicationInstance.getResources();
        scrollView = (PTRScrollView) rootView.findViewById(R.id.vscroller);

        labelView = (TextView) rootView.findViewById(R.id.vpandora_label);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        // The title bar's generic right-hand button is reused as this page's Login button.
        loginButton = (Button) rootView.findViewById(R.id.vmore);
        loginButton.setText(SkinUtils.localize("pandora_Login"));
        loginButton.setTextColor(getResources().getColor(R.color.white));
        loginButton.setPadding(10, 10, 10, 10);
        loginButton.setVisibility(View.VISIBLE);

        initPageView(rootView);

        // This runs after initPageView, so it is the last background set here and leaves the
        // button as text only.
        loginButton.setBackgroundDrawable(null);

        labelView.setText(SkinUtils.localize("pandora_Please_login_to_access_Pandora"));
        titleView.setText(SkinUtils.localize("Pandora"));

        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView.setJustScrolling(true);
        // fillViewport lets the short prompt stretch to the full height of the scroll view.
        scrollView.getRefreshableView().setFillViewport(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier call is removed from its old parent, because Android does
        // not allow a view to be added to a second parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_pandora_login_query, null);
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
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof SkinPlaceholder) {
            onSkinChanged();
        }
    }

    @Override
    public void onSkinChanged() {
    }

    @Override
    public void bindListeners() {
        bindBackClick(backButton);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login form replaces this page in the same container. Nothing happens if the
                // fragment is no longer attached to an activity.
                FragTabPandoraLogin pandoraContent = new FragTabPandoraLogin();
                if (getActivity() == null) {
                    return;
                }
                FragmentUtils.replaceFragment( getActivity(), R.id.vfrag, pandoraContent, false);
            }
        }) ;
    }

    PandoraPlaylistSender queryClient;

    private Resources resources = null;

    private void applyTextColors() {
        labelView.setTextColor(ThemeColors.subtitleColor);
        // The background colour goes on the scroll view itself, so it covers the whole page behind
        // the prompt.
        scrollView.setBackgroundColor(ThemeColors.contentBackgroundColor);
    }

}
