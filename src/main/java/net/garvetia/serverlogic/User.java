/*
 * Tracks connected users in two static indexes, one by id in join order and one by connection
 * object; each user has a name, a connection and at most one current room. Ids come from a counter
 * that starts at 1 and only ever increases. Chat messages fan out to the user's room, its zone or
 * the whole server through NewMessageNoticeHandler.
 */
package net.garvetia.serverlogic;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.garvetia.messagehandler.NewMessageNoticeHandler;
import net.garvetia.protobuf.DataStructures;

public class User extends Properties {

	private static Map<Integer, User> users = new LinkedHashMap<Integer, User>();
	private static Map<Object, User> channels = new HashMap<Object, User>();
	private static int nextId = 1;

	private String name;
	private Object channel;
	private Room room;

	public static User initByChannel(String username, Object channel) {
		User user = new User();
		user.id = nextId++;
		user.name = username;
		user.channel = channel;
		users.put(user.id, user);
		channels.put(channel, user);
		return user;
	}

	public static User get(Object channel) {
		return channels.get(channel);
	}

	/**
	 * Scans users in join order, so with duplicate names the earliest-joined user wins; returns
	 * null when no name matches.
	 */
	public static User get(String name) {
		for (User user : users.values()) {
			if (user.name.equals(name)) {
				return user;
			}
		}
		return null;
	}

	public static User get(int id) {
		return users.get(id);
	}

	static void remove(User user) {
		users.remove(user.id);
		// Both indexes are cleared together; otherwise a later lookup by channel could still find
		// the user.
		channels.remove(user.channel);
	}

	public String getName() {
		return name;
	}

	public Object getChannel() {
		return channel;
	}

	public Room getRoom() {
		return room;
	}

	void setRoom(Room room) {
		this.room = room;
	}

	public void addProperties(DataStructures.User.Builder builder) {
		builder.addAllProperties(toPropertyList());
	}

	public void sendToRoom(Message message) throws Exception {
		// sendToRoom and sendToZone need a current room, and the sender is among the receivers.
		send(message, room.getUserList().values());
	}

	public void sendToZone(Message message) throws Exception {
		send(message, room.getZone().getUsers());
	}

	public void sendToServer(Message message) throws Exception {
		send(message, users.values());
	}

	private static void send(Message message, Collection<User> receivers) throws Exception {
		for (User receiver : receivers) {
			NewMessageNoticeHandler.invoke(message, receiver.getChannel());
		}
	}
}
