package net.norlanex.mwc.provideraccess;

/**
 *
 * Factory for the GetSessionDetail interface implementation
 *
 */
public class GetSessionDetailFactory {
	private static final String className = "net.norlanex.mwc.provideraccess.impl.GetSessionDetailServiceImpl";
	private static final Object syncObject = new Object();
	private static GetSessionDetailService instance = null;

	/**
	 * Retrieve the instance of the provider access implementation
	 *
	 * @return Returns and instance of GetSessionDetailService
	 * @throws Exception
	 */
	public static GetSessionDetailService getInstance() throws Exception {
		if (instance != null) {
			return instance;
		}
		synchronized (syncObject) {
			if (instance != null) {
				return instance;
			}
			// Loaded by class name, so a moved implementation fails only at runtime. Failures
			// reach the caller checked, and later calls retry.
			instance = (GetSessionDetailService) Class
					.forName(className).newInstance();
		}
		return instance;
	}
}
