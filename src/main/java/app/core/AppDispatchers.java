/*
 * Bundles three coroutine dispatchers, one each for UI, CPU-bound and I/O work, and exposes them
 * through several interfaces under different getter names. Each getter returns one of the three
 * constructor arguments, so different interfaces can reach the same dispatcher. The nested factory
 * builds an instance that uses one dispatcher for all three roles. Equality, hashing and the
 * string form are computed from the three dispatchers.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

public final class AppDispatchers implements ApplicationContract, DispatcherSet, Bounds {
    /**
     * Shared factory instance; the marker-taking constructor only delegates to the no-argument
     * one.
     */
    public static final Factory Factory = new Factory(null);
    public static final int stability;
    /**
     * Returned by both getUiDispatcher and getMain.
     */
    public final CoroutineDispatcher uiDispatcher;
    /**
     * Returned by both getLower and getDefaultDispatcher.
     */
    public final CoroutineDispatcher cpuDispatcher;
    /**
     * Returned by both getUpper and getIo.
     */
    public final CoroutineDispatcher ioDispatcher;

    static {
        stability = 8;
    }

    public AppDispatchers(CoroutineDispatcher ui, CoroutineDispatcher cpu, CoroutineDispatcher io) {
        Intrinsics.checkNotNullParameter(ui, "ui");
        Intrinsics.checkNotNullParameter(cpu, "cpu");
        Intrinsics.checkNotNullParameter(io, "io");

        this.uiDispatcher = ui;
        this.cpuDispatcher = cpu;
        this.ioDispatcher = io;
    }

    @Override
    public CoroutineDispatcher getLower() {
        return cpuDispatcher;
    }

    @Override
    public CoroutineDispatcher getUpper() {
        return ioDispatcher;
    }

    @Override
    public CoroutineDispatcher getUiDispatcher() {
        return uiDispatcher;
    }

    @Override
    public CoroutineDispatcher getMain() {
        return uiDispatcher;
    }

    @Override
    public CoroutineDispatcher getIo() {
        return ioDispatcher;
    }

    @Override
    public CoroutineDispatcher getDefaultDispatcher() {
        return cpuDispatcher;
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public Factory() {
        }

        /**
         * Passes one dispatcher into all three roles, so every getter returns it; the result
         * equals any instance built from that dispatcher three times.
         */
        public final AppDispatchers forAll(CoroutineDispatcher dispatcher) {
            Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
            return new AppDispatchers(dispatcher, dispatcher, dispatcher);
        }
    }

    @Override
    public boolean equals(Object o1) {
        if (this == o1) {
            return true;
        }
        if (!(o1 instanceof AppDispatchers)) {
            return false;
        }
        AppDispatchers other = (AppDispatchers) o1;
        if (!Intrinsics.areEqual(uiDispatcher, other.uiDispatcher)) {
            return false;
        }
        if (!Intrinsics.areEqual(cpuDispatcher, other.cpuDispatcher)) {
            return false;
        }
        if (!Intrinsics.areEqual(ioDispatcher, other.ioDispatcher)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the three hashes with multiplier 31 in ui, cpu, io order, matching the fields
        // compared in equals, so equal instances hash alike.
        return (((uiDispatcher.hashCode() * 31) + cpuDispatcher.hashCode()) * 31) + ioDispatcher.hashCode();
    }

    @Override
    public String toString() {
        CoroutineDispatcher ui = this.uiDispatcher;
        CoroutineDispatcher cpu = this.cpuDispatcher;
        CoroutineDispatcher io = this.ioDispatcher;

        return "AppDispatchers(ui=" + ui + ", cpu=" + cpu + ", io=" + io + ")";
    }
}
