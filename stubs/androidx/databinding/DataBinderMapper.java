// Stands in for the androidx.databinding runtime, which is not served: the base of the generated
// mappers that turn a layout id and its inflated views into a binding.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    /** Mappers of other modules whose layouts this one does not list. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
