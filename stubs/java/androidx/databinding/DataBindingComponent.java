// Stand-in for androidx.databinding DataBindingComponent: the empty component type the mappers take.
package androidx.databinding;

public interface DataBindingComponent {
}
