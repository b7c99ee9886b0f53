/*
 * Settings screen for the wallpaper that also handles ad consent and the ad-removal purchase.
 * onCreate reads the stored ad-removal flag, configures consentHelper, queues a
 * consent-information request, loads ads only if consent already allows it, then sets up the
 * action bar and places SettingsFragment. The options menu sends each item to an onClick handler:
 * share, privacy form, billing setup for removing ads, an external page, or the about dialog.
 * consentHelper and adsRemoved are set in onCreate and read by onClickPrivacy, onCreateOptionsMenu
 * and onDestroy, so those depend on onCreate having run.
 */
package com.dravenex.lwp;

import ads.AdBanner;

import async.TaskRunnable;

import billing.BillingConnection;
import billing.BillingEvents;
import billing.BillingResults;
import billing.PlayBillingClient;

import callback.FailureListener;

import common.ConsentComponents;
import common.ConsentForm;
import common.ConsentStatusStore;
import common.ErrorNotifier;
import common.FormLoader;
import common.MainThread;
import common.RequestTask;
import common.RetryCallback;

import compat.CompatActionBar;
import compat.CompatActivity;
import compat.ContextReadyListener;

import consent.ConsentManager;
import consent.FormDismissListener;

import delegate.DelegateStateProvider;

import dialog.InfoDialog;

import listener.SuccessListener;

import model.BillingResponse;
import model.RequestParameters;

import purchase.SetupListener;

import support.BillingManager;

import app.wallpaper.SettingsFragment;

import widget.ToolbarWrapper;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.play_billing.C0_2;

import java.util.ArrayList;
import java.util.List;

/****************************************
 * Menu Activity for My 3D dynamic      *
 * Wallpaper                            *
 *                                      *
 ****************************************/

public class MyPreferencesActivity extends CompatActivity {
    public static final int INITIAL_VALUE = 0;
    /**
     * Replaced by a new BillingManager on every onClickRemoveAd; null until the first tap.
     */
    public BillingManager billingClient;
    /**
     * Set in onCreateOptionsMenu; null before the menu is first created.
     */
    public Menu optionsMenu;
    /**
     * True only when the activity preferences hold iap_remove_ad == 1, and a missing key reads as
     * 0, so ads are on by default. When true, no ad container is assigned, the remove-ad item is
     * hidden and onDestroy skips the ad view.
     */
    public boolean adsRemoved;
    /**
     * Created in onCreate; onClickPrivacy and onDestroy dereference it without a null check.
     */
    public ConsentManager consentHelper;


