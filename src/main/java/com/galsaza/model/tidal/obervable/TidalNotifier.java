package com.galsaza.model.tidal.obervable;

import java.util.Observable;

/**
 * 
* @ClassName: TidalNotifier 
* @Description: 发布订阅类
*
 */
public class TidalNotifier extends Observable{
	/**
	 * The holder class creates the instance only when getInstance first touches it; class loading
	 * makes that creation happen once.
	 */
	private static class TidalNotifierHolder {
        public static TidalNotifier instance = new TidalNotifier();
    }
	/**
	 * 
	* @Title: getInstance 
	* @Description: 获取实例方法
	 */
    public static TidalNotifier getInstance() {
        return TidalNotifierHolder.instance;
    }

    private TidalNotifier() {
    }
    
    /**
     * 
    * @Title: notifyItemUpdated 
    * @Description: 数据改变，通知订阅者
    * @param messageItem   订阅消息
     */
    public void notifyItemUpdated(MessageItem messageItem) {
        // notifyItemUpdated and notifyItemChanged do the same thing, so observers cannot tell
        // which one was called.
        setChanged();
        notifyObservers(messageItem);
    }
    
    /**
     * 
    * @Title: notifyItemChanged 
    * @Description: 改变数据，通知订阅者
    * @param messageItem   订阅消息
     */
    public void notifyItemChanged(MessageItem messageItem) {
        setChanged();
        notifyObservers(messageItem);
    }
}
