/*
 * Resolves the data binding object for this module's layouts: given an R.layout id and an inflated
 * root view, it returns the matching ViewDataBinding. INTERNAL_LAYOUT_ID_LOOKUP turns each
 * resource id into a dense local id from 1 to 55. getDataBinder requires a tag on the root view,
 * uses the local id to choose createBindingGroupOne or createBindingGroupTwo, and that method
 * switches on the id, checks the tag string and calls the binding constructor. LayoutTagMap maps
 * tag strings back to resource ids for getLayoutId. Both static tables are filled once in static
 * initializers and are then only read.
 */
package com.sysalor.pdf;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.ActivityEditorPdfImgBinding;
import app.ui.binding.ActivityGoogleVipRetainBinding;
import app.ui.binding.ActivityGoogleVipRetentionBinding;
import app.ui.binding.ActivityPdfExtractImagesBinding;
import app.ui.binding.ActivityPdfMergeSuccessBinding;
import app.ui.binding.ActivityPdfSplitBinding;
import app.ui.binding.ActivityPdfSplitSuccessBinding;
import app.ui.binding.ActivityPdfViewerBinding;
import app.ui.binding.ActivityCropBinding;
import app.ui.binding.ActivityScannerBinding;
import app.ui.binding.ActivitySortingBinding;
import app.ui.binding.AdToolbarBinding;
import app.ui.binding.DialogCompressSuccessBinding;
import app.ui.binding.DialogConverToPdfInputNameBinding;
import app.ui.binding.DialogExtractImagesBinding;
import app.ui.binding.DialogPdfViewerMoreBinding;
import app.ui.binding.DialogPdfViewerPageBinding;
import app.ui.binding.DialogRequestPermissionBinding;
import app.ui.binding.DialogTextInputBindingImpl;
import app.ui.binding.DialogInputBindingImpl;
import app.ui.binding.EditDialogBinding;
import app.ui.binding.ConfirmDialogBinding;
import app.ui.binding.FileItemBinding;
import app.ui.binding.FileListAdBindingImpl;
import app.ui.binding.FileListBindingImpl;
import app.ui.binding.FileSearchBinding;
import app.ui.binding.FragmentLocalBinding;
import app.ui.binding.FragmentPdfSelectBinding;
import app.ui.binding.ImportDialogBindingImpl;
import app.ui.binding.ItemFileBindingImpl;
import app.ui.binding.ItemIconBinding;
import app.ui.binding.ItemPdfFileBinding;
import app.ui.binding.ItemPdfSelectBinding;
import app.ui.binding.ItemSettingBinding;
import app.ui.binding.ListItemAdBindingImpl;
import app.ui.binding.ListItemIconBinding;
import app.ui.binding.LoadingDialogBindingImpl;
import app.ui.binding.MainBottomNavBindingImpl;
import app.ui.binding.MainTabsBinding;
import app.ui.binding.PdfItemBindingImpl;
import app.ui.binding.PdfItemDetailBindingImpl;
import app.ui.binding.PdfPreviewBindingImpl;
import app.ui.binding.PicEditBinding;
import app.ui.binding.PlaceholderBindingImpl;
import app.ui.binding.ProgressContentBindingImpl;
import app.ui.binding.RatingDialogBindingImpl;
import app.ui.binding.RecyclerToolbarBindingImpl;
import app.ui.binding.ScannerBindingImpl;
import app.ui.binding.SearchToolbarBindingImpl;
import app.ui.binding.ToolbarRecyclerBinding;
import app.ui.binding.ToolsBinding;
import app.ui.binding.VipRestoreBinding;
import app.ui.binding.VipSubscriptionBinding;
import app.ui.binding.WebViewBinding;
import app.ui.binding.WebViewBindingImpl;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

 /**
  * Extends the data binding library's DataBinderMapper, so the library calls these overrides for
  * layouts of this module. Layouts this class does not know give null or 0, which leaves them to
  * the mappers returned by collectDependencies.
  */
 public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids begin at 1 and run without gaps to 55. SparseIntArray.get returns 0 for a missing
   * key, and getDataBinder reads 0 as an unknown layout, so a constant with the value 0 would
   * never be dispatched.
   */
  private static final int LAYOUT_ACTIVITYEDITORPDFIMG = 1;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 2;

  private static final int LAYOUT_ACTIVITYGOOGLEVIP = 3;

  private static final int LAYOUT_ACTIVITYGOOGLEVIPDIALOG = 4;

  private static final int LAYOUT_ACTIVITYGOOGLEVIPRETAIN = 5;

  private static final int LAYOUT_ACTIVITYGOOGLEVIPRETENTION = 6;

  private static final int LAYOUT_ACTIVITYHOMESEARCH = 7;

  private static final int LAYOUT_ACTIVITYINPUTNAME = 8;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 9;

  private static final int LAYOUT_ACTIVITYMAIN = 10;

  private static final int LAYOUT_ACTIVITYPDFCOMPRESS = 11;

  private static final int LAYOUT_ACTIVITYPDFCOMPRESSSUCCESS = 12;

  private static final int LAYOUT_ACTIVITYPDFEXTRACTIMAGES = 13;

  private static final int LAYOUT_ACTIVITYPDFMERGESUCCESS = 14;

  private static final int LAYOUT_ACTIVITYPDFRENAME = 15;

  private static final int LAYOUT_ACTIVITYPDFSEARCH = 16;

  private static final int LAYOUT_ACTIVITYPDFSELECT = 17;

  private static final int LAYOUT_ACTIVITYPDFSPLIT = 18;

  private static final int LAYOUT_ACTIVITYPDFSPLITSUCCESS = 19;

  private static final int LAYOUT_ACTIVITYPDFVIEWER = 20;

  private static final int LAYOUT_ACTIVITYPRECROP = 21;

  private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 22;

  private static final int LAYOUT_ACTIVITYQRCODE = 23;

  private static final int LAYOUT_ACTIVITYRATEUS = 24;

  private static final int LAYOUT_ACTIVITYSCANNERCODERESULT = 25;

  private static final int LAYOUT_ACTIVITYSINGLECROP = 26;

  private static final int LAYOUT_ACTIVITYSORTING = 27;

  private static final int LAYOUT_ACTIVITYSTARTPAGE = 28;

  private static final int LAYOUT_ACTIVITYSUCCESSEXPORT = 29;

  private static final int LAYOUT_ACTIVITYTEAMOFSERVICE = 30;

  /**
   * The constant name follows the layout resource name as it is spelled. The tag literal and the
   * R.layout field used with this constant must carry the same spelling.
   */
  private static final int LAYOUT_DIALOGCONVERTOPDFINPUTNAME = 31;

  private static final int LAYOUT_DIALOGEXTRACTIMAGES = 32;

  private static final int LAYOUT_DIALOGEXTRACTTEXT = 33;

  private static final int LAYOUT_DIALOGHOMEMORE = 34;

  private static final int LAYOUT_DIALOGLOADING = 35;

  private static final int LAYOUT_DIALOGPDFIMPORTFIRST = 36;

  private static final int LAYOUT_DIALOGPDFLOADING = 37;

  private static final int LAYOUT_DIALOGPDFVIEWERMORE = 38;

  private static final int LAYOUT_DIALOGPDFVIEWERPAGE = 39;

  private static final int LAYOUT_DIALOGREQUESTPERMISSION = 40;

  /**
   * Fragment layouts start here. Their bindings are still built in createBindingGroupOne, because
   * 41 through 47 all fall below 51.
   */
  private static final int LAYOUT_FRAGMENTFAVORITE = 41;

  private static final int LAYOUT_FRAGMENTHISTORY = 42;

  private static final int LAYOUT_FRAGMENTHOME = 43;

  private static final int LAYOUT_FRAGMENTLOCAL = 44;

  private static final int LAYOUT_FRAGMENTPDFSELECT = 45;

  private static final int LAYOUT_FRAGMENTSETTINGS = 46;

  private static final int LAYOUT_FRAGMENTTOOLS = 47;

  private static final int LAYOUT_ITEMFAVORITE = 48;

  private static final int LAYOUT_ITEMHOMELIST = 49;

  /**
   * 50 is the last id in the first block: (50 - 1) / 50 is 0, so item_language is handled by
   * createBindingGroupOne.
   */
  private static final int LAYOUT_ITEMLANGUAGE = 50;

  /**
   * 51 opens the second block: (51 - 1) / 50 is 1, so this id and 52 to 55 are dispatched to
   * createBindingGroupTwo. A new layout numbered 56 to 100 would also belong there.
   */
  private static final int LAYOUT_ITEMPDFEXTRACTIMAGES = 51;

  private static final int LAYOUT_ITEMPDFSELECT = 52;

  private static final int LAYOUT_ITEMSETTING = 53;

  private static final int LAYOUT_ITEMTOOLS = 54;

  /**
   * 55 is the highest local id and matches the capacity passed to INTERNAL_LAYOUT_ID_LOOKUP and
   * LayoutTagMap.layoutTags. Those capacities are only sizing hints, so adding more entries still
   * works.
   */
  private static final int LAYOUT_ITEMVIPRETAIN = 55;

  /**
   * Keys are generated R.layout resource ids and values are the local ids above. Within this class
   * the table is written only in the static block below and read by both getDataBinder overloads.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(55);

  static {
    // Runs once at class initialization, before any getDataBinder call can read the table. The 55
    // puts match the 55 constants one to one, and because resource ids are distinct, no put
    // overwrites another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_editor_pdf_img, LAYOUT_ACTIVITYEDITORPDFIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_google_vip, LAYOUT_ACTIVITYGOOGLEVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_google_vip_dialog, LAYOUT_ACTIVITYGOOGLEVIPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_google_vip_retain, LAYOUT_ACTIVITYGOOGLEVIPRETAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_google_vip_retention, LAYOUT_ACTIVITYGOOGLEVIPRETENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_search, LAYOUT_ACTIVITYHOMESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_input_name, LAYOUT_ACTIVITYINPUTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_compress, LAYOUT_ACTIVITYPDFCOMPRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_compress_success, LAYOUT_ACTIVITYPDFCOMPRESSSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_extract_images, LAYOUT_ACTIVITYPDFEXTRACTIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_merge_success, LAYOUT_ACTIVITYPDFMERGESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_rename, LAYOUT_ACTIVITYPDFRENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_search, LAYOUT_ACTIVITYPDFSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_select, LAYOUT_ACTIVITYPDFSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_split, LAYOUT_ACTIVITYPDFSPLIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_split_success, LAYOUT_ACTIVITYPDFSPLITSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_viewer, LAYOUT_ACTIVITYPDFVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pre_crop, LAYOUT_ACTIVITYPRECROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_code, LAYOUT_ACTIVITYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rate_us, LAYOUT_ACTIVITYRATEUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scanner_code_result, LAYOUT_ACTIVITYSCANNERCODERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_single_crop, LAYOUT_ACTIVITYSINGLECROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sorting, LAYOUT_ACTIVITYSORTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start_page, LAYOUT_ACTIVITYSTARTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_success_export, LAYOUT_ACTIVITYSUCCESSEXPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_team_of_service, LAYOUT_ACTIVITYTEAMOFSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_conver_to_pdf_input_name, LAYOUT_DIALOGCONVERTOPDFINPUTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_extract_images, LAYOUT_DIALOGEXTRACTIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_extract_text, LAYOUT_DIALOGEXTRACTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_home_more, LAYOUT_DIALOGHOMEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pdf_import_first, LAYOUT_DIALOGPDFIMPORTFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pdf_loading, LAYOUT_DIALOGPDFLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pdf_viewer_more, LAYOUT_DIALOGPDFVIEWERMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pdf_viewer_page, LAYOUT_DIALOGPDFVIEWERPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_request_permission, LAYOUT_DIALOGREQUESTPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite, LAYOUT_FRAGMENTFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local, LAYOUT_FRAGMENTLOCAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf_select, LAYOUT_FRAGMENTPDFSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tools, LAYOUT_FRAGMENTTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_favorite, LAYOUT_ITEMFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_list, LAYOUT_ITEMHOMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language, LAYOUT_ITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pdf_extract_images, LAYOUT_ITEMPDFEXTRACTIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pdf_select, LAYOUT_ITEMPDFSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting, LAYOUT_ITEMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tools, LAYOUT_ITEMTOOLS);
    // Last entry. A layout whose id is not put here is invisible to getDataBinder even if a group
    // method has a case for it, because the lookup yields 0 before any switch runs.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_retain, LAYOUT_ITEMVIPRETAIN);
  }

  /**
   * Builds a new list of mappers from other modules on each call, always in the same order. The
   * data binding library consults these mappers for layouts this one does not resolve.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three adds below. The list returns the mappers in the order
    // they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sysalor.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single inflated root view. Unknown layouts return null without
   * touching the view. Known layouts need a non-null tag and then go to a group method, which
   * either returns a binding or throws on a mismatched tag. Example: R.layout.item_setting maps to
   * 53, and (53 - 1) / 50 = 1, so createBindingGroupTwo returns an ItemSettingBinding when the tag
   * is "layout/item_setting_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for any id not in the table, including the ids of layouts from
    // other modules.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Testing for greater than zero also excludes negative values, although every value put in the
    // table lies between 1 and 55.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views from unrelated layouts
      // are never inspected.
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails here instead of returning null, because the
      // group methods need the tag to verify which binding to build.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50; ids start at 1
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Local ids 1 to 50 land here. For example, fragment_tools has id 47, and (47 - 1) / 50 = 0.
      if(methodIndex == 0) {
        return createBindingGroupOne(component, view, localizedLayoutId, tag);
      }
      // Local ids 51 to 100 land here. Only 51 to 55 exist, and an id in that range without a case
      // ends at the null return inside createBindingGroupTwo.
      if(methodIndex == 1) {
        return createBindingGroupTwo(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for layouts not in the table, or for a local id whose block index is neither 0 nor
    // 1. With ids capped at 55, the second case cannot occur.
    return null;
  }

  /**
   * Overload for a layout inflated into several root views. It performs the same table lookup and
   * tag check as the single-view overload, using only the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int  localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag throws, the same as in the single-view
      // overload. Otherwise control reaches the return below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string such as "layout/activity_main_0" to its R.layout id
   * through LayoutTagMap. It returns 0 for a null tag or a tag not in the map. Android never
   * assigns 0 as a resource id, so 0 safely means not found.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also miss here, since no null key is ever put, so both paths return
    // 0. The explicit check just makes the null case plain.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.layoutTags.get(tag);
    // The Integer is unboxed only after the null test. Unboxing a missing entry directly would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles local ids 51 to 55. Each case compares the tag with the one literal expected for its
   * layout and constructs the paired binding from the same component and view. A different tag
   * throws IllegalArgumentException. Because the method is public, a caller passing an id from 1
   * to 50 gets null from the final return rather than an error.
   */
  public final ViewDataBinding createBindingGroupTwo(DataBindingComponent component, View view,
          int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      // Local id 51. The class paired with item_pdf_extract_images is ItemIconBinding, so binding
      // class names do not follow layout names, and each pairing has to be read from its case.
      case LAYOUT_ITEMPDFEXTRACTIMAGES: {
          // The literal comes first, so equals works even on a null tag, which then counts as a
          // mismatch and reaches the throw below.
          if ("layout/item_pdf_extract_images_0".equals(tag)) {
            return new ItemIconBinding(component, view);
          }
          // The message includes the received tag, which shows which view reached this case with
          // the wrong tag.
          throw new IllegalArgumentException("The tag for item_pdf_extract_images is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPDFSELECT: {
          if ("layout/item_pdf_select_0".equals(tag)) {
            return new ItemPdfSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pdf_select is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSETTING: {
          if ("layout/item_setting_0".equals(tag)) {
            return new ItemSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting is invalid. Received: " + tag);
      }
      // item_tools maps to ListItemAdBindingImpl. Any caller that casts the returned binding to
      // another type would fail with ClassCastException, so changing the class here affects every
      // user of this layout.
      case LAYOUT_ITEMTOOLS: {
          if ("layout/item_tools_0".equals(tag)) {
            return new ListItemAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tools is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMVIPRETAIN: {
          if ("layout/item_vip_retain_0".equals(tag)) {
            return new ItemFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_retain is invalid. Received: " + tag);
      }
    }
    // Reached when the local id has no case in this block, such as an id from 1 to 50 passed in
    // directly.
    return null;
  }

  /**
   * Handles local ids 1 to 50, with one case per layout in the same order as the constants. Like
   * its sibling, it returns a binding only on an exact tag match, throws IllegalArgumentException
   * on a mismatch, and returns null for any id without a case.
   */
  public final ViewDataBinding createBindingGroupOne(DataBindingComponent component, View view,
          int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      // Case labels are compile-time constants, so two LAYOUT_ constants with the same value in
      // one switch would be rejected at compile time instead of one case silently hiding the
      // other.
      case LAYOUT_ACTIVITYEDITORPDFIMG: {
          if ("layout/activity_editor_pdf_img_0".equals(tag)) {
            return new ActivityEditorPdfImgBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_editor_pdf_img is invalid. Received: " + tag);
      }
      // activity_feedback yields DialogTextInputBindingImpl. As elsewhere, the constant identifies
      // the layout, and the constructed class is whatever binding its case names.
      case LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new DialogTextInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYGOOGLEVIP: {
          if ("layout/activity_google_vip_0".equals(tag)) {
            return new VipSubscriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_google_vip is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYGOOGLEVIPDIALOG: {
          if ("layout/activity_google_vip_dialog_0".equals(tag)) {
            return new VipRestoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_google_vip_dialog is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYGOOGLEVIPRETAIN: {
          if ("layout/activity_google_vip_retain_0".equals(tag)) {
            return new ActivityGoogleVipRetainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_google_vip_retain is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYGOOGLEVIPRETENTION: {
          if ("layout/activity_google_vip_retention_0".equals(tag)) {
            return new ActivityGoogleVipRetentionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_google_vip_retention is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYHOMESEARCH: {
          if ("layout/activity_home_search_0".equals(tag)) {
            return new FileSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_search is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYINPUTNAME: {
          if ("layout/activity_input_name_0".equals(tag)) {
            return new EditDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_input_name is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLANGUAGE: {
          if ("layout/activity_language_0".equals(tag)) {
            return new RecyclerToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
      }
      // A caller that inflates activity_main receives a MainBottomNavBindingImpl from
      // getDataBinder, built on the tagged root view.
      case LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBottomNavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPDFCOMPRESS: {
          if ("layout/activity_pdf_compress_0".equals(tag)) {
            return new ItemPdfFileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_compress is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPDFCOMPRESSSUCCESS: {
          if ("layout/activity_pdf_compress_success_0".equals(tag)) {
            return new DialogCompressSuccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_compress_success is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPDFEXTRACTIMAGES: {
          if ("layout/activity_pdf_extract_images_0".equals(tag)) {
            return new ActivityPdfExtractImagesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_extract_images is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPDFMERGESUCCESS: {
          if ("layout/activity_pdf_merge_success_0".equals(tag)) {
            return new ActivityPdfMergeSuccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_merge_success is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPDFRENAME: {
          if ("layout/activity_pdf_rename_0".equals(tag)) {
            return new DialogInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_rename is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPDFSEARCH: {
          if ("layout/activity_pdf_search_0".equals(tag)) {
            return new SearchToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_search is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPDFSELECT: {
          if ("layout/activity_pdf_select_0".equals(tag)) {
            return new AdToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_select is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPDFSPLIT: {
          if ("layout/activity_pdf_split_0".equals(tag)) {
            return new ActivityPdfSplitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_split is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPDFSPLITSUCCESS: {
          if ("layout/activity_pdf_split_success_0".equals(tag)) {
            return new ActivityPdfSplitSuccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_split_success is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPDFVIEWER: {
          if ("layout/activity_pdf_viewer_0".equals(tag)) {
            return new ActivityPdfViewerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_viewer is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPRECROP: {
          if ("layout/activity_pre_crop_0".equals(tag)) {
            return new PicEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pre_crop is invalid. Received: " + tag);
      }
      // activity_privacy_policy builds WebViewBindingImpl, while activity_team_of_service further
      // down builds WebViewBinding. These are two distinct classes despite the close names.
      case LAYOUT_ACTIVITYPRIVACYPOLICY: {
          if ("layout/activity_privacy_policy_0".equals(tag)) {
            return new WebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYQRCODE: {
          if ("layout/activity_qr_code_0".equals(tag)) {
            return new ScannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_code is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRATEUS: {
          if ("layout/activity_rate_us_0".equals(tag)) {
            return new RatingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rate_us is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSCANNERCODERESULT: {
          if ("layout/activity_scanner_code_result_0".equals(tag)) {
            return new ActivityScannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scanner_code_result is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSINGLECROP: {
          if ("layout/activity_single_crop_0".equals(tag)) {
            return new ActivityCropBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_single_crop is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSORTING: {
          if ("layout/activity_sorting_0".equals(tag)) {
            return new ActivitySortingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sorting is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSTARTPAGE: {
          if ("layout/activity_start_page_0".equals(tag)) {
            return new PlaceholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start_page is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSUCCESSEXPORT: {
          if ("layout/activity_success_export_0".equals(tag)) {
            return new PdfPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_success_export is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYTEAMOFSERVICE: {
          if ("layout/activity_team_of_service_0".equals(tag)) {
            return new WebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_team_of_service is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGCONVERTOPDFINPUTNAME: {
          if ("layout/dialog_conver_to_pdf_input_name_0".equals(tag)) {
            return new DialogConverToPdfInputNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_conver_to_pdf_input_name is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGEXTRACTIMAGES: {
          if ("layout/dialog_extract_images_0".equals(tag)) {
            return new DialogExtractImagesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_extract_images is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGEXTRACTTEXT: {
          if ("layout/dialog_extract_text_0".equals(tag)) {
            return new ConfirmDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_extract_text is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGHOMEMORE: {
          if ("layout/dialog_home_more_0".equals(tag)) {
            return new FileItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_home_more is invalid. Received: " + tag);
      }
      // dialog_loading and dialog_pdf_loading are separate layouts with separate bindings:
      // ProgressContentBindingImpl here and LoadingDialogBindingImpl below.
      case LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new ProgressContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGPDFIMPORTFIRST: {
          if ("layout/dialog_pdf_import_first_0".equals(tag)) {
            return new ImportDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pdf_import_first is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGPDFLOADING: {
          if ("layout/dialog_pdf_loading_0".equals(tag)) {
            return new LoadingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pdf_loading is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGPDFVIEWERMORE: {
          if ("layout/dialog_pdf_viewer_more_0".equals(tag)) {
            return new DialogPdfViewerMoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pdf_viewer_more is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGPDFVIEWERPAGE: {
          if ("layout/dialog_pdf_viewer_page_0".equals(tag)) {
            return new DialogPdfViewerPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pdf_viewer_page is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGREQUESTPERMISSION: {
          if ("layout/dialog_request_permission_0".equals(tag)) {
            return new DialogRequestPermissionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_request_permission is invalid. Received: " + tag);
      }
      // fragment_favorite and fragment_history build different list bindings: FileListBindingImpl
      // here and FileListAdBindingImpl next.
      case LAYOUT_FRAGMENTFAVORITE: {
          if ("layout/fragment_favorite_0".equals(tag)) {
            return new FileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new FileListAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new MainTabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTLOCAL: {
          if ("layout/fragment_local_0".equals(tag)) {
            return new FragmentLocalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_local is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPDFSELECT: {
          if ("layout/fragment_pdf_select_0".equals(tag)) {
            return new FragmentPdfSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pdf_select is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new ToolbarRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTOOLS: {
          if ("layout/fragment_tools_0".equals(tag)) {
            return new ToolsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tools is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFAVORITE: {
          if ("layout/item_favorite_0".equals(tag)) {
            return new PdfItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_favorite is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMHOMELIST: {
          if ("layout/item_home_list_0".equals(tag)) {
            return new PdfItemDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_list is invalid. Received: " + tag);
      }
      // Local id 50 is the last case in this block. A case added here for an id of 51 or above
      // would never be reached, because getDataBinder sends those ids to createBindingGroupTwo.
      case LAYOUT_ITEMLANGUAGE: {
          if ("layout/item_language_0".equals(tag)) {
            return new ListItemIconBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
      }
    }
    // Reached for ids with no case here. getDataBinder only passes ids from 1 to 50, all of which
    // have a case.
    return null;
  }

  /**
   * Holds the reverse table used by getLayoutId. As a static nested class it is initialized on
   * first access, so its 55 puts run the first time layoutTags is touched, not when the outer
   * class loads.
   */
  public static class LayoutTagMap {
    /**
     * Keys are the exact root tag strings that the group methods check, and values are R.layout
     * ids. Keeping each key identical to the matching equals literal is what lets getLayoutId and
     * getDataBinder agree about a view.
     */
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(55);
    static {
        // Each key has the form layout/ plus the resource name plus _0. If an entry is missing
        // here, getLayoutId returns 0 for that tag even though getDataBinder can still build the
        // binding.
        layoutTags.put("layout/activity_editor_pdf_img_0", R.layout.activity_editor_pdf_img);
        layoutTags.put("layout/activity_feedback_0", R.layout.activity_feedback);
        layoutTags.put("layout/activity_google_vip_0", R.layout.activity_google_vip);
        layoutTags.put("layout/activity_google_vip_dialog_0", R.layout.activity_google_vip_dialog);
        layoutTags.put("layout/activity_google_vip_retain_0", R.layout.activity_google_vip_retain);
        layoutTags.put("layout/activity_google_vip_retention_0", R.layout.activity_google_vip_retention);
        layoutTags.put("layout/activity_home_search_0", R.layout.activity_home_search);
        layoutTags.put("layout/activity_input_name_0", R.layout.activity_input_name);
        layoutTags.put("layout/activity_language_0", R.layout.activity_language);
        layoutTags.put("layout/activity_main_0", R.layout.activity_main);
        layoutTags.put("layout/activity_pdf_compress_0", R.layout.activity_pdf_compress);
        layoutTags.put("layout/activity_pdf_compress_success_0", R.layout.activity_pdf_compress_success);
        layoutTags.put("layout/activity_pdf_extract_images_0", R.layout.activity_pdf_extract_images);
        layoutTags.put("layout/activity_pdf_merge_success_0", R.layout.activity_pdf_merge_success);
        layoutTags.put("layout/activity_pdf_rename_0", R.layout.activity_pdf_rename);
        layoutTags.put("layout/activity_pdf_search_0", R.layout.activity_pdf_search);
        layoutTags.put("layout/activity_pdf_select_0", R.layout.activity_pdf_select);
        layoutTags.put("layout/activity_pdf_split_0", R.layout.activity_pdf_split);
        layoutTags.put("layout/activity_pdf_split_success_0", R.layout.activity_pdf_split_success);
        layoutTags.put("layout/activity_pdf_viewer_0", R.layout.activity_pdf_viewer);
        layoutTags.put("layout/activity_pre_crop_0", R.layout.activity_pre_crop);
        layoutTags.put("layout/activity_privacy_policy_0", R.layout.activity_privacy_policy);
        layoutTags.put("layout/activity_qr_code_0", R.layout.activity_qr_code);
        layoutTags.put("layout/activity_rate_us_0", R.layout.activity_rate_us);
        layoutTags.put("layout/activity_scanner_code_result_0", R.layout.activity_scanner_code_result);
        layoutTags.put("layout/activity_single_crop_0", R.layout.activity_single_crop);
        layoutTags.put("layout/activity_sorting_0", R.layout.activity_sorting);
        layoutTags.put("layout/activity_start_page_0", R.layout.activity_start_page);
        layoutTags.put("layout/activity_success_export_0", R.layout.activity_success_export);
        layoutTags.put("layout/activity_team_of_service_0", R.layout.activity_team_of_service);
        // The key keeps the resource spelling, as the constant and its case do. A tag spelled any
        // other way misses the map and yields 0.
        layoutTags.put("layout/dialog_conver_to_pdf_input_name_0", R.layout.dialog_conver_to_pdf_input_name);
        layoutTags.put("layout/dialog_extract_images_0", R.layout.dialog_extract_images);
        layoutTags.put("layout/dialog_extract_text_0", R.layout.dialog_extract_text);
        layoutTags.put("layout/dialog_home_more_0", R.layout.dialog_home_more);
        layoutTags.put("layout/dialog_loading_0", R.layout.dialog_loading);
        layoutTags.put("layout/dialog_pdf_import_first_0", R.layout.dialog_pdf_import_first);
        layoutTags.put("layout/dialog_pdf_loading_0", R.layout.dialog_pdf_loading);
        layoutTags.put("layout/dialog_pdf_viewer_more_0", R.layout.dialog_pdf_viewer_more);
        layoutTags.put("layout/dialog_pdf_viewer_page_0", R.layout.dialog_pdf_viewer_page);
        layoutTags.put("layout/dialog_request_permission_0", R.layout.dialog_request_permission);
        layoutTags.put("layout/fragment_favorite_0", R.layout.fragment_favorite);
        layoutTags.put("layout/fragment_history_0", R.layout.fragment_history);
        layoutTags.put("layout/fragment_home_0", R.layout.fragment_home);
        layoutTags.put("layout/fragment_local_0", R.layout.fragment_local);
        layoutTags.put("layout/fragment_pdf_select_0", R.layout.fragment_pdf_select);
        layoutTags.put("layout/fragment_settings_0", R.layout.fragment_settings);
        layoutTags.put("layout/fragment_tools_0", R.layout.fragment_tools);
        layoutTags.put("layout/item_favorite_0", R.layout.item_favorite);
        layoutTags.put("layout/item_home_list_0", R.layout.item_home_list);
        layoutTags.put("layout/item_language_0", R.layout.item_language);
        layoutTags.put("layout/item_pdf_extract_images_0", R.layout.item_pdf_extract_images);
        layoutTags.put("layout/item_pdf_select_0", R.layout.item_pdf_select);
        layoutTags.put("layout/item_setting_0", R.layout.item_setting);
        layoutTags.put("layout/item_tools_0", R.layout.item_tools);
        // Last of the 55 entries, one per local id constant. The constants, both tables and the
        // switch cases must be edited together when adding or removing a layout.
        layoutTags.put("layout/item_vip_retain_0", R.layout.item_vip_retain);
    }
  }
}
