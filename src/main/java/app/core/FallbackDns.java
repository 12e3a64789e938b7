/*
 * Resolves host names through a primary Dns and, when enabled, retries through a secondary
 * resolver after the primary reports an unknown host. Each lookup records its outcome in
 * lastResolution, which getLastResolution exposes; concurrent lookups overwrite it, so it reflects
 * whichever lookup wrote last. The mask constructors fill in defaults, including a DNS-over-HTTPS
 * secondary built on the bootstrap client. copy relies on that path to produce a resolver with a
 * fresh DNS-over-HTTPS secondary.
 */
package app.core;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.dnsoverhttps.DnsOverHttps;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FallbackDns implements Dns {

    public final boolean useFallback;
    public final Dns defaultDns;
    public final OkHttpClient bootstrapClient;
    public final Dns fallbackDns;
    public ResolvedAddress lastResolution;
    public FallbackDns(boolean useFallback, Dns defaultDns, OkHttpClient bootstrapClient, Dns fallbackDns) {
        Intrinsics.checkNotNullParameter(defaultDns, "defaultDns");
        Intrinsics.checkNotNullParameter(bootstrapClient, "bootstrapClient");
        Intrinsics.checkNotNullParameter(fallbackDns, "fallbackDns");
        this.useFallback = useFallback;
        this.defaultDns = defaultDns;
        this.bootstrapClient = bootstrapClient;
        this.fallbackDns = fallbackDns;
        // Stays NEVER_TRIED until the first lookup writes an outcome.
        this.lastResolution = ResolvedAddress.NEVER_TRIED;
    }

    // Bits in mask select defaults: 2 = system DNS, 4 = new client, 8 = DNS over HTTPS via that client
    public FallbackDns(boolean useFallback, Dns defaultDns, OkHttpClient bootstrapClient, Dns fallbackDns, int mask, DefaultConstructorMarker marker) throws UnknownHostException {
        this(useFallback, (mask & 2) != 0 ? Dns.SYSTEM : defaultDns, (mask & 4) != 0 ? new OkHttpClient.Builder().build() : bootstrapClient, fallbackDns, mask);
    }

    private FallbackDns(boolean useFallback, Dns defaultDns, OkHttpClient bootstrapClient, Dns fallbackDns, int mask) throws UnknownHostException {
        // With bit 8 set, the passed fallbackDns is ignored. The DNS-over-HTTPS resolver uses the
        // bootstrap client, and its bootstrap hosts are literal addresses, so getByName parses
        // them without a lookup and the resolver can reach its own endpoint without the primary
        // DNS.
        this(useFallback, defaultDns, bootstrapClient, (mask & 8) != 0
                ? new DnsOverHttps.Builder().client(bootstrapClient).url(HttpUrl.Companion.get("https://dns.google/dns-query")).bootstrapDnsHosts(InetAddress.getByName("8.8.4.4"), InetAddress.getByName("8.8.8.8")).build()
                : fallbackDns);
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        Intrinsics.checkNotNullParameter(hostname, "hostname");

        List<InetAddress> fromDefault = null;
        Throwable throwable2;
        try {
            fromDefault = this.defaultDns.lookup(hostname);
            this.lastResolution = ResolvedAddress.SUCCEEDED_WITH_DEFAULT_DNS;
        } catch (UnknownHostException e) {
            // With fallback disabled, the primary's UnknownHostException propagates unchanged.
            if (!this.useFallback) {
                this.lastResolution = ResolvedAddress.FAILED_AFTER_DEFAULT_DNS;
                throw e;
            }
            Logger4.warn("Failed to resolve " + hostname + " using default DNS. Trying fallback DNS.");
            try {
                fromDefault = this.fallbackDns.lookup(hostname);
                this.lastResolution = ResolvedAddress.SUCCEEDED_WITH_FALLBACK_DNS;
            } catch (UnknownHostException fallbackException) {
                Logger4.warn("Failed to resolve " + hostname + " using fallback DNS.");
                this.lastResolution = ResolvedAddress.FAILED_AFTER_FALLBACK_DNS;
                throw fallbackException;
            } catch (Throwable throwable) {
                throwable2 = throwable;

                Logger4.error("Failed to DNS fallback lookup " + hostname + " by " + throwable2);
                this.lastResolution = ResolvedAddress.FAILED_AFTER_FALLBACK_DNS;
                if (fromDefault == null)
                    fromDefault = CollectionsKt.emptyList();

                return fromDefault;
            }
        } catch (Throwable throwable) {
            throwable2 = throwable;

            Logger4.error("Failed to DNS lookup " + hostname + " by " + throwable2);
            this.lastResolution = ResolvedAddress.FAILED_AFTER_DEFAULT_DNS;
            if (fromDefault == null)
                fromDefault = CollectionsKt.emptyList();

            return fromDefault;
        }
        return (List<InetAddress>) fromDefault;
    }

    public final ResolvedAddress getLastResolution() {
        return this.lastResolution;
    }
    public final FallbackDns copy() {
        try {
            // Keeps useFallback and the primary, builds a new client from the bootstrap client's
            // builder, and passes mask 8 so a new DNS-over-HTTPS secondary replaces the current
            // one.
            return new FallbackDns(this.useFallback, this.defaultDns, this.bootstrapClient.newBuilder().build(), null, 8, null);
        } catch (Throwable throwable) {
            // The constructor declares UnknownHostException; sneakyThrow rethrows it, or any other
            // throwable, unchanged and unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
