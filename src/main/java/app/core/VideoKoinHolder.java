/*
 * Holds a standalone Koin instance for video playback in the static koinApp field shared by all
 * callers. getKoin starts it on first use by building a Koin application with logging turned off
 * and with the ExoPlayer and dependency modules loaded.
 */
package app.core;

import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.logger.Level;
import org.koin.dsl.KoinApplicationKt;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class VideoKoinHolder {
	public static Koin koinApp;
	public static final VideoKoinHolder INSTANCE = new VideoKoinHolder();
	public final Koin getKoin() {
		// Nothing else starts the video loader's Koin: the first lookup does.
		if (koinApp == null) start();
		Koin koinApplication;
		Koin koinApplication2 = koinApp;
		if (koinApplication2 != null) {
			koinApplication = koinApplication2;
		} else {
			// Reached only if start() above set nothing: reports the missing value through
			// throwUninitialized.
			Intrinsics.throwUninitializedPropertyAccessException("koin");
			koinApplication = null;
		}
		return koinApplication;
	}
	public final void setKoin(Koin koinApplication) {
		Intrinsics.checkNotNullParameter(koinApplication, "<set-?>");
		koinApp = koinApplication;
	}
	/**
	 * Each call builds a new container and replaces the stored one, so calling start again drops
	 * the objects the earlier container created.
	 */
	public final void start() {
		setKoin(KoinApplicationKt.koinApplication(given -> configure(given)).getKoin());
	}
	public static final Unit configure(KoinApplication koinApplication) {
		Intrinsics.checkNotNullParameter(koinApplication, "$this$koinApplication");
		// Level.NONE keeps Koin from logging anything for this container.
		koinApplication.printLogger(Level.NONE);
		koinApplication.modules(ExoPlayerModules.getModule(), DependencyModules.getModule());
		return Unit.INSTANCE;
	}
}
