/*
 * Holds typed references to the views of the image editor layout, so the screen never has to look
 * them up. The short constructor has mapBindings fill 24 slots from viewIds. The long constructor
 * casts each slot to its field, clears the root's tag, stores the binding on the root and calls
 * initialize. initialize marks the binding dirty and asks for a rebind. executeBindings only
 * clears that mark, because the layout binds no expressions. dirtyFlags is the only mutable state,
 * and every read and write of it holds this object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

/**
 * Binding for the image editor screen (activity_editor_pdf_img). The root is a LinearLayout at
 * slot 0. The previous/next labels and the filter/adjust tabs are CheckedTextViews whose checked
 * state the screen uses as their on/off flag.
 */
public class ActivityEditorPdfImgBinding extends ViewDataBinding {

   // Maps layout view ids to their index in the bindings array.
   public static final SparseIntArray viewIds = new SparseIntArray();

   static {
      // Each number is the array slot its view lands in, and the constructor reads the same slot
      // for the matching field: R.id.contrastSeekBar maps to 9, so bindings[9] becomes
      // contrastSeekBar, and a number changed here must change there too.
      viewIds.put(R.id.btnBack, 1);
      viewIds.put(R.id.pageIndicator, 2);
      viewIds.put(R.id.tvExport, 3);
      viewIds.put(R.id.picViewPager, 4);
      viewIds.put(R.id.previousPic, 5);
      viewIds.put(R.id.applyAllCheckBox, 6);
      viewIds.put(R.id.nextPic, 7);
      viewIds.put(R.id.adjustPanel, 8);
      viewIds.put(R.id.contrastSeekBar, 9);
      viewIds.put(R.id.contrastValue, 10);
      viewIds.put(R.id.brightnessSeekBar, 11);
      viewIds.put(R.id.brightnessValue, 12);
      viewIds.put(R.id.filterPanel, 13);
      viewIds.put(R.id.filterRecyclerView, 14);
      viewIds.put(R.id.llFilter, 15);
      viewIds.put(R.id.filterWrap, 16);
      viewIds.put(R.id.filterTitle, 17);
      viewIds.put(R.id.llAdjust, 18);
      viewIds.put(R.id.adjustWrap, 19);
      viewIds.put(R.id.adjustTitle, 20);
      viewIds.put(R.id.llCrop, 21);
      viewIds.put(R.id.llRotat, 22);
      viewIds.put(R.id.llSorting, 23);
   }

   /**
    * Slot 0 holds the root view, which viewIds leaves out.
    */
   public final LinearLayout rootLayout;
   public final ImageView btnBack;
   public final TextView pageIndicator;
   public final TextView tvExport;
   public final ViewPager2 picViewPager;
   public final CheckedTextView previousPic;
   public final CheckBox applyAllCheckBox;
   public final CheckedTextView nextPic;
   public final LinearLayout adjustPanel;
   public final SeekBar contrastSeekBar;
   public final TextView contrastValue;
   public final SeekBar brightnessSeekBar;
   public final TextView brightnessValue;
   public final LinearLayout filterPanel;
   public final RecyclerView filterRecyclerView;
   public final LinearLayout llFilter;
   public final CheckedTextView filterWrap;
   public final CheckedTextView filterTitle;
   public final LinearLayout llAdjust;
   public final CheckedTextView adjustWrap;
   public final CheckedTextView adjustTitle;
   public final LinearLayout llCrop;
   public final LinearLayout llRotat;
   public final LinearLayout llSorting;
   /**
    * Nonzero means dirty. It is 1 after construction and 0 only after executeBindings().
    */
   public long dirtyFlags = -1L;

   /**
    * Builds the slot array from the inflated view tree and passes it to the three-argument
    * constructor, so the tree is walked only once.
    */
   public ActivityEditorPdfImgBinding(DataBindingComponent component, View view) {
      // 24 is one past the highest index in viewIds (23).
      this(component, view, mapBindings(component, view, 24, null, viewIds));
   }

   public ActivityEditorPdfImgBinding(DataBindingComponent component, View view,
         Object[] bindings) {
      // The 0 tells ViewDataBinding that this binding tracks no observable objects.
      super(component, view, 0);
      // Each cast assumes that the layout's view for that id has this class; a mismatch throws
      // ClassCastException here.
      this.rootLayout = (LinearLayout) bindings[0];
      this.btnBack = (ImageView) bindings[1];
      this.pageIndicator = (TextView) bindings[2];
      this.tvExport = (TextView) bindings[3];
      this.picViewPager = (ViewPager2) bindings[4];
      this.previousPic = (CheckedTextView) bindings[5];
      this.applyAllCheckBox = (CheckBox) bindings[6];
      this.nextPic = (CheckedTextView) bindings[7];
      this.adjustPanel = (LinearLayout) bindings[8];
      this.contrastSeekBar = (SeekBar) bindings[9];
      this.contrastValue = (TextView) bindings[10];
      this.brightnessSeekBar = (SeekBar) bindings[11];
      this.brightnessValue = (TextView) bindings[12];
      this.filterPanel = (LinearLayout) bindings[13];
      this.filterRecyclerView = (RecyclerView) bindings[14];
      this.llFilter = (LinearLayout) bindings[15];
      this.filterWrap = (CheckedTextView) bindings[16];
      this.filterTitle = (CheckedTextView) bindings[17];
      this.llAdjust = (LinearLayout) bindings[18];
      this.adjustWrap = (CheckedTextView) bindings[19];
      this.adjustTitle = (CheckedTextView) bindings[20];
      this.llCrop = (LinearLayout) bindings[21];
      this.llRotat = (LinearLayout) bindings[22];
      this.llSorting = (LinearLayout) bindings[23];
      // mapBindings has already read the tag on the root, so it is cleared here.
      rootLayout.setTag(null);
      // Stores this binding on the root view, so DataBindingUtil.getBinding can find it later.
      setRootTag(view);
      // Runs last, after every final field is set, because it starts the first rebind.
      initialize();
   }

   @Override
   public void executeBindings() {
      synchronized (this) {
         dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (dirtyFlags != 0L) {
            return true;
         }
      }
      return false;
   }

   /**
    * Sets the flag under the lock before requestRebind, so a hasPendingBindings call made in
    * between already sees pending work.
    */
   public void initialize() {
      synchronized (this) {
         dirtyFlags = 1L;
      }
      requestRebind();
   }
}
