//Stand-in for the server API: registers the @EventHandler methods of listeners and hands events to them
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final Map<Method, Listener> handlers = new HashMap<>();

	public void registerEvents(Listener listener, JavaPlugin plugin){
		for (Method method : listener.getClass().getMethods()){
			if (method.isAnnotationPresent(EventHandler.class)){
				handlers.put(method, listener);
			}
		}
	}

	//Hand the event to each handler whose parameter takes it
	public void callEvent(Object event) throws Exception {
		for (Method method : handlers.keySet()){
			if (method.getParameterTypes()[0].isInstance(event)){
				method.invoke(handlers.get(method), event);
			}
		}
	}

}
