/*
 * Links a DeviceSearcher to one receiver. bindSocket chooses an SsdpSearcher when the multicast
 * flag is set and a plain DatagramReceiver otherwise. It binds the receiver with this worker as
 * listener and submits it to the searcher's executor. Receivers reach the searcher back through
 * getSearcher.
 */
package com.calvato.searchdevice;

import android.content.Context;

import java.net.InetAddress;
import java.util.concurrent.ExecutorService;

public class SearchWorker extends Thread {
	Runnable startTask = null;
	Runnable stopTask = null;
	boolean enabled = true;
	Context context;
	DatagramReceiver receiver;
	SsdpSearcher multicastReceiver;
	DeviceSearcher searcher;
	private boolean multicast = false;
	private String searchTarget;

	public SearchWorker(Context context,DeviceSearcher searcher, boolean multicast,String searchTarget) {
		this.context = context;
		this.searcher = searcher;
		this.multicast = multicast;
		this.searchTarget = searchTarget;
	}

	ExecutorService getExecutor() {
		return searcher.getExecutor();
	}

	DeviceSearcher getSearcher() {
		return searcher;
	}

	/**
	 * Bind errors are printed and the receiver is still submitted; if binding left no socket, the
	 * receiver's run returns at once.
	 */
	public void bindSocket(InetAddress address) {
		if (multicast) {
			multicastReceiver = new SsdpSearcher();
			try {
				multicastReceiver.bind(address, this);
				multicastReceiver.setSearchTarget(searchTarget);
			} catch (Exception e) {
				e.printStackTrace();
			}
			getExecutor().execute(multicastReceiver);
		} else {
			receiver = new DatagramReceiver();
			try {
				receiver.bind(address, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			getExecutor().execute(receiver);
		}

	}

	@Override
		public void run() {
			super.run();
		}
}
