/*
 * Supplies the top-scorers tab's settings to BaseStatsFragment: its layout, its adapter, its
 * section key and the request that loads its rows. getData subscribes to the service's top-scorers
 * call through bind and passes the response list, or null on error, to setStatsData, and onStart
 * records the screen name.
 */
package za.co.melrefen.phone.fragments;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.adapters.StatsTopScorersAdapter;
import za.co.melrefen.phone.pojos.SARUResponse;
import za.co.melrefen.phone.pojos.StatsTopScorersPOJO;

public class StatsTopScorersFragment extends BaseStatsFragment<StatsTopScorersPOJO,StatsTopScorersAdapter.TopScorersViewHolder>
{
    @Override
    protected int getLayout()
    {
        return R.layout.stats_fragment_topscorers;
    }

    /**
     * Each call returns a new adapter wired to the given text-change observable.
     */
    @Override
    protected StatsTopScorersAdapter getAdapter(Observable<String> textChangedSubject)
    {
        return new StatsTopScorersAdapter(textChangedSubject);
    }

    /**
     * Fixed key for this statistics section.
     */
    @Override
    protected String getSection()
    {
        return "top_scorers";
    }

    @Override
    protected void getData()
    {
        // A failed request shows the no-data message. The subscription is released when the
        // fragment is destroyed.
        Subscription subscription = bind(mService.getTopScorers())
                .subscribe(new Action1<SARUResponse<ArrayList<StatsTopScorersPOJO>>>()
                {
                    @Override
                    public void call(SARUResponse<ArrayList<StatsTopScorersPOJO>> response)
                    {
                        // The response list goes straight to setStatsData without any check on its
                        // size.
                        setStatsData(response.data);
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        // null stands for the failure when passed to setStatsData.
                        setStatsData(null);
                    }
                });
        unSubscribeOnDestroy(subscription);
    }

    @Override
    public void onStart()
    {
        // Records this tab's screen name each time the fragment starts, after the base class's own
        // start work.
        super.onStart();

        trackScreenName("Stats Top Scorers Tab");
    }

}
