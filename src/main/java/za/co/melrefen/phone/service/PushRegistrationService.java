/*
 * IntentService that registers the device for Google Cloud Messaging or removes the registration,
 * storing the outcome through Utility. Callers use the two static starters, which send an Intent
 * with the matching action. onHandleIntent runs on the service's worker thread, which keeps the
 * blocking register and unregister calls off the main thread.
 */
package za.co.melrefen.phone.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import za.co.melrefen.phone.Constants;
import za.co.melrefen.phone.utils.Utility;

/**
 * Registers the device for push messages, keeping the registration id, or undoes that.
 */
public class PushRegistrationService extends IntentService {

    private static final String ACTION_REGISTER = "za.co.melrefen.phone.action.REGISTER";
    private static final String ACTION_DEREGISTER = "za.co.melrefen.phone.action.DEREGISTER";

    public PushRegistrationService() {
        super("PushRegistrationService");
    }

    public static void startDeviceRegistration(Context context) {
        context.startService(new Intent(context, PushRegistrationService.class).setAction(ACTION_REGISTER));
    }

    public static void startDeviceDeRegistration(Context context) {
        context.startService(new Intent(context, PushRegistrationService.class).setAction(ACTION_DEREGISTER));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        try {
            // Registering stores the id returned for the sender, and deregistering overwrites it
            // with an empty string. Any other action does nothing. An IOException from either call
            // is only logged, so the stored id keeps its earlier value.
            if (ACTION_REGISTER.equals(intent.getAction())) {
                Utility.storeGCMRegistrationId(this, gcm.register(Constants.GCM_SENDER_ID));
            } else if (ACTION_DEREGISTER.equals(intent.getAction())) {
                gcm.unregister();
                Utility.storeGCMRegistrationId(this, "");
            }
        } catch (IOException e) {
            Log.e("PushRegistration", "Push registration failed", e);
        }
    }
}
