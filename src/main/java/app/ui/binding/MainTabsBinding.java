/*
 * Binds the tabbed main layout. mapBindings walks the inflated tree and fills a 17-slot array: the
 * root LinearLayout goes at index 0, and the 16 id-tagged views go at the slots set in
 * viewIndices. The three-argument constructor casts each slot and passes it to the superclass,
 * then attaches this binding to the root and calls initialize, which marks the binding dirty and
 * requests a rebind. executeBindings has no expressions to evaluate and only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

public class MainTabsBinding extends AbstractMainTabsBinding {
    public static final SparseIntArray viewIndices;
    public long dirtyFlags;
    public final LinearLayout rootLayout;

    static {
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.toolbar, 1);
        viewIndices.put(R.id.rlDefaultTitle, 2);
        // This title id comes from another module's R class rather than this app's, so the title
        // view in the layout must carry that module's id to be found.
        viewIndices.put(com.sysalor.datasource.R.id.title, 3);
        viewIndices.put(R.id.ivSearch, 4);
        viewIndices.put(R.id.Sort, 5);
        viewIndices.put(R.id.sortShowBtn, 6);
        viewIndices.put(R.id.ivRemoveAds, 7);
        viewIndices.put(R.id.rlDeleteManager, 8);
        viewIndices.put(R.id.btnBack, 9);
        viewIndices.put(R.id.flEditorContainer, 10);
        viewIndices.put(R.id.tvEdit, 11);
        viewIndices.put(R.id.flDeleteContainer, 12);
        viewIndices.put(R.id.tvDelete, 13);
        viewIndices.put(R.id.tabLayout, 14);
        viewIndices.put(R.id.viewPager, 15);
        viewIndices.put(R.id.btnCreatePdf, 16);
    }

    public MainTabsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewIndices));
    }

    public MainTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order follows the superclass's parameter list, not slot numbers. For example,
        // slot 5 (Sort) goes first as the sort FrameLayout, and slot 16 (btnCreatePdf) goes third
        // as the Button.
        super(bindingComponent, root, 0, (FrameLayout) bindings[5], (ImageView) bindings[9], (Button) bindings[16], (FrameLayout) bindings[12], (FrameLayout) bindings[10], (ImageView) bindings[7], (ImageView) bindings[4], (RelativeLayout) bindings[2], (RelativeLayout) bindings[8], (CheckedTextView) bindings[6], (TabLayout) bindings[14], (TextView) bindings[3], (Toolbar) bindings[1], (CheckedTextView) bindings[13], (CheckedTextView) bindings[11], (ViewPager2) bindings[15]);
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which data binding used to locate it; setRootTag then
        // attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        initialize();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void initialize() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
