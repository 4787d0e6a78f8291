package android.databinding;

/**
 * The component the generated bindings receive. The app's binding adapters are static
 * (Bindings.setFont), so it declares no getters.
 */
public interface DataBindingComponent {
}
