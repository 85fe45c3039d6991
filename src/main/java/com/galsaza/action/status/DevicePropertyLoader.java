/*
 * Requests a device's extended status over HTTP and stores the parsed result on that device.
 * fetchProperty builds a request parameter from the device, turns it into the status URL with
 * DeviceUrls, and sends a GET through the device's HTTP client. The UTF-8 body is converted into a
 * DeviceProperty, written to devStatus and handed to the caller's callback. A null result or a
 * conversion error reaches the callback's onError instead.
 */
package com.galsaza.action.status;

import com.galsaza.model.DeviceInfoParam;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;

/**
 * 该类为请求设备状态信息入口，请求结果写回设备的devStatus
 *
 * */
public class DevicePropertyLoader
{

	private static DevicePropertyLoader instance;


	private DevicePropertyLoader()
	{

	}

	/**
	 * The second null check inside the lock stops two threads that both saw null from each
	 * creating an instance.
	 */
	public static DevicePropertyLoader getInstance() 
	{
		if (instance == null)
		{
			synchronized (DevicePropertyLoader.class)
			{
				if (instance == null)
				{
					instance = new DevicePropertyLoader();
				}
			}
		}
		return instance;
	}


	/**
	 * Reads device.devStatus, so both the device and its current status must be non-null before a
	 * fetch.
	 */
	private DeviceInfoParam buildInfoParam(DeviceItem device) {
		DeviceInfoParam param = new DeviceInfoParam();
		param.IP = device.IP;
		param.security = device.devStatus.security;
		return param;
	}



	public interface PropertyCallback {
		void onSuccess(DeviceProperty dp);

		void onError(Throwable throwable);
	}


	public void fetchProperty(final DeviceItem device, final PropertyCallback callback) {
		String statusUrl;
		statusUrl = DeviceUrls.statusExUrl(buildInfoParam(device));
		HttpClientBase.clientForItem(device).get(statusUrl, new StatusCallback() {
			@Override
			public void onSuccess(HttpResult result) {
				if (result == null) {
					onFailure(new Exception("err"));
					return;
				}
				try {
					// devStatus is replaced only after conversion succeeds, so on error the
					// previous status stays in place.
					DeviceProperty dp = DeviceProperty.withJsonConvert(new String(result.bytes, "UTF-8"));
					if(device!=null)
						device.devStatus = dp;
					if (callback != null) {
						callback.onSuccess(dp);
					}

				} catch (Exception e) {
					e.printStackTrace();
					onFailure(e);
				}
			}

			@Override
			public void onFailure(Exception ex) {
				if (callback != null) {
					callback.onError(ex);
				}
			}

		});

	}




}
