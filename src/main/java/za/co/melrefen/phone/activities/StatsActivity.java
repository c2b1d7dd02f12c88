/*
 * Shows three statistics lists as swipeable tabs. onCreate creates SectionsPagerAdapter and sets
 * it on the ViewPager. Only then does it bind the tab strip to the pager, since the strip takes
 * its tab count and titles from the pager's adapter. onStart reports the screen name each time the
 * screen becomes visible.
 */
package za.co.melrefen.phone.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.fragments.StatsMostCapsFragment;
import za.co.melrefen.phone.fragments.StatsMostTriesFragment;
import za.co.melrefen.phone.fragments.StatsTopScorersFragment;

public class StatsActivity extends BaseSaruActivity {
    private ViewPager mViewPager;
    private SectionsPagerAdapter mSectionPagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.stats_popup);


        mSectionPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mViewPager.setAdapter(mSectionPagerAdapter);


        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.activity_news_tabs);
        tabs.setViewPager(mViewPager);
    }

    @Override
    protected void onStart() {
        super.onStart();
        trackScreenName("Stats Screen");
    }

    /**
     * Maps page positions 0, 1 and 2 to the top scorers, most tries and most caps fragments,
     * building each one through getItem when the pager asks for it.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {
        FragmentManager mFragmentManager;

        public SectionsPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
            mFragmentManager = supportFragmentManager;
        }

        @Override
        public Fragment getItem(int position) {
            // Any position outside 0 to 2 returns null; getCount keeps the pager from asking for
            // one.
            Fragment result = null;
            switch (position) {
                case 0:
                    result = new StatsTopScorersFragment();
                    break;
                case 1:
                    result = new StatsMostTriesFragment();
                    break;
                case 2:
                    result = new StatsMostCapsFragment();
                    break;
            }
            return result;
        }

        @Override
        public int getCount() {
            // Must match the cases handled in getItem and getPageTitle.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = null;
            // Titles come from the stats_list string array, read again on each call; positions
            // index straight into it, so the array needs at least three entries.
            String[] tabs = getResources().getStringArray(R.array.stats_list);
            switch (position) {
                case 0:
                    title = tabs[0];
                    break;
                case 1:
                    title = tabs[1];
                    break;
                case 2:
                    title = tabs[2];
                    break;
            }
            return title;
        }

    }
}
