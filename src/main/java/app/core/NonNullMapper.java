package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.G41;
import app.core.pp1;

public final class NonNullMapper {
	public static final NonNullMapper INSTANCE = new NonNullMapper();

	public static final Object applyMapper(Object input, G41 mapper) {
		pp1.l(mapper, "mapper");
		return mapper.invoke(input);
	}

	/**
	 * Returns a new list in input order. Elements that map to null are dropped, so the result can
	 * be shorter than the input.
	 */
	public static final List mapNonNull(List input, G41 mapper) {
		pp1.l(input, "input");
		pp1.l(mapper, "mapper");
		ArrayList arrayList = new ArrayList();
		Iterator it = input.iterator();
		while (it.hasNext()) {
			Object mapped = applyMapper(it.next(), mapper);
			if (mapped != null) {
				arrayList.add(mapped);
			}
		}
		return arrayList;
	}
}
