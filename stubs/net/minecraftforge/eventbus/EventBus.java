// Stand-in for Forge's EventBus (not the real one): listeners from @SubscribeEvent methods (static ones of a class, instance ones of an object)
// and addListener, called in priority order when the posted event is an instance of their parameter type; canceled events skip listeners
// that don't receiveCanceled; generic events are filtered by their generic type. An optional marker type limits the events listened to (the mod bus).
package net.minecraftforge.eventbus;

import net.minecraftforge.eventbus.api.*;

import java.lang.annotation.Annotation;
import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public class EventBus implements IEventBus {
	private static final Map<Class<?>, Map<Class<?>, Boolean>> ANNOTATED = new ConcurrentHashMap<>();

	public static boolean annotated(Class<?> type, Class<? extends Annotation> annotation) {
		return ANNOTATED.computeIfAbsent(type, t -> new ConcurrentHashMap<>()).computeIfAbsent(annotation, a -> {
			for (Class<?> c = type; c != null; c = c.getSuperclass())
				if (c.isAnnotationPresent(annotation))
					return true;
			return false;
		});
	}

	private static final class Listener {
		final EventPriority priority;
		final boolean receiveCanceled;
		final Class<?> type;
		final Type generic;
		final Consumer<Event> call;
		final Set<Class<?>> rejected = ConcurrentHashMap.newKeySet();

		Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Type generic, Consumer<Event> call) {
			this.priority = priority;
			this.receiveCanceled = receiveCanceled;
			this.type = type;
			this.generic = generic;
			this.call = call;
		}
	}

	private final Class<?> markerType;
	private final List<Listener> listeners = new ArrayList<>();

	public EventBus() {
		this(null);
	}

	public EventBus(Class<?> markerType) {
		this.markerType = markerType;
	}

	@Override
	public void register(Object target) {
		boolean isClass = target instanceof Class;
		Class<?> type = isClass ? (Class<?>) target : target.getClass();
		for (Method m : type.getMethods()) {
			if (Modifier.isStatic(m.getModifiers()) != isClass)
				continue;
			SubscribeEvent sub = annotation(m);
			if (sub == null)
				continue;
			if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
				throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent annotation, but requires " + m.getParameterCount() + " arguments.  Event handler methods must require a single argument, an Event subclass.");
			Type generic = null;
			Type param = m.getGenericParameterTypes()[0];
			if (param instanceof ParameterizedType p && IGenericEvent.class.isAssignableFrom(m.getParameterTypes()[0])) {
				Type arg = p.getActualTypeArguments()[0];
				if (!(arg instanceof WildcardType))
					generic = arg instanceof ParameterizedType pa ? pa.getRawType() : arg;
			}
			m.setAccessible(true);
			Object instance = isClass ? null : target;
			add(new Listener(sub.priority(), sub.receiveCanceled(), m.getParameterTypes()[0], generic, event -> invoke(m, instance, event)));
		}
	}

	private static SubscribeEvent annotation(Method m) {
		SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
		if (sub != null || Modifier.isStatic(m.getModifiers()))
			return sub;
		for (Class<?> c = m.getDeclaringClass().getSuperclass(); c != null; c = c.getSuperclass()) {
			try {
				sub = c.getDeclaredMethod(m.getName(), m.getParameterTypes()).getAnnotation(SubscribeEvent.class);
				if (sub != null)
					return sub;
			} catch (NoSuchMethodException e) {
			}
		}
		return null;
	}

	private static void invoke(Method m, Object instance, Event event) {
		try {
			m.invoke(instance, event);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException r)
				throw r;
			if (cause instanceof Error r)
				throw r;
			throw new RuntimeException(cause);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private synchronized void add(Listener listener) {
		if (markerType != null && listener.type != null && !markerType.isAssignableFrom(listener.type))
			throw new IllegalArgumentException("This bus only accepts subclasses of " + markerType + ", which " + listener.type + " is not.");
		listeners.add(listener);
	}

	@Override
	public <T extends Event> void addListener(Consumer<T> consumer) {
		addListener(EventPriority.NORMAL, false, consumer);
	}

	@Override
	public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
		addListener(priority, false, consumer);
	}

	@Override
	public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Consumer<T> consumer) {
		// A null event type leaves such a lambda's event type unknown until post tries the lambda
		// on each event, and lets it past the marker check in add; Forge instead reads the event
		// type from the lambda's generic signature when the listener is added.
		addListener(priority, receiveCancelled, null, consumer);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
		add(new Listener(priority, receiveCancelled, eventType, null, (Consumer<Event>) consumer));
	}

	@Override
	public boolean post(Event event) {
		List<Listener> snapshot;
		synchronized (this) {
			snapshot = new ArrayList<>(listeners);
		}
		for (EventPriority priority : EventPriority.values()) {
			// The stub's Event.setPhase only stores the value, so posting the same event again
			// restarts at HIGHEST without complaint; Forge's Event.setPhase throws when the phase
			// is null or does not move past the current one.
			event.setPhase(priority);
			for (Listener l : snapshot) {
				if (l.priority != priority || (event.isCanceled() && !l.receiveCanceled))
					continue;
				if (l.type != null ? !l.type.isInstance(event) : l.rejected.contains(event.getClass()))
					continue;
				if (l.generic != null && (!(event instanceof IGenericEvent<?> g) || g.getGenericType() != l.generic))
					continue;
				if (l.type != null) {
					l.call.accept(event);
					continue;
				}
				// A listener added as a lambda: its event type is only known from the cast inside it, so a cast failing
				// on entry (reported at this frame, the lambda's own frame being hidden) means the event is not for it.
				try {
					l.call.accept(event);
				} catch (ClassCastException e) {
					StackTraceElement[] trace = e.getStackTrace();
					if (trace.length == 0 || !trace[0].getClassName().equals(EventBus.class.getName()))
						throw e;
					l.rejected.add(event.getClass());
				}
			}
		}
		return event.isCancelable() && event.isCanceled();
	}
}
