// Stand-in for the game's mixin bootstrap (not Forge's): a Java agent that starts the served Mixin library with a minimal service reading classes from the class path, adds tvdu.mixins.json and applies its mixins to the classes as they load.
package net.minecraftforge.launcher;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterJava;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;

public class MixinAgent extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
	private static final String[] GAME = {"net/minecraft/", "net/minecraftforge/", "com/mojang/", "net/mcreator/", "top/theillusivec4/"};
	private static IMixinTransformer transformer;

	public static void premain(String args, Instrumentation inst) throws Exception {
		MixinBootstrap.init();
		Mixins.addConfiguration("tvdu.mixins.json");
		MixinExtrasBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		inst.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				if (loader == null || redefined != null || name == null || Arrays.stream(GAME).noneMatch(name::startsWith) || name.startsWith("net/minecraftforge/launcher/MixinAgent"))
					return null;
				try {
					String dotted = name.replace('/', '.');
					return transformer.transformClassBytes(dotted, dotted, bytes);
				} catch (Throwable t) {
					System.err.println("mixin: transforming " + name + " failed");
					t.printStackTrace();
					return null;
				}
			}
		});
	}

	@Override
	public void offer(IMixinInternal internal) {
		super.offer(internal);
		if (internal instanceof IMixinTransformerFactory factory)
			transformer = factory.createTransformer();
	}

	@Override
	public String getName() {
		return "stand-in";
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public IClassProvider getClassProvider() {
		return this;
	}

	@Override
	public IClassBytecodeProvider getBytecodeProvider() {
		return this;
	}

	@Override
	public ITransformerProvider getTransformerProvider() {
		return null;
	}

	@Override
	public IClassTracker getClassTracker() {
		return null;
	}

	@Override
	public IMixinAuditTrail getAuditTrail() {
		return null;
	}

	@Override
	public Collection<String> getPlatformAgents() {
		return List.of();
	}

	@Override
	public IContainerHandle getPrimaryContainer() {
		return new ContainerHandleVirtual(getName());
	}

	@Override
	public InputStream getResourceAsStream(String name) {
		return MixinAgent.class.getClassLoader().getResourceAsStream(name);
	}

	@Override
	protected ILogger createLogger(String name) {
		return new LoggerAdapterJava(name);
	}

	@Override
	public URL[] getClassPath() {
		return new URL[0];
	}

	@Override
	public Class<?> findClass(String name) throws ClassNotFoundException {
		return findClass(name, true);
	}

	@Override
	public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
		return Class.forName(name, initialize, MixinAgent.class.getClassLoader());
	}

	@Override
	public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
		return findClass(name, initialize);
	}

	@Override
	public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
		return getClassNode(name, true, 0);
	}

	@Override
	public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
		return getClassNode(name, runTransformers, 0);
	}

	/**
	 * The runTransformers and flags arguments change nothing about where the node comes from: it
	 * is always parsed from the class file as found by getResourceAsStream, whereas the
	 * IClassBytecodeProvider contract lets a caller ask for the class with transformers applied.
	 */
	@Override
	public ClassNode getClassNode(String name, boolean runTransformers, int flags) throws ClassNotFoundException, IOException {
		try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null)
				throw new ClassNotFoundException(name);
			ClassNode node = new ClassNode();
			new ClassReader(in).accept(node, flags);
			return node;
		}
	}

	public static class Properties implements IGlobalPropertyService {
		private final Map<String, Object> values = new HashMap<>();

		private record Key(String name) implements IPropertyKey {
		}

		@Override
		public IPropertyKey resolveKey(String name) {
			return new Key(name);
		}

		@Override
		@SuppressWarnings("unchecked")
		public <T> T getProperty(IPropertyKey key) {
			return (T) values.get(((Key) key).name());
		}

		@Override
		public void setProperty(IPropertyKey key, Object value) {
			values.put(((Key) key).name(), value);
		}

		@Override
		@SuppressWarnings("unchecked")
		public <T> T getProperty(IPropertyKey key, T defaultValue) {
			return (T) values.getOrDefault(((Key) key).name(), defaultValue);
		}

		@Override
		public String getPropertyString(IPropertyKey key, String defaultValue) {
			Object value = values.get(((Key) key).name());
			return value != null ? value.toString() : defaultValue;
		}
	}
}
