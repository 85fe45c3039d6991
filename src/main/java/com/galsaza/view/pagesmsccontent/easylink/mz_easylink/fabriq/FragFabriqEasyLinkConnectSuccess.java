/*
 * Shown after a device joins the network, this screen lets the user pick a speaker name, either
 * typed or tapped from a list built from the last device's name and localized presets, then
 * applies the name and moves on to the Alexa step. onCreateView runs initViews, setupListeners and
 * applyTheme in that order, because the listeners and skinning need the views that initViews looks
 * up. Confirm checks the name against every known master and slave. submitDeviceName then picks a
 * route from the device's pendSlave role. The retry methods send the name, and whether they
 * succeed, give up or find nothing to change, they hide the loading indicator and show the Alexa
 * step.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.AliasDeviceDao;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.action.MuzoDeviceApi;
import com.galsaza.adapter.DeviceNameAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.http.EmptyCallback;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

public class FragFabriqEasyLinkConnectSuccess extends FragEasyLinkBackBase {
	
	private View rootView = null;
	private ImageView bgImage = null;
	private ImageView successImage = null;
	private ImageView lineImage = null;
	private Resources resources = null;
	private TextView titleText = null;
	private TextView successText = null;
	private TextView hintTitle = null;
	private TextView hintText = null;
	private EditText nameEdit = null;
	private ListView nameList = null;
	private Button confirmButton = null;
	private Button prevButton = null;
	View bottomBar;

	private DeviceNameAdapter nameAdapter = null;
	AliasDeviceDao deviceStore = new AliasDeviceDao();

	private String selectedName = null;
	String[] nameOptions;
	/**
	 * Tapping a list entry copies it into the edit field and puts the cursor at the end. The text
	 * change this causes also makes nameHandler refresh the adapter's highlight.
	 */
	DeviceNameAdapter.OnSelectedListener nameListener = new DeviceNameAdapter.OnSelectedListener() {
		@Override
		public void onSelected(int paramInt, String selected) {
			selectedName = selected;
			nameEdit.setText(selectedName);
			nameEdit.setSelection(selectedName.length());

		}
	};
	

	// / handler to update selection state
	private Handler nameHandler = new Handler() {
		// Message 10 is sent by the text watcher on every edit. The adapter is given the current
		// text so the matching row is marked, and the null check skips the refresh while no
		// adapter exists.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 10:
				if (nameAdapter != null) {
					nameAdapter.setSelectedName(nameEdit.getText().toString());
					nameAdapter.notifyDataSetChanged();
				}
				break;
			}
		}
	};

	public FragFabriqEasyLinkConnectSuccess() {

	}
	
	/**
	 * Assumes the host activity is a LinkDeviceAddActivity, since the cast fails for any other
	 * host.
	 */
	private void goToAlexaStep() {
		// step to alexa
		((LinkDeviceAddActivity) getHostActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_ALEXA_1, true);
	}
	
	/**
	 * retryCount is a single counter shared by retryPairSlave and retryApplyName. With maxRetries
	 * 3 the request is sent at counts 0, 1, 2 and 3, which is four attempts, and the next call
	 * sees 4 > 3 and gives up.
	 */
	private int retryCount = 0;
	private final int maxRetries = 3;
	
	/**
	 * Names a slave by sending the request through its master. Each error increments retryCount
	 * and calls this method again from the callback until the limit is passed, after which the
	 * flow still moves to the Alexa step without saving the name.
	 */
	private void retryPairSlave(DeviceItem masterItem, DeviceItem slaveItem,final String deviceName)
	{
		if(retryCount > maxRetries)
		{
			hideLoading();
			goToAlexaStep();
			return;
		}
		
		// set the slave's name through its master
		MuzoDeviceApi.setSlaveDeviceName(masterItem, slaveItem, deviceName, new EmptyCallback(){

			@Override
			public void onSuccess(Object object) {
				hideLoading();
				
				// The name is saved locally only on success, right after the step change.
				goToAlexaStep();
				
				// save device name
				saveDeviceName(deviceName, slaveItem);
			}

			@Override
			public void onError(Exception error) {
				retryCount++;
				retryPairSlave(masterItem,slaveItem,deviceName);
			}
			
		});
	}
	
	/**
	 * Sends the name straight to the device. A name equal to the current Name or ssidName counts
	 * as done without any request, so keeping the suggested name costs no network call.
	 */
	private void retryApplyName(DeviceItem item,final String deviceName)
	{
		if (deviceName.equals(item.Name) || deviceName.equals(item.ssidName)) {
			hideLoading();
			goToAlexaStep();
			return;
		}
		
		if(retryCount > maxRetries)
		{
			hideLoading();
			goToAlexaStep();
			return;
		}

		// set device name
		MuzoDeviceApi.setDeviceName(item, deviceName,new EmptyCallback(){

			@Override
			public void onSuccess(Object object) {
				hideLoading();
				
				goToAlexaStep();
				
				// save device name
				saveDeviceName(deviceName, item);
			}

			@Override
			public void onError(Exception error) {
				retryCount++;
				retryApplyName(item,deviceName);
			}
			
		});
	}
	
	/**
	 * Empty names are skipped. Otherwise the name is stored locally, and every slave grouped under
	 * the last device's uuid gets it as its RouterAlias.
	 */
	private void saveDeviceName(String deviceName,DeviceItem item)
	{
		if (!deviceName.equals("")) {
			  if(null == item) {
			    return ;
      }
			// The in-memory item is renamed first and then written to the alias store under its
			// uuid.
			item.Name = deviceName;
			deviceStore.updateAliasDevice(item.uuid, item);

			// reset slave routerAlias
			List<DeviceItem> devicelist = SlaveListDeviceManager
					.getInstance().getSlavesByRouter(
							WAApplication.applicationInstance.lastDevice.uuid);
			for (int i = 0; i < devicelist.size(); i++) {
				devicelist.get(i).RouterAlias = deviceName;
			}
		}
	}
	
	/*
	 * applies the chosen name to the current device
	 */
	private void submitDeviceName(final String deviceName) {
		// An empty name only clears the field: no loading indicator is shown and the screen stays
		// put.
		if (StringUtils2.isEmpty(deviceName)) {
			nameEdit.setText("");
		} else {
			DeviceItem item = WAApplication.applicationInstance.lastDevice;

			// With no last device the method returns before showLoading, so no indicator is left
			// showing.
			if(null == item) {
			  return ;
      }
			
			showLoading();
			
			Logger.e("SETUP-UI","pendSlave: "+item.pendSlave);
			
			// pendSlave picks the route: "slave" renames the device directly when online or
			// through its master when offline, "master" renames it directly, and any other value
			// skips naming.
			if (item.pendSlave.equals("slave")) {
				if(!WAApplication.applicationInstance.offline)
				{
					retryApplyName(item,deviceName);
				}
				else
				{
					// If the slave or its master cannot be found, the loading indicator is hidden
					// and the flow moves on to the Alexa step.
					if(SlaveListDeviceManager.getInstance()
			            .getDeviceItem(item.uuid) == null)
					{
						hideLoading();
						goToAlexaStep();
						return;
					}
					
					// The master is found by the uuid held in the slave's Router field.
					DeviceItem masterItem = DeviceManager.getInstance(
				              ).getDeviceByUuid(item.Router);
					
					if(null == masterItem) {
					  hideLoading();
					  goToAlexaStep();
					  return ;
			    }
					
					retryPairSlave(masterItem,item,deviceName);
				}
			} else if (item.pendSlave.equals("master")) {
				// set device name
				retryApplyName(item,deviceName);

			} else {
				hideLoading();
				goToAlexaStep();
			}
		}
	}

	/**
	 * Each skinned image falls back to a transparent colour when its drawable is missing, and the
	 * line image is tinted gray. The confirm button gets the shared button drawable tinted with
	 * the theme's selected and pressed colours.
	 */
	private void applySkin() {

		Drawable tempDrawable = SkinUtils.getDrawableWithFallback(
				WAApplication.applicationInstance, 0,
				"deviceaddflow_setup_fabriq_005");

		if (null != tempDrawable) {
			bgImage.setBackgroundDrawable(tempDrawable);
		} else {
			bgImage.setBackgroundColor(resources.getColor(R.color.transparent));
		}

		tempDrawable = SkinUtils.getDrawableWithFallback(
				WAApplication.applicationInstance, 0,
				"deviceaddflow_addsucess_fabriq_001");

		if (null != tempDrawable) {
			successImage.setImageDrawable(tempDrawable);
		} else {
			successImage.setBackgroundColor(resources.getColor(R.color.transparent));
		}

		tempDrawable = SkinUtils.getDrawableWithFallback(
				WAApplication.applicationInstance, 0,
				"deviceaddflow_addsucess_fabriq_002");

		if (null != tempDrawable) {

			Drawable d = SkinUtils.applyDrawableTint(
					WAApplication.applicationInstance, tempDrawable, R.color.gray);
			if (null != d)
				lineImage.setBackground(d);
		} else {
			lineImage.setBackgroundColor(resources.getColor(R.color.transparent));
		}
		
		Drawable drawable = SkinUtils.mutateDrawable(resources
                .getDrawable(R.drawable.alexa_button8));
        ColorStateList list = SkinUtils.createColorStateList(
                        ThemeColors.selectedColor,
                        ThemeColors.pressedColor);
        if (null != list) {
            drawable = SkinUtils.tintDrawable(
                    drawable,list);
        }
        
        // confirmButton
        if (null != drawable && null != confirmButton) {
            confirmButton.setBackgroundDrawable(drawable);
        }


		Drawable icon_back = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
		if (null != icon_back) {
			// setCompoundDrawables draws with the drawable's existing bounds, so the bounds are
			// set to its minimum size first, otherwise the icon would not show.
			icon_back.setBounds(0, 0, icon_back.getMinimumWidth(), icon_back.getMinimumHeight());
			prevButton.setCompoundDrawables(icon_back, null, null, null);
		}

		bottomBar.setBackgroundColor(ThemeColors.toolbarColor);

	}
	
	public void setupListeners(){
		// Every edit, whether typed or set by code, posts message 10 so the list highlight follows
		// the text.
		nameEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				nameHandler.sendEmptyMessage(10);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// The back button is made invisible in initViews, but its handler still returns to the
		// second add-device step.
		prevButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((LinkDeviceAddActivity)getHostActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_ADD_STEP2, true);
			}
		});
		
		confirmButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The edited text, not the last tapped list entry, is what gets checked and
				// submitted.
				selectedName = nameEdit.getText().toString();
				// A name already used by another device shows a toast and stops here, before any
				// loading indicator appears.
				if (isNameUsed(selectedName)) {
					WAApplication.applicationInstance.showToast(getHostActivity(),
							true, SkinUtils.localize("Please Refresh,This Name Has Been Used"));
					return ;
				}
				
				submitDeviceName(selectedName);
			}
		});

        
	}

	public void applyTheme(){
		applySkin();
	}
	
	
	public void initViews(){	
		resources = WAApplication.applicationInstance.getResources();
		
		bgImage = (ImageView) rootView.findViewById(R.id.vimg1);
		successImage = (ImageView) rootView.findViewById(R.id.vimg2);
		lineImage = (ImageView) rootView.findViewById(R.id.vline);
		
		successText = (TextView) rootView.findViewById(R.id.vtxt1);
		hintTitle = (TextView) rootView.findViewById(R.id.vtxt21);
		hintText = (TextView) rootView.findViewById(R.id.vtxt22);
		
		nameEdit = (EditText) rootView.findViewById(R.id.vedit1);
		nameList = (ListView) rootView.findViewById(R.id.vlist);
		confirmButton = (Button) rootView.findViewById(R.id.vbtn1);
		prevButton = (Button) rootView.findViewById(R.id.veasy_link_prev);
		titleText = (TextView) rootView.findViewById(R.id.vtxt_title);
		prevButton.setVisibility(View.INVISIBLE);
		bottomBar = rootView.findViewById(R.id.easy_link_fabriq_step_btm);

		successText.setText(SkinUtils.localize("CONNECTION SUCCESSFUL"));
		hintTitle.setText(SkinUtils.localize("Choose a name for your speaker:"));
		hintText.setText(SkinUtils.localize("Or choose from the list below:"));
		titleText.setText(SkinUtils.formatTitle(SkinUtils.localize("adddevice_setup")));
		confirmButton.setText(SkinUtils.localize("adddevice_Continue").toUpperCase());


		// The field starts with the device's Name, or its ssidName when Name is empty, with the
		// cursor at the end.
		DeviceItem lastItem = ((LinkDeviceAddActivity)getHostActivity()).getDeviceItem();
		if (null != lastItem) {
			String text = lastItem.Name;
			if (StringUtils2.isEmpty(lastItem.Name))
			{
				text = lastItem.ssidName;
			}
			
			nameEdit.setText(text);
			nameEdit.setSelection(text.length());
			selectedName = text;
		}
		
		nameOptions = SkinUtils.getStringArrayOrNull("devicemanage_devicerename_list_002");
		nameAdapter = new DeviceNameAdapter(getHostActivity());
		// set starts with only the last device's name, so the list opens with that name, followed
		// by the sorted presets that differ from it. Example: name Kitchen and presets Office,
		// Bedroom, Kitchen give Kitchen, Bedroom, Office.
		Set<String> set = new HashSet<String>(20);
		Set<String> selected = new TreeSet<String>();
		if (null != WAApplication.applicationInstance.lastDevice) {
			selected.add(WAApplication.applicationInstance.lastDevice.Name);
			set.add(WAApplication.applicationInstance.lastDevice.Name);
		}

		Vector<String> realList = new Vector<String>(20);
		realList.addAll(set);
		// A null comparator sorts by natural String order.
		Collections.sort(realList, null);
		
		List<String> temp = new ArrayList<String>();
		for (int i = 0; i < nameOptions.length; i++) {
            boolean found = false;
            for (String a : set) {
                if (a.equals(SkinUtils.localize(nameOptions[i]))) {
                    found = true;
                    break;
                }
            }
            if (!found) {
            	temp.add(SkinUtils.localize(nameOptions[i]));
            }
		}
		Collections.sort(temp, new Comparator<String>() {
			@Override
			public int compare(String arg0, String arg1) {
				return arg0.compareTo(arg1);
			}
		});
		realList.addAll(temp);
		
		// After the list is built, set is widened to every preset so the selection map below holds
		// a false entry for each name.
		for (int i = 0; i < nameOptions.length; i++) {
			set.add(SkinUtils.localize(nameOptions[i]));
		}


		List<String> empty = new ArrayList<String>();
		Map<String, Boolean> tempSelected = new HashMap<String, Boolean>();
		empty.addAll(selected);
		
		for (String string : set) {
			tempSelected.put(string, false);
		}
		nameAdapter.setNames(realList);
		nameAdapter.setSelectionMap(tempSelected);
		// Only the last device's name goes into the selected list.
		nameAdapter.setSelected(empty);
		nameAdapter.setSelectedName(nameEdit.getText().toString());
		nameAdapter.setOnSelectedListener(nameListener);

		nameList.setAdapter(nameAdapter);
	}

	/**
	 * Matches case-insensitively against every master and slave name except the device being set
	 * up (same uuid), and empty names never match. An item that throws, such as one with a null
	 * name or uuid, is skipped. Example: Kitchen on another speaker makes kitchen count as used.
	 * With no current device the answer is false.
	 */
	public boolean isNameUsed(String name) {
		if (null == name)
			return false;
		List<DeviceItem> masterList = DeviceManager.getInstance()
				.getDeviceItems();
		DeviceItem[] sleavesList = SlaveListDeviceManager
				.getInstance()
				.getDeviceValues().toArray(new DeviceItem[0]);
		DeviceItem currentDevice = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();
		if (null != currentDevice) {
			for (int i = 0; i < masterList.size(); i++) {
				try {
					DeviceItem item = masterList.get(i);

					if (item.uuid.equals(currentDevice.uuid)) {
						continue;
					}

					if (item.Name.length() > 0) {
						if (name.equalsIgnoreCase(item.Name))
							return true;
					}
				} catch (Exception e) {

				}
			}

			for (int i = 0; i < sleavesList.length; i++) {
				try {
					DeviceItem item = sleavesList[i];

					if (item.uuid.equals(currentDevice.uuid)) {
						continue;
					}

					if (item.Name.length() > 0) {
						if (name.equalsIgnoreCase(item.Name))
							return true;
					}
				} catch (Exception e) {

				}
			}
		}
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// The inflated view is kept across view recreations. When reused it is first detached from
		// its old parent so it can be returned again, and the views are looked up, wired and
		// themed again each time.
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.frag_fabriq_link_connect_success, null);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		
		initViews();
		setupListeners();
		applyTheme();

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

	}
}
