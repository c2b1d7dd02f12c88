package za.co.melrefen.phone.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;

import za.co.melrefen.phone.SARUApplication;

/**
 * General Dagger dependency injection set up. Use this as a base activity for any activity that
 * needs dependencies injected.
 */
@SuppressLint("Registered")
public class DaggerActivity extends BaseSaruActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((SARUApplication) getApplication()).inject(this);
    }
}
