/*
 * Answers an HTTP GET on the game socket with a fixed cross-domain policy XML document inside a
 * plain HTTP 200 response. It uses the Server.sendResponse overload that takes a boolean flag, not
 * the variant with a message code.
 */
package net.garvetia.messagehandler;

import java.nio.ByteBuffer;

import net.garvetia.serverlogic.Server;

public class HttpGetRequestHandler {
	public static int invoke(Object obj, Object socketChannel) throws Exception{
		
		System.out.println("["+socketChannel.hashCode()+"]["+18245+"]"+"HttpGetRequest");	
		// The body ends with a NUL character, and that character is counted in Content-Length.
		String response = "<?xml version=\"1.0\"?>\n" +
		    "<!DOCTYPE cross-domain-policy SYSTEM \"http://www.adobe.com/xml/dtds/cross-domain-policy.dtd\">\n" +
		    "\t<cross-domain-policy>\n" +
		    "\t\t<site-control permitted-cross-domain-policies=\"all\"/>" +
		    "\t\t<allow-access-from domain=\"*\" />\n" +
		    "\t\t<allow-http-request-headers-from domain=\"*\" headers=\"*\"/>" +
		    "\t</cross-domain-policy>\0";

		// Content-Length is the body's byte length in the platform default charset, the same
		// charset getBytes uses when the whole response is encoded below.
		String httpResponse = "HTTP/1.1 200 OK\n" +
		    "Content-Type: text/xml; charset=utf-8\n" +
		    "Content-Length: " + response.getBytes().length + "\n\n" +
		    response;

		ByteBuffer responseData = ByteBuffer.wrap(httpResponse.getBytes());
		Server.sendResponse(responseData,socketChannel,true);
		return 18245;
	}
	
}
