/*
 * Retrofit interface that fetches the tweets on a screen name's timeline as an Observable list,
 * with no response wrapper.
 */
package za.co.melrefen.phone.rest;

import java.util.ArrayList;

import retrofit.http.GET;
import retrofit.http.Path;
import rx.Observable;
import za.co.melrefen.phone.pojos.TweetPOJO;

public interface TwitterService {

    @GET("/timeline/{screen_name}")
    Observable<ArrayList<TweetPOJO>> getTimeline(@Path("screen_name") String screenName);
}
