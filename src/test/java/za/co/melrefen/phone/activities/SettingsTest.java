/*
 * Covers SettingsActivity as opened from MainActivity's settings menu item. The push switch saves
 * the registered flag and starts PushRegistrationService, which then stores or clears the
 * registration id. The test also checks the version text and the six link icons, each of which
 * starts an ACTION_VIEW intent. Robolectric only records started services, so runStartedService
 * runs each one by hand.
 */
package za.co.melrefen.phone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.StandIn;
import za.co.melrefen.phone.service.PushRegistrationService;
import za.co.melrefen.phone.utils.Utility;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Runs the service for the intent the settings screen started, as the system would. */
    private static void runStartedService() {
        // Takes the next recorded service intent, checks that it targets PushRegistrationService,
        // and runs that service once with start id 1.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PushRegistrationService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(PushRegistrationService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void pushSwitchRegistersAndUnregistersAndLinksOpen() throws Exception {
        StandIn.start();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        Intent open = shadowOf(main).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        SwitchCompat push = (SwitchCompat) settings.findViewById(R.id.push_switch);
        // With fresh preferences, push starts off.
        assertFalse(push.isChecked());
        assertEquals("version 1.0", ((TextView) settings.findViewById(R.id.credit_version)).getText().toString());

        push.performClick();
        // The flag is saved when the switch is clicked, before the service has run.
        assertTrue(Utility.fetchGCMRegistered(settings));
        runStartedService();
        // Registration ends after a round trip to the server, so the stored id is polled; it
        // starts with the package name and a colon.
        StandIn.await(() -> Utility.fetchGCMRegistrationId(settings).startsWith("za.co.melrefen.phone:"));

        push.performClick();
        assertFalse(Utility.fetchGCMRegistered(settings));
        runStartedService();
        // After unregistering, the stored id is an empty string.
        StandIn.await(() -> Utility.fetchGCMRegistrationId(settings).isEmpty());
        // A newly set up settings screen shows the switch unchecked, so the off state outlives
        // this screen.
        assertFalse(((SwitchCompat) Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.push_switch)).isChecked());

        int[] icons = {R.id.icon_image_saru_web, R.id.icon_image_saru_fb, R.id.icon_image_saru_twitter,
                R.id.icon_image_immedia_web, R.id.icon_image_immedia_fb, R.id.icon_image_immedia_twitter};
        StringBuilder links = new StringBuilder();
        // Each click must start a view intent; only its host is collected, so paths and queries
        // are not compared.
        for (int icon : icons) {
            settings.findViewById(icon).performClick();
            Intent view = shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            links.append(view.getData().getHost()).append(' ');
        }
        assertEquals("www.rugby-union.example www.facebook.com twitter.com www.app-studio.example www.facebook.com twitter.com ", links.toString());
    }
}
