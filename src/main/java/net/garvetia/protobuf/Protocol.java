/*
 * Defines a protobuf enum that maps each message type name to an int wire number, and builds the
 * file descriptor that backs it. At class load, the static block parses a serialized descriptor
 * and stores it in descriptor. The enum reads that descriptor back through Protocol.getDescriptor,
 * so descriptor-based lookups only work once Protocol's static initializer has run. Callers
 * convert in both directions: getNumber and valueOf(int) for wire numbers, getValueDescriptor and
 * valueOf(EnumValueDescriptor) for descriptor entries.
 */
package net.garvetia.protobuf;

import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ProtocolMessageEnum;

public final class Protocol {
	/**
	 * Private so the class cannot be instantiated and only serves as a holder for static members.
	 */
	private Protocol() {
	}

	public static void registerAllExtensions(final ExtensionRegistry registry) {
	}

	/**
	 * Each constant carries two numbers: index, its position in declaration order and in the
	 * descriptor's value list, and value, the number used on the wire. The two differ, for example
	 * NetSpeedRequest has index 7 but number 0x130 (304).
	 */
	public enum MessageHandler implements ProtocolMessageEnum {
		/**
		 * The index arguments run 0 to 39 in declaration order and must stay in that order,
		 * because VALUES and getValueDescriptor both look constants up by index.
		 */
		PolicyFileRequest(0, 15472), HttpGetRequest(1, 18245), HttpPostRequest(2, 20559), PingIntervalRequest(3,
				0x0000012C), RoomListNotice(4, 0x00000001), UserListNotice(5, 0x00000002), ZoneListNotice(6,
				0x00000003), NetSpeedRequest(7, 0x00000130), NetSpeedResponse(8, 0x00000005), GetZoneRequest(9,
				0x00000006), GetZoneResponse(10, 0x00000007), CreateRoomRequest(11, 0x00000008), CreateRoomResponse(12,
				0x00000009), NewRoomNotice(13, 0x0000000A), RoomPropertyUpdateRequest(14, 0x0000000B),
				RoomPropertyUpdateNotice(15, 0x0000000C), UserPropertyUpdateRequest(16, 0x0000000D),
				UserPropertyUpdateNotice(17, 0x0000000E), PrivateMessageRequest(18, 0x00000019),
				MessageByNameRequest(19, 0x0000001A), RoomMessageRequest(20, 0x0000001B), ZoneMessageRequest(21,
						0x0000001C), ServerMessageRequest(22, 0x0000001D), NewMessageNotice(23, 0x0000001E),
				PluginRequest(24, 0x00000028), PluginResponse(25, 0x00000029), PluginNotice(26, 0x0000002A),
				JoinServerRequest(27, 0x00000032), JoinServerResponse(28, 0x00000033), JoinDefaultRoomRequest(29,
						0x00000160), JoinRoomResponse(30, 0x00000035), ChangeRoomRequest(31, 0x00000036),
				ChangeRoomResponse(32, 0x00000037), NewUserNotice(33, 0x00000038), LogoutRequest(34, 0x0000003C),
				UserLeaveNotice(35, 0x0000003D), DisconnectedRequest(36, 0x0000003E), RoomRemoveNotice(37, 0x00000044),
				ServerErrorResponse(38, 0x00000171), ServerTimeResponse(39, 0x0000017C);

