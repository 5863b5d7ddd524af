/*
 * Declares byte sizes for a message header: five four-byte fields totalling twenty bytes. They are
 * instance constants, so they can only be read through a MessageHead object.
 */
package org.galnorix.pojo;

public class MessagePack {

	/**
	 * 消息头定义
	 * 
	 * 
	 */
	public static class MessageHead {
		/** 源地址 */
		public final int SRC_ADDRESS_LENTH = 4;
		/** 源端口 */
		public final int SRC_PORT_LENTH = 4;
		/** 序列编号 */
		public final int SEQUENCE_LENGH = 4;
		/** 消息体内容长度 */
		public final int MESSAGE_CONTENT_LENGH = 4;
		/** 标志 */
		public final int FLAG_LENGH = 4;
		/** 包头总长度 */
		public final int HEAD_LENGH = 4 * 5;
		
		public MessageHead(){};
		
	}
	
	
}
