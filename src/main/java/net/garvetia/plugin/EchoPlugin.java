package net.garvetia.plugin;

import net.garvetia.protobuf.Plugin.PluginData;
import net.garvetia.protobuf.Plugin.PluginRequestData;
import net.garvetia.serverlogic.Plugin;
import net.garvetia.serverlogic.User;

/**
 * Example plugin: the action "echo" answers with the request's data; any other action sends the
 * data as PluginNotice to the other users in the sender's room and answers nothing.
 */
public class EchoPlugin extends Plugin {

	public PluginData echo(PluginRequestData req, User user) {
		return toData(req);
	}

	public PluginData invoke(PluginRequestData req, User user) throws Exception {
		for (User other : user.getRoom().getUserList().values()) {
			if (other != user) {
				sendNotice(toData(req), other);
			}
		}
		return null;
	}

	private static PluginData toData(PluginRequestData req) {
		return PluginData.newBuilder().setName(req.getName()).setAction(req.getAction()).setData(req.getData()).build();
	}
}
