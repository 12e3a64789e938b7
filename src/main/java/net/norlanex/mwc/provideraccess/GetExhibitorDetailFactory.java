package net.norlanex.mwc.provideraccess;

/**
 *
 * Factory for the GetExhibitorDetail interface implementation
 *
 */
public class GetExhibitorDetailFactory {
	private static final String className = "net.norlanex.mwc.provideraccess.impl.GetExhibitorDetailServiceImpl";
	private static final Object syncObject = new Object();
	private static GetExhibitorDetailService instance = null;

	/**
	 * Retrieve the instance of the provider access implementation
	 *
	 * @return Returns and instance of GetExhibitorDetailService
	 * @throws Exception
	 */
	public static GetExhibitorDetailService getInstance() throws Exception {
		if (instance != null) {
			return instance;
		}
		synchronized (syncObject) {
			if (instance != null) {
				return instance;
			}
			// Reflective loading needs a public no-argument constructor. Any failure propagates
			// checked and leaves instance null, so later calls retry.
			instance = (GetExhibitorDetailService) Class
					.forName(className).newInstance();
		}
		return instance;
	}
}
