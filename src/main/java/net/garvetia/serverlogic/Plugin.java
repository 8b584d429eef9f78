package net.garvetia.serverlogic;

import net.garvetia.messagehandler.PluginNoticeHandler;
import net.garvetia.protobuf.Plugin.PluginData;
import net.garvetia.protobuf.Plugin.PluginRequestData;

/**
 * The base of a plugin, registered in the settings file as <plugin name="..." class="..."/>.
 * PluginRequestHandler calls the public method named by the request's action with
 * (PluginRequestData, User), or invoke when there is none; a non-null answer goes back to the
 * sender as PluginResponse.
 */
public abstract class Plugin {

	public abstract PluginData invoke(PluginRequestData req, User user) throws Exception;

	/** Sends data to the user as PluginNotice. */
	public void sendNotice(PluginData data, User user) throws Exception {
		PluginNoticeHandler.invoke(data, user.getChannel());
	}
}
