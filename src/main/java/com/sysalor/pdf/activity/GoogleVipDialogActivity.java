/*
 * Shows a bottom-anchored subscription dialog with a main plan card and an alternate plan card,
 * and handles purchase, restore and a retention prompt on back. refreshPlans reads the plan
 * settings from VipConfig, chooses the SKUs for both cards, prices them through BillingManager,
 * and closes the screen once the user is VIP. It runs on create, after a restore, on the base
 * class's plan refresh, and whenever the view model's verify result changes. Tapping a card calls
 * purchaseSku, whose success callback sets VIP and finishes the activity. On back, a retention
 * screen may open first; its text is built from fields that refreshPlans fills, and an OK result
 * from it buys the main SKU.
 */
package com.sysalor.pdf.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;

import base.Lazy;
import base.LazyKt;
import base.Pair;
import base.TuplesKt;
import base.Unit;

import click.ClickExt;

import com.sysalor.common.billing.AbstractGPBillingActivity;

import common.AppInfoUtil;
import common.AppKeys;
import common.EventLogger;

import databinding.ActivityGoogleVipDialogBinding;

import functions.Function0;
import functions.Function1;
import functions.Function4;

import internal.Lambda;
import internal.Reflection;

import java.util.Arrays;

import launcher.ActivityLauncher;

import log.Logger;

import os.BundleKt;

import pdf.mergepdf.compress.pdfeditor.convert.split.scan.pdfreader.R;

import result.ResultCallback;

import retention.RetentionManager;
import retention.TimeProvider;

import settings.AppSettings;

import text.StringsKt__StringsJVMKt;
import text.StringsKt__StringsKt;

import toast.ToastUtil;

import vip.BillingManager;
import vip.VipConfig;

import viewmodel.VipViewModel;

