/*
 * A Parcelable frame labeled "CTOC" that holds an element id, two flags, a list of child element
 * ids and an array of nested LabeledParcelable sub-frames. One constructor takes the values
 * directly and the other rebuilds them from a Parcel. writeToParcel and the Parcel constructor
 * must handle the fields in the same order. CREATOR uses the Parcel constructor to rebuild
 * instances that were written with writeToParcel.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ChapterTocFrame extends LabeledParcelable {
	public static final Parcelable.Creator<ChapterTocFrame> CREATOR = new Parcelable.Creator<ChapterTocFrame>() {
		@Override
		public ChapterTocFrame createFromParcel(Parcel parcel) {
			return new ChapterTocFrame(parcel);
		}

		@Override
		public ChapterTocFrame[] newArray(int i) {
			return new ChapterTocFrame[i];
		}
	};
	public final boolean isOrdered;

	public final boolean isTopLevel;
	public final String elementId;
	public final String[] childElementIds;

	public final LabeledParcelable[] subFrames;

	public ChapterTocFrame(String elementId, boolean isOrdered, boolean isTopLevel, String[] childElementIds, LabeledParcelable[] subFrames) {
		super("CTOC");
		this.elementId = elementId;
		this.isOrdered = isOrdered;
		this.isTopLevel = isTopLevel;
		this.childElementIds = childElementIds;
		this.subFrames = subFrames;
	}

	/**
	 * Reads in the exact order writeToParcel writes: element id, isOrdered byte, isTopLevel byte,
	 * child id array, sub-frame count, then each sub-frame. Reordering either side breaks
	 * round-tripping.
	 */
	public ChapterTocFrame(Parcel parcel) {
		super("CTOC");
		this.elementId = (String) Assertions.j(parcel.readString());
		this.isOrdered = parcel.readByte() != 0;
		this.isTopLevel = parcel.readByte() != 0;
		this.childElementIds = (String[]) Assertions.j(parcel.createStringArray());
		// The count comes before the sub-frames. For example, a 2 is followed by two parcelables,
		// which fill a two-slot array.
		int readInt = parcel.readInt();
		this.subFrames = new LabeledParcelable[readInt];
		for (int i = 0; i < readInt; i++) {
			this.subFrames[i] = (LabeledParcelable) parcel.readParcelable(LabeledParcelable.class.getClassLoader());
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || ChapterTocFrame.class != obj.getClass()) {
			return false;
		}
		ChapterTocFrame chapterTocFrame = (ChapterTocFrame) obj;
		return this.isOrdered == chapterTocFrame.isOrdered && this.isTopLevel == chapterTocFrame.isTopLevel && Assertions.c(this.elementId, chapterTocFrame.elementId) && Arrays.equals(this.childElementIds, chapterTocFrame.childElementIds) && Arrays.equals(this.subFrames, chapterTocFrame.subFrames);
	}

	@Override
	public int hashCode() {
		// The hash covers only the two flags and elementId, so frames that differ only in child
		// ids or sub-frames collide, but equal frames still hash alike. Example: both flags true
		// and a null id give ((527+1)*31+1)*31 = 507439.
		int i = ((((527 + (this.isOrdered ? 1 : 0)) * 31) + (this.isTopLevel ? 1 : 0)) * 31) + 0;
		String elementId = this.elementId;
		return i + (elementId != null ? elementId.hashCode() : 0);
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(this.elementId);
		// Each boolean is written as byte 1 or 0, and the reader treats any nonzero byte as true.
		parcel.writeByte((byte) (this.isOrdered ? 1 : 0));
		parcel.writeByte((byte) (this.isTopLevel ? 1 : 0));
		parcel.writeStringArray(this.childElementIds);
		parcel.writeInt(this.subFrames.length);
		LabeledParcelable[] subFrames = this.subFrames;
		for (LabeledParcelable subFrame : subFrames) {
			parcel.writeParcelable(subFrame, 0);
		}
	}
}
