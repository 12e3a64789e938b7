/*
 * Event hierarchy with two nested cases: Data2 carries a non-null DialogModel, and Close is a
 * data-less signal. The DefaultConstructorMarker constructor lets subclasses call super(null).
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class StreamEvent {
	public StreamEvent() {
	}

	public StreamEvent(DefaultConstructorMarker marker) {
		this();
	}

	public static final class Data2 extends StreamEvent {
		public final DialogModel data;

		public Data2(DialogModel data) {
			super(null);
			Intrinsics.checkNotNullParameter(data, "data");
			this.data = data;
		}

		public final DialogModel getData() {
			return this.data;
		}
	}

	public static final class Close extends StreamEvent {
		/**
		 * Close equality is by type alone, so any Close equals this shared instance and has the
		 * same constant hash.
		 */
		public static final Close instance = new Close();

		public Close() {
			super(null);
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof Close)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return 995886121;
		}

		@Override
		public String toString() {
			return "Close";
		}
	}
}
