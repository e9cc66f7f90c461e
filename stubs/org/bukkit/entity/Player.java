//Stand-in for the server API: a player, both an entity and a command sender
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends Entity, CommandSender {

	boolean isSneaking();

}
