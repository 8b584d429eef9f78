/*
 * Models a room inside a zone: construction registers it in a global id map and in its zone's room
 * list, and it tracks its users in join order while sending notices as users arrive and leave.
 * When the last user leaves a room whose creatorId is not 0, the room unregisters itself and tells
 * every user still in the zone. Room ids come from a shared counter that is kept above every id
 * seen.
 */
package net.garvetia.serverlogic;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.garvetia.messagehandler.NewRoomNoticeHandler;
import net.garvetia.messagehandler.NewUserNoticeHandler;
import net.garvetia.messagehandler.RoomRemoveNoticeHandler;
import net.garvetia.messagehandler.UserLeaveNoticeHandler;
import net.garvetia.messagehandler.UserListNoticeHandler;
import net.garvetia.protobuf.DataStructures;

public class Room extends Properties {

	private static Map<Integer, Room> rooms = new HashMap<Integer, Room>();
	private static int nextId = 1;

	private Zone zone;
	private String name;
	private int maxUsers;
	private String password;
	private boolean visible;
	private int creatorId;
	private Map<Integer, User> userList = new LinkedHashMap<Integer, User>();

	/** creatorId is 0 for a room of the settings file. */
	Room(Zone zone, int id, String name, int maxUsers, String password, boolean visible, int creatorId) {
		this.zone = zone;
		this.id = id;
		this.name = name;
		this.maxUsers = maxUsers;
		this.password = password;
		this.visible = visible;
		this.creatorId = creatorId;
		// Keeps nextId above every id seen: settings rooms with ids 1 and 5 leave nextId at 6, so
		// the next template room gets 6.
		nextId = Math.max(nextId, id + 1);
		rooms.put(id, this);
		zone.getRoomList().put(id, this);
	}

	static int nextId() {
		return nextId;
	}

	public static Room get(int id) {
		return rooms.get(id);
	}

	public Zone getZone() {
		return zone;
	}

	public String getName() {
		return name;
	}

	public int getMaxUsers() {
		return maxUsers;
	}

	public String getPassword() {
		return password;
	}

	public int getCreatorId() {
		return creatorId;
	}

	public Map<Integer, User> getUserList() {
		return userList;
	}

	public boolean isFull() {
		// A maxUsers of 0 makes the room count as full even when empty.
		return userList.size() >= maxUsers;
	}

	public boolean isLocked() {
		// Only an empty string means unlocked; any other password, even a single space, locks the
		// room.
		return !"".equals(password);
	}

	public boolean isVisible() {
		return visible;
	}

	public void addProperties(DataStructures.Room.Builder builder) {
		builder.addAllProperties(toPropertyList());
	}

	public void addCountProperty(DataStructures.Room.Builder builder) {
		// Adds a computed userCount entry, for example "3" for three users, to the builder without
		// storing it in the property map.
		builder.addProperties(DataStructures.Property.newBuilder().setName("userCount").setValue(String.valueOf(userList.size())));
	}

	public void newUser(User user) throws Exception {
		// Existing members are notified before the newcomer is added, so the newcomer gets no
		// NewUserNotice about itself and receives the full user list instead.
		for (User other : userList.values()) {
			NewUserNoticeHandler.invoke(user, other.getChannel());
		}
		userList.put(user.getId(), user);
		user.setRoom(this);
		UserListNoticeHandler.invoke(this, user.getChannel());
	}

	public void removeUser(int userId) throws Exception {
		// The user is removed before notifying, so the leaving user gets no leave notice.
		userList.remove(userId);
		for (User other : userList.values()) {
			UserLeaveNoticeHandler.invoke(userId, other.getChannel());
		}
		if (creatorId != 0 && userList.isEmpty()) {
			rooms.remove(id);
			zone.getRoomList().remove(id);
			// By now the room is gone from the zone's list, so the zone's remaining users are the
			// ones notified.
			for (User other : zone.getUsers()) {
				RoomRemoveNoticeHandler.invoke(id, other.getChannel());
			}
		}
	}

	public void newRoomNotice(int creatorId) throws Exception {
		for (User other : zone.getUsers()) {
			// Every zone user except the creator gets the notice, including users in other rooms
			// of the zone.
			if (other.getId() != creatorId) {
				NewRoomNoticeHandler.invoke(this, other.getChannel());
			}
		}
	}
}
