/*
 * Adapts Binding objects to the Object-typed hooks of DisplayRuleResolver: each override casts its
 * argument to Binding and delegates to a Binding-specific getter. Annotations and the annotated
 * type come from the descriptor that AnnotationUtils resolves for the binding. Qualified
 * annotations are built by flattening the values stored in the binding's attribute map. The type
 * enhancement is simply the binding's stored result.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.core.Cr1;
import app.core.W11;
import app.core.mr2;
import app.core.pg;
import app.core.pp1;
import app.core.tc;
import app.core.uH0;

public final class AnnotationTypeResolver extends DisplayRuleResolver {
    public AnnotationTypeResolver(Cr1 javaTypeEnhancementState) {
        super(javaTypeEnhancementState);
        pp1.l(javaTypeEnhancementState, "javaTypeEnhancementState");
    }

    /**
     * Falls back to an empty list when no descriptor resolves or it has no annotations, so callers
     * can always iterate.
     */
    public Iterable getAnnotations(Binding binding) {
        pp1.l(binding, "<this>");
        Annotatable annotatable = AnnotationUtils.resolveDescriptor(binding);
        if (annotatable != null) {
            tc annotations = annotatable.getAnnotations();
            if (annotations != null) {
                return annotations;
            }
        }
        return Collections2.emptyList();
    }

    /**
     * Flattens a value tree depth-first: a pg holder is iterated and each element expanded
     * recursively, a uH0 yields a one-element list, and any other holder contributes nothing;
     * nested pg holders of pg holders are fully flattened in order.
     */
    public final List extractAnnotationValues(ValueHolder2 valueHolder) {
        if (valueHolder instanceof pg) {
            Iterable iterable = (Iterable) ((pg) valueHolder).b();
            ArrayList arrayList = new ArrayList();
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                CollectionUtils2.addAll(arrayList, extractAnnotationValues((ValueHolder2) it.next()));
            }
            return arrayList;
        }
        if (valueHolder instanceof uH0) {
            return ListUtils2.listOf(((uH0) valueHolder).c().e());
        }
        return Collections2.emptyList();
    }

    /**
     * Casting here throws ClassCastException if the base class passes anything other than a
     * Binding; the same holds for the other overrides.
     */
    @Override
    public Iterable qualifiedAnnotationsOf(Object obj, boolean z) {
        return getQualifiedAnnotations((Binding) obj, z);
    }

    @Override
    public W11 typeEnhancementOf(Object obj) {
        return getTypeEnhancement((Binding) obj);
    }

    @Override
    public Object annotatedTypeOf(Object obj) {
        return getAnnotatedType((Binding) obj);
    }

    @Override
    public Iterable annotationsOf(Object obj) {
        return getAnnotations((Binding) obj);
    }

    @Override
    public boolean isStrictMode() {
        return false;
    }

    /**
     * With z set, only the entry keyed by DefaultKeys.DEFAULT_NAME contributes; e.g. attributes
     * {DEFAULT_NAME: A, other: B} give A's values for z=true and A's plus B's for z=false. Output
     * order follows the map's iteration order.
     */
    public Iterable getQualifiedAnnotations(Binding binding, boolean z) {
        pp1.l(binding, "<this>");
        Map attributes = binding.getAttributes();
        ArrayList arrayList = new ArrayList();
        Iterator it = attributes.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            mr2 name = (mr2) entry.getKey();
            ValueHolder2 valueHolder = (ValueHolder2) entry.getValue();
            CollectionUtils2.addAll(arrayList, (z && !pp1.g(name, DefaultKeys.DEFAULT_NAME)) ? Collections2.emptyList() : extractAnnotationValues(valueHolder));
        }
        return arrayList;
    }

    public W11 getTypeEnhancement(Binding binding) {
        pp1.l(binding, "<this>");
        return binding.getResult();
    }

    public Object getAnnotatedType(Binding binding) {
        pp1.l(binding, "<this>");
        // Unlike getAnnotations, there is no empty fallback: the descriptor is expected to resolve
        // for any binding passed here.
        FunctionDescriptor2 descriptor = AnnotationUtils.resolveDescriptor(binding);
        pp1.i(descriptor);
        return descriptor;
    }
}
