// A small replacement of the data-binding runtime (androidx.databinding's DataBindingComponent):
// the component handed to the bindings. The shipped bindings call no binding-adapter getters on it,
// so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
