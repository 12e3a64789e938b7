/*
 * Builds a JSON element from settings and a serializer catalog. Both are null-checked before the
 * superclass constructor runs, and the catalog is then validated against the settings unless it
 * equals the empty catalog.
 */
package app.core;

public final class JsonConfigurator extends JsonElement2 {

    public JsonConfigurator(JsonSettings configuration, SerializerCatalog module) {
        // The checks run in a static helper because nothing may come before the super call.
        super(checkedConfiguration(configuration, module), module, null);
        this.addModuleSerializers();
    }

    private static JsonSettings checkedConfiguration(JsonSettings configuration, SerializerCatalog module) {
        Checks.checkNotNullParameter(configuration, "configuration");
        Checks.checkNotNullParameter(module, "module");
        return configuration;
    }

    public final void addModuleSerializers() {
        if (!Checks.areEqual(this.getSerializersModule(), SerializerCatalogs.empty())) {
            final ModuleValidator validator = new ModuleValidator(this.getConfiguration());
            this.getSerializersModule().visit(validator);
        }

    }
}
