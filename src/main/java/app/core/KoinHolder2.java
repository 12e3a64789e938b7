package app.core;

public final class KoinHolder2 {
	public static DiApplication koinApp;
	public static final KoinHolder2 INSTANCE = new KoinHolder2();
	public final DiApplication getKoin() {
		DiApplication koinApplication;
		DiApplication koinApplication2 = koinApp;
		if (koinApplication2 != null) {
			koinApplication = koinApplication2;
		} else {
			// Without a prior start or setKoin, this path reports the missing value through
			// throwUninitialized.
			NullChecks.throwUninitialized("koin");
			koinApplication = null;
		}
		return koinApplication;
	}
	public final void setKoin(DiApplication koinApplication) {
		NullChecks.checkParameter(koinApplication, "<set-?>");
		koinApp = koinApplication;
	}
	public final void start() {
		// Each call replaces the held application with a newly created one.
		setKoin(DiApplications.create(given -> configure((DiApplication) given)));
	}
	public static final UnitValue configure(DiApplication koinApplication) {
		NullChecks.checkParameter(koinApplication, "$this$koinApplication");
		// Logging is turned off, then both modules are registered in one call.
		DiLogging.setLogLevel(koinApplication, LogLevel.NONE);
		koinApplication.addModules(ExoPlayerModules.getModule(), DependencyModules.getModule());
		return UnitValue.INSTANCE;
	}
}
