/*
 * Loads an XML settings file into static registries of zones, rooms, templates and plugins, then
 * serves all clients from one non-blocking selector loop. read splits each connection's incoming
 * bytes into frames, and dispatch parses each body into its protobuf type and calls the matching
 * handler, which replies through sendResponse. An exception from any handler is printed and the
 * loop carries on.
 */
package net.garvetia.serverlogic;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import net.garvetia.messagehandler.*;
import net.garvetia.protobuf.*;
import net.garvetia.protobuf.Protocol.MessageHandler;

/**
 * Reads the settings file named by args[0], then serves every client from one thread. A frame is
 * a 2-byte big-endian message id, a 4-byte big-endian body length and the body; the policy-file
 * request and HTTP GET have no length.
 */
public class Server {

	private static int pingInterval;
	private static int defaultRoomId;
	private static Map<String, Plugin> plugins = new HashMap<String, Plugin>();

	public static void main(String[] args) throws Exception {
		// args[0] is required; a missing argument or an unreadable or malformed file ends startup
		// with an exception before the port is bound.
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(args[0])).getDocumentElement();
		pingInterval = number(root, "pingInterval");
		defaultRoomId = number(root, "defaultRoom");
		// Rooms and templates need their zone, so they are built inside its loop; each constructor
		// registers itself, so nothing here keeps the results.
		for (Element z : children(root, "zone")) {
			Zone zone = load(new Zone(number(z, "id"), z.getAttribute("name"), Boolean.parseBoolean(z.getAttribute("createRoom")), number(z, "maxRooms")), z);
			for (Element r : children(z, "room")) {
				// Only the exact text false hides a room, so a missing attribute or FALSE leaves
				// it visible; creatorId 0 keeps settings rooms from being removed when they empty.
				load(new Room(zone, number(r, "id"), r.getAttribute("name"), number(r, "maxUsers"), r.getAttribute("password"), !"false".equals(r.getAttribute("visible")), 0), r);
			}
			for (Element t : children(z, "template")) {
				load(new Template(zone, number(t, "id"), number(t, "maxUsers"), !"false".equals(t.getAttribute("visible"))), t);
			}
		}
		for (Element p : children(root, "plugin")) {
			// Each plugin class must extend Plugin and have an accessible no-argument constructor;
			// a repeated name replaces the earlier plugin.
			plugins.put(p.getAttribute("name"), (Plugin) Class.forName(p.getAttribute("class")).getDeclaredConstructor().newInstance());
		}

