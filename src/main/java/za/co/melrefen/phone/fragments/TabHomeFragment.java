/*
 * Hosts two child fragments, a news list and the squad, in the two containers of its layout, and
 * records the Home Tab screen name on start. onViewCreated adds each child through the child
 * fragment manager only when no fragment with that child's tag exists. After recreation the
 * manager restores the earlier children itself, so adding them again would stack duplicates.
 */
package za.co.melrefen.phone.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import za.co.melrefen.phone.R;

public class TabHomeFragment extends RxFragment
{
    private static final String FRAGMENT_NEWS = "FRAGMENT_NEWS";
    private static final String FRAGMENT_SQUAD = "FRAGMENT_SQUAD";

    public static TabHomeFragment newInstance()
    {
        return new TabHomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_tab_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        FragmentManager fragmentManager = getChildFragmentManager();

        // Each tag is checked on its own, so a missing child is added even when the other one was
        // restored.
        if (fragmentManager.findFragmentByTag(FRAGMENT_NEWS) == null)
        {
            fragmentManager.beginTransaction().add(R.id.tab_home_news_layout, NewsFragment.newInstance(), FRAGMENT_NEWS).commit();
        }

        if (fragmentManager.findFragmentByTag(FRAGMENT_SQUAD) == null)
        {
            fragmentManager.beginTransaction().add(R.id.tab_home_squad_layout, SquadFragment.newInstance(), FRAGMENT_SQUAD).commit();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();

        trackScreenName("Home Tab");
    }
}
