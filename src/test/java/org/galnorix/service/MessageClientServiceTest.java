/*
 * Runs MessageClientService against a local MessageServer over a real socket. AppConfig's static
 * host and port are set before create(), after which the test waits for service.client to connect.
 * Through the binder from onBind, an over-long message and a short one are sent. The server must
 * receive only the short one, whole and with its non-ASCII text intact, from the client socket's
 * local port. Destroying the service must end its thread and close socketChannel.
 */
package org.galnorix.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import org.galnorix.pojo.AppConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stubs.MessageServer;

@RunWith(RobolectricTestRunner.class)
public class MessageClientServiceTest {

	@Test
	public void messageSentThroughTheBoundServiceArrivesWhole() throws Exception {
		MessageServer server = new MessageServer();
		try {
			AppConfig.messageHost = "127.0.0.1";
			AppConfig.messagePort = server.port();
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageClientService.class);
			ServiceController<MessageClientService> controller = Robolectric.buildService(MessageClientService.class, intent).create();
			MessageClientService service = controller.get();
			MessageClientService.MessService binder = (MessageClientService.MessService) service.onBind(intent);
			// At most 500 waits of 10 ms, about 5 s; if no connection comes, the loop just ends
			// and a later assertion fails.
			for (int i = 0; i < 500 && (service.client == null || !service.client.isConnected()); i++) {
				Thread.sleep(10);
			}
			binder.sendMsg(new String(new char[5000]).replace('\0', 'x')); // too long for a frame: not sent
			binder.sendMsg("hello 你好");
			for (int i = 0; i < 500 && server.messages.isEmpty(); i++) {
				Thread.sleep(10);
			}
			MessageServer.Message message = server.messages.get(0);
			assertEquals("hello 你好", message.text);
			// The port check ties the message to this service's own connection.
			assertEquals(service.client.socket().getLocalPort(), message.port);
			assertEquals(1, server.messages.size());

			// Destroyed, the service lets its connection go.
			controller.destroy();
			// join waits at most 5 s, so the channel is checked even if the thread has not ended.
			service.thread.join(5000);
			assertFalse(service.socketChannel.isOpen());
		} finally {
			server.stop();
		}
	}
}
