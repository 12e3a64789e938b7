/*
 * Builds one p40 options object when the class loads, plus builder objects reached by chaining its
 * b(), a(), b() and c() accessors. Static getters hand out these shared instances, so every caller
 * gets the same objects.
 */
package app.core;

import app.core.IB2;
import app.core.MM;
import app.core.fk4;
import app.core.gU;
import app.core.lL;
import app.core.p40;
import app.core.yJ;

public final class CachedBuilders {
    public static final CachedBuilders INSTANCE = new CachedBuilders();
    /**
     * Fields initialise in textual order, so this must stay above the fields that use it. Each
     * builder field below calls defaultOptions.b() again rather than reusing rootBuilder.
     */
    public static final p40 defaultOptions = new p40(0L, null, 3, null);
    public static final fk4 rootBuilder = defaultOptions.b();
    public static final gU mainBuilder = defaultOptions.b().a();
    public static final yJ subBuilder = defaultOptions.b().b().a();
    public static final lL leafBuilder = defaultOptions.b().b().b();
    public static final MM ownerBuilder = defaultOptions.b().b().c();
    public static final IB2 finalBuilder = defaultOptions.b().c().a();

    public static final gU getMainBuilder() {
        return mainBuilder;
    }

    public static final yJ getSubBuilder() {
        return subBuilder;
    }

    public static final lL getLeafBuilder() {
        return leafBuilder;
    }

    public static final MM getOwnerBuilder() {
        return ownerBuilder;
    }

    public static final IB2 getFinalBuilder() {
        return finalBuilder;
    }

    public static final fk4 getRootBuilder() {
        return rootBuilder;
    }
}
