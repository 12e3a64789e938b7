package app.core;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * All three values are lazy, so nothing is resolved until its getter is first called.
 */
public final class FragmentViewModels implements DiComponent {

    public final LazyValue mainViewModelLazy;

    public final LazyValue sharedViewModelLazy;

    public final LazyValue koinResolver;

    public FragmentViewModels(Fragment fragment, String diName) {

        super();
        Checks.checkParameterNotNull(fragment, "fragment");
        Checks.checkParameterNotNull(diName, "diName");
        // The same diName qualifier selects the resolver and both view models.
        NamedQualifier qualifier = NameFactory.createQualifiedName(diName);
        // Only this value takes its lazy mode from ClassNameTable. The view models use the default
        // mode.
        this.koinResolver = LazyFactory.createWithMode(ClassNameTable.instance.lazyMode(),
                () -> getKoin().registry().rootScope().resolve(ClassRefs.of(CoreResolver.class), qualifier, null));
        // The main model lives in the host activity's store, so the activity's fragments share one
        // instance. The other model lives in this fragment's own store.
        this.mainViewModelLazy = LazyFactory.create(() -> createActivityViewModel(fragment, diName));
        this.sharedViewModelLazy = LazyFactory.create(() -> createFragmentViewModel(fragment, diName));
    }

    public static final MapViewModel2 createActivityViewModel(Fragment fragment, String diName) {

        // requireActivity throws if the fragment is not attached, so getMainViewModel must only be
        // called while it is attached.
        ComponentActivity activity = fragment.requireActivity();
        NamedQualifier qualifier = NameFactory.createQualifiedName(diName);
        ViewModelStore viewModelStore = activity.getViewModelStore();
        CreationExtras extras = activity.getDefaultViewModelCreationExtras();
        Scope2 scope = ScopeLookup.of(activity);
        // the trailing 4 and null are the default-argument mask and marker
        return (MapViewModel2) ViewModelResolver.resolveViewModel(ClassRefs.of(MapViewModel2.class), viewModelStore,
                null, extras, qualifier, scope, null, 4, null);
    }

    public static final MapLinkViewModel createFragmentViewModel(Fragment fragment, String diName) {

        NamedQualifier qualifier = NameFactory.createQualifiedName(diName);
        // The fragment itself owns the store, so the model lasts only as long as the fragment.
        Producer ownerProducer = () -> fragment;
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
        Scope2 scope = ScopeLookup.of(fragment);
        // the trailing 4 and null are the default-argument mask and marker
        return (MapLinkViewModel) ViewModelResolver.resolveViewModel(ClassRefs.of(MapLinkViewModel.class),
                viewModelStore, null, extras, qualifier, scope, null, 4, null);
    }

    public final MapViewModel2 getMainViewModel() {

        return (MapViewModel2)this.mainViewModelLazy.getValue();
    }

    public final MapLinkViewModel getSharedViewModel() {

        return (MapLinkViewModel)this.sharedViewModelLazy.getValue();
    }

    public final CoreResolver getKoinResolver() {

        return (CoreResolver)this.koinResolver.getValue();
    }

    @Override
    public KoinScope getKoin() {

        return DiComponent.super.getKoin();
    }
}
