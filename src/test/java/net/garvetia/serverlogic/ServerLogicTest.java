/*
 * Exercises the server end to end through test clients: joining the default room, zone room lists,
 * creating rooms from templates, changing rooms and the errors this can return, room removal, and
 * message routing by private, name, room, zone and server scope. Each test reads replies in the
 * exact order the server sends them, so reordering the sends in a handler breaks these tests.
 */
package net.garvetia.serverlogic;

import static net.garvetia.protobuf.Protocol.MessageHandler.*;
import static net.garvetia.serverlogic.TestClient.value;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.garvetia.protobuf.ChangeRoom;
import net.garvetia.protobuf.CreateRoom;
import net.garvetia.protobuf.DataStructures;
import net.garvetia.protobuf.GetZone;
import net.garvetia.protobuf.MessageByName;
import net.garvetia.protobuf.NewMessage;
import net.garvetia.protobuf.NewUser;
import net.garvetia.protobuf.PrivateMessage;
import net.garvetia.protobuf.RoomList;
import net.garvetia.protobuf.RoomMessage;
import net.garvetia.protobuf.RoomRemove;
import net.garvetia.protobuf.ServerMessage;
import net.garvetia.protobuf.UserLeave;
import net.garvetia.protobuf.ZoneMessage;

class ServerLogicTest {

	private static CreateRoom.CreateRoomRequestData template(int id, String name) {
		// An empty password keeps created rooms unlocked.
		return CreateRoom.CreateRoomRequestData.newBuilder().setTemplateid(id).setName(name).setPassword("").build();
	}

	private static ChangeRoom.ChangeRoomRequestData toRoom(int id) {
		return ChangeRoom.ChangeRoomRequestData.newBuilder().setToRoomId(id).build();
	}

	private static NewMessage.NewMessageNoticeData message(TestClient client, NewMessage.MessageRouter router) throws Exception {
		// Reads the next NewMessageNotice and also asserts its routing scope.
		NewMessage.NewMessageNoticeData notice = NewMessage.NewMessageNoticeData.parseFrom(client.expect(NewMessageNotice_VALUE));
		assertEquals(router, notice.getRouter());
		return notice;
	}

	@Test
	void joinDefaultRoom() throws Exception {
		try (TestClient first = new TestClient(); TestClient second = new TestClient()) {
			first.enter("gus");
			second.join("hal");
			// The count of 2 includes hal itself, since the room's user list is sent after the
			// newcomer is added.
			assertEquals(2, second.joinDefaultRoom().getUserCount());
			assertEquals("hal", NewUser.NewUserNoticeData.parseFrom(first.expect(NewUserNotice_VALUE)).getUser().getName());
		}
	}

	@Test
	void getZoneListsVisibleRoomsWithCounts() throws Exception {
		try (TestClient client = new TestClient()) {
			client.enter("ivy");
			client.send(GetZoneRequest_VALUE, GetZone.GetZoneRequestData.newBuilder().setZoneid(1).build());
			RoomList.RoomListNoticeData rooms = RoomList.RoomListNoticeData.parseFrom(client.expect(RoomListNotice_VALUE));
			// Zone 1 is expected to list two visible rooms: the first holds the single client and
			// the second needs a password.
			assertEquals(2, rooms.getRoomCount());
			assertEquals("1", value(rooms.getRoom(0).getPropertiesList(), "userCount"));
			assertTrue(rooms.getRoom(1).getNeedPassword());
			// The room list arrives before GetZoneResponse, and the theme property comes from the
			// settings file.
			GetZone.GetZoneResponseData zone = GetZone.GetZoneResponseData.parseFrom(client.expect(GetZoneResponse_VALUE));
			assertEquals("day", value(zone.getZone().getPropertiesList(), "theme"));
			client.send(GetZoneRequest_VALUE, GetZone.GetZoneRequestData.newBuilder().setZoneid(99).build());
			client.expectError(-20);
		}
	}

	@Test
	void createRoomFromTemplate() throws Exception {
		try (TestClient lone = new TestClient()) {
			lone.join("joy");
			// A user who joined the server but entered no room can still create one, and the three
			// replies arrive in this order.
			lone.send(CreateRoomRequest_VALUE, template(1, "Solo"));
			lone.expect(UserListNotice_VALUE);
			lone.expect(CreateRoomResponse_VALUE);
			lone.expect(ChangeRoomResponse_VALUE);
		}
		try (TestClient creator = new TestClient(); TestClient other = new TestClient()) {
			int creatorId = creator.enter("jon");
			other.enter("kim");
			creator.expect(NewUserNotice_VALUE);

			creator.send(CreateRoomRequest_VALUE, template(1, "Den"));
			// The other member first hears about the new room, then sees the creator leave room 1
			// as it moves into the new room.
			assertEquals("Den", CreateRoom.NewRoomNoticeData.parseFrom(other.expect(NewRoomNotice_VALUE)).getRoom().getName());
			assertEquals(creatorId, UserLeave.UserLeaveNoticeData.parseFrom(other.expect(UserLeaveNotice_VALUE)).getUserid());
			creator.expect(UserListNotice_VALUE);
			DataStructures.Room den = CreateRoom.CreateRoomResponseData.parseFrom(creator.expect(CreateRoomResponse_VALUE)).getRoom();
			// Template 1 is expected to give four user slots and the game property, both copied
			// from the template.
			assertEquals(4, den.getMaxUsers());
			assertEquals("cards", value(den.getPropertiesList(), "game"));
			assertEquals(den.getId(), ChangeRoom.ChangeRoomResponseData.parseFrom(creator.expect(ChangeRoomResponse_VALUE)).getRoom().getId());

			// Three rejected requests follow, each expected to return its own error code.
			other.send(CreateRoomRequest_VALUE, template(99, "x"));
			other.expectError(-17);
			other.send(CreateRoomRequest_VALUE, template(2, "x"));
			other.expectError(-11);
			other.send(CreateRoomRequest_VALUE, template(1, "x"));
			other.expectError(-19);
		}
	}

