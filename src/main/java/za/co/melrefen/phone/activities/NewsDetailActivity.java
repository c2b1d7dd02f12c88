/*
 * Shows one news item in a NewsItemFragment. On layouts that have a list container, a NewsFragment
 * list appears beside it. Both fragments are looked up by tag before being added, so a recreated
 * activity reuses the ones the FragmentManager restored instead of adding copies. Item clicks
 * reported through OnItemClickListener change the shown item in place.
 */
package za.co.melrefen.phone.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.adapters.OnItemClickListener;
import za.co.melrefen.phone.fragments.NewsFragment;
import za.co.melrefen.phone.fragments.NewsItemFragment;
import za.co.melrefen.phone.pojos.StartPOJO;

public class NewsDetailActivity extends BaseSaruActivity implements OnItemClickListener<StartPOJO.News> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Without extras, neither fragment is added.
        Bundle args = getIntent().getExtras();
        if(args != null){
            FragmentManager fragmentManager = getSupportFragmentManager();
            NewsItemFragment fragment = (NewsItemFragment)fragmentManager.findFragmentByTag("NewsDetail");
            if(fragment == null){
                StartPOJO.News news = args.getParcelable("ARG:NEWS_ITEM");
                fragment = NewsItemFragment.newInstance(news);
                fragmentManager.beginTransaction().add(R.id.container, fragment, "NewsDetail").commit();
            }

            if(findViewById(R.id.news_list_container) != null){
                // the layout has a container for the news list, so set it up
                NewsFragment newsFragment = (NewsFragment)fragmentManager.findFragmentByTag("NewsList");
                if(newsFragment == null){
                    // The list starts at the passed position, or at 0 when none was passed.
                    newsFragment = NewsFragment.newInstance(args.getInt("ARG:NEWS_ITEM_POSITION", 0));
                    fragmentManager.beginTransaction().add(R.id.news_list_container, newsFragment, "NewsList").commit();
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        trackScreenName("News Detail Screen");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only calls super, which saves the fragments' state.
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up finishes this activity rather than starting a parent one.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onItemClick(int position, StartPOJO.News data) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        NewsItemFragment fragment = (NewsItemFragment)fragmentManager.findFragmentByTag("NewsDetail");
        // With no detail fragment the click is ignored. Otherwise the existing fragment is updated
        // rather than replaced.
        if(fragment != null) {
            fragment.setNews(data);
        }
    }
}
