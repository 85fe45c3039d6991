/*
 * Hosts a TuneIn web page inside webContainer. Its flow depends on whether setIndexFragment was
 * called before onDelayedInit. With an index fragment, it opens the user page; after login it
 * binds the built account through the music service, reloads the index's settings data and closes
 * itself, and on an error it shows a message and opens the page again. Without one, it opens the
 * default page; on success it fetches "newTuneIn" data and posts a newTuneIn type-6 notification,
 * which makes open index and search pages reload.
 */
package com.zentalia.lpmstuneinui.page;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.k.util.UiUtils;
import com.belverel.listener.StringPairListener;
import com.soltevex.tunein.TuneInManager;
import com.k.i.auth.TuneInTokens;
import com.k.i.callback.LoginListener;
import com.k.state.MusicManager;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.lpmstuneinui.R;
import com.zentalia.lpmstuneinui.TuneInResIds;
import com.zentalia.lpmstuneinui.TuneInViewType;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationCenter;

public class FragTuneInWeb extends FragTuneInBase{
    private RelativeLayout webContainer;
    private View closeView;
    /**
     * When set, it selects the user-page flow and gets its settings reloaded after a successful
     * bind.
     */
    private FragTuneInIndex indexFragment;
    private TextView statusText;
    @Override
    protected int getLayoutId() {
        return TuneInViewType.frag_tunein_web;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onDelayedInit() {
        if(indexFragment!=null){
            statusText.setText( MusicManager.getStringRes(TuneInResIds.web_user_title));
            // Nothing happens on success while MusicManager.service is null.
            TuneInManager.getInstance().openUserPage(webContainer, new LoginListener() {
                @Override
                public void onSuccess() {
                    if (MusicManager.service != null) {
                        MusicManager.service.bindAccount(TuneInManager.getInstance().buildAccount(),
                                "", new StringPairListener() {
                                    @Override
                                    public void onResult(String s, String s1) {
                                        if(indexFragment!=null){
                                            indexFragment.initSettingData();
                                        }
                                        FragmentUtils.popBackStack(FragTuneInWeb.this);
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        // A failed bind clears the stored tokens, shows the error
                                        // and reruns onDelayedInit, which opens the user page
                                        // again.
                                        TuneInTokens.clearTokens();
                                        LPStringUtils.showMessage(MusicManager.context,
                                                MusicManager.getStringRes(TuneInResIds.web_user_error));
                                        onDelayedInit();
                                    }
                                });

                    }
                }

                @Override
                public void onLoading() {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError() {
                    LPStringUtils.showMessage(MusicManager.context,   MusicManager.getStringRes(TuneInResIds.web_user_error));
                    // Each login error reopens the user page, so the page stays until a login
                    // succeeds or the user closes it.
                    onDelayedInit();
                }
            });

        }else {
            statusText.setText( MusicManager.getStringRes(TuneInResIds.web_default_title));
            TuneInManager.getInstance().openDefaultPage(webContainer, new LoginListener() {
                @Override
                public void onSuccess() {
                    if (MusicManager.service != null) {
                        showLoading();
                        MusicManager.service.fetchData("newTuneIn", new StringPairListener() {
                            @Override
                            public void onResult(String s, String s1) {
                                hideLoading();
                                // This is the notification that FragTuneInIndex and
                                // FragTuneInSearch handle in onNotification to reload.
                                NotificationCenter.getInstance().notifyObservers(LPMSNotification.builder().source("newTuneIn").type(6).build());
                            }

                            @Override
                            public void onError(Exception e) {
                                hideLoading();
                                UiUtils.postOnMain(new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                            }
                        });

                    }
                }

                @Override
                public void onLoading() {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError() {
                    // Unlike the user page, an error here only shows a message and does not reopen
                    // the page.
                    LPStringUtils.showMessage(MusicManager.context, MusicManager.getStringRes(TuneInResIds.web_default_error));
                }
            });
        }

    }

    @Override
    protected void initData() {
        // Closing pops this page without binding or fetching anything.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.popBackStack(FragTuneInWeb.this);
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        webContainer = (RelativeLayout) contentView.findViewById(R.id.web_container);
        closeView =  contentView.findViewById(R.id.close_button);
        statusText =  (TextView) contentView.findViewById(R.id.status_text);
    }

    /**
     * Must be called before onDelayedInit runs to get the user-page flow rather than the default
     * page.
     */
    public void setIndexFragment(FragTuneInIndex indexFragment) {
        this.indexFragment = indexFragment;
    }
}
