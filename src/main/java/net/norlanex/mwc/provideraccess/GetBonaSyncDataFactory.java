package net.norlanex.mwc.provideraccess;

/**
 *
 * Factory for the GetBonaSyncData interface implementation
 *
 */
public class GetBonaSyncDataFactory {
	private static final String className = "net.norlanex.mwc.provideraccess.impl.GetBonaSyncDataServiceImpl";
	private static final Object syncObject = new Object();
	private static GetBonaSyncDataService instance = null;

	/**
	 * Retrieve the instance of the provider access implementation
	 *
	 * @return Returns and instance of GetBonaSyncDataService
	 * @throws Exception
	 */
	public static GetBonaSyncDataService getInstance() throws Exception {
		if (instance != null) {
			return instance;
		}
		synchronized (syncObject) {
			if (instance != null) {
				return instance;
			}
			// Reflective loading needs a public no-argument constructor. A failure propagates as a
			// checked exception and leaves instance null for a later retry.
			instance = (GetBonaSyncDataService) Class.forName(className).newInstance();
		}
		return instance;
	}
}
