/*
 * Supplies the most-caps tab's settings to BaseStatsFragment: its layout, its adapter, its section
 * key and the request that loads its rows. getData subscribes to the service's most-caps call
 * through bind and passes the response list, or null on error, to setStatsData, and onStart
 * records the screen name.
 */
package za.co.melrefen.phone.fragments;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.adapters.StatsMostCapsAdapter;
import za.co.melrefen.phone.pojos.SARUResponse;
import za.co.melrefen.phone.pojos.StatsMostCapsPOJO;

public class StatsMostCapsFragment extends BaseStatsFragment<StatsMostCapsPOJO,StatsMostCapsAdapter.MostCapsViewHolder>
{
    @Override
    protected int getLayout()
    {
        return R.layout.stats_fragment_mostcaps;
    }

    /**
     * Each call returns a new adapter wired to the given text-change observable.
     */
    @Override
    protected StatsMostCapsAdapter getAdapter(Observable<String> textChangedSubject)
    {
        return new StatsMostCapsAdapter(textChangedSubject);
    }

    /**
     * Fixed key for this statistics section.
     */
    @Override
    protected String getSection()
    {
        return "most_caps";
    }

    @Override
    protected void getData()
    {
        // A failed request shows the no-data message. The subscription is released when the
        // fragment is destroyed.
        Subscription subscription = bind(mService.getMostCaps())
                .subscribe(new Action1<SARUResponse<ArrayList<StatsMostCapsPOJO>>>()
                {
                    @Override
                    public void call(SARUResponse<ArrayList<StatsMostCapsPOJO>> response)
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
        // Records this tab's screen name each time the fragment starts.
        super.onStart();

        trackScreenName("Stats Most Caps Tab");
    }
}
