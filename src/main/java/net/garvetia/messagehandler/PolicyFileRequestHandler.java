/*
 * Answers a cross-domain policy request by writing a fixed XML policy to the requesting channel,
 * then returns its own id, 15472.
 */
package net.garvetia.messagehandler;

import java.nio.ByteBuffer;

import net.garvetia.serverlogic.Server;

public class PolicyFileRequestHandler
{
	public static int invoke(Object load, Object channel) throws Exception
	{
		System.out.println("[" + channel.hashCode() + "][" + 15472 + "]PolicyFileRequest");
	   	
		// The trailing \0 ends the policy with a NUL character, and getBytes encodes the text with
		// the platform default charset.
		String crossDomain = "<?xml version=\"1.0\"?>\n"+
			"\t<cross-domain-policy>\n"+
			"\t\t<site-control permitted-cross-domain-policies=\"all\"/>"+
			"\t\t<allow-access-from domain=\"*\" to-ports=\"*\"/>\n"+
			"\t</cross-domain-policy>\0";
	     
		Server.sendResponse(ByteBuffer.wrap(crossDomain.getBytes()), channel, true);

		return 15472;
	}
}
