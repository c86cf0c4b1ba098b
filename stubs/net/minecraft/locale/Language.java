// Stand-in for Minecraft's Language (not the real one): en_us translations read from every assets/*/lang/en_us.json on the classpath; a missing key reads as itself.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarFile;

public class Language {
	private static volatile Language instance;
	private final Map<String, String> map;

	public Language(Map<String, String> map) {
		this.map = map;
	}

	public static Language getInstance() {
		if (instance == null)
			instance = loadDefault();
		return instance;
	}

	public static void inject(Language language) {
		instance = language;
	}

	/**
	 * The real default reads only the vanilla en_us.json; this merges every namespace's en_us.json
	 * on the classpath, and the last file read wins for a repeated key.
	 */
	private static Language loadDefault() {
		Map<String, String> map = new HashMap<>();
		try {
			ClassLoader loader = Language.class.getClassLoader();
			Enumeration<URL> roots = loader.getResources("assets");
			while (roots.hasMoreElements()) {
				URL root = roots.nextElement();
				if ("file".equals(root.getProtocol())) {
					try (var dirs = Files.list(Paths.get(root.toURI()))) {
						for (Path ns : (Iterable<Path>) dirs::iterator) {
							Path lang = ns.resolve("lang/en_us.json");
							if (Files.isRegularFile(lang))
								try (InputStream in = Files.newInputStream(lang)) {
									read(in, map);
								}
						}
					}
				} else if ("jar".equals(root.getProtocol())) {
					JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
					var entries = jar.entries();
					while (entries.hasMoreElements()) {
						String name = entries.nextElement().getName();
						if (name.startsWith("assets/") && name.endsWith("/lang/en_us.json") && name.split("/").length == 4)
							try (InputStream in = jar.getInputStream(jar.getEntry(name))) {
								read(in, map);
							}
					}
				}
			}
		} catch (Exception e) {
			org.slf4j.LoggerFactory.getLogger(Language.class).warn("Couldn't read language files", e);
		}
		return new Language(map);
	}

	private static void read(InputStream in, Map<String, String> map) {
		JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		// Values stay as written, while the real loader rewrites numeric format specifiers such as
		// %d to %s.
		for (Map.Entry<String, JsonElement> e : json.entrySet())
			map.put(e.getKey(), e.getValue().getAsString());
	}

	public String getOrDefault(String key) {
		return getOrDefault(key, key);
	}

	public String getOrDefault(String key, String fallback) {
		return map.getOrDefault(key, fallback);
	}

	public boolean has(String key) {
		return map.containsKey(key);
	}
}
