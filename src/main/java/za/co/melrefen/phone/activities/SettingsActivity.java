/*
 * Builds the settings screen: a push-notification switch, an app version label and six icons that
 * each open a web link. onCreate wires the views. A tap on the switch goes to
 * startRegistrationService, which compares the wanted state with the stored registration flag from
 * Utility. Only if they differ does it store the new flag and start registration or deregistration
 * through PushRegistrationService. onStart reports the screen name each time the screen becomes
 * visible, and the toolbar's up arrow acts as back.
 */
package za.co.melrefen.phone.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.service.PushRegistrationService;
import za.co.melrefen.phone.utils.Utility;

public class SettingsActivity extends BaseSaruActivity {

    TextView mVersionText;
    SwitchCompat mSwitch;

    ImageView mSARUWeb;
    ImageView mSARUFacebook;
    ImageView mSARUTwitter;
    ImageView mImmediaWeb;
    ImageView mImmediaFacebook;
    ImageView mImmediaTwitter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
        }

        mSwitch = (SwitchCompat) findViewById(R.id.push_switch);
        // The switch opens in the state of the stored flag, so it shows whatever registration
        // choice was last stored.
        mSwitch.setChecked(Utility.fetchGCMRegistered(this));
        mSwitch.setOnClickListener(new View.OnClickListener() {
            // By the time onClick runs the switch has already toggled itself, so isChecked returns
            // the state the user now wants rather than the old one.
            @Override
            public void onClick(View v) {
                startRegistrationService(mSwitch.isChecked());
            }
        });

        mVersionText = (TextView) findViewById(R.id.credit_version);
        // If the package lookup fails, the exception is only printed and the label shows "version
        // " with nothing after it.
        String version = "version ";
        try {
            version += getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mVersionText.setText(version);

        mSARUWeb = (ImageView) findViewById(R.id.icon_image_saru_web);
        mSARUFacebook = (ImageView) findViewById(R.id.icon_image_saru_fb);
        mSARUTwitter = (ImageView) findViewById(R.id.icon_image_saru_twitter);

        // Only these three icons are tinted with the green colour resource; the other three keep
        // the colours of their drawables.
        mSARUWeb.setColorFilter(getResources().getColor(R.color.saru_green));
        mSARUFacebook.setColorFilter(getResources().getColor(R.color.saru_green));
        mSARUTwitter.setColorFilter(getResources().getColor(R.color.saru_green));

        // Each icon gets its own listener holding one fixed URL.
        mSARUWeb.setOnClickListener(new WebLinkListener("http://www.rugby-union.example/"));
        mSARUFacebook.setOnClickListener(new WebLinkListener("https://www.facebook.com/rugbyunion"));
        mSARUTwitter.setOnClickListener(new WebLinkListener("https://twitter.com/rugbyunion"));

        mImmediaWeb = (ImageView) findViewById(R.id.icon_image_immedia_web);
        mImmediaFacebook = (ImageView) findViewById(R.id.icon_image_immedia_fb);
        mImmediaTwitter = (ImageView) findViewById(R.id.icon_image_immedia_twitter);

        mImmediaWeb.setOnClickListener(new WebLinkListener("http://www.app-studio.example/"));
        mImmediaFacebook.setOnClickListener(new WebLinkListener("https://www.facebook.com/appstudio"));
        mImmediaTwitter.setOnClickListener(new WebLinkListener("https://twitter.com/appstudio"));

    }


    @Override
    protected void onStart() {
        super.onStart();
        trackScreenName("Settings Screen");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The toolbar up arrow is handled like the back button and reported as consumed; every
            // other item goes to the superclass.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Opens its stored URL with an ACTION_VIEW intent, leaving the choice of app to the system.
     */
    private class WebLinkListener implements View.OnClickListener {

        private String mUrl;

        public WebLinkListener(String url) {
            mUrl = url;
        }

        @Override
        public void onClick(View v) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
            startActivity(browserIntent);
        }
    }

    /**
     * Acts only when the wanted state differs from the stored flag, so a tap that ends at the
     * already stored state starts nothing. Example: stored true and the switch turned off gives
     * checked false, which differs, so false is stored and deregistration starts. The flag is
     * written before the service is started.
     */
    private void startRegistrationService(boolean checked) {
        boolean isRegistered = Utility.fetchGCMRegistered(this);

        if (checked != isRegistered) {

            Utility.storeGCMRegistered(this, checked);

            if (checked) {
                PushRegistrationService.startDeviceRegistration(this);
            } else {
                PushRegistrationService.startDeviceDeRegistration(this);
            }

        }
    }
}
