/*
 * Estimates one-way delay from a client timestamp and replies with that delay and the current
 * server time, under code 5.
 */
package net.garvetia.messagehandler;

import java.nio.ByteBuffer;

import net.garvetia.protobuf.NetSpeed;
import net.garvetia.serverlogic.Server;

public class NetSpeedResponseHandler {
    public static int invoke(Object obj, Object socketChannel) throws Exception {
        System.out.println("["+socketChannel.hashCode()+"]["+5+"]"+"NetSpeedResponse");
        ByteBuffer bufData = (ByteBuffer)obj;
        // getLong reads 8 bytes at the buffer's current position and advances it.
        long sendTime = bufData.getLong();
        long nowTime = System.currentTimeMillis();
        // The cast binds before the shift: elapsed milliseconds become an int and are then halved,
        // so a send at 1000 read at 1060 gives 60 >> 1 = 30.
        int diff = (int)(nowTime - sendTime) >>1;

        NetSpeed.NetSpeedResponseData.Builder builder = NetSpeed.NetSpeedResponseData.newBuilder();
        builder.setDelay(diff);
        builder.setTime(System.currentTimeMillis());
        NetSpeed.NetSpeedResponseData sendRespData = builder.build();
		Server.sendResponse(5,ByteBuffer.wrap(sendRespData.toByteArray()),socketChannel);
        return 5;
    }

}
