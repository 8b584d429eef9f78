/*
 * Uses two test clients in one room to check plugin calls: a named action returns a response to
 * the sender, an unmatched action sends notices only to the other user, and bad plugin names or
 * actions return error codes.
 */
package net.garvetia.serverlogic;

import static net.garvetia.protobuf.Protocol.MessageHandler.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.garvetia.protobuf.Plugin.PluginNoticeData;
import net.garvetia.protobuf.Plugin.PluginRequestData;
import net.garvetia.protobuf.Plugin.PluginResponseData;

class PluginTest {

	@Test
	void pluginActionsAndErrors() throws Exception {
		try (TestClient sender = new TestClient(); TestClient other = new TestClient()) {
			sender.enter("zed");
			other.enter("abe");
			// The second client's arrival sends the sender a NewUserNotice, which is consumed
			// first so the next expect reads the plugin reply.
			sender.expect(NewUserNotice_VALUE);

			sender.send(PluginRequest_VALUE, PluginRequestData.newBuilder().setName("echo").setAction("echo").setData("ping").build());
			assertEquals("ping", PluginResponseData.parseFrom(sender.expect(PluginResponse_VALUE)).getData().getData());

			sender.send(PluginRequest_VALUE, PluginRequestData.newBuilder().setName("echo").setAction("shout").setData("hey").build());
			assertEquals("hey", PluginNoticeData.parseFrom(other.expect(PluginNotice_VALUE)).getData().getData());
			// The generic invoke path returns null, so the sender must get no response at all.
			sender.expectNothing();

			// A missing plugin name and an unregistered name are both expected to give -25.
			sender.send(PluginRequest_VALUE, PluginRequestData.newBuilder().setAction("echo").build());
			sender.expectError(-25);
			sender.send(PluginRequest_VALUE, PluginRequestData.newBuilder().setName("none").setAction("echo").build());
			sender.expectError(-25);
			// A request naming a known plugin but no action is expected to give -26.
			sender.send(PluginRequest_VALUE, PluginRequestData.newBuilder().setName("echo").build());
			sender.expectError(-26);
		}
	}
}
