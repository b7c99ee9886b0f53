package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import purchase.SetupListener;

/** Stand-in for Play Billing's service connection: once bound the client is ready and setup is OK. */
public final class BillingConnection implements ServiceConnection {
    public final PlayBillingClient client;
    public final SetupListener setupListener;

    public BillingConnection(PlayBillingClient client, SetupListener setupListener) {
        this.client = client;
        this.setupListener = setupListener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.state = 2;
        client.reportSuccess(BillingEvents.success(6));
        setupListener.onSetupFinished(BillingResults.OK);
    }

    /**
     * Unlike Play Billing, the setup listener is not told of the disconnect; only the state drops.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.state = 0;
    }
}
