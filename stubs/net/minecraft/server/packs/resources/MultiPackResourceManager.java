// Stand-in for Minecraft's MultiPackResourceManager (not the real one): one pack made of the class path, read from assets/ or data/
// (the first copy of a file wins); listing walks folders in directories and jars on the class path.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;

public class MultiPackResourceManager implements ResourceManager, AutoCloseable {
	private final PackType type;
	private final ClassLoader loader;

	public MultiPackResourceManager(PackType type) {
		this.type = type;
		this.loader = MultiPackResourceManager.class.getClassLoader();
	}

	public Optional<Resource> m_213713_(ResourceLocation id) {
		URL url = loader.getResource(type.getDirectory() + "/" + id.m_135827_() + "/" + id.m_135815_());
		return url == null ? Optional.empty() : Optional.of(new Resource("classpath", url));
	}

	public Set<String> m_7187_() {
		Set<String> namespaces = new TreeSet<>();
		for (String path : walk(type.getDirectory()))
			namespaces.add(path.substring(type.getDirectory().length() + 1).split("/")[0]);
		return namespaces;
	}

	public Map<ResourceLocation, Resource> m_214159_(String directory, Predicate<ResourceLocation> filter) {
		Map<ResourceLocation, Resource> found = new TreeMap<>();
		String root = type.getDirectory() + "/";
		for (String path : walk(type.getDirectory())) {
			String[] parts = path.substring(root.length()).split("/", 2);
			if (parts.length < 2 || !parts[1].startsWith(directory + "/"))
				continue;
			ResourceLocation id = ResourceLocation.tryBuild(parts[0], parts[1]);
			if (id != null && !found.containsKey(id) && filter.test(id))
				m_213713_(id).ifPresent(r -> found.put(id, r));
		}
		return found;
	}

	private Set<String> walk(String root) {
		Set<String> files = new TreeSet<>();
		try {
			Enumeration<URL> roots = loader.getResources(root);
			while (roots.hasMoreElements()) {
				URL url = roots.nextElement();
				if ("file".equals(url.getProtocol())) {
					Path base = Paths.get(url.toURI());
					try (var stream = Files.walk(base)) {
						stream.filter(Files::isRegularFile).forEach(p -> files.add(root + "/" + base.relativize(p).toString().replace('\\', '/')));
					}
				} else if ("jar".equals(url.getProtocol())) {
					JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
					for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
						JarEntry entry = e.nextElement();
						if (!entry.isDirectory() && entry.getName().startsWith(root + "/"))
							files.add(entry.getName());
					}
				}
			}
		} catch (IOException | java.net.URISyntaxException e) {
			org.slf4j.LoggerFactory.getLogger(MultiPackResourceManager.class).warn("Couldn't list {}", root, e);
		}
		return files;
	}

	/**
	 * Empty, unlike the game, which closes every pack it holds.
	 */
	public void close() {
	}
}
