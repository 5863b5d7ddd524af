/*
 * Keeps one non-blocking TCP connection to the configured message host and port for as long as the
 * service lives. onCreate starts a background thread whose selector loop opens the channel and
 * finishes the connect. It then re-registers the channel for reads and prints each incoming chunk,
 * decoded as GB2312, to standard output. The binder from onBind sends through the client channel
 * that the thread stores once connected. The shared flag ends the loop: onDestroy sets it to -1
 * and wakes the selector, and the thread closes the channel and selector on its way out.
 */
package org.galnorix.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.util.Iterator;
import java.util.Set;

import org.galnorix.pojo.AppConfig;
import org.galnorix.util.MessageUtil;

/**
 * Bound service that holds one non-blocking socket to the message server (the AppConfig.messageHost
 * and messagePort settings), driven by a background thread; the binder sends over that socket.
 */
public class MessageClientService extends Service {

	/**
	 * Set by the network thread only when a connect event fires, so it stays null until then.
	 */
	SocketChannel client;
	Selector selector;
	MessageThread messageThread;
	Thread thread;
	private int sequence = 0;
	/**
	 * -1 stops the receive loop; it is checked once per pass, after select returns.
	 */
	private int flag = 0;
	private int BLOCK = 4096;
	/**
	 * Holds bytes read but not yet decoded; the bytes of a split character stay at its front
	 * between reads.
	 */
	private ByteBuffer receivebuffer = ByteBuffer.allocate(BLOCK);
	private final InetSocketAddress SERVER_ADDRESS = new InetSocketAddress(
			 AppConfig.messageHost, AppConfig.messagePort);
	CharsetEncoder encoder = Charset.forName("GB2312").newEncoder();
	CharsetDecoder decoder = Charset.forName("GB2312").newDecoder();
	/**
	 * The same channel as client once connected; kept so the finally block can close it even if no
	 * connect event arrived.
	 */
	SocketChannel socketChannel;
	
	
	
	
	public class MessService extends Binder {
		public void sendMsg(String msg) {
			boolean sent = MessageUtil.packSend(client, msg);
			if (sent) Toast.makeText(MessageClientService.this, "\ufffd\ufffd\ufffd\u0373\u0279\ufffd",
					Toast.LENGTH_SHORT).show();
			else Toast.makeText(MessageClientService.this, "\ufffd\ufffd\ufffd\ufffd\u02a7\ufffd\ufffd", Toast.LENGTH_SHORT).show();
		}
	}

	
	@Override
	public IBinder onBind(Intent intent) {
		Log.i(getClass().toString(), "onBind");
		return new MessService();
	}

	@Override
	public void onCreate() {
		Log.i(getClass().toString(), "onCreate");
		super.onCreate();
		// The connection starts when the service is created, not when a client binds.
		messageThread = new MessageThread();
		thread = new Thread(messageThread);
		thread.start();
	}

	public static void main(String[] args) {
		new MessageClientService();
	}

	
	@Override
	public void onDestroy() {
		Log.i(getClass().toString(), "onDestroy");
		// Ends the network thread: woken from select() with the flag set, it closes the channel
		// and the selector.
		messageThread.stop();
		if (selector != null)
			selector.wakeup();
		super.onDestroy();
	}

	@Override
	public void onRebind(Intent intent) {
		Log.i(getClass().toString(), "onRebind");
		super.onRebind(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i(getClass().toString(), "onStartCommand");
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.i(getClass().toString(), "onUnbind");
		return super.onUnbind(intent);
	}
	
	private class MessageThread implements Runnable {

		@Override
		public void run() {
			try {
				socketChannel = SocketChannel.open();
				socketChannel.configureBlocking(false);
				selector = Selector.open();
				// Interest in OP_CONNECT is set before connect so the selector reports when the
				// non-blocking connect completes.
				socketChannel.register(selector, SelectionKey.OP_CONNECT);
				socketChannel.connect(SERVER_ADDRESS);

				while (flag != -1) {
					selector.select();
					if (!selector.isOpen()) {
						flag = -1;
						Log.i(getClass().toString(), "selector \ufffd\u047e\ufffd\ufffd\u0631\ufffd");
						return;
					}
					Set<SelectionKey> selectionKeys = selector.selectedKeys();
					// select returning with nothing selected, as after the wakeup from onDestroy,
					// closes the connection and ends the thread.
					if (selectionKeys.isEmpty()) {
						Log.i(getClass().toString(), "\ufffd\ufffd\ufffd\u04f9\u0631\ufffdselectionKeys.isEmpty");
						socketChannel.close();
						selector.close();
						flag=-1;
						return;
					}
					Iterator<SelectionKey> iterator = selectionKeys.iterator();
					while (iterator.hasNext()) {
						SelectionKey selectionKey = iterator.next();
						iterator.remove();
						if (selectionKey.isConnectable()) {

							System.out.println("client connect");
							client = (SocketChannel) selectionKey.channel();
							if (client.isConnectionPending()) {
								// A false result means the connect is still in progress, and the
								// key keeps its connect interest for a later pass.
								if (client.finishConnect()) {
									System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u04fd\ufffd\ufffd\ufffd\ufffd\u0279\ufffd"
											+ client.isOpen());
									// Registering the already registered channel on the same
									// selector replaces its interest set, so from here only reads
									// are reported.
									client.register(selector,
											SelectionKey.OP_READ);
								} else {
									System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u04fd\ufffd\ufffd\ufffd\u02a7\ufffd\ufffd"
											+ client.isOpen());
								}
							}
						} else if (selectionKey.isReadable()) {
							System.out.println("\u05fc\ufffd\ufffd\ufffd\ufffd\u0221\ufffd\ufffd\ufffd");
							// The buffer starts with the bytes of a character that the last read
							// cut in two, if any; this read goes on after them.
							int i = 0;
							// A read of 0 bytes or of -1 (end of stream) closes the client and
							// ends the thread.
							if (i >= client.read(receivebuffer)) {
								Log.i(getClass().toString(), "\ufffd\ufffd\ufffd\u04f9\u0631\ufffd" + i);
								client.close();
								flag = -1;
								return;
							}
							// flip sets the limit to the bytes read, so only those bytes are
							// decoded as GB2312; an incomplete last character is kept for the next
							// read by compact.
							receivebuffer.flip();

							// GB2312 uses at least one byte per character, so 4096 bytes never
							// decode to more than 4096 characters.
							CharBuffer charBuffer = CharBuffer.allocate(BLOCK);
							decoder.decode(receivebuffer, charBuffer, false);
							charBuffer.flip();
							receivebuffer.compact();
							System.out.println("\ufffd\ufffd\ufffd\u0575\ufffd\ufffd\ufffd\u0763\ufffd" + charBuffer);
						} else if (selectionKey.isWritable()) {
							Log.i(getClass().toString(),"\u05fc\ufffd\ufffd\u0434\ufffd\ufffd\ufffd");
						}
					}
				}
			} catch (ClosedChannelException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// However the loop ends, the channel and the selector are released.
				try {
					if (socketChannel != null)
						socketChannel.close();
					if (selector != null)
						selector.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * Only sets the flag; the loop sees it after select returns, which is why onDestroy also
		 * wakes the selector.
		 */
		public void stop() {
			flag = -1;
		}
	}
}
