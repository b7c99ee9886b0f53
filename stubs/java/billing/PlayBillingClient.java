package billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.play_billing.C0_2;

import java.util.List;

/**
 * Stand-in for Play Billing's client, which cannot be had here. State 0 disconnected, 1
 * connecting, 2 connected, 3 closed. It answers unpaid: a purchase is asked for and never granted.
 */
public final class PlayBillingClient {
    /** Told of a granted purchase; the stand-in itself never calls it. */
    public interface PurchaseListener {
        void onPurchaseGranted(String productId);
    }

    public final Context context;
    public final PurchaseListener listener;
    public final String libraryVersion = "6.0.1";
    public int state;
    public BillingConnection connection;

    public PlayBillingClient(Context context, PurchaseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public boolean isReady() {
        return state == 2 && connection != null;
    }

    public void reportSuccess(C0_2 event) {
        Log.d("BillingClient", "Setup succeeded: " + event);
    }

    public void reportFailure(C0_2 event) {
        Log.d("BillingClient", "Setup failed: " + event);
    }

    public void launchPurchase(Activity activity, List<String> productIds) {
        Log.i("BillingClient", "Purchase asked for " + productIds + "; this stand-in grants none.");
    }
}