		/**
		 * These mirror the constructor numbers as compile-time constants, which Java case labels
		 * and other constant expressions need and getNumber cannot supply. Nothing in the code
		 * ties them to the constructor arguments, so a number changed in one place must be changed
		 * in the other.
		 */
		public static final int PolicyFileRequest_VALUE = 15472;
		public static final int HttpGetRequest_VALUE = 18245;
		public static final int HttpPostRequest_VALUE = 20559;
		public static final int RoomListNotice_VALUE = 0x00000001;
		public static final int UserListNotice_VALUE = 0x00000002;
		public static final int ZoneListNotice_VALUE = 0x00000003;
		public static final int NetSpeedRequest_VALUE = 0x00000130;
		public static final int NetSpeedResponse_VALUE = 0x00000005;
		public static final int PingIntervalRequest_VALUE = 0x0000012C;
		public static final int GetZoneRequest_VALUE = 0x00000006;
		public static final int GetZoneResponse_VALUE = 0x00000007;
		public static final int CreateRoomRequest_VALUE = 0x00000008;
		public static final int CreateRoomResponse_VALUE = 0x00000009;
		public static final int NewRoomNotice_VALUE = 0x0000000A;
		public static final int RoomPropertyUpdateRequest_VALUE = 0x0000000B;
		public static final int RoomPropertyUpdateNotice_VALUE = 0x0000000C;
		public static final int UserPropertyUpdateRequest_VALUE = 0x0000000D;
		public static final int UserPropertyUpdateNotice_VALUE = 0x0000000E;
		public static final int PrivateMessageRequest_VALUE = 0x00000019;
		public static final int MessageByNameRequest_VALUE = 0x0000001A;
		public static final int RoomMessageRequest_VALUE = 0x0000001B;
		public static final int ZoneMessageRequest_VALUE = 0x0000001C;
		public static final int ServerMessageRequest_VALUE = 0x0000001D;
		public static final int NewMessageNotice_VALUE = 0x0000001E;
		public static final int PluginRequest_VALUE = 0x00000028;
		public static final int PluginResponse_VALUE = 0x00000029;
		public static final int PluginNotice_VALUE = 0x0000002A;
		public static final int JoinServerRequest_VALUE = 0x00000032;
		public static final int JoinServerResponse_VALUE = 0x00000033;
		public static final int JoinDefaultRoomRequest_VALUE = 0x00000160;
		public static final int JoinRoomResponse_VALUE = 0x00000035;
		public static final int ChangeRoomRequest_VALUE = 0x00000036;
		public static final int ChangeRoomResponse_VALUE = 0x00000037;
		public static final int NewUserNotice_VALUE = 0x00000038;
		public static final int LogoutRequest_VALUE = 0x0000003C;
		public static final int UserLeaveNotice_VALUE = 0x0000003D;
		public static final int DisconnectedRequest_VALUE = 0x0000003E;
		public static final int RoomRemoveNotice_VALUE = 0x00000044;
		public static final int ServerErrorResponse_VALUE = 0x00000171;
		public static final int ServerTimeResponse_VALUE = 0x0000017C;

		/**
		 * Returns the wire number, not the ordinal or index. For example, PingIntervalRequest
		 * returns 300 (0x12C).
		 */
		public final int getNumber() {
			return value;
		}

		/**
		 * The numbers have gaps, so lookup goes through a switch rather than an array. Any
		 * unlisted number returns null instead of throwing, so callers must check for it. For
		 * example, valueOf(5) gives NetSpeedResponse, but valueOf(4) gives null.
		 */
		public static MessageHandler valueOf(final int value) {
			switch (value) {
			case 15472:
				return PolicyFileRequest;
			case 18245:
				return HttpGetRequest;
			case 20559:
				return HttpPostRequest;
			case 0x00000001:
				return RoomListNotice;
			case 0x00000002:
				return UserListNotice;
			case 0x00000003:
				return ZoneListNotice;
			case 0x00000130:
				return NetSpeedRequest;
			case 0x00000005:
				return NetSpeedResponse;
			case 0x0000012C:
				return PingIntervalRequest;
			case 0x00000006:
				return GetZoneRequest;
			case 0x00000007:
				return GetZoneResponse;
			case 0x00000008:
				return CreateRoomRequest;
			case 0x00000009:
				return CreateRoomResponse;
			case 0x0000000A:
				return NewRoomNotice;
			case 0x0000000B:
				return RoomPropertyUpdateRequest;
			case 0x0000000C:
				return RoomPropertyUpdateNotice;
			case 0x0000000D:
				return UserPropertyUpdateRequest;
			case 0x0000000E:
				return UserPropertyUpdateNotice;
			case 0x00000019:
				return PrivateMessageRequest;
			case 0x0000001A:
				return MessageByNameRequest;
			case 0x0000001B:
				return RoomMessageRequest;
			case 0x0000001C:
				return ZoneMessageRequest;
			case 0x0000001D:
				return ServerMessageRequest;
			case 0x0000001E:
				return NewMessageNotice;
			case 0x00000028:
				return PluginRequest;
			case 0x00000029:
				return PluginResponse;
			case 0x0000002A:
				return PluginNotice;
			case 0x00000032:
				return JoinServerRequest;
			case 0x00000033:
				return JoinServerResponse;
			case 0x00000160:
				return JoinDefaultRoomRequest;
			case 0x00000035:
				return JoinRoomResponse;
			case 0x00000036:
				return ChangeRoomRequest;
			case 0x00000037:
				return ChangeRoomResponse;
			case 0x00000038:
				return NewUserNotice;
			case 0x0000003C:
				return LogoutRequest;
			case 0x0000003D:
				return UserLeaveNotice;
			case 0x0000003E:
				return DisconnectedRequest;
			case 0x00000044:
				return RoomRemoveNotice;
			case 0x00000171:
				return ServerErrorResponse;
			case 0x0000017C:
				return ServerTimeResponse;
			default:
				return null;
			}
		}

