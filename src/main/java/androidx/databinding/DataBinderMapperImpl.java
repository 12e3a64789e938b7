/*
 * The app's binder lookup, which the data-binding compiler generates into every app that uses data
 * binding (no served library holds it): DataBindingUtil loads this class by name and asks the mappers
 * added here for the binding of each layout. It hands on to the app's mapper, which adds the base
 * adapters' mapper as its dependency.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.garvivan.mwcapp.DataBinderMapperImpl());
    }
}
