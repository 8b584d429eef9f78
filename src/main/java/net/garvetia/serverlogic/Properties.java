/*
 * Base for zones, rooms, users and templates: an integer id plus a string-to-string property map
 * that iterates in insertion order and converts to protobuf Property messages.
 */
package net.garvetia.serverlogic;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.garvetia.protobuf.DataStructures;

public class Properties {

	protected int id;
	protected Map<String, String> properties = new LinkedHashMap<String, String>();

	public int getId() {
		return id;
	}

	public Map<String, String> getProperties() {
		return properties;
	}

	/**
	 * Builds a fresh list on each call, in map order, so callers may add to it without touching
	 * the map.
	 */
	protected List<DataStructures.Property> toPropertyList() {
		List<DataStructures.Property> list = new ArrayList<DataStructures.Property>();
		for (Map.Entry<String, String> entry : properties.entrySet()) {
			list.add(DataStructures.Property.newBuilder().setName(entry.getKey()).setValue(entry.getValue()).build());
		}
		return list;
	}
}
