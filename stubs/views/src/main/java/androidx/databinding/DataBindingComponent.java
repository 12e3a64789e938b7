/*
 * Stand-in for the interface the data-binding compiler generates (it is not in any served
 * library): the binding classes name it as the component they are inflated with. The project
 * declares no binding adapters, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
