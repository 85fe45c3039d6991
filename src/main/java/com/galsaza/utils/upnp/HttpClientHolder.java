package com.galsaza.utils.upnp;

/**
 * Holds one shared client, created once when the class is first loaded.
 */
public class HttpClientHolder {
	public static rxhttp.d0.b.b_2 client ;
	static 
	{
		client = rxhttp.d0.c.b_2.c() ;
	}
}
