/*
 * Holds room blueprints from the settings file, registered by id; each creates rooms in its zone
 * with its user limit, visibility and properties, recording the creating user's id.
 */
package net.garvetia.serverlogic;

import java.util.HashMap;
import java.util.Map;

public class Template extends Properties {

	private static Map<Integer, Template> templates = new HashMap<Integer, Template>();

	private Zone zone;
	private int maxUsers;
	private boolean visible;

	Template(Zone zone, int id, int maxUsers, boolean visible) {
		this.zone = zone;
		this.id = id;
		this.maxUsers = maxUsers;
		this.visible = visible;
		templates.put(id, this);
	}

	public static Template get(int id) {
		return templates.get(id);
	}

	public Zone getZone() {
		return zone;
	}

	public Room createRoom(User user, String name, String password) {
		Room room = new Room(zone, Room.nextId(), name, maxUsers, password, visible, user.getId());
		// The template's entries are copied into the room's own map, so later room updates leave
		// the template unchanged.
		room.getProperties().putAll(properties);
		return room;
	}
}
