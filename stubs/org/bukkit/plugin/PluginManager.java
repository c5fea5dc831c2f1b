// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.*;

public class PluginManager {
	
	private List<Listener> listeners = new ArrayList<>();
	
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}
	
	// Calls every @EventHandler method whose parameter takes this event.
	public void callEvent(Object event) {
		for (Listener l : listeners) {
			for (Method m : l.getClass().getMethods()) {
				// No priority order here; Bukkit runs handlers by EventPriority.
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
					try {
						m.invoke(l, event);
					} catch (ReflectiveOperationException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	// The stand-in server loads one plug-in; disabled, it gets no more events.
	public void disablePlugin(Plugin plugin) {
		listeners.clear();
		plugin.onDisable();
	}
}
