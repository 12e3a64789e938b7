/*
 * Hands a fragment three lazily resolved Koin objects, each selected by the qualifier named after
 * diName: a MapScreenViewModel kept in the hosting activity's ViewModelStore, a MapLinkViewModel
 * kept in the fragment's own store, and a CoreResolver from the root scope. Each getter runs its
 * Lazy on the first call and returns the same object afterwards, so nothing is looked up until a
 * getter is used.
 */
package app.core;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;
import org.koin.java.KoinJavaComponent;
import org.koin.mp.KoinPlatformTools;
import org.koin.viewmodel.GetViewModelKt;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.jvm.JvmClassMappingKt;

public final class FragmentViewModels implements KoinComponent {

    private final Lazy mainViewModelLazy;

    private final Lazy sharedViewModelLazy;

    private final Lazy koinResolver;

    public FragmentViewModels(Fragment fragment, String diName) {

        super();
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(diName, "diName");
        StringQualifier qualifier = QualifierKt.named(diName);
        // The resolver comes from the root scope, not from the fragment's or activity's scope; the
        // lambda captures the qualifier built just above.
        this.koinResolver = LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(),
                () -> getKoin().getScopeRegistry().getRootScope().get(JvmClassMappingKt.getKotlinClass(CoreResolver.class), qualifier, null));
        // Creation is deferred because requireActivity throws while the fragment is not attached,
        // so calling getMainViewModel too early fails the same way.
        this.mainViewModelLazy = LazyKt.lazy(() -> createActivityViewModel(fragment, diName));
        this.sharedViewModelLazy = LazyKt.lazy(() -> createFragmentViewModel(fragment, diName));
    }

    public static final MapScreenViewModel createActivityViewModel(Fragment fragment, String diName) {

        ComponentActivity activity = fragment.requireActivity();
        StringQualifier qualifier = QualifierKt.named(diName);
        // With the activity's store, every fragment of that activity that asks with the same
        // qualifier gets one shared instance, and that instance outlives this fragment.
        ViewModelStore viewModelStore = activity.getViewModelStore();
        CreationExtras extras = activity.getDefaultViewModelCreationExtras();
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(activity);
        return GetViewModelKt.resolveViewModel(JvmClassMappingKt.getKotlinClass(MapScreenViewModel.class), viewModelStore,
                null, extras, qualifier, scope, null);
    }

    public static final MapLinkViewModel createFragmentViewModel(Fragment fragment, String diName) {

        StringQualifier qualifier = QualifierKt.named(diName);
        // The fragment's own store ties this model to the fragment's lifecycle, so sibling
        // fragments do not share it.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) fragment).getViewModelStore();
        CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
        return GetViewModelKt.resolveViewModel(JvmClassMappingKt.getKotlinClass(MapLinkViewModel.class),
                viewModelStore, null, extras, qualifier, scope, null);
    }

    public final MapScreenViewModel getMainViewModel() {

        return (MapScreenViewModel)this.mainViewModelLazy.getValue();
    }

    public final MapLinkViewModel getSharedViewModel() {

        return (MapLinkViewModel)this.sharedViewModelLazy.getValue();
    }

    public final CoreResolver getKoinResolver() {

        return (CoreResolver)this.koinResolver.getValue();
    }

    @Override
    public Koin getKoin() {

        return KoinJavaComponent.getKoin();
    }
}
