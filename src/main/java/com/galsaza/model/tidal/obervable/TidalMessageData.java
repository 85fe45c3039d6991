package com.galsaza.model.tidal.obervable;

/**
 * 
* @ClassName: TidalMessageData 
* @Description: 发布订阅中消息传递的类型
*
 */
public class TidalMessageData {

	/**
	 * Both fields start set, so a fresh message has flag false and empty text.
	 */
	public  boolean flag = false;
	public  String text = "";
	
}
