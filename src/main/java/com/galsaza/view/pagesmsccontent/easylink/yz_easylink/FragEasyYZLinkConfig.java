package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.views.view.progress.ProgressWheel;

import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import com.bravevan.library.smartlinkver2.easylink.datagram.EasyLinkNotifier;

/**
 * Observer of the object returned by EasyLinkNotifier.getInstance(); it unregisters itself in onDestroy, and update is
 * synchronized, so notifications are handled one at a time per instance.
 */
public class FragEasyYZLinkConfig extends FragEasyYZLinkBackBase implements Observer {
    private Context context;
    private View rootView = null;
    private TextView statusText = null;
    private TextView hintText = null;
    private ProgressWheel progressWheel = null;
    Handler handler = new Handler();


    /**
     * Atomic flag so a busy state can be tested and set in one step from different threads.
     */
    private AtomicBoolean busyFlag = new AtomicBoolean(false);
    Timer timer = null;


    long startTime = 0;
    long elapsedTime = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getHostActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EasyLinkNotifier.getInstance() so the observable does not keep this destroyed fragment reachable
        // or call into it afterwards.
        EasyLinkNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public synchronized void update(Observable observable, Object data) {
    }


}
