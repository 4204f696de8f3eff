/*
 * Wraps one billing client whose connection follows a lifecycle: ON_CREATE builds the client and
 * starts connecting, and ON_DESTROY ends the connection. Each query, acknowledgement or flow is
 * sent to the shared client, and its outcome goes into one of the EventLiveData fields as a
 * ResultData with a success flag. Every response is first passed through handleBillingError, which
 * turns non-OK codes into BillingStatus values on billingError. create must run before any query
 * method, because they call isReady on billingClient without a null check. getInstance keeps a
 * single shared instance.
 */
package com.obsavel.videoeditor.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.List;

import livedata.EventLiveData;

import billingapi.AcknowledgeListener;
import billingapi.AcknowledgeParams;
import billingapi.BillingConnectionListener;
import billingapi.FlowParams;
import billingapi.PurchaseHistoryListener;
import billingapi.PurchaseUpdateListener;

import billingdata.BillingStatus;
import billingdata.PurchaseExtra;
import billingdata.PurchaseHistoryData;
import billingdata.ResultData;

import billingcallback.SubsHistoryCallback;

/**
 * The same object is given to the client as its purchase listener and its connection listener, so
 * purchases from any billing flow arrive in onPurchasesUpdated.
 */
public class BillingClientLifecycle implements LifecycleObserver, PurchaseUpdateListener, BillingConnectionListener {
    /**
     * Null until create runs, and replaced by a new client on each reconnect.
     */
    public BillingClient billingClient;
    /**
     * Carries whether setup returned OK, but only when the subscriptions feature is reported
     * supported.
     */
    public final EventLiveData<Boolean> setupFinished = new EventLiveData<>();
    public final EventLiveData<ResultData<List<Purchase>>> purchasesUpdated = new EventLiveData<>();
    public final EventLiveData<ResultData<Purchase>> acknowledgedPurchase = new EventLiveData<>();
    public final EventLiveData<ResultData<Purchase>> acknowledgedSubscription = new EventLiveData<>();
    public final EventLiveData<ResultData<List<Purchase>>> inAppPurchases = new EventLiveData<>();
    public final EventLiveData<ResultData<List<Purchase>>> subscriptionPurchases = new EventLiveData<>();
    public final EventLiveData<ResultData<PurchaseHistoryData>> purchaseHistory = new EventLiveData<>();
    /**
     * One non-OK result can feed two values here: ERROR first, then a more specific status.
     */
    public final EventLiveData<BillingStatus> billingError = new EventLiveData<>();

    /**
     * subsSkuDetails and subsSkuDetailsForced are picked by the force argument of querySkuDetails.
     * The two inApp fields below follow the same rule.
     */
    public final EventLiveData<ResultData<List<SkuDetails>>> subsSkuDetails = new EventLiveData<>();
    public final EventLiveData<ResultData<List<SkuDetails>>> subsSkuDetailsForced = new EventLiveData<>();

    public final EventLiveData<ResultData<List<SkuDetails>>> inAppSkuDetails = new EventLiveData<>();
    public final EventLiveData<ResultData<List<SkuDetails>>> inAppSkuDetailsForced = new EventLiveData<>();

    public Context context;
    public static volatile BillingClientLifecycle instance;
    /**
     * Double-checked locking with the volatile field means other threads never see a half-built
     * instance. The context from the first call is kept, and contexts passed in later calls are
     * ignored.
     */
    public static BillingClientLifecycle getInstance(Context context) {
        if (instance == null) {
            synchronized (BillingClientLifecycle.class) {
                if (instance == null) {
                    instance = new BillingClientLifecycle(context);
                }
            }
        }
        return instance;
    }

    /**
     * Holds the force flag of the latest querySkuDetails call. dispatchSkuDetails routes on the
     * flag captured for each call, not on this field.
     */
    public boolean forceSkuRefresh = false;
    /**
     * Counts reconnects made from onBillingServiceDisconnected. It is checked against a limit of
     * three.
     */
    public int reconnectAttempts = 0;

