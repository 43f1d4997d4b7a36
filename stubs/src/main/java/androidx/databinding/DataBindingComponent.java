// Stand-in for androidx.databinding:databinding-runtime (not served): the component a layout's binding
// adapters may be taken from. The code's bindings use static adapters only, so it declares nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
