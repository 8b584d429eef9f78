package net.garvetia.serverlogic;

import static net.garvetia.protobuf.Protocol.MessageHandler.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.List;

import com.google.protobuf.MessageLite;

import net.garvetia.protobuf.ChangeRoom;
import net.garvetia.protobuf.DataStructures;
import net.garvetia.protobuf.JoinRoom;
import net.garvetia.protobuf.JoinServer;
import net.garvetia.protobuf.UserList;

/**
 * A client of the server that the tests start once, in this JVM, from
 * src/test/resources/test-config.xml. close() sends DisconnectedRequest and waits for the server
 * to close the connection, so no test sees notices caused by another.
 */
class TestClient implements AutoCloseable {

	static final int PORT = 19339;
	private static boolean started;

	final Socket socket;
	private final DataInputStream in;

	TestClient() throws Exception {
		start();
		socket = new Socket("localhost", PORT);
		socket.setSoTimeout(5000);
		in = new DataInputStream(socket.getInputStream());
	}

	private static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		started = true;
		Thread server = new Thread(() -> {
			try {
				Server.main(new String[] { "src/test/resources/test-config.xml" });
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		server.setDaemon(true);
		server.start();
		for (int i = 0; i < 100; i++) {
			try (Socket probe = new Socket("localhost", PORT)) {
				return;
			} catch (IOException e) {
				Thread.sleep(100);
			}
		}
	}

	/** Sends the text on a new connection and returns all that comes back until the server closes it. */
	static String raw(String request) throws Exception {
		start();
		try (Socket socket = new Socket("localhost", PORT)) {
			socket.setSoTimeout(5000);
			socket.getOutputStream().write(request.getBytes());
			return new String(socket.getInputStream().readAllBytes());
		}
	}

	static byte[] frame(int id, byte[] body) {
		return ByteBuffer.allocate(6 + body.length).putShort((short) id).putInt(body.length).put(body).array();
	}

	static DataStructures.Property property(String name, String value) {
		return DataStructures.Property.newBuilder().setName(name).setValue(value).build();
	}

	static String value(List<DataStructures.Property> properties, String name) {
		for (DataStructures.Property property : properties) {
			if (property.getName().equals(name)) {
				return property.getValue();
			}
		}
		return null;
	}

	void write(byte[] bytes) throws IOException {
		socket.getOutputStream().write(bytes);
	}

	void send(int id, MessageLite body) throws IOException {
		write(frame(id, body.toByteArray()));
	}

	void send(int id) throws IOException {
		write(frame(id, new byte[0]));
	}

	/** Reads the next frame, which must have this id, and returns its body. */
	byte[] expect(int id) throws IOException {
		int got = in.readUnsignedShort();
		byte[] body = new byte[in.readInt()];
		in.readFully(body);
		assertEquals(id, got);
		return body;
	}

	void expectError(int code) throws IOException {
		assertEquals(code, ByteBuffer.wrap(expect(ServerErrorResponse_VALUE)).getInt());
	}

	/** Nothing is waiting for this client: its next frame answers a server time request. */
	void expectNothing() throws IOException {
		send(ServerTimeResponse_VALUE);
		expect(ServerTimeResponse_VALUE);
	}

	JoinServer.JoinServerResponseData join(String name) throws IOException {
		send(JoinServerRequest_VALUE, JoinServer.JoinServerRequestData.newBuilder().setUsername(name).build());
		return JoinServer.JoinServerResponseData.parseFrom(expect(JoinServerResponse_VALUE));
	}

	UserList.UserListNoticeData joinDefaultRoom() throws IOException {
		send(JoinDefaultRoomRequest_VALUE);
		UserList.UserListNoticeData users = UserList.UserListNoticeData.parseFrom(expect(UserListNotice_VALUE));
		assertEquals(1, JoinRoom.JoinRoomResponseData.parseFrom(expect(JoinRoomResponse_VALUE)).getRoom().getId());
		return users;
	}

	/** Joins the server, then the default room; returns the user's id. */
	int enter(String name) throws IOException {
		int id = join(name).getUser().getId();
		joinDefaultRoom();
		return id;
	}

	void changeRoom(int roomId) throws IOException {
		send(ChangeRoomRequest_VALUE, ChangeRoom.ChangeRoomRequestData.newBuilder().setToRoomId(roomId).build());
		expect(UserListNotice_VALUE);
		assertEquals(roomId, ChangeRoom.ChangeRoomResponseData.parseFrom(expect(ChangeRoomResponse_VALUE)).getRoom().getId());
	}

	@Override
	public void close() throws IOException {
		if (socket.isClosed()) {
			return;
		}
		send(DisconnectedRequest_VALUE);
		while (in.read() != -1) {
		}
		socket.close();
	}
}
