/*
 * Sends HTTP GET commands to a Wi-Fi audio device and turns the replies into callback results.
 * Each method builds its command through DeviceCommands and sends it with an Accept-Language
 * header through the client for the target item. In every method that inspects the reply, a null
 * reply is passed to that callback's own onFailure. Calls that act on a slave device go through
 * the master's client with the slave's IP in the command. Volume and channel changes can instead
 * go straight to the slave through its DLNA provider when the MRM feature flags allow it.
 */
package com.galsaza.action;

import com.galsaza.action.command.DeviceCommands;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.GetNetWorkItems;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.utils.LanguageTagUtils;
import com.galsaza.utils.NetUtils;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.zentalia.rxevents.MrmUtils;
import config.FeatureFlags;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Responsible for communicating with WiFi audio device.
 * 
 */
public class MuzoDeviceApi {

	public MuzoDeviceApi() {
	}

	public interface SlaveListCallback {
		void onFailure(Throwable error);

		/**
		 * Receives an empty list when the reply has no slave_list or fails to parse at its first
		 * entry.
		 */
		void onSuccess(List<DeviceItem> slaves);
	}

	/**
	 * Asks the master for its slaves and builds one DeviceItem per entry. Each item is tagged as a
	 * slave, and its Router and RouterAlias are set to the master's uuid and Name.
	 */
	public static void getSlaveList(final DeviceItem item, final SlaveListCallback callback) {
        HttpClientBase client = HttpClientBase.clientForItem(item);
        String text = DeviceCommands.buildInfoCommand(item);
        List<HttpClientBase.Header> headers = new ArrayList<>();
        headers.add(new HttpClientBase.Header("Accept-Language", LanguageTagUtils.getLanguageTag()));
        client.getWithHeaders(headers, text, new EmptyCallback() {

			@Override 
			public void onSuccess(Object response) {
				// The null reply is sent to the onFailure method below, which logs it and forwards
				// it to callback.onFailure.
				if (response == null) {
					onFailure(new Exception("err"));
					return;
				}
				
                HttpResult result = (HttpResult)response;
                List<DeviceItem> items = new ArrayList();
                // With no active network the reply is dropped and reported through onFailure.
                if (NetUtils.getActiveNetworkInfo(WAApplication.applicationInstance) == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                LogManager.logger.e("MUZO-UI", "getSlaveList onSuccess: " + result.text);
                try {
                    // Parse errors are caught below and the items built so far are still
                    // delivered. For example, if the third entry throws, onSuccess receives the
                    // first two.
                    JSONObject json = new JSONObject(result.text);

					if (json.has("slave_list")) {
						JSONArray array = json.getJSONArray("slave_list");
						for (int i = 0; i < array.length(); ++i) {
							DeviceItem deviceItem = new DeviceItem();
							JSONObject curObject = array.getJSONObject(i);
							if (curObject.has("ip")) {
								deviceItem.IP = curObject.getString("ip");
							}

							// Only a mask value of exactly "0" gives "unmask". A missing mask
							// leaves "", which does not equal "0", so the slave is marked "mask".
							String mask = "";
							if (curObject.has("mask")) {
								mask = curObject.getString("mask");
							}
							if (mask.equals("0")) {
								deviceItem.pendMask = "unmask";
							} else {
								deviceItem.pendMask = "mask";
							}
							deviceItem.pendSlave = "slave";
							if (curObject.has("version")) {
								deviceItem.Version = curObject.getString("version");
							}
							if (curObject.has("uuid")) {
								deviceItem.uuid = curObject.getString("uuid");
							}
							if (curObject.has("name")) {
								deviceItem.Name = curObject.getString("name");
							}
							if (curObject.has("ssid")) {
								deviceItem.ssidName = curObject.getString("ssid");
							}
							// Links each slave back to the master it was reported by.
							deviceItem.Router = item.uuid;
							deviceItem.RouterAlias = item.Name;
							
							// A slave with no volume or channel field gets 0 for that value.
							int volume = 0;
							if (curObject.has("volume")) {
								volume = curObject.getInt("volume");
							}
							if (curObject.has("mute")) {
								curObject.getString("mute");
							}
							int idx = 0;
							if (curObject.has("channel")) {
								idx = curObject.getInt("channel");
							}
							// The uuid passed here is null when the entry has no uuid field.
							deviceItem.devInfoExt.setDeviceUUID(deviceItem.uuid);
							deviceItem.devInfoExt.setDlnaChannel(idx);
							deviceItem.devInfoExt.setDlnaCurrentVolume(volume);
							items.add(deviceItem);
						}
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
                // Reached after a parse failure as well, so a bad reply gives onSuccess with a
                // partial or empty list.
                if (callback != null) {
                    callback.onSuccess(items);
                }
            }
			
			@Override 
			public void onFailure(Exception e) {
				LogManager.logger.e("MUZO-UI", "getSlaveList onFailure: " + e.getLocalizedMessage());
				if (callback != null) {
					callback.onFailure(e);
				}
			}
		});
	}

	public interface WifiInfoCallback {
		void onFailure(Throwable error);

		void onSuccess(GetNetWorkItems items);
	}

	/**
	 * Reports the device's Wi-Fi security mode and, for mode "1", its key. Every path that parses,
	 * or fails to parse, ends in onSuccess; onFailure fires only on a transport error or a null
	 * reply.
	 */
	public static void getDevicePwdAndSecureMode(final DeviceItem item, final WifiInfoCallback callback) {
		final HttpClientBase client = HttpClientBase.clientForItem(item);
		final String text = DeviceCommands.buildPlainQuery(item);
		List<HttpClientBase.Header> headers = new ArrayList<>();
		headers.add(new HttpClientBase.Header("Accept-Language", LanguageTagUtils.getLanguageTag()));
		client.getWithHeaders(headers, text, new EmptyCallback() {
            @Override
            public void onSuccess(Object o) {
                if (o == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult result = (HttpResult) o;
                String pwd = "";
                String secureMode = "";
                String softap_enable = "";
                LogManager.logger.e("MUZO-UI", "getDevicePwdAndSecuremode: " + result.text);
                // Drop a trailing comma before the closing brace so the reply parses as JSON
                if (result.text.length() > 7 && result.text.endsWith("\",}")) {
                    result.text = result.text.substring(0, result.text.length() - 2) + "}";
                }
                try {
                    JSONObject json = new JSONObject(result.text);
                    // getString throws when securemode is missing. The catch then falls through to
                    // the final onSuccess with every field empty.
                    secureMode = json.getString("securemode");
                    if (json.has("softap_enable")) {
                        softap_enable = json.getString("softap_enable");
                    }
                    // Open network: the key is reported as empty without reading psk.
                    if (secureMode.equals("0")) {
                        if (callback != null) {
                            GetNetWorkItems items = new GetNetWorkItems();
                            items.pwd = "";
                            items.secureMode = secureMode;
                            items.softap_enable = softap_enable;
                            callback.onSuccess(items);

                        }
                        return;
                    }
                    if (secureMode.equals("1")) {
                        // When psk is absent the key stays "".
                        if (json.has("psk")) {
                            pwd = json.getString("psk");
                        }
                        if (callback != null) {
                            GetNetWorkItems items = new GetNetWorkItems();
                            items.pwd = pwd;
                            items.secureMode = secureMode;
                            items.softap_enable = softap_enable;
                            callback.onSuccess(items);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached for any mode other than "0" or "1" (for example "2" yields that mode
                // with an empty key) and after a parse failure.
                if (callback != null) {
                    GetNetWorkItems items = new GetNetWorkItems();
                    items.pwd = pwd;
                    items.secureMode = secureMode;
                    items.softap_enable = softap_enable;
                    callback.onSuccess(items);

                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
	}

	public interface StringResultCallback {
		void onFailure(Throwable error);

		void onResult(String string);
	}

	/**
	 * Sends the request built from folderName and hands the raw reply text to onResult without
	 * parsing it.
	 */
	public static void fetchDeviceName(final DeviceItem item, final String folderName, final StringResultCallback callback) {
		HttpClientBase httpClient = HttpClientBase.clientForItem(item);
		String text = DeviceCommands.buildKeyRequest(item, folderName);
		List<HttpClientBase.Header> headers = new ArrayList<>();
		headers.add(new HttpClientBase.Header("Accept-Language", LanguageTagUtils.getLanguageTag()));
		httpClient.getWithHeaders(headers, text, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onSuccess(Object response) {
                if (response == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult result = (HttpResult) response;
                if (callback != null) {
                    callback.onResult(result.text);
                }

            }
        });
	}

	/**
	 * The caller's callback gets the transport result directly, so this method does not check for
	 * a null reply.
	 */
	public static void setDeviceName(final DeviceItem item, final String name, final EmptyCallback callback) {
		final String jsonStr = item.IP;
		HttpClientBase httpClient = HttpClientBase.clientForItem(item);
		String text = "";
		try {
			// utf-8 is a charset every Java platform supports, so the catch below leaves text
			// empty only in theory.
			text = DeviceCommands.buildSetCommand(item, URLEncoder.encode(name, "utf-8"));
		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// When the flag is on and the name contains '#', the URL-encoded command is replaced by a
		// state request. That request carries the uppercase hex digest of the name's bytes, taken
		// in the platform default charset.
		if (FeatureFlags.hashNameEncoding) {
			if (name.contains("#")) {
				text = DeviceCommands.buildStateRequest(item, SsidUtils.digestHex(name.getBytes()).toUpperCase());
			}
		}
		List<HttpClientBase.Header> headers = new ArrayList<>();
		headers.add(new HttpClientBase.Header("Accept-Language", LanguageTagUtils.getLanguageTag()));
		LogManager.logger.e("MUZO-UI", "set name to url: " + text);
		httpClient.getWithHeaders(headers, text, callback);
	}

	/**
	 * Sent through the master with the slave's IP. The single-argument URLEncoder.encode uses the
	 * platform default encoding, unlike the explicit utf-8 in setDeviceName.
	 */
	public static void setSlaveDeviceName(final DeviceItem masterItem, final DeviceItem slaveItem, final String name, final EmptyCallback emptyCallback) {
		HttpClientBase httpClient = HttpClientBase.clientForItem(masterItem);
		String text = DeviceCommands.buildPairTextCommand(masterItem, slaveItem.IP, URLEncoder.encode(name));
		System.out.println("setSlaveDeviceName:" + text);
		List<HttpClientBase.Header> headers = new ArrayList<>();
		headers.add(new HttpClientBase.Header("Accept-Language", LanguageTagUtils.getLanguageTag()));
		httpClient.getWithHeaders(headers, text, emptyCallback);
	}

	public static void exitGroup(final DeviceItem masterDevice, final String command, final StringResultCallback callback) {
        HttpClientBase client = HttpClientBase.clientForItem(masterDevice);
        String text = DeviceCommands.buildKeyCommand(masterDevice, command);
        LogManager.logger.i("MUZO-UI", "exitGroup:" + text);
        List<HttpClientBase.Header> headers = new ArrayList<>();
        headers.add(new HttpClientBase.Header("Accept-Language", LanguageTagUtils.getLanguageTag()));
        client.getWithHeaders(headers, text, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                // Guards against a null exception before reading its message.
                LogManager.logger.i("MUZO-UI", "exitGroup onFailure: " + (e != null ? e.getLocalizedMessage() : ""));
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onSuccess(Object response) {
                if (response == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult result = (HttpResult) response;
                LogManager.logger.i("MUZO-UI", "exitGroup success: " + result.text);
                if (callback != null) {
                    callback.onResult(result.text);
                }

            }
        });
	}

	/**
	 * Queries the slave through the master using the slave's IP. The reply, null included, goes to
	 * the caller unchanged.
	 */
	public static void getSlaveDeviceInfo(final DeviceItem masterItem, final DeviceItem slaveItem, final EmptyCallback emptyCallback) {
		String jsonStr = slaveItem.IP;
		HttpClientBase httpClient = HttpClientBase.clientForItem(masterItem);
		String text = DeviceCommands.buildTextCommand(masterItem, jsonStr);
		List<HttpClientBase.Header> headers = new ArrayList<>();
		headers.add(new HttpClientBase.Header("Accept-Language", LanguageTagUtils.getLanguageTag()));
		httpClient.getWithHeaders(headers, text, emptyCallback);
	}

	/**
	 * Takes the DLNA path only when mrmEnabled and a98Enabled are both set, supportsMrm accepts
	 * the slave, and the pool has a provider for the slave's uuid. Otherwise, including when no
	 * provider is found, the HTTP command goes through the master. No result is reported to the
	 * caller.
	 */
	public static void setSlaveVolume(final DeviceItem masterItem, final DeviceItem slaveItem, final int volume) {
		boolean isA98Device = false;
		if (FeatureFlags.mrmEnabled) {
			if (FeatureFlags.a98Enabled) {
				isA98Device = MrmUtils.INSTANCE.supportsMrm(slaveItem);
			}
			LogManager.logger.i("MUZO-UI", "setSlaveVolume.isA98Device:"+isA98Device);
		}
		if (isA98Device == true) {
			DlnaServiceProvider provider  = DlnaServiceProviderPool.getInstance().getDlnaHelper(slaveItem.uuid);
			if(provider != null){
				LogManager.logger.i("MUZO-UI", "setSlaveVolume.provider is not null");
				// The new volume is recorded in the slave's devInfoExt before it is sent through
				// the provider.
				slaveItem.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
				provider.setVolume(volume);
				return;
			}
		}
        HttpClientBase httpClient = HttpClientBase.clientForItem(masterItem);
        String text = DeviceCommands.buildTextIndexCommand(masterItem, slaveItem.IP, volume);
        LogManager.logger.i("MUZO-UI", "setSlaveVolume" + text);
		List<HttpClientBase.Header> headers = new ArrayList<>();
		headers.add(new HttpClientBase.Header("Accept-Language", LanguageTagUtils.getLanguageTag()));
		// The reply is not used beyond the null check, and failures are only printed.
		httpClient.getWithHeaders(headers, text, new EmptyCallback() {
			
			@Override 
			public void onFailure(Exception e) {
				e.printStackTrace();
				
			}
			
			@Override
			public void onSuccess(Object result) {
				if (result == null) {
					onFailure(new Exception("err"));
					return;
				}
				HttpResult rt = (HttpResult)result;
			}
		});
	}

	/**
	 * Uses the same gating as setSlaveVolume, but the DLNA path does not update any locally stored
	 * channel. HTTP failures are ignored without logging.
	 */
	public static void setSlaveChannel(final DeviceItem masterItem, final DeviceItem slaveItem, final int channel) {

		boolean isA98Device = false;
		if (FeatureFlags.mrmEnabled && FeatureFlags.a98Enabled) {
			isA98Device = MrmUtils.INSTANCE.supportsMrm(slaveItem);
		}
		if (isA98Device == true) {
			DlnaServiceProvider provider  = DlnaServiceProviderPool.getInstance().getDlnaHelper(slaveItem.uuid);
			if(provider != null){
				provider.setChannel(channel);
				return;
			}
		}

		String jsonStr = slaveItem.IP;
		HttpClientBase httpClient = HttpClientBase.clientForItem(masterItem);
		String text = DeviceCommands.buildPairIndexCommand(masterItem, jsonStr, channel);
		LogManager.logger.i("MUZO-UI", "slaveChannel" + text);
		List<HttpClientBase.Header> headers = new ArrayList<>();
		headers.add(new HttpClientBase.Header("Accept-Language", LanguageTagUtils.getLanguageTag()));
		httpClient.getWithHeaders(headers, text, new EmptyCallback() {
			
			@Override
			public void onFailure(Exception e) {
				
			}

			@Override
			public void onSuccess(Object response) {
				if (response == null) {
					onFailure(new Exception("err"));
					return;
				}
				HttpResult result = (HttpResult)response;
				LogManager.logger.i("MUZO-UI", "slaveChannel " + result.text + "channel=" + channel);
			}
		});
	}

	/**
	 * combinedArgs goes into the built command, and the raw reply text is passed to onResult.
	 */
	public static void fetchDeviceSettings(final DeviceItem item, final String combinedArgs, final StringResultCallback callback) {
		HttpClientBase httpClient = HttpClientBase.clientForItem(item);
		String text = DeviceCommands.buildMuteCommand(item, combinedArgs);
		List<HttpClientBase.Header> headers = new ArrayList<>();
		headers.add(new HttpClientBase.Header("Accept-Language", LanguageTagUtils.getLanguageTag()));
		httpClient.getWithHeaders(headers, text, new EmptyCallback() {
			
			@Override 
			public void onFailure(Exception e) {
				if (callback != null) {
					callback.onFailure(e);
				}
			}
			
			@Override 
			public void onSuccess(Object response) {
				if (response == null) {
					onFailure(new Exception("err"));
					return;
				}
				HttpResult result = (HttpResult)response;
				if (callback != null) {
					callback.onResult(result.text);
				}
			}

		});
	}
}
