package net.norlanex.mwc.provideraccess;

/**
 *
 * Factory for the GetProduct interface implementation
 *
 */
public class GetProductFactory {
	private static final String className = "net.norlanex.mwc.provideraccess.impl.GetProductServiceImpl";
	private static final Object syncObject = new Object();
	private static GetProductService instance = null;

	/**
	 * Retrieve the instance of the provider access implementation
	 *
	 * @return Returns and instance of GetProductService
	 * @throws Exception
	 */
	public static GetProductService getInstance() throws Exception {
		if (instance != null) {
			return instance;
		}
		synchronized (syncObject) {
			if (instance != null) {
				return instance;
			}
			// The name must match the implementation's full class name. Failures propagate
			// checked, and instance stays null until a call succeeds.
			instance = (GetProductService) Class.forName(className)
					.newInstance();
		}
		return instance;
	}
}
