/*
 * Checks that room and user property updates reach everyone in the room, the sender included, and
 * that they persist: a later zone query shows the room property, and a later joiner sees the user
 * property in the room's user list.
 */
package net.garvetia.serverlogic;

import static net.garvetia.protobuf.Protocol.MessageHandler.*;
import static net.garvetia.serverlogic.TestClient.property;
import static net.garvetia.serverlogic.TestClient.value;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.garvetia.protobuf.GetZone;
import net.garvetia.protobuf.RoomList;
import net.garvetia.protobuf.RoomPropertyUpdate;
import net.garvetia.protobuf.UserPropertyUpdate;

class PropertyUpdateTest {

	@Test
	void roomPropertyUpdate() throws Exception {
		try (TestClient setter = new TestClient(); TestClient other = new TestClient()) {
			setter.enter("uma");
			other.enter("val");
			// The other client's arrival sends setter a NewUserNotice, which is consumed so the
			// next expect reads the property notice.
			setter.expect(NewUserNotice_VALUE);
			setter.send(RoomPropertyUpdateRequest_VALUE, RoomPropertyUpdate.RoomPropertyUpdateRequestData.newBuilder().addProperties(property("color", "red")).build());
			for (TestClient client : new TestClient[] { setter, other }) {
				RoomPropertyUpdate.RoomPropertyUpdateNoticeData notice = RoomPropertyUpdate.RoomPropertyUpdateNoticeData.parseFrom(client.expect(RoomPropertyUpdateNotice_VALUE));
				// The room both clients entered is expected to have id 1.
				assertEquals(1, notice.getId());
				assertEquals("red", value(notice.getPropertiesList(), "color"));
			}
			other.send(GetZoneRequest_VALUE, GetZone.GetZoneRequestData.newBuilder().setZoneid(1).build());
			// The first room in the zone's list is expected to be the one just updated.
			assertEquals("red", value(RoomList.RoomListNoticeData.parseFrom(other.expect(RoomListNotice_VALUE)).getRoom(0).getPropertiesList(), "color"));
		}
	}

	@Test
	void userPropertyUpdate() throws Exception {
		try (TestClient setter = new TestClient(); TestClient other = new TestClient(); TestClient later = new TestClient()) {
			int setterId = setter.enter("wes");
			other.enter("xia");
			// Consumes the notice for xia's arrival so that setter's next read is the property
			// notice.
			setter.expect(NewUserNotice_VALUE);
			setter.send(UserPropertyUpdateRequest_VALUE, UserPropertyUpdate.UserPropertyUpdateRequestData.newBuilder().addProperties(property("mood", "happy")).build());
			for (TestClient client : new TestClient[] { setter, other }) {
				UserPropertyUpdate.UserPropertyUpdateNoticeData notice = UserPropertyUpdate.UserPropertyUpdateNoticeData.parseFrom(client.expect(UserPropertyUpdateNotice_VALUE));
				assertEquals(setterId, notice.getId());
				assertEquals("happy", value(notice.getPropertiesList(), "mood"));
			}
			later.join("yan");
			// The first entry in the returned user list is setter, because room user lists keep
			// join order and setter entered first.
			assertEquals("happy", value(later.joinDefaultRoom().getUser(0).getPropertiesList(), "mood"));
		}
	}
}
