/*
 * Routes a plugin request to a plugin registered with the server and sends back the result. A
 * missing name or an unknown plugin both produce PLUGIN_NOT_FOUND, and a missing action produces
 * PLUGIN_ACTION_MISSING. When the plugin returns data it is wrapped in PluginResponseData and sent
 * through PluginResponseHandler to the requesting user's channel.
 */
package net.garvetia.messagehandler;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import net.garvetia.protobuf.Plugin;
import net.garvetia.protobuf.ServerError;
import net.garvetia.serverlogic.Server;
import net.garvetia.serverlogic.User;

public class PluginRequestHandler {
    @SuppressWarnings("rawtypes")
	public static int invoke(Object obj, Object socketChannel) throws Exception{
        System.out.println("["+socketChannel.hashCode()+"]["+40+"]"+"PluginRequest");

        Plugin.PluginRequestData req = (Plugin.PluginRequestData)obj;
        // hasName and hasAction test whether the optional fields were set, not whether they are
        // empty.
        if(!req.hasName()){
            return ServerErrorResponseHandler.invoke(ServerError.ReturnStatus.PLUGIN_NOT_FOUND_VALUE,socketChannel);
            
        }
        if(!req.hasAction()){
            return ServerErrorResponseHandler.invoke(ServerError.ReturnStatus.PLUGIN_ACTION_MISSING_VALUE,socketChannel);
        }
        net.garvetia.serverlogic.Plugin plugin = Server.getPlugin(req.getName());
        
        if(plugin == null){
        	 
        	return ServerErrorResponseHandler.invoke(ServerError.ReturnStatus.PLUGIN_NOT_FOUND_VALUE,socketChannel);
        }
       	
        // The user is looked up once and passed to the plugin, and its channel is also where the
        // response goes.
        User user = User.get(socketChannel);
        Class cls = plugin.getClass();
        Plugin.PluginData res;
        try{
        	
        	System.out.println(req.getName());
        	System.out.println(req.getAction());
            // getMethod finds only public methods whose parameters are exactly (PluginRequestData,
            // User); the action string is the method name. Anything the method throws arrives
            // wrapped in InvocationTargetException and passes out of this handler.
            Method method = cls.getMethod(req.getAction(),Plugin.PluginRequestData.class,User.class);
            res = (Plugin.PluginData) method.invoke(plugin, req,user);
        }catch (NoSuchMethodException e){
            // When no method matches the action, the plugin's general invoke entry point handles
            // the request instead.
            res = plugin.invoke(req,user);
        }

        System.out.println("PluginResponse:"+req.getName()+"."+req.getAction());
        // A null result means the plugin has nothing to send back; the request still returns 40.
        if(res == null) return 40;
        Plugin.PluginResponseData.Builder builder = Plugin.PluginResponseData.newBuilder();
        builder.setData(res);
        Plugin.PluginResponseData sendRespData = builder.build();
        PluginResponseHandler.invoke(ByteBuffer.wrap(sendRespData.toByteArray()),user.getChannel());

        return 40;
    }

}
