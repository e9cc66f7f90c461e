//Stand-in for the server API: the base of a plug-in, which the server creates, enables and disables
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {

	private Server server;

	//Called by the server that loads the plug-in
	public void init(Server server){
		this.server = server;
	}

	public Server getServer(){
		return server;
	}

	public Logger getLogger(){
		return Logger.getLogger(getClass().getSimpleName());
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

}
