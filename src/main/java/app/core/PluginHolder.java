/*
 * Pairs a plugin id with an optional Clickable instance, in two forms: PluginIdOnly without an
 * instance and PluginWithInstance with one.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PluginHolder {
	public static final Companion Companion = new Companion(null);
	public final String pluginId;
	public final Clickable pluginInstance;

	public PluginHolder(String pluginId, Clickable plugin, DefaultConstructorMarker defaultConstructorMarker) {
		this(pluginId, plugin);
	}

	public PluginHolder(String pluginId, Clickable plugin) {
		this.pluginId = pluginId;
		this.pluginInstance = plugin;
	}

	public final String getPluginId() {
		return this.pluginId;
	}

	public final Clickable getPluginInstance() {
		return this.pluginInstance;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// Equality needs the same runtime class and the same id, and the instance is ignored. So
		// PluginIdOnly("a") and PluginWithInstance("a", x) are unequal, while two
		// PluginWithInstance("a", …) with different instances are equal.
		if (other == null || !Intrinsics.areEqual(getClass(), other.getClass())) {
			return false;
		}
		PluginHolder pluginHolder = (PluginHolder) other;
		if (!Intrinsics.areEqual(pluginHolder.pluginId, this.pluginId)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Hashes only the id, in line with equals; a null id throws here.
		return this.pluginId.hashCode() + 31;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("pluginId = ").append(this.pluginId).append(", pluginInstance = ");
		Clickable clickable = this.pluginInstance;
		// Prints the instance's class rather than the instance, or null when there is none.
		return sb.append(clickable != null ? clickable.getClass() : null).toString();
	}

	public static final class PluginIdOnly extends PluginHolder {
		public PluginIdOnly(String id) {
			super(id, null, null);
		}
	}

	public static final class PluginWithInstance extends PluginHolder {
		public PluginWithInstance(String id, Clickable instance) {
			super(id, instance, null);
		}
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}

		public Companion() {
		}
	}
}
