/*
 * Implements the final screen of the link flow, which shows a success message and a Finish button.
 * Finish calls onNextClicked, which reads the activity's linked device. If that device's name is
 * blank or still equals its SSID, the device is wrapped in a DeviceWFUPItem for
 * AliasSettingActivity, this activity closes and the alias screen opens. Otherwise the activity is
 * closed through ActivityStack. Nothing happens when no device is set.
 */
package com.galsaza.view.pagesmsccontent.doss.telefunken;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.ActivityStack;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceWFUPItem;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

public class FragEasyLinkSuccess_Telefunken extends FragEasyLinkBackBase
{

	View rootView;
	TextView successText;
	Button finishButton;

	public void bindClickListeners()
	{
		finishButton.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				onNextClicked();
			}
		});
	}

	public void setupExtras()
	{
		prepareNavigation();
	}

	private void prepareNavigation()
	{

	}

	public void initViews()
	{
		successText = (TextView) rootView.findViewById(R.id.txt_dev_add_success);
		if(successText != null)
			successText.setText(SkinUtils.localize("Add device successfully"));
		// The Finish button is the shared next button, and its click goes through onNextClicked.
		finishButton = (Button) rootView.findViewById(R.id.veasy_link_next);
		finishButton.setText(SkinUtils.localize("adddevice_Finish"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		if(rootView == null)
		{
			rootView = inflater.inflate(R.layout.frag_link_success_telefunken, null);
		}
		else
		{
			ViewParent parent = rootView.getParent();
			if(parent != null)
			{
				((ViewGroup) parent).removeView(rootView);
			}
		}

		prepareLayout();
		initViews();
		bindClickListeners();
		setupExtras();

		return rootView;
	}

	private void prepareLayout()
	{

	}

	@Override
	public void onNextClicked()
	{
		super.onNextClicked();
		DeviceItem device = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();

		if(device != null)
		{
			// A name that is blank or still equals the SSID means the device has no custom name
			// yet, so the alias screen opens.
			if(device.Name.trim().length() == 0 || device.Name.equals(device.ssidName))
			{
				AliasSettingActivity.currentDevice = new DeviceWFUPItem("upnp", device);
				// finish() only schedules the close, so getActivity() still returns the activity
				// when the intent and the transition below are built.
				getActivity().finish();

				Intent intent = new Intent(getActivity(), AliasSettingActivity.class);
				intent.putExtra("fromWPS", "fromWPS");
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_right_in, 0);
			}
			else
			{
				ActivityStack.getInstance().finishActivity(getActivity());
			}
		}

	}
}
