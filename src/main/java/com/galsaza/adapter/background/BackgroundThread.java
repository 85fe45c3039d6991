/*
 * A Thread subclass that only declares an empty nested callback interface.
 */
package com.galsaza.adapter.background;

public class BackgroundThread extends Thread  {
	
	public interface BackgroundCallback{
	}
	
}
