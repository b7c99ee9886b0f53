package ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Mobile Ads banner, which cannot be had here: a plain placeholder, a solid
 * bar with the word "Ad". It loads and shows no ad.
 */
public final class AdBanner extends TextView {
    public final String adUnitId;
    public boolean destroyed;

    public AdBanner(Context context, String adUnitId) {
        super(context);
        this.adUnitId = adUnitId;
        setText("Ad");
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF1565C0);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    public void destroy() {
        destroyed = true;
    }
}
