/*
 * Retrofit interface for the GET endpoints of the content API: start data, matches by year, match
 * detail, live score, galleries, squad and player statistics. Each method returns an RxJava
 * Observable of a SARUResponse that wraps the payload type. Retrofit fills each {name} path
 * segment from the matching @Path argument.
 */
package za.co.melrefen.phone.rest;

import java.util.ArrayList;

import retrofit.http.GET;
import retrofit.http.Path;
import rx.Observable;
import za.co.melrefen.phone.pojos.GalleryPOJO;
import za.co.melrefen.phone.pojos.ImagePOJO;
import za.co.melrefen.phone.pojos.LiveScorePOJO;
import za.co.melrefen.phone.pojos.MatchDetailPOJO;
import za.co.melrefen.phone.pojos.MatchesPOJO;
import za.co.melrefen.phone.pojos.PlayerPOJO;
import za.co.melrefen.phone.pojos.SARUResponse;
import za.co.melrefen.phone.pojos.StartPOJO;
import za.co.melrefen.phone.pojos.StatsMostCapsPOJO;
import za.co.melrefen.phone.pojos.StatsMostTriesPOJO;
import za.co.melrefen.phone.pojos.StatsTopScorersPOJO;

public interface SaruService {

    @GET("/start")
    Observable<SARUResponse<StartPOJO>> getStartData();

    @GET("/matches/{year}")
    Observable<SARUResponse<MatchesPOJO>> getMatches(@Path("year") String year);

    /**
     * Both segments come from the arguments, so getMatchDetail("x", "7") requests /matches/x/7.
     */
    @GET("/matches/{slug}/{id}")
    Observable<SARUResponse<MatchDetailPOJO>> getMatchDetail(@Path("slug") String slug, @Path("id") String matchId);

    @GET("/live")
    Observable<SARUResponse<LiveScorePOJO>> getLiveScore();

    @GET("/galleries")
    Observable<SARUResponse<ArrayList<GalleryPOJO>>> getGalleries();

    @GET("/galleries/{id}")
    Observable<SARUResponse<ArrayList<ImagePOJO>>> getImagesForGallery(@Path("id") String galleryId);

    @GET("/squad")
    Observable<SARUResponse<ArrayList<PlayerPOJO>>> getSquadList();

    @GET("/stats/top_scorers")
    Observable<SARUResponse<ArrayList<StatsTopScorersPOJO>>> getTopScorers();

    @GET("/stats/most_tries")
    Observable<SARUResponse<ArrayList<StatsMostTriesPOJO>>> getMostTries();

    @GET("/stats/most_caps")
    Observable<SARUResponse<ArrayList<StatsMostCapsPOJO>>> getMostCaps();

    /**
     * section picks the stats group and id picks the player, so getStatsPlayerDetail("most_tries",
     * "12") requests /stats/most_tries/12. The result is a single PlayerPOJO, not a list.
     */
    @GET("/stats/{section}/{id}")
    Observable<SARUResponse<PlayerPOJO>> getStatsPlayerDetail(@Path("section") String section, @Path("id") String playerId);
}
