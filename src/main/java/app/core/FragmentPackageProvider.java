/*
 * Answers lookups over a fixed collection of WI2 fragments keyed by W11 values: a and b select the
 * fragments whose e() matches the given W11 under pp1.g, c reports whether none match, and q runs
 * the fragments through an EA3 chain. The collection is kept as passed and iterated on each call,
 * so changes its owner makes to it show up in later lookups.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.core.EA3;
import app.core.G41;
import app.core.W11;
import app.core.WI2;
import app.core.ZI2;
import app.core.aJ2;
import app.core.dJ2;
import app.core.hT;
import app.core.pp1;

public final class FragmentPackageProvider implements dJ2 {

    public final Collection packageFragments;

    public FragmentPackageProvider(Collection<? extends WI2> packageFragments) {
        pp1.l(packageFragments, "packageFragments");
        this.packageFragments = packageFragments;
    }

    @Override
    public List a(W11 fqName) {
        pp1.l(fqName, "fqName");
        Iterable fragments = this.packageFragments;
        // A fresh list on each call, empty when nothing matches; callers can change it without
        // touching the stored collection.
        ArrayList destination = new ArrayList();


        for(Object element : fragments) {
            WI2 it = (WI2)element;
            if (pp1.g(it.e(), fqName)) {
                destination.add(element);
            }
        }

        return destination;
    }

    @Override
    public void b(W11 fqName, Collection destination) {
        pp1.l(fqName, "fqName");
        pp1.l(destination, "packageFragments");
        // Unlike a, this appends into the caller's collection and keeps whatever it already holds,
        // so repeated calls accumulate matches.
        Iterator iterator = this.packageFragments.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            if (pp1.g(((WI2)element).e(), fqName)) {
                destination.add(element);
            }
        }

    }

    @Override
    public boolean c(W11 fqName) {
        pp1.l(fqName, "fqName");
        Iterable fragments = this.packageFragments;
        boolean none;
        // An empty collection returns true at once; otherwise the scan stops at the first match
        // with false, so true means no fragment matched.
        if (fragments instanceof Collection && ((Collection)fragments).isEmpty()) {
            none = true;
        } else {
            Iterator iterator = fragments.iterator();

            while(true) {
                if (!iterator.hasNext()) {
                    none = true;
                    break;
                }

                Object element = iterator.next();
                WI2 it = (WI2)element;
                if (pp1.g(it.e(), fqName)) {
                    none = false;
                    break;
                }
            }
        }

        return none;
    }

    @Override
    public Collection q(W11 fqName, G41 nameFilter) {
        pp1.l(fqName, "fqName");
        pp1.l(nameFilter, "nameFilter");
        return EA3.e0(EA3.J(EA3.V(hT.i0((Iterable) this.packageFragments), ZI2.a), new aJ2(fqName)));
    }

    /**
     * Static entry that forwards to fqNameOf and returns the fragment's own e() value.
     */
    public static W11 mapFragment(WI2 fragment) {
        return fqNameOf(fragment);
    }

    public static boolean filterSubPackage(W11 fqName, W11 candidate) {
        return isDirectSubPackage(fqName, candidate);
    }

    public static final W11 fqNameOf(WI2 it) {
        pp1.l(it, "it");
        return it.e();
    }

    /**
     * Holds only when the candidate's c() is false and pp1.g accepts its d() against fqName; a
     * candidate whose c() is true is rejected whatever its d() is.
     */
    public static final boolean isDirectSubPackage(W11 fqName, W11 it) {
        pp1.l(it, "it");
        return !it.c() && pp1.g(it.d(), fqName);
    }
}
