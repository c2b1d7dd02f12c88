package za.co.melrefen.phone.activities;

import android.annotation.SuppressLint;

import rx.Observable;
import rx.Subscription;
import rx.android.observables.AndroidObservable;
import rx.subscriptions.CompositeSubscription;

/**
 * Activity whose observables deliver on the main thread while it is not finishing, and whose
 * subscriptions end with it.
 */
@SuppressLint("Registered")
public class RxActivity extends DaggerActivity {

    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    protected <T> Observable<T> bind(Observable<T> observable) {
        return AndroidObservable.bindActivity(this, observable);
    }

    protected void unSubscribeOnDestroy(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    @Override
    protected void onDestroy() {
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }
}
