/*
 * Stand-in for the app's message server, which can't be had: a TCP server on a loopback port that
 * reads the frames MessageUtil writes (sender's IPv4 address, port, sequence, body length, flag = the
 * sum of the signed header bytes before it, then the GB2312 body) and keeps the messages. A frame whose
 * flag does not match ends its connection. AppConfig.messageHost/messagePort point the app at it.
 */
package stubs;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageServer {

	/** One message as received. */
	public static class Message {
		public final InetAddress address;
		public final int port;
		public final int sequence;
		public final String text;

		Message(InetAddress address, int port, int sequence, String text) {
			this.address = address;
			this.port = port;
			this.sequence = sequence;
			this.text = text;
		}
	}

	private final ServerSocket server;
	private final List<Socket> connections = new CopyOnWriteArrayList<Socket>();
	/** The messages received, in order. */
	public final List<Message> messages = new CopyOnWriteArrayList<Message>();

	public MessageServer() throws IOException {
		server = new ServerSocket();
		server.bind(new InetSocketAddress("127.0.0.1", 0));
		Thread accept = new Thread(() -> {
			try {
				while (true) {
					Socket socket = server.accept();
					connections.add(socket);
					Thread reader = new Thread(() -> read(socket));
					reader.setDaemon(true);
					reader.start();
				}
			} catch (IOException closed) {
			}
		});
		accept.setDaemon(true);
		accept.start();
	}

	public int port() {
		return server.getLocalPort();
	}

	private void read(Socket socket) {
		try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
			while (true) {
				byte[] header = new byte[16];
				in.readFully(header);
				int flag = in.readInt();
				int sum = 0;
				for (byte b : header) {
					sum += b;
				}
				ByteBuffer fields = ByteBuffer.wrap(header);
				byte[] address = new byte[4];
				fields.get(address);
				int port = fields.getInt();
				int sequence = fields.getInt();
				int length = fields.getInt();
				if (flag != sum || length < 0) {
					throw new IOException("bad frame: flag " + flag + ", header sums to " + sum);
				}
				byte[] body = new byte[length];
				in.readFully(body);
				messages.add(new Message(InetAddress.getByAddress(address), port, sequence,
						new String(body, Charset.forName("GB2312"))));
			}
		} catch (IOException ended) {
		}
	}

	public void stop() throws IOException {
		server.close();
		for (Socket socket : connections) {
			socket.close();
		}
	}
}
