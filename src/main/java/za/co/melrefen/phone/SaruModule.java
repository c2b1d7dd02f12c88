/*
 * Dagger module supplying the app's shared services, each marked singleton: an Otto event bus and
 * two Retrofit REST clients, one for the content API and one for the Twitter proxy. Both clients
 * convert JSON with a Gson that reads @AutoParcelGson types through their AutoParcel_ classes and
 * reads Joda DateTimes as ISO strings.
 */
package za.co.melrefen.phone;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.otto.Bus;

import org.joda.time.DateTime;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;
import za.co.melrefen.phone.activities.GalleryActivity;
import za.co.melrefen.phone.activities.GalleryDetailActivity;
import za.co.melrefen.phone.activities.MatchDetailActivity;
import za.co.melrefen.phone.fragments.GalleryListFragment;
import za.co.melrefen.phone.fragments.LiveScoreMatchFragment;
import za.co.melrefen.phone.fragments.MatchDetailEventsFragment;
import za.co.melrefen.phone.fragments.MatchDetailPlayersFragment;
import za.co.melrefen.phone.fragments.MatchDetailScoreFragment;
import za.co.melrefen.phone.fragments.MatchesFragment;
import za.co.melrefen.phone.fragments.NewsFragment;
import za.co.melrefen.phone.fragments.NewsItemFragment;
import za.co.melrefen.phone.fragments.PlayerProfileFragment;
import za.co.melrefen.phone.fragments.SquadFragment;
import za.co.melrefen.phone.fragments.StatsMostCapsFragment;
import za.co.melrefen.phone.fragments.StatsMostTriesFragment;
import za.co.melrefen.phone.fragments.StatsTopScorersFragment;
import za.co.melrefen.phone.fragments.TabHomeFragment;
import za.co.melrefen.phone.rest.SaruService;
import za.co.melrefen.phone.rest.TwitterService;

/**
 * Only the classes listed here may be injected from this graph. A new injected activity or
 * fragment must be added here and to the INJECTS keys in the module adapter.
 */
@Module(injects = {
        GalleryActivity.class, MatchDetailActivity.class, GalleryDetailActivity.class,
        TabHomeFragment.class, NewsFragment.class, NewsItemFragment.class, MatchesFragment.class,
        GalleryListFragment.class, SquadFragment.class, StatsTopScorersFragment.class,
        StatsMostTriesFragment.class, StatsMostCapsFragment.class, MatchDetailEventsFragment.class,
        MatchDetailScoreFragment.class, MatchDetailPlayersFragment.class,
        LiveScoreMatchFragment.class, PlayerProfileFragment.class})
public class SaruModule {

    // Builds a new Gson on each call; the factory must be registered so that marked abstract types
    // resolve to concrete classes.
    static Gson gson() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory())
                .registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter())
                .create();
    }

    // Each call builds a separate adapter with its own Gson; the service's relative paths are
    // appended to the endpoint.
    private static RestAdapter restAdapter(String endpoint) {
        return new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setConverter(new GsonConverter(gson()))
                .build();
    }

    @Provides @Singleton SaruService provideSaruService() {
        return restAdapter(Constants.API_BASE_URL).create(SaruService.class);
    }

    @Provides @Singleton TwitterService provideTwitterService() {
        return restAdapter(Constants.TWITTER_BASE_URL).create(TwitterService.class);
    }

    // With @Singleton there is one bus per graph, so every injected class posts and subscribes on
    // the same instance.
    @Provides @Singleton Bus provideBus() {
        return new Bus();
    }
}
