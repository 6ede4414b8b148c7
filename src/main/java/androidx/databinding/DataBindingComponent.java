package androidx.databinding;

/**
 * The binding component that data binding normally generates for each app. The app's binding
 * adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
