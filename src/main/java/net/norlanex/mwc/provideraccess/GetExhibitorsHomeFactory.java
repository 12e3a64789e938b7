package net.norlanex.mwc.provideraccess;

/**
 *
 * Factory for the GetExhibitorsHome interface implementation
 *
 */
public class GetExhibitorsHomeFactory {
	private static final String className = "net.norlanex.mwc.provideraccess.impl.GetExhibitorsHomeServiceImpl";
	private static final Object syncObject = new Object();
	private static GetExhibitorsHomeService instance = null;

	/**
	 * Retrieve the instance of the provider access implementation
	 *
	 * @return Returns and instance of GetExhibitorsHomeService
	 * @throws Exception
	 */
	public static GetExhibitorsHomeService getInstance() throws Exception {
		if (instance != null) {
			return instance;
		}
		synchronized (syncObject) {
			if (instance != null) {
				return instance;
			}
			// Loaded by class name, so a moved implementation breaks at runtime. Failures reach
			// the caller checked, and instance remains null.
			instance = (GetExhibitorsHomeService) Class
					.forName(className).newInstance();
		}
		return instance;
	}
}
