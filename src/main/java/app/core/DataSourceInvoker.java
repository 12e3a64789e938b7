package app.core;

import app.core.E41;

public class DataSourceInvoker implements E41 {
	public final DataSource5 target;

	public DataSourceInvoker(DataSource5 dataSource5) {
		this.target = dataSource5;
	}

	/**
	 * Each call asks DataSource5 for a value from the wrapped target.
	 */
	@Override
	public Object invoke() {
		return DataSource5.provideValue(this.target);
	}
}
