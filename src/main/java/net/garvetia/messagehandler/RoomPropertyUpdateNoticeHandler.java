/*
 * Sends a room property update notice under id 12. The id of the Properties object and each
 * name/value pair of its map are copied into the protobuf notice before it is serialized and
 * written to the channel.
 */
package net.garvetia.messagehandler;

import java.nio.ByteBuffer;
import java.util.Map;

import net.garvetia.protobuf.DataStructures;
import net.garvetia.protobuf.RoomPropertyUpdate;
import net.garvetia.serverlogic.Properties;
import net.garvetia.serverlogic.Server;

public class RoomPropertyUpdateNoticeHandler
{
	public static int invoke(Object load, Object channel) throws Exception
	{
		System.out.println("[" + channel.hashCode() + "][" + 12 + "]RoomPropertyUpdateNotice");
	   	        
		RoomPropertyUpdate.RoomPropertyUpdateNoticeData.Builder builder = RoomPropertyUpdate.RoomPropertyUpdateNoticeData.newBuilder();
		
		Properties properties = (Properties) load;
		
		builder.setId(properties.getId());
		// Each map entry becomes one Property message, so a map with entries a=1 and b=2 yields
		// two properties. An empty map sends a notice that carries only the id.
		for (Map.Entry<String, String> entry : properties.getProperties().entrySet()) {
			DataStructures.Property.Builder propertyBuilder = DataStructures.Property.newBuilder();
			propertyBuilder.setName(entry.getKey());
			propertyBuilder.setValue(entry.getValue());
			builder.addProperties(propertyBuilder);
		}
		
		RoomPropertyUpdate.RoomPropertyUpdateNoticeData message = builder.build();
       
		Server.sendResponse(12, ByteBuffer.wrap(message.toByteArray()), channel);

		return 12;
	}
}