public final class GoogleVipDialogActivity extends AbstractGPBillingActivity {
  public static final Companion COMPANION = new Companion();
  /**
   * Launch source code taken from the "from" extra; onCreate maps it to sourceName, which is
   * appended to analytics event names.
   */
  public int sourceFrom;
  public String sourceName = "";
  public int planType;
  /**
   * True only when VipConfig's trial flag equals 1; only then is an underscore in a SKU read as a
   * free-trial suffix.
   */
  public boolean hasTrialOffer;
  public boolean mainHasFreeTrial;
  public boolean alternateHasFreeTrial;
  public String weekSku = "";
  public String monthSku = "";
  public String yearSku = "";
  /**
   * Main card SKU: the year SKU when planType is 3, otherwise the month SKU. purchaseSku ignores
   * it while it is empty.
   */
  public String mainSku = "";
  public String alternateSku = "";
  /**
   * Created on the first getViewModel call, scoped to this activity's ViewModelStore and built
   * with the default factory.
   */
  public final Lazy viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(VipViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
  /**
   * The first access calls setContentView with the dialog layout, so the first getBinding call is
   * what inflates the screen.
   */
  public final Lazy binding$delegate = LazyKt.lazy(new BindingInitializer(this, R.layout.activity_google_vip_dialog));
  public final ActivityLauncher activityLauncher = new ActivityLauncher(this);
  /**
   * Free-trial prefix for the retention text; it is set only when the main SKU has a trial, and
   * later refreshes do not clear it.
   */
  public String retentionContent = "";
  /**
   * Holds the raw retention string from resources until the main price is known, then the
   * formatted text. It is reloaded on every refreshPlans, so a price is never formatted into it
   * twice.
   */
  public String retentionFormat = "";

  public static final class Companion {
    public Companion() {}
  }

  public final VipViewModel getViewModel() { return (VipViewModel) viewModel$delegate.getValue(); }

  public final ActivityGoogleVipDialogBinding getBinding() { return (ActivityGoogleVipDialogBinding) binding$delegate.getValue(); }

  public final void refreshPlans() {
    VipConfig config = VipConfig.INSTANCE;
    planType = config.getPlanType();
    hasTrialOffer = config.getTrialFlag() == 1;
    weekSku = config.getWeekSku();
    String monthRaw = config.getMonthSku();
    // Empty config values fall back to built-in SKUs. The week SKU has no fallback, so an empty
    // week SKU is what makes month or year the alternate.
    monthSku = monthRaw.length() == 0 ? "pdf.month.3.99" : monthRaw;
    String yearRaw = config.getYearSku();
    yearSku = yearRaw.length() == 0 ? "pdf.year.14.99_3" : yearRaw;
    Logger.INSTANCE.d("skuWeek:" + weekSku + ",skuMonth:" + monthSku + ",skuYear:" + yearSku);
    String titleText;
    String periodLabel;
    String retentionText;
    String alternateTitle;
    String alternateLabel;
    // planType 3 puts the year plan on the main card and any other value puts the month plan
    // there. In both cases the alternate is the week plan if one is configured, otherwise the
    // remaining one of month and year.
    if (planType == 3) {
      mainSku = yearSku;
      titleText = getString(R.string.vip_yearly);
      periodLabel = getString(R.string.vip_year);
      retentionText = getString(R.string.vip_retention_year);
      retentionFormat = retentionText;
      if (TextUtils.isEmpty(weekSku)) {
        Logger.INSTANCE.d("Another:Month");
        alternateSku = monthSku;
        alternateTitle = getString(R.string.vip_monthly);
        alternateLabel = getString(R.string.vip_month);
      } else {
        Logger.INSTANCE.d("Another:Week");
        alternateSku = weekSku;
        alternateTitle = getString(R.string.vip_weekly);
        alternateLabel = getString(R.string.vip_week);
      }
    } else {
      mainSku = monthSku;
      titleText = getString(R.string.vip_monthly);
      periodLabel = getString(R.string.vip_month);
      retentionText = getString(R.string.vip_retention_month);
      retentionFormat = retentionText;
      if (TextUtils.isEmpty(weekSku)) {
        Logger.INSTANCE.d("Another:Year");
        alternateSku = yearSku;
        alternateTitle = getString(R.string.vip_yearly);
        alternateLabel = getString(R.string.vip_year);
      } else {
        Logger.INSTANCE.d("Another:Weeks");
        alternateSku = weekSku;
        alternateTitle = getString(R.string.vip_weekly);
        alternateLabel = getString(R.string.vip_week);
      }
    }
    // If getPrice returns null, that card's title and price stay as they were and retentionFormat
    // stays unformatted.
    String mainSkuDetails = BillingManager.Companion.getInstance().getPrice(mainSku);
    if (mainSkuDetails != null) {
      // A trial is assumed only when trials are on and the SKU contains an underscore. For
      // example, the default year SKU "pdf.year.14.99_3" yields trialDays "3".
      if (hasTrialOffer && StringsKt__StringsKt.indexOf$default(mainSku, "_", 0, false, 6, null) != -1) {
        mainHasFreeTrial = true;
        // The part after the last '_' replaces the default trial length in the free-trial text
        String trialDays = mainSku.substring(StringsKt__StringsKt.lastIndexOf$default(mainSku, "_", 0, false, 6, null) + 1);
        String freeTrial = getString(R.string.vip_free);
        // Both "3" and "三" in the free-trial string are replaced with the suffix, so a SKU ending
        // in "_7" puts 7 wherever either appeared.
        titleText = StringsKt__StringsJVMKt.replace$default(StringsKt__StringsJVMKt.replace$default(freeTrial, "3", trialDays, false, 4, null), "三", trialDays, false, 4, null);
        // The trailing comma separates this prefix from the formatted retention text that
        // onBackPressed appends after it.
        retentionContent = titleText + ",";
      }
      getBinding().tvMainTitle.setText(titleText);
      // The price fills the single format argument of the resource string; the period label below
      // is filled the same way.
      String format = String.format(retentionFormat, Arrays.copyOf(new Object[]{mainSkuDetails}, 1));
      retentionFormat = format;
      TextView textView = getBinding().tvMainPrice;
      String format2 = String.format(periodLabel, Arrays.copyOf(new Object[]{mainSkuDetails}, 1));
      textView.setText(format2);
    }
    String alternateSkuDetails = BillingManager.Companion.getInstance().getPrice(alternateSku);
    if (alternateSkuDetails != null) {
      // lastIndexOf here and indexOf on the main SKU give the same answer to whether any
      // underscore exists.
      if (hasTrialOffer && StringsKt__StringsKt.lastIndexOf$default(alternateSku, "_", 0, false, 6, null) != -1) {
        alternateHasFreeTrial = true;
        String alternateTrialDays = alternateSku.substring(StringsKt__StringsKt.lastIndexOf$default(alternateSku, "_", 0, false, 6, null) + 1);
        String freeTrialAlt = getString(R.string.vip_free);
        alternateTitle = StringsKt__StringsJVMKt.replace$default(StringsKt__StringsJVMKt.replace$default(freeTrialAlt, "3", alternateTrialDays, false, 4, null), "三", alternateTrialDays, false, 4, null);
      }
      getBinding().tvAlternateTitle.setText(alternateTitle);
      TextView textView = getBinding().tvAlternatePrice;
      String format3 = String.format(alternateLabel, Arrays.copyOf(new Object[]{alternateSkuDetails}, 1));
      textView.setText(format3);
    }
    // Runs after the cards are filled, so a user who is already VIP sees the dialog close.
    finishIfVip();
  }

  /**
   * Joins the tip and the privacy label with a space and makes only the label clickable and dark
   * grey. indexOf takes the first match, so if the tip itself contains the label text, the span
   * lands on that earlier match.
   */
  public final void setupTermsText() {
    String tip = getString(R.string.vip_tip);
    String privacy = getString(R.string.vip_terms_privacy);
    String text = tip + " " + privacy;
    int privacyStart = StringsKt__StringsKt.indexOf$default(text, privacy, 0, false, 6, null);
    SpannableString spannable = new SpannableString(text);
    // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE; the colour span's flag 17 is SPAN_INCLUSIVE_EXCLUSIVE.
    spannable.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        startActivity(new Intent(GoogleVipDialogActivity.this, PrivacyPolicyActivity.class));
      }
    }, privacyStart, privacyStart + privacy.length(), 33);
    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), privacyStart, privacyStart + privacy.length(), 17);
    getBinding().tvTerms.setText(spannable);
    // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
    getBinding().tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * Wires the four tap targets, shrinks both titles to 12sp when compact text is on, then builds
   * the terms text. Because this is the first getBinding call in onCreate, it also inflates the
   * layout.
   */
  public final void bindClicks() {
    ClickExt.onClick$default(getBinding().ivClose, 0L, new BackClickHandler(), 1, null);
    ClickExt.onClick$default(getBinding().btnRestore, 0L, new RestoreClickHandler(), 1, null);
    ClickExt.onClick$default(getBinding().clMain, 0L, new MainSkuClickHandler(), 1, null);
    ClickExt.onClick$default(getBinding().clAlternate, 0L, new AlternateSkuClickHandler(), 1, null);
    if (AppSettings.Companion.getInstance().useCompactText()) {
      getBinding().tvMainTitle.setTextSize(12.0f);
      getBinding().tvAlternateTitle.setTextSize(12.0f);
    }
    setupTermsText();
  }

  /**
   * Adapts the click extension's one-argument callback. Like the handlers below, it casts the view
   * and forwards to an activity method.
   */
  private final class BackClickHandler extends Lambda implements Function1 {
    public BackClickHandler() { super(1); }

    @Override
    public Object invoke(Object p1) {
      handleClick((ImageView)p1);
      return Unit.INSTANCE;
    }

    private void handleClick(ImageView it) {
      // Sends the close icon through onBackPressed so that it can also open the retention screen.
      onBackPressed();
    }
  }

  private final class RestoreClickHandler extends Lambda implements Function1 {
    public RestoreClickHandler() { super(1); }

    @Override
    public Object invoke(Object p1) {
      handleClick((Button)p1);
      return Unit.INSTANCE;
    }

    private void handleClick(Button it) {
      restorePurchases();
    }
  }

  private final class MainSkuClickHandler extends Lambda implements Function1 {
    public MainSkuClickHandler() { super(1); }

    @Override
    public Object invoke(Object p1) {
      handleClick((ConstraintLayout)p1);
      return Unit.INSTANCE;
    }

    private void handleClick(ConstraintLayout it) {
      // false marks a purchase started from the dialog, so click and success events are logged
      // with the source.
      purchaseSku(mainSku, false);
    }
  }

  private final class AlternateSkuClickHandler extends Lambda implements Function1 {
    public AlternateSkuClickHandler() { super(1); }

    @Override
    public Object invoke(Object p1) {
      handleClick((ConstraintLayout)p1);
      return Unit.INSTANCE;
    }

    private void handleClick(ConstraintLayout it) {
      purchaseSku(alternateSku, false);
    }
  }

  /**
   * Ignores an empty SKU and logs click events only for purchases started from the dialog. It then
   * starts billing with a shared failure toast and a success callback that records where the
   * purchase came from.
   */
  public final void purchaseSku(String sku, boolean fromRetention) {
    if (sku.length() == 0) return;
    if (!fromRetention) {
      EventLogger.logEvent$default(EventLogger.INSTANCE, "订阅点击", null, 2, null);
      EventLogger.logEvent$default(EventLogger.INSTANCE, "订阅点击_" + sourceName, null, 2, null);
    }
    BillingManager.Companion.getInstance().purchase(this, sku, PurchaseFailedAction.INSTANCE, new PurchaseSuccessCallback(fromRetention, this));
  }

  /**
   * Logs the tap and lets the base class restore. On failure VIP is cleared; on success VIP is set
   * and the purchase is sent for verification.
   */
  public final void restorePurchases() {
    EventLogger.logEvent$default(EventLogger.INSTANCE, "订阅页点击恢复", null, 2, null);
    restorePayStatus(new RestoreFailureHandler(), new RestoreSuccessHandler());
  }

  private final class RestoreFailureHandler extends Lambda implements Function0 {
    public RestoreFailureHandler() { super(0); }

    @Override
    public Object invoke() {
      handleFailure();
      return Unit.INSTANCE;
    }

    private void handleFailure() {
      Logger.INSTANCE.d("restorePayStatusFail");
      // Clearing VIP before refreshPlans keeps finishIfVip from closing the dialog after a failed
      // restore.
      VipConfig.INSTANCE.setVip(false);
      ToastUtil.INSTANCE.show(R.string.vip_restore_fail);
      refreshPlans();
    }
  }

  private final class RestoreSuccessHandler extends Lambda implements Function4 {
    public RestoreSuccessHandler() { super(4); }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
      handleSuccess((String)p1, (String)p2, ((Number)p3).longValue(), (String)p4);
      return Unit.INSTANCE;
    }

    private void handleSuccess(String orderId, String productId, long purchaseTime, String purchaseToken) {
      Logger.INSTANCE.d("restorePayStatusSuccess");
      // Setting VIP first makes the next refreshPlans call finish the activity; verification still
      // starts afterwards.
      VipConfig.INSTANCE.setVip(true);
      refreshPlans();
      // Mask 16 with a null argument follows the default-argument convention, leaving the fifth
      // parameter, the failure callback, at its default.
      AbstractGPBillingActivity.verifyPurchase$default(GoogleVipDialogActivity.this, orderId, productId, purchaseTime, purchaseToken, null, 16, null);
    }
  }

  public final void finishIfVip() {
    if (VipConfig.INSTANCE.isVip()) { finish(); }
  }

  @Override
  public void onBackPressed() {
    // Only non-VIP users whom RetentionManager.shouldShow allows see the retention screen; the
    // current time is recorded with RetentionManager before it opens. Everyone else gets the
    // normal back action.
    if (!VipConfig.INSTANCE.isVip() && RetentionManager.INSTANCE.shouldShow()) {
      RetentionManager.INSTANCE.record(TimeProvider.INSTANCE.currentTime());
      // With a main trial this is the free-trial title, a comma, then the formatted retention
      // string; without a trial it is the retention string alone.
      String content = retentionContent + retentionFormat;
      ActivityLauncher activityLauncher = this.activityLauncher;
      Class<GoogleVipRetentionActivity> activityClass = GoogleVipRetentionActivity.class;
      Pair[] params = new Pair[1];
      params[0] = TuplesKt.to("content", content);
      ResultCallback<Integer, Intent> callback = (resultCode, intent) -> {
        // -1 is Activity.RESULT_OK, which buys the main SKU with fromRetention true. Any other
        // result, or none, runs the normal back action.
        if (resultCode == null || resultCode != -1) {
          super.onBackPressed();
        } else {
          purchaseSku(mainSku, true);
        }
      };
      activityLauncher.startForResult(activityClass, BundleKt.bundleOf(params), null, callback);
      // Returning here leaves the real back action to the result callback.
      return;
    }
    super.onBackPressed();
  }

  /**
   * Order matters: bindClicks inflates the layout before refreshPlans fills it. The observer
   * re-runs refreshPlans whenever verification reports, which re-checks prices and VIP state.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle extras = getIntent().getExtras();
    // getInt returns 0 when extras exist without "from". Only missing extras keep the field
    // default, which is also 0.
    Integer key = extras == null ? null : extras.getInt("from");
    int resolvedFrom = key == null ? sourceFrom : key;
    sourceFrom = resolvedFrom;
    // Values -1 through 3 map to fixed source labels. Any other value gives an empty label, so the
    // per-source event names end in a bare underscore.
    sourceName = resolvedFrom != -1
        ? resolvedFrom != 0
        ? resolvedFrom != 1
        ? resolvedFrom != 2
        ? resolvedFrom != 3
        ? ""
        : "文字摘取"
        : "PDF合并"
        : "图片转PDF"
        : "设置"
        : "顶部";
    bindClicks();
    refreshPlans();
    getViewModel().getVerifyResult().observe(this, verify -> refreshPlans());
    EventLogger.logEvent$default(EventLogger.INSTANCE, "订阅展示", null, 2, null);
    EventLogger.logEvent$default(EventLogger.INSTANCE, "订阅展示_" + sourceName, null, 2, null);
    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and gravity 80 is Gravity.BOTTOM,
    // so the dialog spans the width at the bottom of the screen.
    getWindow().setLayout(-1, -2);
    getWindow().setGravity(80);
  }

  /**
   * Gives ViewModelLazy the activity's default factory; the store provider below scopes the view
   * model to this activity.
   */
  private final class ViewModelFactoryProvider extends Lambda implements Function0 {
    private final ComponentActivity activity;

    public ViewModelFactoryProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
    }

    @Override
    public Object invoke() {
      return activity.getDefaultViewModelProviderFactory();
    }
  }

  private final class ViewModelStoreProvider extends Lambda implements Function0 {
    private final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
    }

    @Override
    public Object invoke() {
      ViewModelStore viewModelStore = activity.getViewModelStore();
      return viewModelStore;
    }
  }

  private final class BindingInitializer extends Lambda implements Function0 {
    private final ComponentActivity activity;

    private final int layoutRes;

    public BindingInitializer(ComponentActivity activity, int layoutRes) {
      super(0);
      this.activity = activity;
      this.layoutRes = layoutRes;
    }

    @Override
    public Object invoke() {
      ViewDataBinding binding = DataBindingUtil.setContentView(activity, layoutRes);
      // Setting the lifecycle owner lets LiveData bound in the layout update with the activity's
      // lifecycle.
      binding.setLifecycleOwner(activity);
      return binding;
    }
  }

  @Override
  public void onPlansRefresh() {
    super.onPlansRefresh();
    refreshPlans();
  }

  @Override
  public void verifyPurchase(String orderId, String productId, long purchaseTime, String purchaseToken, Function0<Unit> failureCallback) {
    Logger.INSTANCE.d("orderId:" + orderId + ",productId:" + productId + ",purchaseTime:" + purchaseTime + ",purchaseToken:" + purchaseToken);
    String packageName = AppInfoUtil.getValue(this, AppKeys.getKey());
    getViewModel().verify(orderId, productId, purchaseTime, purchaseToken, packageName);
  }

  @Override
  public boolean shouldRetainPage() { return false; }

  /**
   * Holds no state, so one shared instance serves every purchase; it only logs and shows the
   * failure toast.
   */
  static final class PurchaseFailedAction extends Lambda implements Function0 {
    public static final PurchaseFailedAction INSTANCE = new PurchaseFailedAction();

    private PurchaseFailedAction() { super(0); }

    @Override
    public Object invoke() {
      fail();
      return Unit.INSTANCE;
    }

    private void fail() {
      Logger.INSTANCE.d("订阅购买失败");
      ToastUtil.INSTANCE.show(R.string.vip_fail);
    }
  }

  /**
   * Keeps fromRetention so that a success started from the retention screen is logged under the
   * retention event instead of the per-source events.
   */
  private final class PurchaseSuccessCallback extends Lambda implements Function4 {
    public PurchaseSuccessCallback(boolean fromRetention, GoogleVipDialogActivity activity) {
      super(4);
      this.fromRetention = fromRetention;
      this.activity = activity;
    }

    private final boolean fromRetention;

    private final GoogleVipDialogActivity activity;

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
      onPurchased((String)p1, (String)p2, ((Number)p3).longValue(), (String)p4);
      return Unit.INSTANCE;
    }

    private void onPurchased(String orderId, String productId, long purchaseTime, String purchaseToken) {
      if (!fromRetention) {
        EventLogger.logEvent$default(EventLogger.INSTANCE, "订阅成功", null, 2, null);
        EventLogger.logEvent$default(EventLogger.INSTANCE, "订阅成功_" + activity.sourceName, null, 2, null);
      } else {
        EventLogger.logEvent$default(EventLogger.INSTANCE, "订阅挽留页挽留_购买成功", null, 2, null);
      }
      Logger.INSTANCE.d("订阅成功:" + orderId);
      // Setting VIP just before finishIfVip makes the dialog always close after a successful
      // purchase.
      VipConfig.INSTANCE.setVip(true);
      ToastUtil.INSTANCE.show(R.string.vip_success);
      activity.finishIfVip();
    }
  }
}
