/*
 * Filter whose apply rejects every object, exposed as a shared instance and a factory that always
 * hands out that instance.
 */
package app.core;

public class NoopFilter implements Filter {

    public static final NoopFilter INSTANCE = new NoopFilter();

    public static final FilterFactory2 FACTORY = new NoopFilterFactory();

    @Override
    public boolean apply(Object obj, Filter.Adapter adapter) {
        return false;
    }

    public static class NoopFilterFactory implements FilterFactory2 {
        @Override
        public Filter create(DataSource loadType, boolean isInitialLoad) {
            return NoopFilter.INSTANCE;
        }
    }

    public static FilterFactory2 getFactory() {
        return FACTORY;
    }
}
