/*
 * Collects formats into a flat list and wraps it in a CompositeFormat. A CompositeFormat passed in
 * is expanded one level into its ItemSelectable members.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class FormatBuilder {

	public final List formats = new ArrayList();

	public final void addFormat(StructureNode format) {
		Intrinsics.checkNotNullParameter(format, "format");

		if (format instanceof ItemSelectable) {
			formats.add(format);
		} else {
			if (!(format instanceof CompositeFormat)) {
				// A format that is neither kind throws.
				throw new NoWhenBranchMatchedException();
			}
			for (ItemSelectable item : (List<ItemSelectable>) ((CompositeFormat) format).getFormats()) {
				formats.add(item);
			}
		}
	}

	public final CompositeFormat build() {
		return new CompositeFormat(formats);
	}
}