    /**
     * Registration happens in the constructor, so the state provider and the listener exist before
     * any lifecycle callback runs.
     */
    public MyPreferencesActivity() {
        // Register the appcompat saved state provider and the context listener
        this.stateController.registry.register("androidx:appcompat", new DelegateStateProvider(this));
        this.addContextReadyListener(new ContextReadyListener(this));
        // Initialize the ads variables
        adsRemoved = false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Check shared preferences if ads were already removed
        if (this.getPreferences(MODE_PRIVATE).getInt("iap_remove_ad", 0) == 1)
            adsRemoved = true;
        else
            adsRemoved = false;
        // Init the Consent class for ads
        consentHelper = new ConsentManager();
        // The activity stored here is the one onClickPrivacy later uses to fetch the form loader
        // and the consent info.
        consentHelper.activity = this;
        System.out.println("arConsent: Init");
        consentHelper.adUnitId = "YOUR_AD_UNIT_ID";
        // Only with ads enabled does the manager get R.id.ad_container as its target; otherwise
        // the field keeps its default.
        if (!adsRemoved)
            consentHelper.adContainerId = R.id.ad_container;
        consentHelper.adNetwork = "admob";
        consentHelper.secondAdUnitId = "YOUR_SECOND_AD_UNIT_ID";
        // Request an update of the consent information
        RequestParameters builder = new RequestParameters(0);
        builder.flag = false;
        // The copy constructor turns builder into parameters, and that copy is what both this
        // request and later retries use.
        RequestParameters parameters = new RequestParameters(builder);
        // The consent store comes from this activity's ConsentComponents; onClickPrivacy fetches
        // it again the same way.
        ConsentStatusStore consentInfo = (ConsentStatusStore) ConsentComponents.from(this).consentInfoProvider.get();
        consentHelper.consentInformation = consentInfo;
        SuccessListener onSuccess = new SuccessListener(consentHelper, 6);
        FailureListener onFailure = new FailureListener(3);
        // updateCalled is written under updateLock before the request is queued, so it is already
        // true by the time the request can run.
        synchronized (consentInfo.updateLock) {
            consentInfo.updateCalled = true;
        }
        // lastParameters is what onClickPrivacy reuses when it re-requests consent info.
        consentInfo.lastParameters = parameters;
        ConsentComponents components = consentInfo.components;
        components.executor.execute(new RequestTask(components, this, parameters, onSuccess, onFailure, 0));
        // canRequestAds is checked right after the request is handed to the executor, so ads load
        // here only if the stored consent state already permits them.
        if (consentHelper.consentInformation.canRequestAds())
            consentHelper.loadAds();
        // Get the support action bar
        CompatActionBar actionbar = this.getCompatActionBar();
        // set the top left button
        ToolbarWrapper toolbar = actionbar.toolbar;
        // DISPLAY_SHOW_HOME is 0x2: options 0x8 becomes (0x8 & ~0x2) | 0x2 = 0xA, so the masked OR
        // only sets that bit and leaves the others.
        int options = toolbar.displayOptions;
        // Sets DISPLAY_SHOW_HOME and keeps the rest of the options.
        toolbar.setDisplayOptions((options & ~ActionBar.DISPLAY_SHOW_HOME) | ActionBar.DISPLAY_SHOW_HOME);
        // Get the support action bar
        actionbar = this.getCompatActionBar();
        toolbar = actionbar.toolbar;
        options = toolbar.displayOptions;
        // homeAsUpSet is recorded on the action bar, then DISPLAY_HOME_AS_UP (0x4) is added the
        // same way, e.g. 0xA becomes 0xE.
        actionbar.homeAsUpSet = true;
        toolbar.setDisplayOptions((options & ~ActionBar.DISPLAY_HOME_AS_UP) | ActionBar.DISPLAY_HOME_AS_UP);
        // The layout must be set before the transaction so that R.id.settings exists as the
        // fragment container.
        setContentView(R.layout.activity_preferences);
        // Display the fragment as the main content
        getFragmentManager().beginTransaction()
                .replace(R.id.settings, new SettingsFragment(0))
                .commit();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(R.menu.menu_preferences, menu);
        // If ads are already removed, hide the RemoveAd menu voice
        if (adsRemoved)
            optionsMenu.findItem(R.id.item_remove_ad).setVisible(false);
        // The value returned by super decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handled items run their handler and then return super's result; unknown ids return true
        // without calling super.
        switch (item.getItemId()) {
            // The toolbar up button just closes this screen.
            case android.R.id.home:
                finish();
                break;
            case R.id.item_share_app:
                // Every handler ignores its View argument, so null is passed.
                onClickShareApp(null);
                break;
            case R.id.item_privacy:
                onClickPrivacy(null);
                break;
            case R.id.item_remove_ad:
                onClickRemoveAd(null);
                break;
            case R.id.item_more_apps:
                onClickMoreApps(null);
                break;
            case R.id.item_info:
                onClickInfo(null);
                break;
            default:
                return true;
        }
        return (super.onOptionsItemSelected(item));
    }

    public void onClickShareApp(View v) {
        // Create the Android share intent
        final Intent intent = new Intent().setAction(Intent.ACTION_SEND);
        // The calling package is stored under both the androidx and the older support-library
        // extra keys.
        intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", getPackageName());
        intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // Look for the calling activity behind the context wrappers
        Context context = this;
        Activity activity;
        // Walks getBaseContext through ContextWrapper layers until an Activity is found; reaching
        // a context that is not a wrapper ends the walk with null.
        while (true) {
            if (!(context instanceof ContextWrapper)) {
                activity = null;
                break;
            }
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Only when an Activity was found are the calling-activity extras added, again under both
        // keys.
        if (activity != null) {
            ComponentName componentName = activity.getComponentName();
            intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
            intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
        }
        // Create the text message with a string
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, (CharSequence) "https://play.google.com/store/apps/details?id=com.example.plasmalwp");
        intent.setAction(Intent.ACTION_SEND);
        // Stream, clip data and the read-URI grant flag are cleared so the share carries only the
        // plain-text link and no URI permission.
        intent.removeExtra(Intent.EXTRA_STREAM);
        intent.setClipData(null);
        intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Invoke the Android share intent
        startActivity(Intent.createChooser(intent, "Share URL"));
    }

