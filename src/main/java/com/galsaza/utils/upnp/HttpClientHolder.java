/*
 * Exposes the OkHttpClient held by RxHttpPlugins as a static field, assigned once when the class
 * loads.
 */
package com.galsaza.utils.upnp;

public class HttpClientHolder {
	public static okhttp3.OkHttpClient client ;
	static 
	{
		client = rxhttp.RxHttpPlugins.getOkHttpClient() ;
	}
}
