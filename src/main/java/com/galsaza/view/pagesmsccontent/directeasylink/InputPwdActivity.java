/*
 * Collects a network name, password and name prefix, checks them against the phone's current Wi-Fi
 * connection, and then opens ChooseWiFiActivity with the three values. A broadcast receiver,
 * registered in onCreate and unregistered in onDestroy, copies the connected network's name into
 * the SSID field whenever Wi-Fi or connectivity state changes. The submit handler rejects clicks
 * less than three seconds apart, then checks in order that Wi-Fi is enabled, that a usable local
 * IP exists, and that the typed SSID is empty or matches the connected one.
 */
package com.galsaza.view.pagesmsccontent.directeasylink;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galsaza.Stream.R;
import com.galsaza.utils.WifiUtils;

import java.util.Date;

public class InputPwdActivity extends Activity{
	
	/**
	 * EasyLink
	 */
	private EditText ssidPrefixInput;
	private EditText ssidInput;
	private EditText pwdInput;
	private Button submitButton;
	public Context context;
	
	
	/**
	 * 当前用户连接的wifi的SSID。
	 */
	private String ssid = null;

	Handler handler = new Handler();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_main);
		
		/**
		 * EasyLink
		 */
		context =this;
		ssidPrefixInput = (EditText) this.findViewById(R.id.vinssid_prefix);
		ssidInput = (EditText) this.findViewById(R.id.vinssid_eg2);
		pwdInput = (EditText) this.findViewById(R.id.vinpwd_ap_eg2);
		submitButton = (Button) this.findViewById(R.id.vcommit_eg2);

		// The prefix field starts with a fixed default, which the user may edit before submitting.
		ssidPrefixInput.setText("StreamBox");
		
		this.bindSubmitButton();
		
		/**
         * 注册一个监听WIFI状态的广播
         */
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        myIntentFilter .addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Connectivity changes are also watched, so the SSID field updates when the phone switches
        // networks, not only when Wi-Fi turns on or off.
        registerReceiver(wifiReceiver, myIntentFilter);
	}
	
	private BroadcastReceiver wifiReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent == null || context == null) {
                return;
            }
            // Connectivity broadcasts carry no Wi-Fi state extra, so they read the default 0 and
            // skip the ENABLED branch below.
            int wifiState = intent.getIntExtra(
                    WifiManager.EXTRA_WIFI_STATE, 0);
            
            WifiInfo currentInfo = WifiUtils.getCurrentWifiInfo();
            if (currentInfo == null) {
                return;
            }
            // Android returns the SSID wrapped in double quotes for normal network names, so the
            // quotes are removed before showing it.
            ssid = currentInfo.getSSID().replaceAll("\"", "");
			ssidInput.setText(ssid);
            
            switch (wifiState) {
                case WifiManager.WIFI_STATE_ENABLED:
                	{
    					WifiInfo wifiInfo = WifiUtils.getCurrentWifiInfo();
    					
    					if (wifiInfo == null) {
    						return;
    					}
    					
    					// Unlike the line above, this stores the SSID exactly as returned, quotes
    					// included.
    					ssid = wifiInfo.getSSID();
    					
    					if(ssid == null){

    					}
                	}
                    break;
            }
            
            
        }
    };
    
	/**
	 * Starting eight seconds in the past means the first click already passes the three-second gap
	 * check: about 8000 ms is not less than 3000.
	 */
	public Date lastClickTime = new Date(System.currentTimeMillis() - 8 * 1000);
	
	/**
	 * 绑定提交按钮
	 */
	private void bindSubmitButton() {
		if (submitButton != null) {
			submitButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String ssid = InputPwdActivity.this.ssidInput.getText()
							.toString().trim();
					
					String pwd = InputPwdActivity.this.pwdInput.getText()
							.toString().trim();

					Date clickTime = new Date(System.currentTimeMillis());
					long interval = clickTime.getTime()
							- lastClickTime.getTime();

					// A second tap within 3000 ms is rejected. lastClickTime is not updated here,
					// so repeated fast taps do not extend the wait.
					if (interval < 3 * 1000) {
						Toast.makeText(context,
								"错误，按键太快，请这轮结束后再试",
								Toast.LENGTH_LONG).show();
						return;
					}

					lastClickTime = new Date(System.currentTimeMillis());

					WifiManager wm = (WifiManager) context
							.getApplicationContext().getSystemService(
									Context.WIFI_SERVICE);

					if (wm == null)
						return;

					if (wm.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
						Toast.makeText(context,
								"错误，请打开Wifi",
								Toast.LENGTH_LONG).show();
						return;
					}
					
					// 没有获得正确的IP地址时，打印错误并结束。
					String sCurIp = com.calvato.WifiUtils.getLocalIp(context);
					if (sCurIp == null || sCurIp.startsWith("0")) {
						Toast.makeText(context,
								"错误，当前手机所在网络不正确",
								Toast.LENGTH_LONG).show();
						return;
					}

					WifiInfo wifiInfo = wm.getConnectionInfo();
					String curSsidString = wifiInfo.getSSID();
					
					// The connected name is stripped of quotes so it can match the trimmed text
					// the user typed. For example, typed " Home " becomes "Home", and the
					// connected "\"Home\"" also becomes "Home", so the check passes.
					curSsidString = com.calvato.WifiUtils.stripQuotes(curSsidString);
					if (ssid.isEmpty() || ssid.equals(curSsidString)) {
						// The field gets the untrimmed text, while openChooseWiFi gets the trimmed
						// local value, which may be empty.
						InputPwdActivity.this.ssid = InputPwdActivity.this.ssidInput.getText().toString();
						InputPwdActivity.this.openChooseWiFi(ssid,pwd,context);
					} else {
						Toast.makeText(context,
								"错误，输入的SSID与Wifi当前所在的SSID不一致，请保持一致，或者为空",
								Toast.LENGTH_LONG).show();
					}
				}
			});
		}
	}
	
	public void openChooseWiFi(String ssid,String pwd,Context context){
		Intent intent = new Intent();
		intent.setClass(context, ChooseWiFiActivity.class);
		intent.putExtra("ssid", ssid);
		intent.putExtra("pwd", pwd);
		// The prefix is read when submitting, so edits to the default are included.
		intent.putExtra("prefix",ssidPrefixInput.getText().toString());
		startActivity(intent);
	}
	
	@Override
	protected void onDestroy() {
    	super.onDestroy();
    	/*
         * EasyLink
         */
    	unregisterReceiver(wifiReceiver);
    	
    }
	
	ProgressDialog progressDialog = null;
}
