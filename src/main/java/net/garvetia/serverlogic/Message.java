/*
 * Holds a chat message with its sender and routing code, and provides helpers that encode an int
 * or long as big-endian bytes.
 */
package net.garvetia.serverlogic;

import java.nio.ByteBuffer;

public class Message {

	private String message;
	private User user;
	private int router;

	public Message(String message, User user, int router) {
		this.message = message;
		this.user = user;
		this.router = router;
	}

	public String getMessage() {
		return message;
	}

	public User getUser() {
		return user;
	}

	public int getRouter() {
		return router;
	}

	/**
	 * ByteBuffer is big-endian by default, so 258 gives the bytes 0, 0, 1, 2.
	 */
	public static byte[] toByteArray(int value) {
		return ByteBuffer.allocate(4).putInt(value).array();
	}

	public static byte[] toByteArray(long value) {
		return ByteBuffer.allocate(8).putLong(value).array();
	}
}
