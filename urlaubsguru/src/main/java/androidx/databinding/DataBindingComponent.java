package androidx.databinding;

/**
 * The app's binding component. The data-binding compiler lists here a getter for each class with
 * instance binding adapters; the app's only adapter (BindingUtil.setHtmlTextValue) is static, so
 * the interface is empty.
 */
public interface DataBindingComponent {
}
