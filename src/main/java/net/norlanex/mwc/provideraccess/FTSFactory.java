package net.norlanex.mwc.provideraccess;

/**
 *
 * Factory for the FTS interface implementation
 *
 */
public class FTSFactory {
	private static final String className = "net.norlanex.mwc.provideraccess.impl.FTSServiceImpl";
	private static final Object syncObject = new Object();
	private static volatile FTSService instance = null;

	/**
	 * Retrieve the instance of the provider access implementation
	 *
	 * @return Returns and instance of FTSService
	 * @throws Exception
	 */
	public static FTSService getInstance() throws Exception {
		if (instance != null) {
			return instance;
		}
		synchronized (syncObject) {
			if (instance != null) {
				return instance;
			}
			// The implementation is loaded by class name, so renaming or moving it fails at
			// runtime. A failure leaves instance null and reaches the caller unwrapped.
			instance = (FTSService) Class.forName(className).newInstance();
		}
		return instance;
	}
	
}
