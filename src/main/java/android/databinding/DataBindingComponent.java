package android.databinding;

/**
 * The binding component the data binding compiler generates. Every binding adapter of this app is
 * static, so the component has no getters.
 */
public interface DataBindingComponent {
}
