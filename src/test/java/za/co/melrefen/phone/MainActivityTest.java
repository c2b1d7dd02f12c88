package za.co.melrefen.phone;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import za.co.melrefen.phone.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    private static String[] titles(MainActivity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        String[] titles = new String[pager.getAdapter().getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = pager.getAdapter().getPageTitle(i).toString();
        }
        return titles;
    }

    @Test
    public void phoneOpensFivePagesWithTheNewsLoaded() {
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("News,Matches,Stats,Gallery,Players", String.join(",", titles(activity)));
        final RecyclerView news = (RecyclerView) activity.findViewById(R.id.news_fragment_listview);
        StandIn.await(() -> news.getAdapter() != null && news.getAdapter().getItemCount() == 3);
    }

    @Test
    @Config(qualifiers = "large")
    public void tabletOpensThreePages() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Home,Matches,Gallery", String.join(",", titles(activity)));
    }
}
