// Stand-in for the data-binding runtime's generated DataBindingComponent: this app has no binding
// adapters, so it declares nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
