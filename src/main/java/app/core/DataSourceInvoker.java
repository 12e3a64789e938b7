/*
 * Adapts a DataSource5 to a Kotlin Function0, so each invoke() delegates to
 * DataSource5.provideValue on the held target.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public class DataSourceInvoker implements Function0 {
	public final DataSource5 target;

	public DataSourceInvoker(DataSource5 dataSource5) {
		this.target = dataSource5;
	}

	@Override
	public Object invoke() {
		return DataSource5.provideValue(this.target);
	}
}
