/*
 * Groups rooms under an id registered in a static map, along with a flag for whether users may
 * create rooms and a cap on how many rooms the zone holds.
 */
package net.garvetia.serverlogic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Zone extends Properties {

	private static Map<Integer, Zone> zones = new HashMap<Integer, Zone>();

	private String name;
	private boolean createRoom;
	private int maxRooms;
	private Map<Integer, Room> roomList = new LinkedHashMap<Integer, Room>();

	Zone(int id, String name, boolean createRoom, int maxRooms) {
		this.id = id;
		this.name = name;
		this.createRoom = createRoom;
		this.maxRooms = maxRooms;
		zones.put(id, this);
	}

	public static Zone get(int id) {
		return zones.get(id);
	}

	public String getName() {
		return name;
	}

	public Map<Integer, Room> getRoomList() {
		return roomList;
	}

	public boolean isCreateRoom() {
		return createRoom;
	}

	public boolean isFull() {
		// Every room counts toward the cap, settings rooms included: with maxRooms 3 and three
		// rooms, isFull is true.
		return roomList.size() >= maxRooms;
	}

	List<User> getUsers() {
		// Builds a new list on each call from the rooms in insertion order, so callers may change
		// rooms while iterating over it.
		List<User> users = new ArrayList<User>();
		for (Room room : roomList.values()) {
			users.addAll(room.getUserList().values());
		}
		return users;
	}
}
