/*
 * Runs a timed device search on its own thread and reports the outcome once to a SearchListener.
 * The constructor subscribes to the SearchNotifier singleton. run starts a searchdevice helper for
 * the endpoint and polls every three seconds. A notification calls update, which reports success,
 * while 30 polls without one report failure. The shared abort flag ends polling and silences both
 * reports.
 */
package com.calvato;

import android.content.Context;
import android.util.Log;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class DeviceSearcher extends Thread implements Observer {

	boolean searching = true;
	boolean stopRequested = false;
	/**
	 * With a 3-second sleep per poll, the 30th poll ends the search after about 90 seconds.
	 */
	final int maxAttempts = 30;
	private static long searchStartTime = 0;
	private static long searchEndTime = 0;
	AtomicInteger maintainCount = new AtomicInteger(0);
	AtomicBoolean abortFlag;
	SearchListener connectListener;
	WifiEndpoint endpoint;
	Context context;

    public DeviceSearcher(AtomicBoolean abortFlag, WifiEndpoint endpoint, Context context) {
	    this.endpoint = endpoint;
        this.context = context;
	    this.abortFlag = abortFlag;
        // The observer is removed again only in update or on timeout.
        SearchNotifier.getInstance().addObserver(this);
    }

    private void waitForDevice()
    {
    	searchStartTime = System.currentTimeMillis();
		com.calvato.searchdevice.DeviceSearcher m = new com.calvato.searchdevice.DeviceSearcher(context, endpoint.getBssid());

		m.setWifiInfo(endpoint);

		m.start();
    	int attempts = 0;
        // Each pass sleeps first, then checks for a stop. An interrupt is printed and the pass
        // carries on as if the sleep had finished.
        while (searching && !isAborted())
        {
            try {
                Thread.sleep(3 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
			if(stopRequested)
			{
				searching = false;
				break;
			}
            // attempts reaches 30 on the 30th pass, so passes 1 to 29 continue and the 30th falls
            // through to the failure report.
            if(++attempts < maxAttempts)
                continue;
			searching = false;
			SearchNotifier.getInstance().deleteObserver(DeviceSearcher.this);
			searchEndTime = System.currentTimeMillis();
			SoftApLog.logConfig("--搜索到设备 失败 耗时----" + (searchEndTime - searchStartTime));
			if (!isAborted())
			{
				SearchListener connectListener = this.connectListener;
				if(connectListener != null)
				{
					connectListener.onFailure(" 75秒");
				}
			}
			break;
        }

    }

    public void startSearch()
    {
        start();
    }

    boolean isAborted() {
        return this.abortFlag.get();
    }

    public synchronized void setStopRequested(boolean stopRequested)
    {
        this.stopRequested = stopRequested;
    }

    synchronized void setSearching(boolean searching)
    {
        this.searching = searching;
    }

    public void setConnectListener(SearchListener connectListener) {
        this.connectListener = connectListener;
    }

    @Override
    public void run() {
        // No Runnable was given to the Thread constructor, so super.run does nothing and all the
        // work is in waitForDevice.
        super.run();
        waitForDevice();
    }

    @Override
    public void update(Observable o, Object arg) {

        // Clearing both flags makes the poll loop exit after its current sleep instead of running
        // on to the timeout.
        setStopRequested(true);
		setSearching(false);
		searchEndTime = System.currentTimeMillis();

		SoftApLog.logConfig("--搜索到设备 ，M_SEARCH 搜索到设备 耗时----" + (searchEndTime - searchStartTime) + " , " + (searchEndTime - searchStartTime > 1000 * 60) + " , maintain count is " + maintainCount.get());
		SearchNotifier.getInstance().deleteObserver(DeviceSearcher.this);
		Log.i("M_SEARCH", "isAborted(): " + String.valueOf(isAborted()));
		// When aborted, the search still ends but no listener is told.
		if (isAborted())
		{
			return;
		}
		Log.i("M_SEARCH", "mSoftApConnectListener: " + connectListener);
		if (this.connectListener != null) {
            Log.i("M_SEARCH", "update onSuccess...");
            this.connectListener.onSuccess(1, endpoint.getSsid());
		}
    }
}
