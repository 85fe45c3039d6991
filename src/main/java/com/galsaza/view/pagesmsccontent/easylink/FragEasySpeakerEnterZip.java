/*
 * Lets the user enter a zip code, sends it to the current device, and then moves on to the
 * Alexa-ready page. onCreateView reads the last device and the host intent before initViews and
 * bindListeners use them. onActivityCreated then asks the device for its saved options and
 * prefills the field. Device replies go through parseJsonField. showSetResult turns each reply
 * into a toast and, on success, calls openDeviceIfReady, which switches the music content activity
 * to FragAmazonAlexaReadyInfo and schedules refresh broadcasts.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.rightfrag_obervable.MenuRightFragNotifier;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class FragEasySpeakerEnterZip extends FragEasySpeakerBase {
 
	TextView labelView;
	private Button prevButton;
	private Button skipButton;
	private Button completeButton;
	private EditText zipEdit;
	/**
	 * Last text read from zipEdit; it is refreshed on every edit and on each click of the complete
	 * button.
	 */
	private String zipCode;
	private DeviceItem deviceItem;
	private Intent intent;

	/**
	 * Overwritten by every parseJsonField call, so it holds only the most recently parsed reply.
	 */
	private JSONObject response;

	/**
	 * Used both as the JSON field name in the options reply and as the intent extra name checked
	 * in openDeviceIfReady.
	 */
	private final String zipKey = "zipcode";
	private final String statusKey = "status";
	/**
	 * A reply whose whole text equals this string is handled as the device not supporting the
	 * request.
	 */
	private final String unknownCommandKey = "unknown command";
	
	public FragEasySpeakerEnterZip() {}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept in the field and reused if the fragment's view is created
		// again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_easy_speaker_enterzip, null);
		}
		deviceItem = WAApplication.applicationInstance.lastDevice;
		// Must be read before initViews, which checks the intent for a zipcode extra.
		intent = getHostActivity().getIntent();
		initViews();
		bindListeners();
		initExtra();
		return rootView;
	}

	public void initViews() {
		zipEdit = (EditText) rootView.findViewById(R.id.enterzip_edit);
		completeButton = (Button) rootView.findViewById(R.id.enterzip_btn);
		skipButton = (Button) rootView.findViewById(R.id.skip_btn);
		prevButton = (Button) rootView.findViewById(R.id.veasy_link_prev);
		
		labelView = (TextView) rootView.findViewById(R.id.vtxt_label1);
		if (labelView != null) {
			labelView.setText(SkinUtils.localize("ENTER ZIP FOR WEATHER UPDATES"));
		}
		completeButton.setText(SkinUtils.localize("COMPLETE SETUP"));
		skipButton.setText(SkinUtils.localize("SKIP"));
		
		// When the host was started with a zipcode extra, the back button replaces skip, and
		// openDeviceIfReady also does nothing in that case.
		if (intent.hasExtra("zipcode")) {
			prevButton.setVisibility(View.VISIBLE);
			skipButton.setVisibility(View.GONE);
		}

		// Sets the initial enabled state of the complete button from whatever text the field
		// already holds.
		zipCode = zipEdit.getText().toString();
		if (zipCode.equals("") || zipCode == null) {
			completeButton.setEnabled(false);
		} else {
			completeButton.setEnabled(true);
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Runs after the views exist, because the callback writes into zipEdit; setting that text
		// also fires the watcher, which enables the complete button.
		loadSavedZipCode();
	}
	

	public void bindListeners() {
		// Keeps the complete button enabled only while the field is non-empty; for example,
		// deleting the last digit disables it.
		zipEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				zipCode = zipEdit.getText().toString();
				if (zipCode.equals("") && zipCode != null) {
					completeButton.setEnabled(false);
				} else {
					completeButton.setEnabled(true);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		completeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the field again instead of relying on the watcher, and sends nothing for
				// empty input.
				zipCode = zipEdit.getText().toString();
				if (zipCode == null || zipCode.equals("")) {
					return;
				}
				
				DeviceActions.setDeviceOption(deviceItem, zipCode, new EmptyCallback() {
					
					@Override
					public void onSuccess(Object param) {
						super.onSuccess(param);
						// A missing reply is routed to onError, which only defers to the base
						// callback.
						if (param == null) {
							onError(new Exception("error"));
							return;
						} else {
							HttpResult httpResult = (HttpResult) param;
							
							// An unknown-command reply counts as failure. Otherwise only a JSON
							// status of exactly "ok" is success, so an unparsable reply, which
							// gives a null status, also fails.
							if (httpResult.text.equals(unknownCommandKey)) {
								showSetResult(true);
							} else {
								String status = parseJsonField(httpResult.text, statusKey);
								if ("ok".equals(status)) {
									showSetResult(false);
								} else {
									showSetResult(true);
								}
							}
						}
					}
					
					@Override
					public void onError(Exception e) {
						super.onError(e);
					}
				});
			}
		});

		skipButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Skipping goes through the same readiness check as a successful save, so it does
				// nothing unless that check passes.
				openDeviceIfReady(deviceItem);
			}
		});
		
		prevButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getHostActivity().finish();
			}
		});
	}

	public void initExtra() {

	}
	
	/**
	 * Returns without a request when there is no device; only a non-blank zipcode field in the
	 * reply overwrites the input.
	 */
	private void loadSavedZipCode() {
		if (deviceItem == null) {
			return;
		}
		 
		DeviceActions.getDeviceOptions(deviceItem, new EmptyCallback() {
			
			@Override
			public void onSuccess(Object param) {
				super.onSuccess(param);
				if (param == null) {
					onError(new Exception("error"));
					return;
				} else {
					HttpResult httpResult = (HttpResult) param;
					
					if (!httpResult.text.equals(unknownCommandKey)) {
						String zip = parseJsonField(httpResult.text, zipKey);
						if (zip != null && !zip.trim().equals("")) {
							zipEdit.setText(zip);
						}
					}
				}
			}
			
			@Override
			public void onError(Exception e) {
				super.onError(e);
			}
		});
	}
	
	
	/**
	 * Returns the named string field of a JSON reply, or null when the text is not JSON or lacks
	 * the field; the exception is printed, not thrown.
	 */
	private String parseJsonField(String result, String field) {
		String value = null;
		
		try {
			response = new JSONObject(result);
			value = response.getString(field);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return value;
	}
	
	/**
	 * Both outcomes show a toast and clear the input; only success continues to the device page.
	 */
	private void showSetResult(boolean isFail) {
		if (isFail) {
			WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("adddevice_Set_fail"));
			zipEdit.setText("");
		} else {
			WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("adddevice_Successfully_Set"));
			zipEdit.setText("");
			openDeviceIfReady(deviceItem);
		}
	}
	
	/**
	 * Proceeds only when the device exists, reports a non-empty alexa_ver, and the host intent has
	 * no zipcode extra. The host activity is then finished even if showAlexaReadyInfo returned
	 * early.
	 */
	private void openDeviceIfReady(DeviceItem did) {
		if (did != null && !StringUtils2.isEmpty(did.devStatus.alexa_ver) && !intent.hasExtra(zipKey)) {
			showAlexaReadyInfo(did);
			getHostActivity().finish();
		}
	}
	
	/**
	 * The background thread only schedules work on handler, so the broadcasts and the notifier
	 * call run on the handler's looper. The three update broadcasts go out after 10 ms and the
	 * device status update after 180 ms (3 * 60). The placeholder broadcast is sent from the
	 * background thread itself, and only while the slide menu still has an update pending.
	 */
	private void startPlaybackRefresh(DeviceItem item) {
		MusicContentPagersActivity contentActivity = ActivityStack.getInstance().getMusicContentActivity();

		new Thread(new Runnable() {
			@Override
			public void run() {
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						contentActivity.sendBroadcast(new Intent("play status update"));
						contentActivity.sendBroadcast(new Intent("album info update "));
						contentActivity.sendBroadcast(new Intent( "album cover update "));
					}
				}, 10);

				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						MenuRightFragNotifier.getInstance().notifyDeviceStatusUpdate();
					}
				}, 3 * 60);

				if (MenuSlideManager.getInstance().isPendingUpdate()) {
					MenuSlideManager.getInstance().sendLoadPlaceholderBroadcast();
				}
			}
		}).start();
	}
	
	/**
	 * Makes the device the application's current one and swaps the main frame of the music content
	 * activity to FragAmazonAlexaReadyInfo. It stops early when that activity is not on the stack
	 * or no DLNA helper exists for the device uuid.
	 */
	private void showAlexaReadyInfo(final DeviceItem item) {

		final MusicContentPagersActivity act = ActivityStack.getInstance().getMusicContentActivity();
		if (act == null) {
			return;
		}

		DlnaServiceProvider playService = DlnaServiceProviderPool.getInstance().getDlnaHelper(item.uuid);
		if (playService == null) {
			return;
		}

		// Global state is switched before the page is built, because the data info takes its
		// device from currentDevice.
		WAApplication.applicationInstance.setCurrentServiceProvider(playService);
		WAApplication.applicationInstance.currentDevice = item;
		WAApplication.applicationInstance.displayName = item.uuid;

		MenuSlideManager.getInstance().setUuid(item.uuid);
		// The flag is cleared here, so startPlaybackRefresh sends its placeholder broadcast only
		// if something sets the flag again before its thread checks it.
		MenuSlideManager.getInstance().setPendingUpdate(false);

		act.clearFragmentBackStack();
		FragAmazonAlexaReadyInfo frag = new FragAmazonAlexaReadyInfo();
		DataInfo data = new DataInfo();
		data.deviceItem = WAApplication.applicationInstance.currentDevice;
		data.frameId = R.id.vfrag;
		frag.setDataInfo(data);
		FragmentUtils.replaceFragment(act, R.id.vfrag, frag, false);
		act.showPlayPage(true);
		act.setFragmentMenuState(false);

		startPlaybackRefresh(item);
	}
	
}
