package com.google.android.gms.internal.play_billing;

import model.BillingResponse;

/** Stand-in for Play Billing's setup log event: reason, operation and result. */
public final class C0_2 {
    public final int reason;
    public final int operation;
    public final BillingResponse result;

    public C0_2(int reason, int operation, BillingResponse result) {
        this.reason = reason;
        this.operation = operation;
        this.result = result;
    }

    @Override
    public String toString() {
        return "reason " + reason + ", operation " + operation + ", result " + result;
    }
}
