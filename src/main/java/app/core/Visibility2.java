/*
 * Base for named visibility values with an internal flag; comparison is delegated to
 * VisibilityComparator.INSTANCE, and toString returns getName().
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class Visibility2 {
	public final String name;
	public final boolean internal;

	public Visibility2(String name, boolean internal) {
		Intrinsics.checkNotNullParameter(name, "name");
		this.name = name;
		this.internal = internal;
	}

	public Integer compareVisibility(Visibility2 visibility) {
		Intrinsics.checkNotNullParameter(visibility, "visibility");
		return VisibilityComparator.INSTANCE.compare(this, visibility);
	}

	public String getName() {
		return this.name;
	}

	public final boolean getInternal() {
		return this.internal;
	}

	/**
	 * Returns this unless a subclass overrides it.
	 */
	public Visibility2 unwrap() {
		return this;
	}

	@Override
	public final String toString() {
		return getName();
	}
}
