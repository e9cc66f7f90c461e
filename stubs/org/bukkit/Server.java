//Stand-in for the server API: a console server that loads the plug-in named in plugin.yml,
//turns console lines into commands and right-clicks, and prints messages as "[NAME] message"
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit, where Server is an interface implemented by the server software, this stub is a
 * class that runs its own console loop.
 */
public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final Set<String> ops = new HashSet<>(Set.of("console"));
	private final Map<String, OnlinePlayer> players = new HashMap<>();

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	private class Sender implements CommandSender {
		final String name;
		Sender(String name){ this.name = name; }
		public void sendMessage(String message){ System.out.println("[" + name + "] " + message); }
		public String getName(){ return name; }
		/**
		 * The permission name is ignored here: only op status counts, unlike Bukkit, which checks
		 * the named permission.
		 */
		public boolean hasPermission(String permission){ return ops.contains(name.toLowerCase()); }
	}

	private class OnlinePlayer extends Sender implements Player {
		boolean sneaking;
		OnlinePlayer(String name){ super(name); }
		public boolean isSneaking(){ return sneaking; }
	}

	//Made at its first mention, keeping that spelling
	private OnlinePlayer player(String name){
		return players.computeIfAbsent(name.toLowerCase(), k -> new OnlinePlayer(name));
	}

	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) yml.get("commands");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server);
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");){
			String[] w = line.trim().split(" +");
			if (w.length > 1 && w[1].startsWith("/")){
				CommandSender sender = w[0].equals("console") ? server.new Sender("console") : server.player(w[0]);
				String label = w[1].substring(1);
				String name = commands.keySet().stream().filter(label::equalsIgnoreCase).findFirst().orElse(null);
				if (name == null){
					sender.sendMessage("Unknown command: /" + label);
				}
				else if (!plugin.onCommand(sender, new Command(name), label, Arrays.copyOfRange(w, 2, w.length))){
					sender.sendMessage(commands.get(name).get("usage").replace("<command>", label));
				}
			}
			else if (w.length > 1 && w[0].equals("op")){
				server.ops.add(w[1].toLowerCase());
			}
			else if (w.length > 2 && w[1].matches("sneak|click")){
				OnlinePlayer clicker = server.player(w[0]);
				clicker.sneaking = w[1].equals("sneak");
				server.pluginManager.callEvent(new PlayerInteractEntityEvent(clicker, server.player(w[2])));
			}
		}
		plugin.onDisable();
	}

}
