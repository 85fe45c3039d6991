/*
 * Base for pages that inflate a subclass layout, run three setup hooks, show loading dialogs
 * through ActionRouter and react to app-wide text events. Each instance observes the Analytics
 * singleton between onCreate and onDestroy. update matches substrings of each event to log out,
 * open favorites, go to background or record play status, and a new song id reaches
 * onMessageReceived through a main-looper Handler.
 */
package com.zentalia.tuneIn;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.k.resources.ViewIds;
import com.zentalia.tuneIn.util.ActionRouter;
import com.zentalia.tuneIn.util.Analytics;
import com.zentalia.tuneIn.util.LoginHelper;
import com.zentalia.tuneIn.util.TuneInConfig;

import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragment extends Fragment implements Observer {
    protected View rootView;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();
    /**
     * Gets a non-empty song id from a play status event, always on the main thread.
     */
    protected abstract void onMessageReceived(String message);

    protected int index;

    /** The activity this page is shown in. */
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    protected void showLoading() {
        showLoadingDialog("");
    }

    protected void showLoadingDialog(String msg) {
        // getActivity() is passed as the context for the dialog.
        ActionRouter.toggleLoading(getActivity(), true, msg);
    }

    protected void hideLoadingDialog() {
        ActionRouter.toggleLoading(getActivity(), false, "");
    }

    /** Hides the loading dialog once a request of the page's presenter has ended. */
    public void dismissLoading() {
        hideLoadingDialog();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    protected void showLoadingWithTimeout(String msg) {
        ActionRouter.showLoading(getActivity(),15000L,msg);
    }

    /**
     * Runs after onCreateView, so rootView is set; the hooks run here as initView, initData,
     * initListener.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        initListener();
        // With the custom style flag on, the page and the view with id ViewIds.contentLayout get
        // two fixed background colors; either may be absent, hence the null checks.
        if (LoginHelper.customStyle) {
            if(rootView!=null) {
                rootView.setBackgroundColor(Color.parseColor("#333333"));
                View layout = rootView.findViewById(ViewIds.contentLayout);
                if(layout!=null) {
                    layout.setBackgroundColor(Color.parseColor("#1C1B20"));
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with deleteObserver in onDestroy; without that removal the singleton would keep
        // calling update on a destroyed fragment.
        Analytics.getInstance().addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         rootView = inflater.inflate(getLayoutId(), container,false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Analytics.getInstance().deleteObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    protected void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
    // Hands the new song id to the subclass on the main thread
    protected Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            // arg1 1000 marks the song id messages built in update; any other message is ignored.
            if(msg!=null && msg.arg1 == 1000) {
                onMessageReceived(String.valueOf(msg.obj));
            }
        }
    };
    /**
     * Observable calls observers on the notifying thread, so update may run off the main thread.
     * Branches are tested in order and the first matching substring wins.
     */
    @Override
    public void update(Observable o, Object arg) {
        String msg = arg.toString();
        if (!TextUtils.isEmpty(msg) && msg.contains("TuneIn_Account_Changed")) {
            if (LoginHelper.handler!=null && TuneInConfig.accountEnabled)
                LoginHelper.handler.logOut(getActivity());
        } else if (!TextUtils.isEmpty(msg) && msg.contains("TuneIn_Account_Logout")) {
            // Logout is always passed to ActionRouter with the configured account key; favorites
            // open only with a LoginHelper handler installed and accounts enabled.
            ActionRouter.handleLogout(getActivity(), TuneInConfig.accountKey,null);
            if (LoginHelper.handler!=null && TuneInConfig.accountEnabled)
                LoginHelper.handler.openFavorites(getActivity());
        }else if(!TextUtils.isEmpty(msg) && msg.contains("backgournd")){
            ActionRouter.onBackground();
        }else if(msg.contains("TUNEIN_PLAY_STATUS")){
            // Text after the first colon is parsed, e.g.
            // TUNEIN_PLAY_STATUS:{"songID":"42","playstatus":"play"} gives song 42 and status
            // play; with no colon indexOf gives -1, the whole text is parsed, fails and is only
            // logged.
            String body = msg.substring(msg.indexOf(":")+1);
            try {
                JSONObject jsonObject = new JSONObject(body);
                String oldId = TuneInConfig.songId;
                // getString throws when songID is missing, so playstatus is then not stored
                // either; an empty songID sends nothing yet still stores playstatus.
                String songId = jsonObject.getString("songID");
                if(!TextUtils.isEmpty(songId)){
                    Message message = new Message();
                    message.arg1 = 1000;
                    message.obj = songId;
                    handler.sendMessage(message);
                    TuneInConfig.songId = songId;
                }
                String playStatus = jsonObject.getString("playstatus");
                TuneInConfig.playStatus = playStatus;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
