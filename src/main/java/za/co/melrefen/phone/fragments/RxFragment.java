package za.co.melrefen.phone.fragments;

import rx.Observable;
import rx.Subscription;
import rx.android.observables.AndroidObservable;
import rx.subscriptions.CompositeSubscription;

/**
 * Fragment whose observables deliver on the main thread while it is added, and whose
 * subscriptions end with it.
 */
public class RxFragment extends DaggerFragment {

    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    protected <T> Observable<T> bind(Observable<T> observable) {
        return AndroidObservable.bindFragment(this, observable);
    }

    protected void unSubscribeOnDestroy(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    @Override
    public void onDestroy() {
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }
}
