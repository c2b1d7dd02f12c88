/*
 * Runs the home screen: a tab strip over a swipeable pager whose pages depend on whether the
 * device is a tablet, plus a toolbar holder that slides up as child lists scroll. Child fragments
 * drive the toolbar through the ToolbarScrollHost methods; page changes rebuild the options menu,
 * tell registered children whether the toolbar is shifted, toggle swiping and switch the action
 * bar's navigation mode. On phones, the stats page shows one of three stats fragments chosen from
 * an action-bar dropdown. The chosen stats index and toolbar offset are saved and restored across
 * recreation.
 */
package za.co.melrefen.phone.activities;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;

import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.adapters.OnItemClickListener;
import za.co.melrefen.phone.fragments.GalleryListFragment;
import za.co.melrefen.phone.fragments.LiveScoreMatchFragment;
import za.co.melrefen.phone.fragments.MatchesFragment;
import za.co.melrefen.phone.fragments.NewsFragment;
import za.co.melrefen.phone.fragments.SquadFragment;
import za.co.melrefen.phone.fragments.StatsMostCapsFragment;
import za.co.melrefen.phone.fragments.StatsMostTriesFragment;
import za.co.melrefen.phone.fragments.StatsTopScorersFragment;
import za.co.melrefen.phone.fragments.TabHomeFragment;
import za.co.melrefen.phone.pojos.StartPOJO;
import za.co.melrefen.phone.widget.DisableableViewPager;
import za.co.melrefen.tablet.ticketing.activites.CartActivity;

