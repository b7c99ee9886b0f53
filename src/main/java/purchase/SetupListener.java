package purchase;

import android.util.Log;

import model.BillingResponse;
import support.BillingManager;

/** On a setup that is OK asks for the purchase of the manager's products; else logs the result. */
public final class SetupListener {
    public final BillingManager manager;

    public SetupListener(BillingManager manager) {
        this.manager = manager;
    }

    public final void onSetupFinished(BillingResponse result) {
        Log.d("BillingManager", "Billing setup finished: " + result);
        if (result.code == 0) {
            manager.client.launchPurchase(manager.activity, manager.productIds);
        }
    }
}
