/*
 * Looks up a zone by the id in the request and, if it exists, passes it on to
 * GetZoneResponseHandler for the reply. An unknown id answers with ZONE_NOT_FOUND.
 */
package net.garvetia.messagehandler;

import net.garvetia.protobuf.GetZone;
import net.garvetia.protobuf.ServerError;
import net.garvetia.serverlogic.Zone;

public class GetZoneRequestHandler {
	
	public static int invoke(Object obj, Object socketChannel) throws Exception{
		
		System.out.println("["+socketChannel.hashCode()+"]["+6+"]"+"GetZoneRequest");

		GetZone.GetZoneRequestData req = (GetZone.GetZoneRequestData)obj;
		int zoneid = req.getZoneid();
		Zone zone = Zone.get(zoneid);
		System.out.println(zoneid);
		if(zone == null){
			return ServerErrorResponseHandler.invoke(ServerError.ReturnStatus.ZONE_NOT_FOUND_VALUE,socketChannel);
		}
		
		
		// The zone response handler also sends the zone's room list, so this one call produces two
		// outgoing messages.
		GetZoneResponseHandler.invoke(zone,socketChannel);
		return 6;
	}
	
}
