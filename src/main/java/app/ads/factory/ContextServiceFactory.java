/*
 * Supplies an AdsManager on demand: each g() call asks one provider for a Context and another for
 * an AdConfig, casts both, and builds a new AdsManager from them, with nothing cached between
 * calls.
 */
package app.ads.factory;

import ads.AdsManager;

import android.content.Context;

import com.google.android.gms.internal.ads.Jf;
import com.google.android.gms.internal.ads.Qf;
import com.google.android.gms.internal.ads.VF;
import com.google.android.gms.internal.ads.aG;

import config.AdConfig;

public final class ContextServiceFactory implements VF {
    public final aG contextProvider;
    public final aG configProvider;

    /**
     * Only stores the two providers; neither is asked for a value until g() runs.
     */
    public ContextServiceFactory(Jf contextP, Qf configP) {
        this.contextProvider = contextP;
        this.configProvider = configP;
    }

    // Builds an AdsManager from the provided context and config.
    @Override
    public final Object g() {
        Context ctx = (Context) contextProvider.g();
        AdConfig cfg = (AdConfig) configProvider.g();
        return new AdsManager(ctx, cfg);
    }
}
