/*
 * Combines a main format with a list of alternative formats. The formatter comes only from the
 * main format. getStructure returns, with no annotations, the main format's structure followed by
 * each alternative's structure in list order. equals and hashCode use both fields.
 */
package app.core;

import java.util.List;

public final class AlternativesFormat implements ItemSelectable {

    public final List formats;

    public final StructureNode mainFormat;

    @Override
    public Formatter getFormatter() {
        return this.mainFormat.getFormatter();
    }

    public AlternativesFormat(StructureNode mainFormat, List<? extends StructureNode> formats) {
        Intrinsics.checkNotNullParameter(mainFormat, "mainFormat");
        Intrinsics.checkNotNullParameter(formats, "formats");
        this.mainFormat = mainFormat;
        this.formats = formats;
    }

    public final StructureNode getMainFormat() {
        return this.mainFormat;
    }

    public final List getFormats() {
        return this.formats;
    }

    @Override
    public FormatStructure getStructure() {
        // Annotations are always empty here; only the structures list carries content.
        List formatterAnnotations = EmptyLists.emptyList();
        List arrayList = ListUtils2.newArrayList();
        arrayList.add(this.mainFormat.getStructure());
        Iterable<StructureNode> formatList = this.formats;
        for (StructureNode format : formatList) {
            arrayList.add(format.getStructure());
        }

        // For a main format M and alternatives [A, B], the copied list is [M, A, B].
        List structures = ListUtils2.copyOf(arrayList);
        return new FormatStructure(formatterAnnotations, structures);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof AlternativesFormat && Intrinsics.areEqual(this.mainFormat, ((AlternativesFormat) other).mainFormat) && Intrinsics.areEqual(this.formats, ((AlternativesFormat) other).formats)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (this.mainFormat.hashCode() * 31) + this.formats.hashCode();
    }

    @Override
    public String toString() {
        // The text uses the label AlternativesParsing and prints only the alternatives, so the
        // main format does not appear in logs.
        return "AlternativesParsing(" + this.formats + ")";
    }
}
