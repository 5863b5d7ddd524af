package org.galnorix.util;

import java.io.IOException;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.SocketChannel;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.util.Arrays;

public class MessageUtil {
	static CharsetEncoder encoder = Charset.forName("GB2312").newEncoder();
    static CharsetDecoder decoder = Charset.forName("GB2312").newDecoder();
    private static int sequence = 0;//序列号
    private static int flag = 0;//标记
    
    private static int BLOCK = 4096;
    private static ByteBuffer sendbuffer = ByteBuffer.allocate(BLOCK);
    
    /**
     * Returns true only when the whole frame was written with no encoding or I/O exception.
     * Failures are printed and not rethrown.
     */
    public static boolean packSend(SocketChannel client, String msg) {
    	boolean sent = false;
    	
    	try {
    		ByteBuffer encoded = encoder.encode(CharBuffer.wrap(msg));
    		byte[] messageContent = Arrays.copyOf(encoded.array(), encoded.limit());
    		
            sendbuffer.put(client.socket().getLocalAddress().getAddress());
            sendbuffer.putInt(client.socket().getLocalPort());
            // Pre-increment, so the first message sent carries sequence 1.
            sendbuffer.putInt(++sequence); // put message with one more sequence
            sendbuffer.putInt(messageContent.length); // put the length of the message
            // generateFlag receives the buffer after address, port, sequence and length are
            // written. Reordering those puts changes what it is computed from.
            sendbuffer.putInt(ByteBufferUtil.generateFlag(sendbuffer));
            sendbuffer.put(messageContent);

            byte[] array = ByteBufferUtil.toArray(sendbuffer);
            client.write(ByteBuffer.wrap(array));
            
            sent = true;
            
    	} catch (CharacterCodingException e) {
            e.printStackTrace();
    	} catch (IOException e) {
            e.printStackTrace();
    	} catch (BufferOverflowException e) {
            // A message longer than the buffer is not sent.
            e.printStackTrace();
    	} finally {
            // sendbuffer is static and shared by every call. Clearing it, whatever happened, lets
            // the next frame start at offset 0.
            sendbuffer.clear();
    	}
    	
    	return sent;
    }
}
