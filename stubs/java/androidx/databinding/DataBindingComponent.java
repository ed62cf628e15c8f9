// Stand-in for the Android data binding runtime (androidx.databinding), which is not served here.
package androidx.databinding;

/** Holds the binding adapters of a build; this project's layouts use none. */
public interface DataBindingComponent {
}
