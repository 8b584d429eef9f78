/*
 * Turns a chat Message into a notice carrying the text, the routing kind and the author's id and
 * name, and sends it under code 30 to whichever channel the caller passes. Private messages use
 * this with the recipient's channel.
 */
package net.garvetia.messagehandler;

import java.nio.ByteBuffer;

import net.garvetia.protobuf.NewMessage;
import net.garvetia.serverlogic.Message;
import net.garvetia.serverlogic.Server;

public class NewMessageNoticeHandler {
    public static int invoke(Object obj, Object socketChannel) throws Exception {
        System.out.println("["+socketChannel.hashCode()+"]["+30+"]"+"NewMessageNotice");

        Message message = (Message)obj;
        NewMessage.NewMessageNoticeData.Builder builder =NewMessage.NewMessageNoticeData.newBuilder();
        builder.setMessage(message.getMessage());
        // The router is kept as an int in Message and mapped back to the enum with valueOf.
        builder.setRouter(NewMessage.MessageRouter.valueOf(message.getRouter()));
        // The author's id and name both come from the User stored in the message.
        builder.setUserid(message.getUser().getId());
        builder.setUsername(message.getUser().getName());
        NewMessage.NewMessageNoticeData sendRespData =builder.build();

        Server.sendResponse(30,ByteBuffer.wrap(sendRespData.toByteArray()),socketChannel);
        return 30;
    }

}
