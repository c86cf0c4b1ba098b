// Stand-in for Forge's DistExecutor (not the real one): runs the code for FMLEnvironment.dist.
package net.minecraftforge.fml;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

import java.util.concurrent.Callable;
import java.util.function.Supplier;

public final class DistExecutor {
	public static <T> T unsafeCallWhenOn(Dist dist, Supplier<Callable<T>> toRun) {
		if (dist != FMLEnvironment.dist)
			return null;
		try {
			return toRun.get().call();
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static <T> T safeCallWhenOn(Dist dist, Supplier<SafeCallable<T>> toRun) {
		return unsafeCallWhenOn(dist, toRun::get);
	}

	public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
		if (dist == FMLEnvironment.dist)
			toRun.get().run();
	}

	public static void safeRunWhenOn(Dist dist, Supplier<SafeRunnable> toRun) {
		if (dist == FMLEnvironment.dist)
			toRun.get().run();
	}

	public static <T> T unsafeRunForDist(Supplier<Supplier<T>> clientTarget, Supplier<Supplier<T>> serverTarget) {
		return (FMLEnvironment.dist == Dist.CLIENT ? clientTarget : serverTarget).get().get();
	}

	public static <T> T safeRunForDist(Supplier<SafeSupplier<T>> clientTarget, Supplier<SafeSupplier<T>> serverTarget) {
		return (FMLEnvironment.dist == Dist.CLIENT ? clientTarget : serverTarget).get().get();
	}

	public interface SafeReferent {
	}

	public interface SafeCallable<T> extends SafeReferent, Callable<T>, java.io.Serializable {
	}

	public interface SafeSupplier<T> extends SafeReferent, Supplier<T>, java.io.Serializable {
	}

	public interface SafeRunnable extends SafeReferent, Runnable, java.io.Serializable {
	}
}