    public BillingClientLifecycle(Context context) {
        this.context = context;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)

    public void create() {
        Log.d("BillingLifecycle", "ON_CREATE");
        // Builds a fresh client each time, so a reconnect drops the previous client object.
        // enablePendingPurchases lets purchases still in pending state be delivered.
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        if (!billingClient.isReady()) {
            Log.d("BillingLifecycle", "BillingClient: Start connection...");
            // The outcome of the connection arrives later in onBillingSetupFinished or
            // onBillingServiceDisconnected.
            billingClient.startConnection(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        Log.d("BillingLifecycle", "ON_DESTROY");
        // endConnection is only called on a ready client.
        if (billingClient.isReady()) {
            Log.d("BillingLifecycle", "BillingClient can only be used once -- closing connection");
            billingClient.endConnection();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Checked here because handleBillingError reads the result directly.
        if (billingResult == null) {
            Log.e("BillingLifecycle", "onPurchasesUpdated: null BillingResult");
            return;
        }

        handleBillingError(billingResult);

        // A failure is reported both for any non-OK code and for OK with a null list. For example,
        // USER_CANCELED gives billingError ERROR then USER_CANCELED, and purchasesUpdated gets
        // (false, null).
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchases != null) {
                purchasesUpdated.l(new ResultData<>(true, purchases));
            } else {
                purchasesUpdated.l(new ResultData<>(false, null));
            }
        } else {
            purchasesUpdated.l(new ResultData<>(false, null));
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d("BillingLifecycle", "onBillingSetupFinished: " + responseCode + " " + debugMessage);
        // isSubscriptionSupported returns false for a client that is not ready. In that case, or
        // when subscriptions are unsupported, setupFinished receives nothing.
        if (isSubscriptionSupported(BillingClient.FeatureType.SUBSCRIPTIONS)) {
            setupFinished.l(responseCode == BillingClient.BillingResponseCode.OK);
        } else {
            return;
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d("BillingLifecycle", "onBillingServiceDisconnected");
        // Reconnect at most three times
        if (reconnectAttempts < 3) {
            create();
            reconnectAttempts++;
        }
    }

    /**
     * inapp picks which stream gets the outcome: acknowledgedPurchase when true,
     * acknowledgedSubscription when false.
     */
    public void acknowledgePurchase(final Purchase purchase, final boolean inapp) {
        if (!billingClient.isReady()) {
            Log.e("BillingLifecycle", "queryPurchases: BillingClient is not ready");
            return;
        }
        Log.d("BillingLifecycle", "acknowledgePurchase");

        // The purchase token alone identifies what is being acknowledged.
        AcknowledgeParams params =
                AcknowledgeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.acknowledgePurchase(params, new AcknowledgeListener() {
            @Override
            public void onAcknowledged(BillingResult billingResult) {
                handleBillingError(billingResult);
                Log.d("BillingLifecycle", "acknowledgePurchase: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
                // On success the original purchase is sent on. A failure result carries no
                // purchase.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (inapp) {
                        acknowledgedPurchase.l(new ResultData<Purchase>(true, purchase));
                    } else {
                        acknowledgedSubscription.l(new ResultData<Purchase>(true, purchase));
                    }
                } else {
                    if (inapp) {
                        acknowledgedPurchase.l(new ResultData<Purchase>(false, null));
                    } else {
                        acknowledgedSubscription.l(new ResultData<Purchase>(false, null));
                    }
                }
            }
        });
    }

    /**
     * Logs every result, OK ones included, at error level. Code 0 is OK and emits nothing. Any
     * other code emits ERROR, then FEATURE_NOT_SUPPORTED adds NOT_SUPPORTED and USER_CANCELED adds
     * USER_CANCELED. ITEM_ALREADY_OWNED and SERVICE_DISCONNECTED add nothing, and ERROR or any
     * other code adds FAIL. For example, DEVELOPER_ERROR yields ERROR, then FAIL.
     */
    public void handleBillingError(BillingResult billingResult) {
        Log.e("BillingLifecycle", "code:" + billingResult.getResponseCode() + " msg:" + billingResult.getDebugMessage());
        if (billingResult.getResponseCode() != 0) {
            billingError.l(BillingStatus.ERROR);
            switch (billingResult.getResponseCode()) {
                case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                    billingError.l(BillingStatus.NOT_SUPPORTED);
                    break;
                case BillingClient.BillingResponseCode.USER_CANCELED:
                    billingError.l(BillingStatus.USER_CANCELED);
                    break;
                case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                    break;
                case BillingClient.BillingResponseCode.ERROR:
                default:
                    billingError.l(BillingStatus.FAIL);
                    break;
            }
        }
    }

    /**
     * Works for any feature type string, not only subscriptions. Returns false when there is no
     * client or it is not ready, and otherwise true only when isFeatureSupported returns OK.
     */
    public final boolean isSubscriptionSupported(String featureType) {
        if (billingClient == null) {
            return false;
        }
        if (!billingClient.isReady()) {
            Log.e("BillingLifecycle", "queryPurchases: BillingClient is not ready");
            return false;
        }
        int responseCode = billingClient.isFeatureSupported(featureType).getResponseCode();
        return responseCode == BillingClient.BillingResponseCode.OK;
    }

    /**
     * The readiness check only logs, and the client's launchBillingFlow runs either way. The
     * purchase result itself comes later through onPurchasesUpdated, and only the immediate
     * response code is returned here.
     */
    public int launchBillingFlow(Activity activity, FlowParams params) {
        if (!billingClient.isReady()) {
            Log.e("BillingLifecycle", "launchBillingFlow: BillingClient is not ready");
        }
        BillingResult billingResult = billingClient.launchBillingFlow(activity, params);
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d("BillingLifecycle", "launchBillingFlow: BillingResponse " + responseCode + " " + debugMessage);
        return responseCode;
    }

    public void queryInAppPurchases() {
        if (!billingClient.isReady()) {
            Log.e("BillingLifecycle", "queryPurchases: BillingClient is not ready");
            return;
        }
        Log.d("BillingLifecycle", "queryPurchases: InAPP");
        // queryPurchases returns synchronously, so inAppPurchases is fed on the calling thread.
        Purchase.PurchasesResult result = billingClient.queryPurchases("inapp");
        handleBillingError(result.getBillingResult());
        // OK with an empty list counts as success with an empty list. Only a null list or a non-OK
        // code reports failure.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            inAppPurchases.l(new ResultData<>(false, null));
        } else {
            if (result.getPurchasesList() != null) {
                inAppPurchases.l(new ResultData<>(true, result.getPurchasesList()));
            } else {
                inAppPurchases.l(new ResultData<>(false, null));
            }
        }
    }

    /**
     * skuType and extras are captured so the asynchronous reply can be bundled with them into
     * PurchaseHistoryData. The record list is passed on as received, even if null.
     */
    public final void queryPurchaseHistory(final String skuType, final List<PurchaseExtra> extras) {
        if (!billingClient.isReady()) {
            Log.e("BillingLifecycle", "queryPurchases: BillingClient is not ready");
            return;
        }
        billingClient.queryPurchaseHistoryAsync(skuType, new PurchaseHistoryListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                handleBillingError(billingResult);
                if (billingResult.getResponseCode() == 0) {
                    purchaseHistory.l(new ResultData<PurchaseHistoryData>(true, new PurchaseHistoryData(skuType, list, extras)));
                } else {
                    purchaseHistory.l(new ResultData<PurchaseHistoryData>(false, null));
                }
            }
        });
    }

    /**
     * Reports through the given callback instead of purchaseHistory. Nothing is called back when
     * the client is not ready or the response is not OK.
     */
    public void querySubsPurchaseHistoryCallback(final SubsHistoryCallback historyListener) {
        if (!billingClient.isReady()) {
            Log.e("BillingLifecycle", "queryPurchases: BillingClient is not ready");
            return;
        }
        final String skuType = BillingClient.SkuType.SUBS;
        billingClient.queryPurchaseHistoryAsync(skuType, new PurchaseHistoryListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                handleBillingError(billingResult);
                if (billingResult.getResponseCode() == 0) {
                    if (historyListener != null) {
                        // The flag is true only for a non-empty list. For example, OK with an
                        // empty list gives (false, empty list).
                        historyListener.onHistoryResult(!(list == null || list.isEmpty()), list);
                    }
                }
            }
        });
    }

    public void queryInAppPurchaseHistory(List<PurchaseExtra> extras) {
        // Both wrappers share queryPurchaseHistory, so their results arrive on the same
        // purchaseHistory stream. The skuType inside PurchaseHistoryData tells them apart.
        queryPurchaseHistory(BillingClient.SkuType.INAPP, extras);
    }

    public void querySubsPurchaseHistory(List<PurchaseExtra> extras) {
        queryPurchaseHistory(BillingClient.SkuType.SUBS, extras);
    }

    /**
     * skuType must be SUBS or INAPP for the result to be delivered, because dispatchSkuDetails
     * emits nothing for other values.
     */
    public void querySkuDetails(List<String> skuList, boolean force, String skuType) {
        if (!billingClient.isReady()) {
            Log.e("BillingLifecycle", "queryPurchases: BillingClient is not ready");
            return;
        }
        forceSkuRefresh = force;
        Log.d("BillingLifecycle", "querySkuDetails  SUB");
        SkuDetailsParams params =
                SkuDetailsParams.newBuilder()
                        .setType(skuType)
                        .setSkusList(skuList)
                        .build();
        billingClient.querySkuDetailsAsync(
                params,
                (billingResult, skuDetailsList) -> dispatchSkuDetails(skuType, force, billingResult, skuDetailsList));
    }

    /**
     * forceSkuRefresh1 is the flag captured for this call, not the shared field.
     */
    private void dispatchSkuDetails(String skuType
            , boolean forceSkuRefresh1, BillingResult billingResult
            , List<SkuDetails> skuDetailsList) {
        Log.d("BillingLifecycle", "onSkuDetailsResponse");
        if (billingResult == null) {
            Log.e("BillingLifecycle", "onSkuDetailsResponse: null BillingResult");
            return;
        }
        handleBillingError(billingResult);
        boolean success = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
        // Success needs both an OK code and a non-null list. The list is attached only on success,
        // and otherwise null is sent.
        success = success && skuDetailsList != null;
        switch (skuType) {
            case BillingClient.SkuType.SUBS:
                if (forceSkuRefresh1) {
                    subsSkuDetailsForced.l(new ResultData<>(success, success ? skuDetailsList : null));
                } else {
                    subsSkuDetails.l(new ResultData<>(success, success ? skuDetailsList : null));
                }
                break;
            case BillingClient.SkuType.INAPP:
                if (forceSkuRefresh1) {
                    inAppSkuDetailsForced.l(new ResultData<>(success, success ? skuDetailsList : null));
                } else {
                    inAppSkuDetails.l(new ResultData<>(success, success ? skuDetailsList : null));
                }
                break;
        }
    }

    /**
     * Same flow as queryInAppPurchases, but for the "subs" type and the subscriptionPurchases
     * stream.
     */
    public void querySubscriptions() {
        if (!billingClient.isReady()) {
            Log.e("BillingLifecycle", "queryPurchases: BillingClient is not ready");
            return;
        }
        Log.d("BillingLifecycle", "queryPurchases: SUBS");
        Purchase.PurchasesResult result = billingClient.queryPurchases("subs");
        handleBillingError(result.getBillingResult());
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            subscriptionPurchases.l(new ResultData<>(false, null));
        } else {
            if (result.getPurchasesList() != null) {
                subscriptionPurchases.l(new ResultData<>(true, result.getPurchasesList()));
            } else {
                subscriptionPurchases.l(new ResultData<>(false, null));
            }
        }
    }
}
