/*
 * Fragment base that adds a no-op clearSort method to FragQobuzBase.
 */
package com.galsaza.view.pagesmsccontent.qobuz;

public class FragQobuzSortBase extends FragQobuzBase
{

	public FragQobuzSortBase(){
		super();
	}
	
	public void clearSort(){
		
	}
	
}
