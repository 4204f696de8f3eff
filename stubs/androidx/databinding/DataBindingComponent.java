// Stands in for the androidx.databinding runtime, which is not served: the component type that
// the generated bindings and mappers pass along. This app defines no binding adapters, so it has
// no members.
package androidx.databinding;

public interface DataBindingComponent {
}
