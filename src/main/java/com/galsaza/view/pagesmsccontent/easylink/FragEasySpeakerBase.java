package com.galsaza.view.pagesmsccontent.easylink;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.zentalia.baseui.LoadingBaseFragment;
import com.galsaza.action.log.LogManager;

import java.util.Observable;
import java.util.Observer;

import com.bravevan.library.smartlinkver2.easylink.datagram.EasyLinkNotifier;

/**
 * Base for the easy-link setup pages: it registers nothing itself, but on destroy it removes
 * itself from EasyLinkNotifier.getInstance() so a subclass that subscribes there is not kept alive after the page goes.
 */
public class FragEasySpeakerBase extends LoadingBaseFragment implements Observer {

	public View rootView = null;
	public Resources resources = null;
	
	public Handler handler = new Handler();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		EasyLinkNotifier.getInstance().deleteObserver(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		LogManager.logger.info("UI", "page="+ this.getClass().getSimpleName());
	}

	@Override
	public void update(Observable observable, Object data) {
	}

}