		Selector selector = Selector.open();
		ServerSocketChannel server = ServerSocketChannel.open();
		server.bind(new InetSocketAddress(number(root, "port")));
		server.configureBlocking(false);
		server.register(selector, SelectionKey.OP_ACCEPT);
		System.out.println("Server listening on port " + number(root, "port"));
		while (true) {
			selector.select();
			Iterator<SelectionKey> keys = selector.selectedKeys().iterator();
			while (keys.hasNext()) {
				SelectionKey key = keys.next();
				// A handled key must be removed by hand, or the next select reports it again.
				keys.remove();
				if (key.isValid() && key.isAcceptable()) {
					SocketChannel client = server.accept();
					// In non-blocking mode accept returns null when no connection is pending.
					if (client != null) {
						client.configureBlocking(false);
						// Each connection gets its own 4096-byte buffer as the key attachment, so
						// a partial frame survives between reads.
						client.register(selector, SelectionKey.OP_READ, ByteBuffer.allocate(4096));
					}
				} else if (key.isValid() && key.isReadable()) {
					read(key);
				}
			}
		}
	}

	/** Adds what arrived to the connection's buffer and hands on each whole frame in it. */
	private static void read(SelectionKey key) {
		SocketChannel channel = (SocketChannel) key.channel();
		ByteBuffer buffer = (ByteBuffer) key.attachment();
		// A full buffer holds an unfinished frame larger than the buffer, so the capacity doubles
		// (4096, then 8192, and so on) and the old bytes are copied over.
		if (!buffer.hasRemaining()) {
			buffer = ByteBuffer.allocate(buffer.capacity() * 2).put(buffer.flip());
			key.attach(buffer);
		}
		int count;
		try {
			count = channel.read(buffer);
		} catch (IOException e) {
			count = -1;
		}
		if (count < 0) {
			// A count of -1 means the peer closed the connection or the read failed; the
			// disconnect handler runs with an empty body and nothing else is parsed.
			dispatch(MessageHandler.DisconnectedRequest_VALUE, new byte[0], channel);
			return;
		}
		buffer.flip();
		// isOpen stops parsing once a handler has closed the connection.
		while (channel.isOpen() && buffer.remaining() >= 2) {
			// An absolute get peeks without moving the position, so an incomplete frame stays in
			// place; & 0xFFFF reads the id unsigned, so 0xFFFF gives 65535, not -1.
			int id = buffer.getShort(buffer.position()) & 0xFFFF;
			byte[] body = new byte[0];
			if (id != MessageHandler.PolicyFileRequest_VALUE && id != MessageHandler.HttpGetRequest_VALUE) {
				// The frame needs its 6-byte header plus the whole body: with 10 bytes remaining
				// and a declared length of 8, 10 - 6 = 4 < 8, so the loop waits for more data.
				if (buffer.remaining() < 6 || buffer.remaining() - 6 < buffer.getInt(buffer.position() + 2)) {
					break;
				}
				body = new byte[buffer.getInt(buffer.position() + 2)];
				buffer.position(buffer.position() + 6);
				buffer.get(body);
			} else {
				// Policy-file and HTTP GET requests carry no length, so all buffered bytes are
				// consumed with them.
				buffer.position(buffer.limit());
			}
			dispatch(id, body, channel);
		}
		// compact moves the unread bytes to the front and puts the buffer back in write mode for
		// the next read.
		buffer.compact();
	}

	private static void dispatch(int id, byte[] body, SocketChannel channel) {
		try {
			switch (id) {
			case MessageHandler.PolicyFileRequest_VALUE -> PolicyFileRequestHandler.invoke(null, channel);
			case MessageHandler.HttpGetRequest_VALUE -> HttpGetRequestHandler.invoke(null, channel);
			case MessageHandler.PingIntervalRequest_VALUE -> PingIntervalRequestHandler.invoke(null, channel);
			// NetSpeedRequest gets the raw body wrapped in a buffer, not a parsed message.
			case MessageHandler.NetSpeedRequest_VALUE -> NetSpeedRequestHandler.invoke(ByteBuffer.wrap(body), channel);
			case MessageHandler.GetZoneRequest_VALUE -> GetZoneRequestHandler.invoke(GetZone.GetZoneRequestData.parseFrom(body), channel);
			case MessageHandler.CreateRoomRequest_VALUE -> CreateRoomRequestHandler.invoke(CreateRoom.CreateRoomRequestData.parseFrom(body), channel);
			case MessageHandler.RoomPropertyUpdateRequest_VALUE -> RoomPropertyUpdateRequestHandler.invoke(RoomPropertyUpdate.RoomPropertyUpdateRequestData.parseFrom(body), channel);
			case MessageHandler.UserPropertyUpdateRequest_VALUE -> UserPropertyUpdateRequestHandler.invoke(UserPropertyUpdate.UserPropertyUpdateRequestData.parseFrom(body), channel);
			case MessageHandler.PrivateMessageRequest_VALUE -> PrivateMessageRequestHandler.invoke(PrivateMessage.PrivateMessageRequestData.parseFrom(body), channel);
			case MessageHandler.MessageByNameRequest_VALUE -> MessageByNameRequestHandler.invoke(MessageByName.MessageByNameRequest.parseFrom(body), channel);
			case MessageHandler.RoomMessageRequest_VALUE -> RoomMessageRequestHandler.invoke(RoomMessage.RoomMessageRequestData.parseFrom(body), channel);
			case MessageHandler.ZoneMessageRequest_VALUE -> ZoneMessageRequestHandler.invoke(ZoneMessage.ZoneMessageRequestData.parseFrom(body), channel);
			case MessageHandler.ServerMessageRequest_VALUE -> ServerMessageRequestHandler.invoke(ServerMessage.ServerMessageRequestData.parseFrom(body), channel);
			case MessageHandler.PluginRequest_VALUE -> PluginRequestHandler.invoke(net.garvetia.protobuf.Plugin.PluginRequestData.parseFrom(body), channel);
			case MessageHandler.JoinServerRequest_VALUE -> JoinServerRequestHandler.invoke(JoinServer.JoinServerRequestData.parseFrom(body), channel);
			case MessageHandler.JoinDefaultRoomRequest_VALUE -> JoinDefaultRoomRequestHandler.invoke(null, channel);
			case MessageHandler.ChangeRoomRequest_VALUE -> ChangeRoomRequestHandler.invoke(ChangeRoom.ChangeRoomRequestData.parseFrom(body), channel);
			case MessageHandler.DisconnectedRequest_VALUE -> DisconnectedRequest.invoke(null, channel);
			case MessageHandler.ServerTimeResponse_VALUE -> ServerTimeResponseHandler.invoke(null, channel);
			default -> InvalidRequestHandler.invoke(null, channel);
			}
		} catch (Exception e) {
			// A parse or handler failure is printed and swallowed, so one bad frame neither stops
			// the loop nor closes the connection.
			e.printStackTrace();
		}
	}

	public static void sendResponse(int id, ByteBuffer body, Object channel) throws IOException {
		// An id of 7 with a 3-byte body becomes 00 07 00 00 00 03 followed by the body, 9 bytes in
		// all.
		ByteBuffer frame = ByteBuffer.allocate(6 + body.remaining());
		frame.putShort((short) id).putInt(body.remaining()).put(body).flip();
		sendResponse(frame, channel, false);
	}

	public static void sendResponse(ByteBuffer raw, Object channel, boolean close) throws IOException {
		SocketChannel socket = (SocketChannel) channel;
		// A non-blocking write may send only part of the buffer, so this loops until every byte is
		// written.
		while (raw.hasRemaining()) {
			socket.write(raw);
		}
		if (close) {
			socket.close();
		}
	}

	/** The user on this channel, if any, leaves its room and the server; the channel is closed. */
	public static void disconnected(Object channel) throws Exception {
		User user = User.get(channel);
		if (user != null) {
			// The user leaves the global indexes before leaving its room, so lookups by channel
			// already fail while the leave notices go out.
			User.remove(user);
			if (user.getRoom() != null) {
				user.getRoom().removeUser(user.getId());
			}
		}
		((SocketChannel) channel).close();
	}

	public static int getDefaultRoomId() {
		return defaultRoomId;
	}

	public static int getPingInterval() {
		return pingInterval;
	}

	public static Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	/**
	 * Copies each property child's name and value into the target; a missing value attribute
	 * becomes an empty string, and a repeated name keeps the last value.
	 */
	private static <T extends Properties> T load(T target, Element element) {
		for (Element property : children(element, "property")) {
			target.getProperties().put(property.getAttribute("name"), property.getAttribute("value"));
		}
		return target;
	}

	private static List<Element> children(Element parent, String tag) {
		List<Element> list = new ArrayList<Element>();
		// Only direct children are matched, not deeper descendants.
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && tag.equals(node.getNodeName())) {
				list.add((Element) node);
			}
		}
		return list;
	}

	private static int number(Element element, String attribute) {
		// getAttribute returns an empty string for a missing attribute, which makes parseInt throw
		// NumberFormatException.
		return Integer.parseInt(element.getAttribute(attribute));
	}
}
