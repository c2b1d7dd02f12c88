/*
 * Turns a view's global layout passes into an RxJava Observable.
 */
package za.co.melrefen.phone.viewutil;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

public final class ViewObservers {

    private ViewObservers() {
    }

    /**
     * Emits the view on each global layout pass after subscribe() has returned, until
     * unsubscribed.
     */
    public static Observable<View> observeOnGlobalLayout(final View view) {
        // Each subscriber gets its own listener on the view's ViewTreeObserver. The cleanup added
        // to the subscriber runs on unsubscribe and removes that listener, using
        // removeOnGlobalLayoutListener from JELLY_BEAN on and removeGlobalOnLayoutListener before
        // it, so the view stops calling a dead subscriber. The stream never completes by itself.
        return Observable.create(new Observable.OnSubscribe<View>() {
            @Override
            public void call(final Subscriber<? super View> subscriber) {
                final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        subscriber.onNext(view);
                    }
                };
                view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
                subscriber.add(Subscriptions.create(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
                        } else {
                            view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
                        }
                    }
                }));
            }
        });
    }
}
