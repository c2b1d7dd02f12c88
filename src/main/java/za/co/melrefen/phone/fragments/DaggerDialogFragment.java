package za.co.melrefen.phone.fragments;

import android.app.Activity;

import za.co.melrefen.phone.SARUApplication;

/**
 * General Dagger dependency injection set up. Use this as a base fragment for any fragment that
 * needs dependencies injected.
 */
public class DaggerDialogFragment extends BaseDialogFragment {

    /**
     * Injecting in onAttach makes dependencies ready before onCreate; the application must be
     * SARUApplication.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ((SARUApplication)activity.getApplication()).inject(this);
    }
}
