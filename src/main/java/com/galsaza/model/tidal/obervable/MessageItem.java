/*
 * Serializable carrier that pairs a MessageType with optional TidalMessageData. The type is fixed
 * at construction and has no setter, and the one-argument constructor leaves the message null
 * until setMessage is called.
 */
package com.galsaza.model.tidal.obervable;

import java.io.Serializable;

/**
 * 
* @ClassName: MessageItem 
* @Description: 数据传递的实体类信息
*
 */
public class MessageItem implements Serializable{

		MessageType type;  //订阅消息类型
		TidalMessageData message; //具体的传递消息
		
		public TidalMessageData getMessage() {
			return message;
		}
		public MessageType getType() {
			return type;
		}
		public void setMessage(TidalMessageData message) {
			this.message = message;
		}
		public MessageItem(MessageType type) {
			this.type = type;
		}
		public MessageItem(MessageType type, TidalMessageData message) {
			this.type = type;
			this.message = message;
		}
}
