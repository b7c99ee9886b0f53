package billing;

import com.google.android.gms.internal.play_billing.C0_2;

import model.BillingResponse;

/** Stand-in for Play Billing's log events of a setup. */
public final class BillingEvents {
    private BillingEvents() {
    }

    public static C0_2 success(int operation) {
        return new C0_2(0, operation, BillingResults.OK);
    }

    public static C0_2 failure(int reason, int operation, BillingResponse result) {
        return new C0_2(reason, operation, result);
    }
}
