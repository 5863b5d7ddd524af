/*
 * Reads the bytes before a ByteBuffer's position, either as a copied array or as a signed sum.
 */
package org.galnorix.util;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class ByteBufferUtil {
	public static byte[] toArray(ByteBuffer buffer){
		return Arrays.copyOf(buffer.array(), buffer.position());
	}
	/**
	 * Summing over a flipped read-only view leaves the caller's position and limit unchanged;
	 * bytes are signed, so 0x01 and 0xFF sum to 0.
	 */
	public static int generateFlag(ByteBuffer buffer){
		ByteBuffer readOnly = buffer.asReadOnlyBuffer();
		int check = 0;
		((Buffer) readOnly).flip();  
		while (readOnly.remaining()>0) {  
			check += readOnly.get();  
		}  
		return check;
	}
}
