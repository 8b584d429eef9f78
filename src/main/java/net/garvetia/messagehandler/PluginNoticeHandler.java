/*
 * Wraps PluginData in a PluginNoticeData message and sends it under code 42 to the given
 * connection. It logs the plugin name and action first.
 */
package net.garvetia.messagehandler;

import java.nio.ByteBuffer;

import net.garvetia.protobuf.Plugin;
import net.garvetia.serverlogic.Server;

public class PluginNoticeHandler {
    public static int invoke(Object obj, Object socketChannel) throws Exception {
        System.out.println("["+socketChannel.hashCode()+"]["+42+"]"+"PluginNotice");
        Plugin.PluginNoticeData.Builder builder = Plugin.PluginNoticeData.newBuilder();
        Plugin.PluginData data = (Plugin.PluginData)obj;
        builder.setData(data);
        // The name and action are read from the data before the notice is built.
        System.out.println("PluginNotice:"+data.getName()+"."+data.getAction());
        Plugin.PluginNoticeData sendRespData = builder.build();
		Server.sendResponse(42,ByteBuffer.wrap(sendRespData.toByteArray()),socketChannel);
		return 42;
    }

}
