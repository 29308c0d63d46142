// Stand-in for the data binding library's obfuscated component type that mappers receive.
package android.databinding;

public interface d extends DataBindingComponent {
}
