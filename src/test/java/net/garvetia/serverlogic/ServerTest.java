/*
 * Tests drive a server running in this JVM over real sockets through TestClient. Each test writes
 * frames made of a two-byte id, a four-byte length and a body, and reads replies by id.
 * Try-with-resources closes every client, which disconnects and waits for the server to close, so
 * notices never leak between tests.
 */
package net.garvetia.serverlogic;

import static net.garvetia.protobuf.Protocol.MessageHandler.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import net.garvetia.protobuf.JoinServer;
import net.garvetia.protobuf.MessageByName;
import net.garvetia.protobuf.NetSpeed;
import net.garvetia.protobuf.UserLeave;

class ServerTest {

	@Test
	void policyFileAndHttpGetAreAnsweredThenClosed() throws Exception {
		// The request ends in a NUL byte, and raw reads until the server closes, so a connection
		// left open fails on the 5000 ms socket timeout.
		String policy = TestClient.raw("<policy-file-request/>\0");
		assertTrue(policy.startsWith("<?xml") && policy.contains("<allow-access-from domain=\"*\" to-ports=\"*\"/>"), policy);
		String http = TestClient.raw("GET /crossdomain.xml HTTP/1.1\r\n\r\n");
		assertTrue(http.startsWith("HTTP/1.1 200 OK") && http.contains("<cross-domain-policy>"), http);
	}

	@Test
	void joinServerAnswersUserAndPingInterval() throws Exception {
		try (TestClient client = new TestClient()) {
			JoinServer.JoinServerResponseData response = client.join("ann");
			assertEquals("ann", response.getUser().getName());
			assertTrue(response.getUser().getId() > 0);
			assertEquals(12345, response.getPingInterval());
		}
	}

	@Test
	void netSpeedServerTimeAndPing() throws Exception {
		try (TestClient client = new TestClient()) {
			long before = System.currentTimeMillis();
			// The body is a client time 400 ms before now, which leaves margin under the 200 ms
			// bound checked below.
			client.write(TestClient.frame(NetSpeedRequest_VALUE, Message.toByteArray(before - 400)));
			NetSpeed.NetSpeedResponseData speed = NetSpeed.NetSpeedResponseData.parseFrom(client.expect(NetSpeedResponse_VALUE));
			assertTrue(speed.getDelay() >= 200, "delay " + speed.getDelay());
			assertTrue(speed.getTime() >= before);
			// If this request got any reply, the next expect would fail on the id, so the test
			// also shows it is silent.
			client.send(PingIntervalRequest_VALUE);
			client.send(ServerTimeResponse_VALUE);
			// The reply body is a big-endian eight-byte millisecond time.
			assertTrue(ByteBuffer.wrap(client.expect(ServerTimeResponse_VALUE)).getLong() >= before);
		}
	}

	@Test
	void unknownIdGetsInvalidRequest() throws Exception {
		try (TestClient client = new TestClient()) {
			client.send(999);
			// Id 999 has no handler and must yield ServerErrorResponse with code -34.
			client.expectError(-34);
		}
	}

	@Test
	void connectionEndRemovesUserFromRoomAndServer() throws Exception {
		try (TestClient stays = new TestClient(); TestClient leaves = new TestClient()) {
			stays.enter("dave");
			int leaverId = leaves.enter("erin");
			// Draining the notice for erin makes the leave notice the next frame.
			stays.expect(NewUserNotice_VALUE);
			// Closing the raw socket skips the disconnect request, so the server must notice the
			// dropped connection; close() later returns early.
			leaves.socket.close();
			assertEquals(leaverId, UserLeave.UserLeaveNoticeData.parseFrom(stays.expect(UserLeaveNotice_VALUE)).getUserid());
			stays.send(MessageByNameRequest_VALUE, MessageByName.MessageByNameRequest.newBuilder().setUsername("erin").setMessage("hi").build());
			// A message to the departed user must produce no frame before the time reply.
			stays.expectNothing();
		}
	}

	@Test
	void framesJoinedOrSplitAreEachHandled() throws Exception {
		try (TestClient client = new TestClient()) {
			byte[] join = TestClient.frame(JoinServerRequest_VALUE, JoinServer.JoinServerRequestData.newBuilder().setUsername("fay").build().toByteArray());
			byte[] time = TestClient.frame(ServerTimeResponse_VALUE, new byte[0]);
			byte[] both = Arrays.copyOf(join, join.length + time.length);
			System.arraycopy(time, 0, both, join.length, time.length);
			// Two frames in one write must both be parsed.
			client.write(both);
			assertEquals("fay", JoinServer.JoinServerResponseData.parseFrom(client.expect(JoinServerResponse_VALUE)).getUser().getName());
			client.expect(ServerTimeResponse_VALUE);

			byte[] speed = TestClient.frame(NetSpeedRequest_VALUE, Message.toByteArray(System.currentTimeMillis()));
			// Nine bytes cover the six-byte header and the body's first bytes; the sleep makes the
			// server hold a partial frame.
			client.write(Arrays.copyOfRange(speed, 0, 9));
			Thread.sleep(200);
			client.write(Arrays.copyOfRange(speed, 9, speed.length));
			client.expect(NetSpeedResponse_VALUE);
		}
	}
}
