/*
 * Checks a list of components for dependency cycles. buildGraph makes one Node per component and
 * files it under a ProvidedKey for each interface the component provides. It then links each node
 * to the nodes registered under the keys of its direct-injection dependencies. detect peels off
 * nodes that have no prerequisites, as in a topological sort. If fewer nodes are peeled than there
 * are components, it throws DependencyCycleException with the components still tangled. Nodes
 * share their dependents and prerequisites sets with detect, which empties the prerequisites as it
 * goes, so a graph can be checked only once.
 */
package app.core;

import com.google.firebase.components.DependencyCycleException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class DependencySorter {
    public static void detect(List<Component> list) {
        List list2;
        Set<Node> nodes = buildGraph(list);
        Set<Node> roots = findRootNodes(nodes);
        // Counts the nodes removed from the root set; the final count is compared with the number
        // of components.
        int i = 0;
        // Repeatedly take nodes without prerequisites; whatever is left over is part of a cycle.
        while (!roots.isEmpty()) {
            // Which root is taken first is arbitrary because of HashSet order; it does not change
            // which nodes are eventually removed.
            Node next = roots.iterator().next();
            roots.remove(next);
            i++;
            for (Node node : next.getDependents()) {
                // Example: if A consumes B, A.dependents holds B and B.prerequisites holds A. A
                // starts as a root, and removing it empties B's prerequisites, so B becomes a root
                // and i reaches 2. If A and B consume each other, neither is ever a root, i stays
                // 0, and both are reported.
                node.removePrerequisite(next);
                if (node.hasNoPrerequisites()) {
                    roots.add(node);
                }
            }
        }
        if (i != list.size()) {
            ArrayList arrayList = new ArrayList();
            for (Node node2 : nodes) {
                // Only nodes that still have both prerequisites and dependents are reported; a
                // node left with just one of the two is excluded.
                if (!node2.hasNoPrerequisites() && !node2.hasNoDependents()) {
                    list2 = arrayList;
                } else {
                    list2 = null;
                }
                if (list2 != null) {
                    list2.add(node2.getComponent());
                }
            }
            throw new DependencyCycleException(arrayList);
        }
    }

    public static Set<Node> findRootNodes(Set<Node> set) {
        HashSet hashSet = new HashSet();
        for (Node next : set) {
            if (next.hasNoPrerequisites()) {
                hashSet.add(next);
            }
        }
        return hashSet;
    }

    public static Set<Node> buildGraph(List<Component> list) {
        // Maps each provider key to every node registered under it; a component with no provided
        // interfaces never gets an entry and so never reaches the returned set.
        HashMap<ProvidedKey, Set<Node>> hashMap = new HashMap<>(list.size());
        for (Component component : list) {
            Node node = new Node(component);
            for (Dependency dependency : (Set<Dependency>) component.getProvidedInterfaces()) {
                ProvidedKey providedKey = new ProvidedKey(dependency, !component.isValue(), null);
                if (!hashMap.containsKey(providedKey)) {
                    hashMap.put(providedKey, new HashSet());
                }
                Set set = hashMap.get(providedKey);
                // A second provider under the same key is accepted only when the key's direct flag
                // is true, which holds for components whose isValue() is false. Otherwise the call
                // throws IllegalArgumentException.
                if (set.isEmpty() || ProvidedKey.isDirect(providedKey)) {
                    set.add(node);
                } else {
                    throw new IllegalArgumentException(String.format("Multiple components provide %s.", new Object[]{dependency}));
                }
            }
        }
        for (Set<Node> it : hashMap.values()) {
            for (Node next : it) {
                for (ComponentDependency next2 : (Set<ComponentDependency>) next.getComponent().getDependencies()) {
                    if (next2.isDirectInjection()) {
                        // The lookup key is built from the dependency's interface and its isSet
                        // flag; a dependency with no registered provider yields null and adds no
                        // edge.
                        Set<Node> set2 = hashMap.get(new ProvidedKey(next2.getInterface(), next2.isSet(), null));
                        if (set2 != null) {
                            for (Node node2 : set2) {
                                next.addDependent(node2);
                                node2.addPrerequisite(next);
                            }
                        }
                    }
                }
            }
        }
        HashSet hashSet = new HashSet();
        // A component providing several interfaces appears under several keys, but it is one Node
        // object, so the set holds it once.
        for (Set addAll : hashMap.values()) {
            hashSet.addAll(addAll);
        }
        return hashSet;
    }

    public static class Node {
        public final Component component;
        public final Set<Node> dependents = new HashSet();
        public final Set<Node> prerequisites = new HashSet();

        public Node(Component component) {
            this.component = component;
        }

        public void addDependent(Node node) {
            this.dependents.add(node);
        }

        public void addPrerequisite(Node node) {
            this.prerequisites.add(node);
        }

        public Component getComponent() {
            return this.component;
        }

        public Set<Node> getDependents() {
            return this.dependents;
        }

        public boolean hasNoDependents() {
            return this.dependents.isEmpty();
        }

        public boolean hasNoPrerequisites() {
            return this.prerequisites.isEmpty();
        }

        public void removePrerequisite(Node node) {
            this.prerequisites.remove(node);
        }
    }

    public static class ProvidedKey {
        public final Dependency dependency;
        public final boolean direct;

        /**
         * The third argument is ignored; this constructor only delegates to the two-argument one.
         */
        public ProvidedKey(Dependency dependency, boolean direct, Object object) {
            this(dependency, direct);
        }

        public static boolean isDirect(ProvidedKey providedKey) {
            return providedKey.direct;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof ProvidedKey)) {
                return false;
            }
            ProvidedKey providedKey = (ProvidedKey) obj;
            if (!providedKey.dependency.equals(this.dependency) || providedKey.direct != this.direct) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Mixes both fields that equals compares, so keys that are equal also hash alike.
            return ((this.dependency.hashCode() ^ 1000003) * 1000003) ^ Boolean.valueOf(this.direct).hashCode();
        }

        public ProvidedKey(Dependency dependency, boolean direct) {
            this.dependency = dependency;
            this.direct = direct;
        }
    }
}
