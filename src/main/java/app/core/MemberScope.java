/*
 * Indexes a class's members by name for lookup. The constructor builds three insertion-ordered
 * maps from jClass. Methods come from getSealedSubclasses, filtered through a MethodFilter built
 * on this scope. Fields come from getFields and properties from getDeclaredMembers, both filtered
 * through memberFilter. Method entries keep every match per name in a list, while the field and
 * property maps keep one entry per name. getMethodNames and getFieldNames re-run the filtering on
 * jClass at each call instead of reading the maps.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemberScope implements MemberIndex {
    public final ClassMetadata jClass;
    public final UnaryCallback memberFilter;
    public final UnaryCallback supertypeMapper;
    public final Map<AnnotationName, List<ReflectedFunction>> methodsByName;
    public final Map<AnnotationName, MessageItem> fieldsByName;
    public final Map<AnnotationName, PropertyMember> propertiesByName;

    public MemberScope(ClassMetadata jClass, UnaryCallback memberFilter) {
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        Intrinsics.checkNotNullParameter(memberFilter, "memberFilter");
        this.jClass = jClass;
        this.memberFilter = memberFilter;
        // The filter needs this scope, so it is created before the method index that uses it.
        this.supertypeMapper = new MethodFilter(this);
        LazySequence methods = SequenceOps.filter(IterableOps.asSequence(this.jClass.getSealedSubclasses()), this.supertypeMapper);
        LinkedHashMap methodMap = new LinkedHashMap();
        Iterator methodIterator = methods.iterator();
        while (methodIterator.hasNext()) {
            Object next = methodIterator.next();
            ReflectedFunction reflectedFunction = (ReflectedFunction) next;
            AnnotationName name = reflectedFunction.getName();
            // Groups methods sharing a name into one list, keeping the order the sequence produced
            // them in.
            Object group = (List) methodMap.get(name);
            if (group == null) {
                group = new ArrayList();
                methodMap.put(name, group);
            }
            ((List) group).add(next);
        }
        this.methodsByName = methodMap;
        LazySequence fields = SequenceOps.filter(IterableOps.asSequence(this.jClass.getFields()), this.memberFilter);
        LinkedHashMap fieldMap = new LinkedHashMap();
        Iterator fieldIterator = fields.iterator();
        while (fieldIterator.hasNext()) {
            Object next = fieldIterator.next();
            // A later field with the same name replaces an earlier one.
            fieldMap.put(((MessageItem) next).getName(), next);
        }
        this.fieldsByName = fieldMap;
        Iterable declaredMembers = this.jClass.getDeclaredMembers();
        UnaryCallback filter = this.memberFilter;
        ArrayList filteredMembers = new ArrayList();
        for (Object member : declaredMembers) {
            if (((Boolean) filter.invoke(member)).booleanValue()) {
                filteredMembers.add(member);
            }
        }
        // Sizes the map from the number of accepted members, with a floor of 16.
        int capacity = MathUtils.coerceAtLeast(MapCapacity.compute(CollectionUtils2.sizeOrDefault(filteredMembers, 10)), 16);
        LinkedHashMap propertyMap = new LinkedHashMap(capacity);
        Iterator propertyIterator = filteredMembers.iterator();
        while (propertyIterator.hasNext()) {
            Object next = propertyIterator.next();
            // As with fields, the last member with a given name wins.
            propertyMap.put(((PropertyMember) next).getName(), next);
        }
        this.propertiesByName = propertyMap;
    }

    public static boolean isIncludedViaSupertype(MemberScope memberScope, ReflectedFunction method) {
        return isIncluded(memberScope, method);
    }

    /**
     * A method counts only if memberFilter accepts it and MethodChecks.isExcluded rejects it; "m"
     * is the name reported if the argument is null.
     */
    public static final boolean isIncluded(MemberScope memberScope, ReflectedFunction method) {
        Intrinsics.checkNotNullParameter(method, "m");
        return ((Boolean) memberScope.memberFilter.invoke(method)).booleanValue() && !MethodChecks.isExcluded(method);
    }

    @Override
    public Set<AnnotationName> getMethodNames() {
        // Recomputed from jClass on every call rather than taken from methodsByName's keys.
        LazySequence methods = SequenceOps.filter(IterableOps.asSequence(this.jClass.getSealedSubclasses()), this.supertypeMapper);
        LinkedHashSet names = new LinkedHashSet();
        Iterator iterator = methods.iterator();
        while (iterator.hasNext()) {
            names.add(((ReflectedFunction) iterator.next()).getName());
        }
        return names;
    }

    @Override
    public MessageItem getField(AnnotationName name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return this.fieldsByName.get(name);
    }

    @Override
    public Collection<ReflectedFunction> getMethods(AnnotationName name) {
        Intrinsics.checkNotNullParameter(name, "name");
        List<ReflectedFunction> list = this.methodsByName.get(name);
        // Unknown names give an empty collection rather than null, whereas getField and
        // getProperty return null.
        return list == null ? EmptyLists.empty() : list;
    }

    @Override
    public Set<AnnotationName> getPropertyNames() {
        // Returns the map's own key set view, not a copy.
        return this.propertiesByName.keySet();
    }

    @Override
    public Set<AnnotationName> getFieldNames() {
        LazySequence fields = SequenceOps.filter(IterableOps.asSequence(this.jClass.getFields()), this.memberFilter);
        LinkedHashSet names = new LinkedHashSet();
        Iterator iterator = fields.iterator();
        while (iterator.hasNext()) {
            names.add(((MessageItem) iterator.next()).getName());
        }
        return names;
    }

    @Override
    public PropertyMember getProperty(AnnotationName name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return this.propertiesByName.get(name);
    }
}
