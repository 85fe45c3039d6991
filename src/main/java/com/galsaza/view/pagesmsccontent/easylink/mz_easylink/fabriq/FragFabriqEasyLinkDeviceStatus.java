/*
 * Waits for a newly configured device to appear on the network by polling every 2 seconds from a
 * background Timer started in onCreate. A tick matches the device by uuid and by the IP passed
 * through the setters, then records it on the host activity and switches to the success step.
 * After 40 seconds it switches to the retry step instead. Step changes are posted to the
 * main-thread handler, and onDestroy cancels the timer and drops any pending posts so no step
 * switch happens afterwards.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import java.util.Timer;
import java.util.TimerTask;

public class FragFabriqEasyLinkDeviceStatus
		extends com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase {
	
	private View rootView = null;
	private ImageView waitingImage = null;
	
	private Handler handler = new Handler();
	
	private String deviceUuid;
	private String deviceIp;
	
	private Timer waitTimer = null;
	
	private void notifyLinkSuccess()
	{
		handler.post(new Runnable(){

			@Override
			public void run() {
				((LinkDeviceAddActivity) getHostActivity()).switchToStep(
						LinkDeviceAddActivity.STEPLINK.LINK_SUCCESS);
			}
			
		});
	}
	
	private void notifyLinkRetry()
	{
		handler.post(new Runnable(){

			@Override
			public void run() {
				((LinkDeviceAddActivity) getHostActivity()).switchToStep(
						LinkDeviceAddActivity.STEPLINK.LINK_RETRY);
			}
			
		});
	}
	
	/**
	 * Runs on the timer thread, and only the step switch is posted to the main thread.
	 */
	private void onDeviceFound(DeviceItem deviceItem)
	{
		((LinkDeviceAddActivity) getHostActivity()).
			setCurrentDevice(deviceItem);
		
		notifyLinkSuccess();
	}
	
	public void startWaitingAnimation()
	{
		if(waitingImage == null)return;
		// The view's background must be an AnimationDrawable. setOneShot(false) makes it loop
		// instead of stopping after one pass.
		AnimationDrawable wating = (AnimationDrawable)waitingImage.getBackground();
		wating.setOneShot(false);
		wating.start();
	}
	
	public void initViews(){	
		waitingImage = (ImageView) rootView.findViewById(R.id.connect_wating);
		
		setPrevVisibleOrGone(rootView, false);
		setNextVisibleOrGone(rootView, false);
		setTitleVisibleOrGone(rootView, false);
	}
	
	public void setDeviceIp(String ip)
	{
		deviceIp = ip;
	}
	
	public void setDeviceUuid(String uuid)
	{
		deviceUuid = uuid;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		final long startTime = System.currentTimeMillis();
		
		final Timer timer = new Timer();
		waitTimer = timer;
		// The first tick runs at once, so setDeviceUuid and setDeviceIp must be called before
		// onCreate. Lookups run at about 0, 2 and so on up to 40 s, and the tick near 42 s gives
		// up.
		timer.scheduleAtFixedRate(new TimerTask(){

			@Override
			public void run() {
				if(System.currentTimeMillis() - startTime > 1000 * 40)
				{
					timer.cancel();
					notifyLinkRetry();
					return;
				}
				
				// The uuid is matched in its prefixed form: abc becomes uuid:abc, while uuid:abc
				// is kept as is.
				String tempUuid = deviceUuid;
				if(!tempUuid.contains("uuid:"))
				{
					tempUuid = "uuid:" + deviceUuid;
				}
				
				DeviceItem deviceItem = DeviceManager.getInstance().
					getDeviceByUuid(tempUuid);
				// A device with the same uuid but a different IP is not yet accepted, and polling
				// continues.
				if(null != deviceItem && deviceItem.IP.equals(deviceIp))
				{
					timer.cancel();
					onDeviceFound(deviceItem);
				}
				
				// refresh while waiting for the device
				WAApplication.applicationInstance.serviceCoordinator.executeUpnpSearch();
				
			}
			
		}, 0,1000 * 2);
	}

	@Override
	public void onDestroy()
	{
		if (waitTimer != null) {
			waitTimer.cancel();
		}
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.frag_link_config_network, null);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		
		initViews();
		setupSubviews();
		startWaitingAnimation();

		return rootView;
	}
	
	public void setupSubviews(){
		
	}
}