	@Test
	void changeRoom() throws Exception {
		try (TestClient mover = new TestClient(); TestClient other = new TestClient()) {
			int moverId = mover.enter("leo");
			other.enter("mia");
			mover.expect(NewUserNotice_VALUE);

			mover.changeRoom(2);
			// Moving to room 2 takes mover out of room 1, so the other client sees mover's id in a
			// leave notice.
			assertEquals(moverId, UserLeave.UserLeaveNoticeData.parseFrom(other.expect(UserLeaveNotice_VALUE)).getUserid());
			// Each target is expected to fail with its own code; room 99 does not exist.
			other.send(ChangeRoomRequest_VALUE, toRoom(99));
			other.expectError(-14);
			other.send(ChangeRoomRequest_VALUE, toRoom(2));
			other.expectError(-12);
			other.send(ChangeRoomRequest_VALUE, toRoom(3));
			other.expectError(-13);

			mover.send(CreateRoomRequest_VALUE, template(1, "Tmp"));
			int created = CreateRoom.NewRoomNoticeData.parseFrom(other.expect(NewRoomNotice_VALUE)).getRoom().getId();
			mover.expect(UserListNotice_VALUE);
			mover.expect(CreateRoomResponse_VALUE);
			mover.expect(ChangeRoomResponse_VALUE);
			// Leaving the user-created room empties it, so the room is removed; the other client
			// first sees mover arrive in room 1 and then gets the removal notice.
			mover.send(ChangeRoomRequest_VALUE, toRoom(1));
			other.expect(NewUserNotice_VALUE);
			assertEquals(created, RoomRemove.RoomRemoveNoticeData.parseFrom(other.expect(RoomRemoveNotice_VALUE)).getRoomid());
			// Once removed, the room is unknown, so the same -14 as for room 99 is expected.
			other.send(ChangeRoomRequest_VALUE, toRoom(created));
			other.expectError(-14);
		}
	}

	@Test
	void privateMessageAndMessageByNameReachOnlyTheAddressee() throws Exception {
		try (TestClient sender = new TestClient(); TestClient byId = new TestClient(); TestClient byName = new TestClient()) {
			sender.join("ned");
			// The join reply carries the user's own id, which is used to address the private
			// message.
			int id = byId.join("ola").getUser().getId();
			byName.join("pam");
			sender.send(PrivateMessageRequest_VALUE, PrivateMessage.PrivateMessageRequestData.newBuilder().setUserid(id).setMessage("hi").build());
			NewMessage.NewMessageNoticeData notice = message(byId, NewMessage.MessageRouter.PRIVATE);
			assertEquals("hi", notice.getMessage());
			assertEquals("ned", notice.getUsername());
			// expectNothing confirms that the message reached only its addressee.
			byName.expectNothing();
			sender.send(MessageByNameRequest_VALUE, MessageByName.MessageByNameRequest.newBuilder().setUsername("pam").setMessage("yo").build());
			assertEquals("yo", message(byName, NewMessage.MessageRouter.PRIVATE).getMessage());
			byId.expectNothing();
			// Messages to an unknown id or name are dropped silently: the sender gets neither an
			// error nor a notice.
			sender.send(PrivateMessageRequest_VALUE, PrivateMessage.PrivateMessageRequestData.newBuilder().setUserid(9999).setMessage("lost").build());
			sender.send(MessageByNameRequest_VALUE, MessageByName.MessageByNameRequest.newBuilder().setUsername("nobody").setMessage("lost").build());
			sender.expectNothing();
		}
	}

	@Test
	void roomZoneAndServerMessagesReachTheirReceivers() throws Exception {
		try (TestClient back = new TestClient(); TestClient sender = new TestClient(); TestClient hall = new TestClient(); TestClient roomless = new TestClient()) {
			back.enter("quin");
			// back moves to room 2 of the same zone, so it is outside the sender's room but inside
			// its zone.
			back.changeRoom(2);
			sender.enter("rex");
			hall.enter("sue");
			sender.expect(NewUserNotice_VALUE);
			// roomless joined the server without entering a room, so only server-wide messages
			// reach it.
			roomless.join("tom");

			sender.send(RoomMessageRequest_VALUE, RoomMessage.RoomMessageRequestData.newBuilder().setMessage("room").build());
			// A room message also comes back to its sender.
			message(sender, NewMessage.MessageRouter.ROOM);
			message(hall, NewMessage.MessageRouter.ROOM);
			back.expectNothing();
			roomless.expectNothing();

			sender.send(ZoneMessageRequest_VALUE, ZoneMessage.ZoneMessageRequestData.newBuilder().setMessage("zone").build());
			// A zone message reaches every room of the zone, including back in room 2.
			for (TestClient client : new TestClient[] { sender, hall, back }) {
				assertEquals("zone", message(client, NewMessage.MessageRouter.ZONE).getMessage());
			}
			roomless.expectNothing();

			sender.send(ServerMessageRequest_VALUE, ServerMessage.ServerMessageRequestData.newBuilder().setMessage("all").build());
			for (TestClient client : new TestClient[] { sender, hall, back, roomless }) {
				// A server message reaches every user, each copy carrying the sender's name.
				assertEquals("rex", message(client, NewMessage.MessageRouter.SERVER).getUsername());
			}
		}
	}
}
