/*
 * Tells a client that a user left by sending a notice that holds only the user id, which arrives
 * in load as a boxed Integer. The notice goes out under id 61.
 */
package net.garvetia.messagehandler;

import java.nio.ByteBuffer;

import net.garvetia.protobuf.UserLeave;
import net.garvetia.serverlogic.Server;

public class UserLeaveNoticeHandler
{
	public static int invoke(Object load, Object channel) throws Exception
	{
		System.out.println("[" + channel.hashCode() + "][" + 61 + "]UserLeaveNotice");
		
		UserLeave.UserLeaveNoticeData.Builder builder = UserLeave.UserLeaveNoticeData.newBuilder();
		
		int userid = (Integer) load;
		builder.setUserid(userid);
		
		UserLeave.UserLeaveNoticeData message = builder.build();
       
		Server.sendResponse(61, ByteBuffer.wrap(message.toByteArray()), channel);

		return 61;
	}
}
