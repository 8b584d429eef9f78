package net.garvetia.messagehandler;

import java.nio.ByteBuffer;

import net.garvetia.protobuf.NewMessage;
import net.garvetia.serverlogic.Message;
import net.garvetia.serverlogic.Server;

public class NewMessageNoticeHandler {
    public static int invoke(Object obj, Object socketChannel) throws Exception {
        System.out.println("["+socketChannel.hashCode()+"]["+30+"]"+"NewMessageNotice");

        NewMessage.NewMessageNoticeData.Builder message =NewMessage.NewMessageNoticeData.newBuilder();
        message.setMessage(((Message)obj).getMessage());
        message.setRouter(NewMessage.MessageRouter.valueOf(((Message)obj).getRouter()));
        message.setUserid(((Message)obj).getUser().getId());
        message.setUsername(((Message)obj).getUser().getName());
        NewMessage.NewMessageNoticeData sendRespData =message.build();

        Server.sendResponse(30,ByteBuffer.wrap(sendRespData.toByteArray()),socketChannel);
        return 30;
    }

}