public class MainActivity extends BaseSaruActivity implements
        OnItemClickListener<StartPOJO.News>, ToolbarScrollHost {

    /**
     * Dropdown indexes from the list navigation callback, in the order of R.array.stats_list;
     * getItem maps each to one stats fragment.
     */
    private static final int SPINNER_OPTION_MOST_POINTS = 0;
    private static final int SPINNER_OPTION_MOST_TRIES = 1;
    private static final int SPINNER_OPTION_MOST_CAPS = 2;

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate.
     */
    public static final String STATE_TOOLBAR_POSITION = "state.toolbar_position";
    public static final String STATE_STATS_FRAGMENT_ITEM = "state.stats_fragment_item";

    private ActionBar mActionbar;

    private SectionsPagerAdapter mSectionPagerAdapter;

    private DisableableViewPager mViewPager;

    /**
     * Which stats fragment phone page 2 shows; set by the dropdown listener and saved across
     * recreation. A value outside 0..2 makes getItem return null for that page.
     */
    int mStatsFragmentItem = SPINNER_OPTION_MOST_POINTS;

    private boolean mIsTablet;

    private View mToolbarHolder;

    /**
     * Children registered through addScrollChildListener; each is told on every page change
     * whether the toolbar is currently shifted.
     */
    private ArrayList<ToolbarScrollChild> mToolbarScrollChildListeners
            = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        checkForUpdates();

        mIsTablet = getResources().getBoolean(R.bool.is_tablet);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setTitle(R.string.title_activity_news);

        mToolbarHolder = findViewById(R.id.toolbarHolder);

        // Both values are restored only when the toolbar key is present, because
        // onSaveInstanceState always writes them together. The stats index must be restored before
        // the adapter below exists, so its first getItem builds the saved stats fragment.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_TOOLBAR_POSITION)) {
            mToolbarHolder.setTranslationY(savedInstanceState.getFloat(STATE_TOOLBAR_POSITION));


            mStatsFragmentItem =
                    savedInstanceState.getInt(STATE_STATS_FRAGMENT_ITEM, SPINNER_OPTION_MOST_POINTS);
        }

        mSectionPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = (DisableableViewPager) findViewById(R.id.view_pager);
        mViewPager.setAdapter(mSectionPagerAdapter);

        // Turns swiping off at start on tablets when this check passes, the same state
        // onPageSelected sets for tablet page 0.
        if (mIsTablet && mViewPager.getVerticalScrollbarPosition() == 0) {
            mViewPager.setPagingEnabled(false);
        }

        mActionbar = getSupportActionBar();

        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.activity_news_tabs);
        tabs.setViewPager(mViewPager);
        // The listener goes on the tab strip rather than the pager because the strip installs
        // itself as the pager's listener and forwards page events to this one.
        tabs.setOnPageChangeListener(mOnPageChangeListener);

        if (mActionbar != null) {
            mActionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            mActionbar.setDisplayHomeAsUpEnabled(false);
        }

        // Tablet page 2 is the gallery, not stats, so tablets reach stats through this button as a
        // separate activity; phones hide it.
        ImageButton statsButton = (ImageButton) findViewById(R.id.fab_stats_button);
        if (mIsTablet) {
            statsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(MainActivity.this, StatsActivity.class);
                    startActivity(i);
                }
            });
        } else {
            statsButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        trackScreenName("Home Screen");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putFloat(STATE_TOOLBAR_POSITION, mToolbarHolder.getTranslationY());

        outState.putInt(STATE_STATS_FRAGMENT_ITEM, mStatsFragmentItem);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_menu_items, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        MenuItem cartItem = menu.findItem(R.id.action_cart);
        MenuItem calendarItem = menu.findItem(R.id.action_calendar);
        MenuItem settingsItem = menu.findItem(R.id.action_settings);

        // Runs again on every page change because onPageSelected calls invalidateOptionsMenu.
        // Traced: page 0 hides cart and calendar, keeping settings; page 1 hides settings, and on
        // tablets also calendar, leaving cart as inflated; any other page hides settings, cart and
        // calendar.
        int pageNum = mViewPager.getCurrentItem();

        if (pageNum != 0) {
            settingsItem.setVisible(false);
        }

        if (pageNum == 1) {
            if (mIsTablet) {
                calendarItem.setVisible(false);
            }
        } else {
            if (pageNum != 1) {
                cartItem.setVisible(false);
            }
            calendarItem.setVisible(false);
        }

        if (pageNum == 1) {
            if (mIsTablet) {
                calendarItem.setVisible(false);
            }
        } else {
            cartItem.setVisible(false);
            calendarItem.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home returns false so the event counts as unhandled here; the handled cases return true.
        boolean ret = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                ret = false;
                break;

            case R.id.action_livescore:
                showLiveScoreFragment();
                break;

            case R.id.action_settings:
                openSettings();
                break;

            case R.id.action_cart:
                openCart();
                break;

            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }

    private void showLiveScoreFragment() {
        launchLiveScore();
    }

    private void openCart() {
        Intent i = new Intent(MainActivity.this, CartActivity.class);
        startActivity(i);
    }

    private void openSettings() {
        Intent i = new Intent(MainActivity.this, SettingsActivity.class);
        startActivity(i);
    }

    /**
     * Any live score dialog already shown under this tag is removed in the same transaction, so
     * only one is open. The back stack entry lets a back press dismiss it, and show adds the new
     * one under the tag and commits.
     */
    private void launchLiveScore() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("LIVE SCORE FRAGMENT");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        LiveScoreMatchFragment liveScoreMatchFragment = LiveScoreMatchFragment.newInstance();
        liveScoreMatchFragment.show(ft, "LIVE SCORE FRAGMENT");
    }


    @Override
    public void onItemClick(int position, StartPOJO.News data) {
        // Passes the clicked news item and its list position to the detail screen as extras.
        Intent intent = new Intent(this, NewsDetailActivity.class);
        intent.putExtra("ARG:NEWS_ITEM", data);
        intent.putExtra("ARG:NEWS_ITEM_POSITION", position);
        startActivity(intent);
    }

    @Override
    public int getMaxTopOffset() {
        int actionBarHeight = getActionBarSize();
        int tabStripHeight = getMinTopOffset();

        return actionBarHeight + tabStripHeight;
    }

    @Override
    public int getMinTopOffset() {
        return getActionBarSize();
    }

    @Override
    public int getCurrentTopOffset() {
        // Translation lies between -actionBarSize and 0, so with a 56px bar a translation of -30
        // gives 112 - 30 = 82, and a fully hidden toolbar gives 56, the minimum.
        return getMaxTopOffset() - Math.abs((int) mToolbarHolder.getTranslationY());
    }

    @Override
    public void onScrollBy(int scrollDelta) {
        // Tablets keep the toolbar fixed. A positive delta moves it up, clamped to at most one bar
        // height: from -20 with delta 50 the raw -70 becomes -56, and a negative delta cannot push
        // it below 0.
        if (!mIsTablet) {
            float translationY = mToolbarHolder.getTranslationY() - scrollDelta;
            translationY = Math.min(0, Math.max(translationY, -getActionBarSize()));
            mToolbarHolder.setTranslationY(translationY);
        }
    }

    @Override
    public void onScrollEnded(ToolbarScrollChild child) {
        // min minus max is minus one bar height, so with 56px a translation of -40 animates back
        // to 0 while -56 stays hidden.
        final float currentTranslation = mToolbarHolder.getTranslationY();

        // Snap the toolbar back into view unless it has been scrolled fully out of sight
        if (currentTranslation > getMinTopOffset() - getMaxTopOffset()) {
            mToolbarHolder.animate().translationY(0);
        }
    }

    @Override
    public void addScrollChildListener(ToolbarScrollChild listener) {
        mToolbarScrollChildListeners.add(listener);
    }

    @Override
    public void removeScrollChildListener(ToolbarScrollChild listener) {
        mToolbarScrollChildListeners.remove(listener);
    }

    /**
     * Resolves the theme's actionBarSize attribute to pixels, giving 0 if it cannot be resolved.
     * The TypedArray is recycled before returning, and the lookup repeats on every call.
     */
    private int getActionBarSize() {
        TypedValue typedValue = new TypedValue();
        int[] actionBarSizeAttr = new int[]{R.attr.actionBarSize};
        int indexOfAttrActionBarSize = 0;
        TypedArray a = obtainStyledAttributes(typedValue.data, actionBarSizeAttr);
        int actionBarHeight = a.getDimensionPixelSize(indexOfAttrActionBarSize, 0);
        a.recycle();
        return actionBarHeight;
    }

    /**
     * Keeps menu, children, swiping and navigation mode in step with the selected page.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);

            invalidateOptionsMenu();

            for (ToolbarScrollChild child : mToolbarScrollChildListeners) {
                final float currentTranslation = mToolbarHolder.getTranslationY();

                // Any nonzero translation counts, even a partial shift of a few pixels.
                boolean almostClosed = currentTranslation != 0;

                child.onToolbarStateCollapsed(almostClosed);
            }

            // Tablet page 0 is the only page with swiping off; every other page, on either device,
            // turns it back on.
            if (mIsTablet && position == 0) {
                mViewPager.setPagingEnabled(false);
            } else {
                mViewPager.setPagingEnabled(true);
            }

            // Leaving page 2 restores standard mode, removing the stats dropdown. Tablet page 2 is
            // the gallery, so only phones get the dropdown.
            if (position != 2) {
                if (mActionbar != null) {
                    mActionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
                }

            } else if (!mIsTablet) {
                final ArrayAdapter<CharSequence> adapter =
                        ArrayAdapter.createFromResource(getApplicationContext(),
                                R.array.stats_list, R.layout.stats_spinner);

                ActionBar bar = getSupportActionBar();

                if (bar != null) {
                    bar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

                    ActionBar.OnNavigationListener onNavigationListener = new ActionBar.OnNavigationListener() {
                        @Override
                        public boolean onNavigationItemSelected(int itemPosition, long itemId) {

                            // Rebuilds only on a real change. notifyDataSetChanged makes the pager
                            // ask getItemPosition, which answers POSITION_NONE for stats
                            // fragments, so page 2 is recreated through getItem with the new
                            // index.
                            if (mStatsFragmentItem != itemPosition) {
                                mStatsFragmentItem = itemPosition;

                                mSectionPagerAdapter.notifyDataSetChanged();

                            }

                            return false;
                        }
                    };

                    bar.setListNavigationCallbacks(adapter, onNavigationListener);

                    // Selecting the stored index keeps the dropdown in step with
                    // mStatsFragmentItem; when the listener receives that same index, the equality
                    // check skips a rebuild.
                    bar.setSelectedNavigationItem(mStatsFragmentItem);
                }
            }
        }

    };

    /**
     * Builds pages on demand through getItem, with state-saving of destroyed pages from
     * FragmentStatePagerAdapter. Phones get news, matches, stats, gallery and squad; tablets get
     * home, matches and gallery.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {
        FragmentManager mFragmentManager;

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
            mFragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;

            switch (position) {
                case 0:
                    if (mIsTablet) {
                        fragment = TabHomeFragment.newInstance();
                    } else {
                        fragment = NewsFragment.newInstance();
                    }
                    break;

                case 1:
                    fragment = new MatchesFragment();
                    break;

                case 2:
                    if (mIsTablet) {
                        fragment = new GalleryListFragment();

                    } else {
                        // An index matching none of the three options leaves fragment null.
                        if (mStatsFragmentItem == SPINNER_OPTION_MOST_POINTS) {
                            fragment = new StatsTopScorersFragment();
                        } else if (mStatsFragmentItem == SPINNER_OPTION_MOST_TRIES) {
                            fragment = new StatsMostTriesFragment();
                        } else if (mStatsFragmentItem == SPINNER_OPTION_MOST_CAPS) {
                            fragment = new StatsMostCapsFragment();
                        }
                    }
                    break;

                case 3:
                    fragment = new GalleryListFragment();

                    break;

                case 4:
                    fragment = new SquadFragment();
                    break;
                default:
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // With three tablet pages, cases 3 and 4 in getItem and getPageTitle are reached only
            // on phones.
            return mIsTablet ? 3 : 5;
        }

        @Override
        public int getItemPosition(Object object) {
            // Stats fragments report POSITION_NONE so a dropdown change replaces them; every other
            // page is kept as is.
            if (object instanceof StatsTopScorersFragment ||
                    object instanceof StatsMostTriesFragment ||
                    object instanceof StatsMostCapsFragment) {
                return POSITION_NONE;
            }

            return POSITION_UNCHANGED;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same position and device split as getItem; a position outside 0..4
            // returns null.
            String s = null;
            switch (position) {
                case 0:
                    if (mIsTablet) {
                        s = getString(R.string.news_activity_tab_home);
                    } else {
                        s = getString(R.string.news_activity_tab_news);
                    }
                    break;

                case 1:
                    s = getString(R.string.news_activity_tab_matches);
                    break;

                case 2:
                    if (mIsTablet) {
                        s = getString(R.string.news_activity_tab_gallery);
                    } else {
                        s = getString(R.string.news_activity_tab_stats);
                    }
                    break;

                case 3:
                    s = getString(R.string.news_activity_tab_gallery);
                    break;

                case 4:
                    s = getString(R.string.news_activity_tab_players);
                    break;
            }

            return s;
        }
    }
}
