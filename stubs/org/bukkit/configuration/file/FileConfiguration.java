// Stand-in for the Bukkit API, saving YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	
	protected Map<String, Object> values = new LinkedHashMap<>();
	
	public void set(String path, Object value) {
		// Unlike Bukkit, dots nest nothing and null keeps the key.
		values.put(path, value);
	}
	
	public boolean isSet(String path) {
		return values.containsKey(path);
	}
	
	public String getString(String path) {
		return Objects.toString(values.get(path), null);
	}
	
	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml().dumpAsMap(values).getBytes("UTF-8"));
	}
}
