/*
 * Starts a firmware update on a speaker over HTTP and follows it by polling, reporting each stage
 * to an UpdateListener. start sends one request, and on success hands control to StatusPoller.
 * StatusPoller waits 500 ms before each status query, maps the numeric reply to a listener call,
 * and usually queries again. On code "32" it passes to PercentPoller, which polls a JSON progress
 * value until it reaches 100. Both pollers check the shared static cancelled flag before each
 * request, and start and startPolling reset that flag.
 */
package com.galsaza.action.firmware;

import com.galsaza.action.command.DeviceCommands;
import com.galsaza.action.log.LogManager;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpDefaults;
import com.galsaza.utils.http.HttpResult;

import org.json.JSONObject;

public class UpdateChecker {

	/**
	 * Static, so one flag covers every device and poller at once; volatile, so a write on one
	 * thread is seen by the threads running the HTTP callbacks.
	 */
	private static volatile boolean cancelled;

	private static void logMessage(String m) {
		LogManager.i("VERSION_CHECKER", m);
	}

	/**
	 * Resets the flag and reports onStart, then sends checkVersion; any failure, including a null
	 * reply, ends in a single onFailed call.
	 */
	public static void start(final DeviceItem device, final UpdateListener listener) {
		cancelled = false;
		if (listener != null) {
			listener.onStart();
		}
		checkVersion(device, new EmptyCallback() {
			@Override
			public void onSuccess32(Object o) {
				super.onSuccess32(o);
				// A null reply is sent through onError5 so that both failure paths report onFailed
				// in the same way.
				if (o == null) {
					onError5(new Exception("err"));
					return;
				}
				HttpResult result = (HttpResult) o;
				logMessage("onUpdteStart sucess==>" + result.text);
				StatusPoller poller = new StatusPoller(device, listener);
				poller.pollStatus();
			}

			@Override
			public void onError5(Exception e) {
				super.onError5(e);
				logMessage("onUpdteStart failed");
				if (listener != null) {
					listener.onFailed();
				}
			}
		});
	}

	/**
	 * Follows an update the speaker is already running: polls its status and reports to the
	 * listener, without asking for the update again.
	 */
	public static void startPolling(final DeviceItem device, final UpdateListener listener) {
		// Unlike start, this does not call onStart and sends no update request; resetting the flag
		// keeps an earlier cancellation from ending this poll at once.
		cancelled = false;
		new StatusPoller(device, listener).pollStatus();
	}

	/**
	 * Implements UpdateListener so that statusCallback can call the stage methods directly, each
	 * forwarded to the outer listener with a null check. failCount counts consecutive request
	 * errors, and stateRetries counts "22" replies.
	 */
	static class StatusPoller implements UpdateListener {
		private DeviceItem device;
		private UpdateListener listener;
		private int failCount = 0;
		private int stateRetries = 0;

		public StatusPoller(DeviceItem device, UpdateListener listener) {
			super();
			this.device = device;
			this.listener = listener;
		}

		@Override
		public void onFailed() {
			if (listener != null) {
				listener.onFailed();
			}
		}

		@Override
		public void onProgress(int progress) {
			if (listener != null) {
				listener.onProgress(progress);
			}
		}

		@Override
		public void onTimeout() {
			if (listener != null) {
				listener.onTimeout();
			}
		}

		@Override
		public void onDownloadDone() {
			if (listener != null) {
				listener.onDownloadDone();
			}
		}

		@Override
		public void onPreparing() {
			if (listener != null) {
				listener.onPreparing();
			}
		}

		@Override
		public void onWaiting() {
			if (listener != null) {
				listener.onWaiting();
			}
		}
		
		@Override
		public void onStopped() {
			if (listener != null) {
				listener.onStopped();
			}
		}

		@Override
		public void onRetry() {
			if (listener != null) {
				listener.onRetry();
			}
		}

		@Override
		public void onInit() {
			if (listener != null) {
				listener.onInit();
			}
		}

		@Override
		public void onPollFailed() {
			if (listener != null) {
				listener.onPollFailed();
			}
		}

		@Override
		public void onUpgradeStarted() {
			if (listener != null) {
				listener.onUpgradeStarted();
				// The hand-off to progress polling sits inside the null check, so with a null
				// listener percent polling never starts.
				PercentPoller poller = new PercentPoller(device, listener);
				poller.poll();
			}
		}

		@Override
		public void onVerifying() {
			if (listener != null) {
				listener.onVerifying();
			}
		}

		@Override
		public void onStart() {
			if (listener != null) {
				listener.onStart();
			}
		}		

		final EmptyCallback statusCallback = new EmptyCallback() {
			@Override
			public void onSuccess32(Object o) {
				super.onSuccess32(o);
				if (o == null) {
					onError5(new Exception("err"));
					return;
				}
				final HttpResult result = (HttpResult) o;
				String status = result.text;
				if (UpdateChecker.cancelled) {
					return;
				}
				logMessage("onUpdateStatus continue ==>" + status);
				// A good reply resets the error count, so only consecutive errors count toward the
				// limit of four.
				failCount = 0;
				// the device reports its upgrade state as a numeric code
				if (status.equals("10")) {
					onPreparing();
				} else if (status.equals(("20"))) {
					onWaiting();
					// Code "20" reports onWaiting and sends no further request.
					return;
				} else if (status.equals("25")) {

					stateRetries = 0;
					onVerifying();

				} else if (status.equals("40")) {
					stateRetries = 0;
					onDownloadDone();
				} else if (status.equals("22")) {
					// Only "25", "40" and "32" reset this counter. For example, after 22, 22, 22
					// polling goes on, and the fourth "22" gives onTimeout and stops.
					stateRetries++;
					if (stateRetries >= 4) {
						onTimeout();
						return;
					}
				} else if (status.equals("31")) {
					// Code "31" reports onRetry and ends status polling.
					onRetry();
					return;
				}else if (status.equals("32")) {
					stateRetries = 0;
					onUpgradeStarted();
					return;
				}
				// Reached for "10", "25", "40", a "22" under the limit, and any code not listed,
				// so unknown codes keep polling.
				pollStatus();
			}

			@Override
			public void onError5(Exception e) {
				super.onError5(e);
				e.printStackTrace();
				failCount++;
				// For example, three failed requests in a row each trigger another poll, and the
				// fourth reports onTimeout straight to the outer listener.
				if (failCount >= 4) {
					if (listener != null) {
						listener.onTimeout();
					}
				} else {
					pollStatus();
				}
			}
		};

