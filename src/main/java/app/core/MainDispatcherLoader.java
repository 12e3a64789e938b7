/*
 * Builds the main coroutine dispatcher once, in the static initializer, from the
 * MainDispatcherFactory implementations that ServiceLoader finds.
 */
package app.core;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class MainDispatcherLoader {
	public static final MainDispatcherLoader INSTANCE = new MainDispatcherLoader();
	public static final MainDispatcher mainDispatcher;

	static {
		StringConverterFacade.resolveBoolean("kotlinx.coroutines.fast.service.loader", true);
		mainDispatcher = INSTANCE.createMainDispatcher();
	}

	public final MainDispatcher createMainDispatcher() {
		try {
			List factories = SequenceUtils.toList(IteratorUtils.asSequence(ServiceLoader.load(MainDispatcherFactory.class, MainDispatcherFactory.class.getClassLoader()).iterator()));
			// Pick the factory with the highest load priority
			Iterator iterator = factories.iterator();
			Object best;
			if (!iterator.hasNext()) {
				best = null;
			} else {
				best = iterator.next();
				if (iterator.hasNext()) {
					// Keeps the first factory with the highest getLoadPriority, since only a
					// strictly higher priority replaces it: priorities 0, 2, 2 pick the second
					// factory.
					int bestPriority = ((MainDispatcherFactory) best).getLoadPriority();
					do {
						Object candidate = iterator.next();
						int priority = ((MainDispatcherFactory) candidate).getLoadPriority();
						if (bestPriority < priority) {
							best = candidate;
							bestPriority = priority;
						}
					} while (iterator.hasNext());
				}
			}
			MainDispatcherFactory factory = (MainDispatcherFactory) best;
			if (factory != null) {
				MainDispatcher dispatcher = DispatcherFactories.createDispatcher(factory, factories);
				if (dispatcher != null) {
					return dispatcher;
				}
			}
			// With no factory, or a factory that yields no dispatcher, a missing dispatcher is
			// returned; any throwable during loading is passed into the missing dispatcher
			// instead.
			return DispatcherFactories.createMissingDispatcher(null, null, 3, null);
		} catch (Throwable th) {
			return DispatcherFactories.createMissingDispatcher(th, null, 2, null);
		}
	}
}
