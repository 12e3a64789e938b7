/*
 * A TypeParameterList that forwards each of its six overridden operations unchanged to a wrapped
 * substitution. Subclasses can override single methods and still inherit forwarding for the rest.
 * The null checks on the arguments fail fast before the wrapped list is reached.
 */
package app.core;

public class SubstitutionWrapper extends TypeParameterList {

    /**
     * The list that receives every forwarded call. It is fixed at construction and cannot be null.
     */
    public final TypeParameterList substitution;
    public SubstitutionWrapper(TypeParameterList typeSubstitutor) {
        RuntimeChecks.checkNotNullParameter(typeSubstitutor, "substitution");
        this.substitution = typeSubstitutor;
    }

    @Override // app.core.TypeParameterList
    public boolean approximateCapturedTypes() {
        return this.substitution.approximateCapturedTypes();
    }

    @Override // app.core.TypeParameterList
    public boolean approximateContravariantCapturedTypes() {
        return this.substitution.approximateContravariantCapturedTypes();
    }

    @Override // app.core.TypeParameterList
    public AnnotationSet filterAnnotations(AnnotationSet annotations) {
        RuntimeChecks.checkNotNullParameter(annotations, "annotations");
        return this.substitution.filterAnnotations(annotations);
    }

    @Override // app.core.TypeParameterList
    public SourceWithType get(TypeBase key) {
        RuntimeChecks.checkNotNullParameter(key, "key");
        return this.substitution.get(key);
    }

    @Override // app.core.TypeParameterList
    public boolean isEmpty() {
        return this.substitution.isEmpty();
    }

    @Override // app.core.TypeParameterList
    public TypeBase prepareTopLevelType(TypeBase topLevelType, TypePosition position) {
        RuntimeChecks.checkNotNullParameter(topLevelType, "topLevelType");
        RuntimeChecks.checkNotNullParameter(position, "position");
        return this.substitution.prepareTopLevelType(topLevelType, position);
    }
}
