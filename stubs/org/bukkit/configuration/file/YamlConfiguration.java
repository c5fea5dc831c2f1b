// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (FileInputStream in = new FileInputStream(file)) {
			Map<String, Object> map = new Yaml().load(in);
			if (map != null) {
				config.values = map;
			}
		} catch (FileNotFoundException e) {
			// a missing file gives an empty configuration
		} catch (IOException e) {
			e.printStackTrace();
		}
		return config;
	}
}
