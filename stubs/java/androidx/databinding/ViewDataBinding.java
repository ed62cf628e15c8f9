// Stand-in for the Android data binding runtime (androidx.databinding), which is not served here.
package androidx.databinding;

import android.view.View;

/** Base of the generated binding classes: holds the root view of the bound layout. */
public abstract class ViewDataBinding {
    private final View mRoot;

    /**
     * Only the root is kept; the other arguments are ignored.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