    /**
     * Acts only when the consent status is 3; any other status does nothing.
     */
    public void onClickPrivacy(View v) {
        ConsentManager helper = consentHelper;
        if (helper.consentInformation.status() == 3) {
            System.out.println("arConsent: Show Privacy");
            FormDismissListener listener = new FormDismissListener();
            Activity activity = helper.activity;
            // The loader and the consent info both come from the ConsentComponents of the activity
            // stored in onCreate.
            FormLoader loader = (FormLoader) ConsentComponents.from(activity).formLoaderProvider.get();
            // The main-thread check runs before any form work; every outcome reaches listener
            // either through a handler post or through form.show.
            MainThread.checkMainThread();
            ConsentStatusStore info = (ConsentStatusStore) ConsentComponents.from(activity).consentInfoProvider.get();
            // With no consent info, code 0 is posted to the listener.
            if (info == null) {
                MainThread.handler.post(new ErrorNotifier(listener, 0));
            } else if (info.formState.current.get() != null || info.status() == 2) {
                Handler handler;
                ErrorNotifier notifier;
                if (info.status() == 2) {
                    handler = MainThread.handler;
                    notifier = new ErrorNotifier(listener, 2);
                } else {
                    ConsentForm form = loader.loadedForm.get();
                    // A loaded form is shown at once, then TaskRunnable(loader, 2) is queued on
                    // the loader's executor and no code is posted.
                    if (form != null) {
                        form.show(activity, listener);
                        TaskRunnable task = new TaskRunnable(loader, 2);
                        loader.executor.execute(task);
                        return;
                    }
                    handler = MainThread.handler;
                    // A form state exists but no form is loaded yet, so code 3 is posted.
                    notifier = new ErrorNotifier(listener, 3);
                }
                handler.post(notifier);
            } else {
                // Code 1 is posted first, and a retry may still be started below.
                MainThread.handler.post(new ErrorNotifier(listener, 1));
                if (info.hasUpdated()) {
                    boolean retrying;
                    // retrying is read under retryLock, and a new request starts only when it is
                    // false.
                    synchronized (info.retryLock) {
                        retrying = info.retrying;
                    }
                    if (!retrying) {
                        // Request the consent information again before showing the form
                        info.setRetrying(true);
                        // The retry reuses the lastParameters saved in onCreate and passes
                        // RetryCallback objects on info for both outcomes.
                        RequestParameters parameters = info.lastParameters;
                        RetryCallback onSuccess = new RetryCallback(info);
                        RetryCallback onFailure = new RetryCallback(info);
                        ConsentComponents components = info.components;
                        RequestTask request = new RequestTask(components, activity, parameters, onSuccess, onFailure, 0);
                        components.executor.execute(request);
                        return;
                    }
                }
                // Reached when no update was requested yet or a retry is already running; only a
                // warning is logged.
                Log.w("UserMessagingPlatform",
                        "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + info.hasUpdated()
                        + ", retryRequestIsInProgress=" + info.isRetrying());
            }
        }
    }