		/**
		 * Exposes number-to-constant lookup as the EnumLiteMap the protobuf runtime expects.
		 */
		public static com.google.protobuf.Internal.EnumLiteMap<MessageHandler> internalGetValueMap() {
			return internalValueMap;
		}

		/**
		 * Delegates to valueOf(int), so unknown numbers also map to null here.
		 */
		private static com.google.protobuf.Internal.EnumLiteMap<MessageHandler> internalValueMap = new com.google.protobuf.Internal.EnumLiteMap<MessageHandler>() {
			public MessageHandler findValueByNumber(final int number) {
				return MessageHandler.valueOf(number);
			}
		};

		/**
		 * Looks up by index, not by wire number. For example, ServerTimeResponse (number 380,
		 * 0x17C) resolves to entry 39 of the descriptor's value list, so that list must stay in
		 * the same order as the constants.
		 */
		public final com.google.protobuf.Descriptors.EnumValueDescriptor getValueDescriptor() {
			return getDescriptor().getValues().get(index);
		}

		public final com.google.protobuf.Descriptors.EnumDescriptor getDescriptorForType() {
			return getDescriptor();
		}

		/**
		 * Takes the first enum type declared in the file descriptor. This depends on
		 * Protocol.descriptor already being set by Protocol's static initializer, which the call
		 * to Protocol.getDescriptor triggers.
		 */
		public static final com.google.protobuf.Descriptors.EnumDescriptor getDescriptor() {
			return Protocol.getDescriptor().getEnumTypes().get(0);
		}

		/**
		 * Holds the 40 constants with each at the position given by its index argument, so
		 * VALUES[c.index] == c for every constant.
		 */
		private static final MessageHandler[] VALUES = { PolicyFileRequest, HttpGetRequest, HttpPostRequest,
				PingIntervalRequest, RoomListNotice, UserListNotice, ZoneListNotice, NetSpeedRequest,
				NetSpeedResponse, GetZoneRequest, GetZoneResponse, CreateRoomRequest, CreateRoomResponse,
				NewRoomNotice, RoomPropertyUpdateRequest, RoomPropertyUpdateNotice, UserPropertyUpdateRequest,
				UserPropertyUpdateNotice, PrivateMessageRequest, MessageByNameRequest, RoomMessageRequest,
				ZoneMessageRequest, ServerMessageRequest, NewMessageNotice, PluginRequest, PluginResponse,
				PluginNotice, JoinServerRequest, JoinServerResponse, JoinDefaultRoomRequest, JoinRoomResponse,
				ChangeRoomRequest, ChangeRoomResponse, NewUserNotice, LogoutRequest, UserLeaveNotice,
				DisconnectedRequest, RoomRemoveNotice, ServerErrorResponse, ServerTimeResponse, };

