/*
 * Extension-style helpers build list fragments and single-channel fragments through factories
 * obtained from Fj2 and Jt4. The list variants first pass the fragment's context to Jw2.a.b and
 * then read Jw2.d(). When that read returns settings, Rw2.Companion.a turns them into a style;
 * otherwise the style stays null, and the factory receives the context, the arguments and the
 * style. The single-channel variants pass the fragment, channel URL and params straight through.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class FragmentFactoriesKt
{

    public static final RO createChannelListFragment(final Fragment fragment, final Bundle bundle) {

        pp1.l((Object)fragment, "<this>");
        pp1.l((Object)bundle, "args");

        final Jw2 instance = Jw2.a;
        // requireContext() throws IllegalStateException when the fragment is not attached, so
        // these helpers must be called while it is.
        final Context context = fragment.requireContext();
        pp1.k((Object)context, "requireContext()");
        instance.b(context);

        final Mw2 settings = Jw2.d();

        Rw2 style;
        if (settings != null) {
            style = Rw2.Companion.a(settings);
        }
        else {
            style = null;
        }

        final SO factory = Fj2.F();
        final Context context2 = fragment.requireContext();
        pp1.k((Object)context2, "requireContext()");
        return factory.a(context2, bundle, style);
    }

    public static final YO createChannelFragment(final Fragment fragment, final String channelUrl, final Hc2 params) {

        pp1.l((Object)fragment, "<this>");
        // params is passed on without a null check.
        pp1.l((Object)channelUrl, "channelUrl");

        return Jt4.F().a(fragment, channelUrl, params);
    }

    public static final LT0 createOpenChannelListFragment(final Fragment fragment, final Bundle bundle) {

        pp1.l((Object)fragment, "<this>");
        pp1.l((Object)bundle, "args");

        final Jw2 instance = Jw2.a;
        final Context context = fragment.requireContext();
        pp1.k((Object)context, "requireContext()");
        instance.b(context);
        final Mw2 settings = Jw2.d();

        Rw2 style = null;
        if (settings != null) {
            style = Rw2.Companion.a(settings);
        }

        final MT0 factory = Fj2.I();
        final Context context2 = fragment.requireContext();
        pp1.k((Object)context2, "requireContext()");
        return factory.a(context2, bundle, style);
    }

    public static final ST0 createOpenChannelFragment(final Fragment fragment, final String channelUrl, final Hc2 params) {
        pp1.l((Object)fragment, "<this>");
        pp1.l((Object)channelUrl, "channelUrl");

        return Jt4.I().a(fragment, channelUrl, params);
    }

}
