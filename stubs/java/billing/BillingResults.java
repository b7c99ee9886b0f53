package billing;

import model.BillingResponse;

/** Stand-in for Play Billing's fixed results used by the setup. */
public final class BillingResults {
    public static final BillingResponse OK = new BillingResponse(0, "OK");
    public static final BillingResponse ALREADY_CONNECTING =
            new BillingResponse(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResponse SERVICE_UNAVAILABLE = new BillingResponse(3, "Billing service unavailable on device.");
    public static final BillingResponse CLIENT_CLOSED =
            new BillingResponse(-1, "Client is already closed and can't be reused.");

    private BillingResults() {
    }
}