		/**
		 * The reverse of getValueDescriptor: it maps a descriptor entry back to its constant
		 * through that entry's position.
		 */
		public static MessageHandler valueOf(
				final com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
			// Compares by reference, so only the descriptor instance returned by getDescriptor is
			// accepted. An entry from any other enum type throws IllegalArgumentException rather
			// than returning an unrelated constant.
			if (desc.getType() != getDescriptor()) {
				throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
			}
			return VALUES[desc.getIndex()];
		}

		/**
		 * Position in VALUES and in the descriptor's value list. Used only for descriptor lookups.
		 */
		private final int index;
		/**
		 * Wire number returned by getNumber and matched by valueOf(int).
		 */
		private final int value;

		private MessageHandler(final int index, final int value) {
			this.index = index;
			this.value = value;
		}
	}

	/**
	 * Stays null until the static block's assigner callback runs, and is never reassigned
	 * afterwards.
	 */
	private static com.google.protobuf.Descriptors.FileDescriptor descriptor;

	/**
	 * Returns the file descriptor. The enum's descriptor methods depend on it being non-null.
	 */
	public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	static {
		// Serialized descriptor bytes, held as a String array that is passed straight to the
		// protobuf runtime for parsing.
		final String[] descriptorData = { "\n\016Protocol.proto\022\025net.garvetia.protobuf*\270\007\n\016MessageHandler\022\026\n\021PolicyFileRequest\020\360x\022\024\n\016HttpGetRequest\020\305\216\001\022\025\n\017HttpPostRequest\020\317\240\001\022\030\n\023PingIntervalRequest\020\254\002\022\022\n\016RoomListNotice\020\001\022\022\n\016UserListNotice\020\002\022\022\n\016ZoneListNotice\020\003\022\024\n\017NetSpeedRequest\020\260\002\022\024\n\020NetSpeedResponse\020\005\022\022\n\016GetZoneRequest\020\006\022\023\n\017GetZoneResponse\020\007\022\025\n\021CreateRoomRequest\020\010\022\026\n\022CreateRoomResponse\020\t\022\021\n\rNewRoomNotice\020\n\022\035\n\031RoomPropertyUpdateRequest\020\013\022\034\n\030RoomPropertyUpdateNotice\020\014\022\035\n\031UserPropertyUpdateRequest\020\r\022\034\n\030UserPropertyUpdateNotice\020\016\022\031\n\025PrivateMessageRequest\020\031\022\030\n\024MessageByNameRequest\020\032\022\026\n\022RoomMessageRequest\020\033\022\026\n\022ZoneMessageRequest\020\034\022\030\n\024ServerMessageRequest\020\035\022\024\n\020NewMessageNotice\020\036\022\021\n\rPluginRequest\020(\022\022\n\016PluginResponse\020)\022\020\n\014PluginNotice\020*\022\025\n\021JoinServerRequest\0202\022\026\n\022JoinServerResponse\0203\022\033\n\026JoinDefaultRoomRequest\020\340\002\022\024\n\020JoinRoomResponse\0205\022\025\n\021ChangeRoomRequest\0206\022\026\n\022ChangeRoomResponse\0207\022\021\n\rNewUserNotice\0208\022\021\n\rLogoutRequest\020<\022\023\n\017UserLeaveNotice\020=\022\027\n\023DisconnectedRequest\020>\022\024\n\020RoomRemoveNotice\020D\022\030\n\023ServerErrorResponse\020\361\002\022\027\n\022ServerTimeResponse\020\374\002B\002H\001", };
		// The runtime calls this back with the built FileDescriptor. That is the only place
		// descriptor gets assigned.
		final com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public com.google.protobuf.ExtensionRegistry assignDescriptors(
					final com.google.protobuf.Descriptors.FileDescriptor root) {
				// Stores the root so that getDescriptor and the enum's descriptor lookups can
				// reach it.
				descriptor = root;
				// Returns null, so no extension registry is handed back to the runtime.
				return null;
			}
		};
		// Parses descriptorData against an empty dependency array, meaning the file imports
		// nothing, and then invokes assigner with the result. A parse failure here would surface
		// as a class initialization error on first use of Protocol.
		com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
				new com.google.protobuf.Descriptors.FileDescriptor[] {}, assigner);
	}
}