		/**
		 * Blocks the calling thread for 500 ms before each query. If the flag is already set on
		 * entry it returns silently; if it is set by the time checkStatus returns, onStopped is
		 * reported.
		 */
		public synchronized void pollStatus() {
			if (cancelled) {
				return;
			}
			// sleep a bit
			try {
				Thread.sleep(500);
			} catch (Exception e) {

			}

			checkStatus(device, statusCallback);

			if (cancelled) {
				onStopped();
			}
		}
	}

	private static class PercentPoller {
		private DeviceItem device;
		private UpdateListener listener;
		/**
		 * Both start at -1, so neither matches 100 before the first real reading arrives.
		 */
		private int lastProgress = -1;
		private int progress = -1;
		private int failCount = 0;

		public PercentPoller(DeviceItem device, UpdateListener listener) {
			super();
			this.device = device;
			this.listener = listener;
			if (listener != null) {
				// Construction alone reports onInit, before the first progress request is sent.
				listener.onInit();
			}
		}

		final EmptyCallback progressCallback = new EmptyCallback() {
			@Override
			public void onError5(Exception e) {
				super.onError5(e);
				e.printStackTrace();
				failCount++;
				if (failCount >= 4) {
					if (listener != null) {
						listener.onPollFailed();
					}
				} else {
					poll();
				}
			}

			@Override
			public void onSuccess32(Object o) {
				super.onSuccess32(o);
				if (o == null) {
					onError5(new Exception("err"));
					return;
				}

				final HttpResult result = (HttpResult) o;
				logMessage("onUpdatePercent ok...... " + result.text);
				if (UpdateChecker.cancelled) {
					return;
				}
				try {
					JSONObject obj = new JSONObject(result.text);
					failCount = 0;
					// A reply without a "progress" key still counts as a success and leads to
					// another poll.
					if (obj.has("progress")) {
						int p = obj.getInt("progress");
						lastProgress = progress;
						progress = p;

						// Reaching 100 sends onProgress(100) and ends polling. For example,
						// readings 40 and then 100 report 40, then 100, and no further request
						// follows.
						if (lastProgress == 100 || progress == 100) {
							if (listener != null) {
								listener.onProgress(100);
							}
							return;
						} else {
							if (listener != null) {
								listener.onProgress(p);
							}
						}
					}
					poll();
				} catch (Exception ex) {
					// JSON parse errors share failCount with request errors, so four failures of
					// either kind in a row end with onPollFailed.
					ex.printStackTrace();
					failCount++;
					if (failCount >= 4) {
						logMessage("onUpdatePercent failed...... ");
						if (listener != null) {
							listener.onPollFailed();
						}
					} else {
						poll();
					}
				}
			}
		};

		public synchronized void poll() {
			if (cancelled) {
				return;
			}
			// sleep a bit
			try {
				Thread.sleep(500);
			} catch (Exception e) {
			}

			checkPercent(device, progressCallback);

			if (cancelled) {
				if (listener != null) {
					listener.onStopped();
				}
			}
		}

	}

	/**
	 * All three requests use a client chosen per device and the default header list; they differ
	 * only in the command built.
	 */
	private static void checkPercent(DeviceItem device, EmptyCallback callback) {
		HttpClientBase client = HttpClientBase.clientForItem(device);
		String command = DeviceCommands.buildSimpleQuery(device);
		logMessage("onUpdatePercentChecking  entry url==>" + command);
		client.getWithHeaders(HttpDefaults.defaultHeaderList(), command, callback);
	}

	public static void checkVersion(DeviceItem device, EmptyCallback callback) {
		HttpClientBase client = HttpClientBase.clientForItem(device);
		String command = DeviceCommands.buildPowerCommand(device);
		client.getWithHeaders(HttpDefaults.defaultHeaderList(), command, callback);

	}

	private static void checkStatus(DeviceItem device, EmptyCallback callback) {
		HttpClientBase client = HttpClientBase.clientForItem(device);
		String command = DeviceCommands.buildDeviceCommand(device);
		client.getWithHeaders(HttpDefaults.defaultHeaderList(), command, callback);
	}

	/**
	 * Every method may be reached from the pollers' callbacks, and each caller in this class
	 * checks the listener for null first.
	 */
	public static interface UpdateListener {
		void onFailed();

		void onProgress(int percent);

		void onTimeout();

		void onDownloadDone();

		void onPreparing();

		void onWaiting();

		void onStopped();

		void onRetry();

		void onInit();

		void onPollFailed();

		void onUpgradeStarted();

		void onVerifying();

		void onStart();
	}
}
