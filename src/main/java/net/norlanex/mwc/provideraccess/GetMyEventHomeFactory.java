package net.norlanex.mwc.provideraccess;

/**
 *
 * Factory for the GetMyEventHome interface implementation
 *
 */
public class GetMyEventHomeFactory {
	private static final String className = "net.norlanex.mwc.provideraccess.impl.GetMyEventHomeServiceImpl";
	private static final Object syncObject = new Object();
	private static GetMyEventHomeService instance = null;

	/**
	 * Retrieve the instance of the provider access implementation
	 *
	 * @return Returns and instance of GetMyEventHomeService
	 * @throws Exception
	 */
	public static GetMyEventHomeService getInstance() throws Exception {
		if (instance != null) {
			return instance;
		}
		synchronized (syncObject) {
			if (instance != null) {
				return instance;
			}
			// Reflective creation needs a public no-argument constructor. A failure propagates
			// checked, and instance stays null so the next call retries.
			instance = (GetMyEventHomeService) Class.forName(className)
					.newInstance();
		}
		return instance;
	}
}
