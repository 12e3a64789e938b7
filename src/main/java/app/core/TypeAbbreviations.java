/*
 * Reads and replaces the abbreviation carried by type objects; only Aj4 instances carry one, which
 * getAbbreviation returns through d0(). replaceAbbreviation unwraps an Aj4 through B0(), then
 * wraps a jM3 in nM3 or an EY0 in IY0 with the new abbreviation. The two with… helpers take the
 * abbreviation from an origin type, the second passing it through transform first.
 */
package app.core;

import kotlin.NoWhenBranchMatchedException;

public abstract class TypeAbbreviations {
    public static final jz1 getAbbreviation(jz1 typeBase) {
        pp1.l(typeBase, "<this>");
        if (typeBase instanceof Aj4) {
            return ((Aj4) typeBase).d0();
        }
        else {
            return null;
        }
    }

    public static final Fl4 replaceAbbreviation(Fl4 ut, jz1 transform) {
        pp1.l(ut, "<this>");
        if (ut instanceof Aj4) {
            return TypeAbbreviations.replaceAbbreviation(((Aj4)ut).B0(), transform);
        }
        // A null abbreviation, or one equal to the type itself, returns the unwrapped type as it
        // is; any other Fl4 subtype throws NoWhenBranchMatchedException.
        if (transform != null && !pp1.g(transform, ut)) {
            if (ut instanceof jM3) {
                return new nM3((jM3)ut, transform);
            }
            if (!(ut instanceof EY0)) {
                throw new NoWhenBranchMatchedException();
            }
            return new IY0((EY0)ut, transform);
        }
        return ut;
    }

    public static final Fl4 withAbbreviationOf(Fl4 ut, jz1 tb) {
        pp1.l(ut, "<this>");
        pp1.l(tb, "origin");
        return TypeAbbreviations.replaceAbbreviation(ut, TypeAbbreviations.getAbbreviation(tb));
    }

    public static final Fl4 withTransformedAbbreviation(Fl4 ut, jz1 tb, G41 transform) {
        pp1.l(ut, "<this>");
        pp1.l(tb, "origin");
        pp1.l(transform, "transform");
        jz1 abbreviation = TypeAbbreviations.getAbbreviation(tb);
        // transform runs only when the origin has an abbreviation.
        jz1 transformed = abbreviation != null ? (jz1) transform.invoke(abbreviation) : null;
        return TypeAbbreviations.replaceAbbreviation(ut, transformed);
    }
}