    /**
     * Builds a new BillingManager on each tap, registers the remove_ad product, and runs the
     * billing client's connection setup right here.
     */
    public void onClickRemoveAd(View v) {
        BillingManager billingInApp = new BillingManager(this, this);

        billingClient = billingInApp;
        ((ArrayList) billingClient.productIds).add("remove_ad");
        // Connect to the billing service
        PlayBillingClient client = (PlayBillingClient) billingClient.client;
        // The same setupListener goes to the connection and, on every path that does not return
        // early, receives result at the end.
        SetupListener setupListener = new SetupListener(billingClient);
        BillingResponse result;
        // A client that is already ready reports success event 6 and OK without binding again.
        if (client.isReady()) {
            com.google.android.gms.internal.play_billing.o_2.d("BillingClient",
                    "Service connection is valid. No need to re-initialize.");
            client.reportSuccess(BillingEvents.success(6));
            result = BillingResults.OK;
        } else {
            int reason = 1;
            C0_2 event;
            // State 1 means a connection is already in progress, giving failure 37 with
            // ALREADY_CONNECTING; state 3, handled further below, gives CLIENT_CLOSED with failure
            // 38.
            if (client.state == 1) {
                com.google.android.gms.internal.play_billing.o_2.e("BillingClient",
                        "Client is already in the process of connecting to billing service.");
                result = BillingResults.ALREADY_CONNECTING;
                event = BillingEvents.failure(37, 6, result);
            } else if (client.state != 3) {
                // State becomes 1 before binding, so a call on this client while binding is
                // pending takes the state 1 branch.
                client.state = 1;
                com.google.android.gms.internal.play_billing.o_2.d("BillingClient", "Starting in-app billing setup.");
                client.connection = new BillingConnection(client, setupListener);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                // The bind intent is resolved first, and only the first match is used.
                List<ResolveInfo> services = client.context.getPackageManager().queryIntentServices(intent, 0);
                if (services != null && !services.isEmpty()) {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String name = serviceInfo.name;
                        // The match must belong to com.android.vending and have a class name
                        // before a bind to that explicit component is tried.
                        if ("com.android.vending".equals(packageName) && name != null) {
                            ComponentName componentName = new ComponentName(packageName, name);
                            Intent bindIntent = new Intent(intent);
                            bindIntent.setComponent(componentName);
                            bindIntent.putExtra("playBillingLibraryVersion", client.libraryVersion);
                            // Flag 1 is Context.BIND_AUTO_CREATE. On success the method returns
                            // here without calling onSetupFinished, leaving setupListener with
                            // client.connection.
                            if (client.context.bindService(bindIntent, client.connection, 1)) {
                                com.google.android.gms.internal.play_billing.o_2.d("BillingClient",
                                        "Service was bonded successfully.");
                                return;
                            }
                            com.google.android.gms.internal.play_billing.o_2.e("BillingClient",
                                    "Connection to Billing service is blocked.");
                            // Each failure keeps its own reason: 39 when the bind is refused, 40
                            // for a wrong package or no name, 41 when nothing resolves; a null
                            // serviceInfo keeps the initial 1.
                            reason = 39;
                        } else {
                            com.google.android.gms.internal.play_billing.o_2.e("BillingClient",
                                    "The device doesn't have valid Play Store.");
                            reason = 40;
                        }
                    }
                } else {
                    reason = 41;
                }
                // All of these failures reset state to 0 and report SERVICE_UNAVAILABLE, so a
                // later call can start a new connection.
                client.state = 0;
                com.google.android.gms.internal.play_billing.o_2.d("BillingClient",
                        "Billing service unavailable on device.");
                result = BillingResults.SERVICE_UNAVAILABLE;
                event = BillingEvents.failure(reason, 6, result);
            } else {
                com.google.android.gms.internal.play_billing.o_2.e("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                result = BillingResults.CLIENT_CLOSED;
                event = BillingEvents.failure(38, 6, result);
            }
            // One failure event is reported for whichever branch set event.
            client.reportFailure(event);
        }
        setupListener.onSetupFinished(result);
    }

    public void onClickMoreApps(View v) {
        // The toast text is read before the try so it is ready inside the catch.
        String toastToDisplay = this.getString(R.string.error_open_url);

        // Any exception from startActivity, such as ActivityNotFoundException when nothing handles
        // ACTION_VIEW, is shown as a long toast.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://wallpaper-apps.example"));
            startActivity(intent);
        } catch (Exception e) {
            // report the error by showing a toast
            if (toastToDisplay != "") {
                Toast.makeText(
                        this,
                        toastToDisplay,
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    public void onClickInfo(View v) {
        // The message is the app name, " V. 1.0.8", a blank line, then the about text.
        String msg = this.getResources().getText(R.string.app_name) + " V. " + "1.0.8\n\n";
        // Set the title of the dialog
        final String aboutTitle = "" + this.getResources().getText(R.string.setting_about_title);
        // Set the message of the dialog
        final String aboutMessage = msg + this.getResources().getText(R.string.setting_about_message);
        // Set the button message
        final String okText = "" + this.getResources().getText(R.string.setting_about_ok);
        // Concatenating with "" turns each CharSequence resource into a String before the dialog
        // is built.
        InfoDialog.show(this, aboutTitle, aboutMessage, okText);
    }

    @Override
    public final void onDestroy() {
        System.out.println("Activity.onDestroy");
        // The ad view is released only when ads were enabled, and it can still be null if no ad
        // was loaded.
        if (!adsRemoved) {
            AdBanner adView = consentHelper.adView;
            if (adView != null)
                adView.destroy();
        }
        super.onDestroy();
    }
}
