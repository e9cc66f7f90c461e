//Stand-in for the server API: something in the world that can be clicked
package org.bukkit.entity;

public interface Entity {
}
