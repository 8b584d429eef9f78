/*
 * Answers a zone request with two messages to the same connection: first the room list through
 * RoomListNoticeHandler, then the zone description under code 7. The zone description carries the
 * id, the name and one Property entry for each key and value in the zone's property map.
 */
package net.garvetia.messagehandler;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.Map;

import net.garvetia.protobuf.DataStructures;
import net.garvetia.protobuf.GetZone;
import net.garvetia.serverlogic.Server;
import net.garvetia.serverlogic.Zone;

public class GetZoneResponseHandler {
    public static int invoke(Object obj, Object socketChannel) throws Exception {
        System.out.println("["+socketChannel.hashCode()+"]["+7+"]"+"GetZoneResponse");
        Zone resp = (Zone)obj;		
        
        GetZone.GetZoneResponseData.Builder builder = GetZone.GetZoneResponseData.newBuilder();
        DataStructures.Zone.Builder zone = DataStructures.Zone.newBuilder();
        zone.setId(resp.getId());
        zone.setName(resp.getName());
        // Properties are copied in the map's iteration order; an empty map yields a zone with no
        // properties.
        Map<String, String> properties = resp.getProperties();
        Iterator<Map.Entry<String, String>> it = properties.entrySet().iterator();
        while(it.hasNext())  
        {  
            Map.Entry<String, String> m = it.next();
            
            DataStructures.Property.Builder property = DataStructures.Property.newBuilder();
            property.setName(m.getKey());
            property.setValue(m.getValue());
            zone.addProperties(property);
        }  
       builder.setZone(zone);
       // The room list is sent here, before the zone response is built and sent, so the client
       // receives the list first.
       RoomListNoticeHandler.invoke(resp,socketChannel);

        GetZone.GetZoneResponseData sendRespData = builder.build();
        Server.sendResponse(7,ByteBuffer.wrap(sendRespData.toByteArray()),socketChannel);

        return 7;
    }

}
