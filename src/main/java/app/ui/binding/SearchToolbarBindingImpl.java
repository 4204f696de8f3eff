/*
 * Binds the search toolbar layout. mapBindings fills a six-slot array from the root and five
 * mapped ids, and the array constructor casts the slots into the base fields and keeps the
 * ConstraintLayout root. A long flag under the instance lock records whether a rebind is pending;
 * executeBindings() resets it to 0.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class SearchToolbarBindingImpl extends SearchToolbarBinding {

    public static final android.util.SparseIntArray sViewIds = new android.util.SparseIntArray();

    static {
        // Slots 1 to 5 hold the toolbar, back icon, search field, close icon and container; slot 0
        // is the root.
        sViewIds.put(R.id.toolbar, 1);
        sViewIds.put(R.id.iv_back, 2);
        sViewIds.put(R.id.et_search, 3);
        sViewIds.put(R.id.iv_search_close, 4);
        sViewIds.put(R.id.fl_container, 5);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    public SearchToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Length 6 covers the five ids plus the root.
        this(bindingComponent, root, mapBindings(
                bindingComponent,
                root,
                6,
                null,
                sViewIds));
    }

    public SearchToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base parameter order: etSearch from slot 3, flContainer from 5,
        // ivBack from 2, ivSearchClose from 4 and toolbar from 1.
        super(bindingComponent,
                root,
                0,
                (android.widget.EditText) bindings[3],
                (android.widget.FrameLayout) bindings[5],
                (android.widget.ImageView) bindings[2],
                (android.widget.ImageView) bindings[4],
                (androidx.appcompat.widget.Toolbar) bindings[1]);

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets the flag and requests a rebind; executeBindings() then clears it.
        markDirty();
    }

    // Clears the dirty flags.
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    // True while any dirty flag is set.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Sets a single flag bit, cleared again by executeBindings().
     */
    public void markDirty() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
