/*
 * Shows one news item in a WebView and offers it for sharing as plain text. The item comes from
 * saved state if present, otherwise from the fragment arguments. onViewCreated passes it to
 * setNews, which stores it, builds the share intent and loads generated HTML. onCreate enables the
 * options menu whose share action uses that intent.
 */
package za.co.melrefen.phone.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ShareCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.Locale;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.pojos.StartPOJO;

public class NewsItemFragment extends DaggerFragment {
  public static final String ARG_NEWS_ITEM = "arg.news_item";
  public static final String STATE_NEWS_ITEM = "state.news_item";

  /**
   * Built in setNews, so the share action works only after the view has been created.
   */
  private ShareCompat.IntentBuilder mShareIntent;
  private WebView mWebView;
  private StartPOJO.News mNews;

  public static NewsItemFragment newInstance(StartPOJO.News newsItem) {
    NewsItemFragment newsItemFragment = new NewsItemFragment();
    Bundle args = new Bundle();
    args.putParcelable(ARG_NEWS_ITEM, newsItem);
    newsItemFragment.setArguments(args);
    return newsItemFragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

    @Override
    public void onStart() {
        super.onStart();
        trackScreenName("News Item Section");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    return inflater.inflate(R.layout.fragment_news_item, container, false);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    mWebView = (WebView) view.findViewById(R.id.news_webview);

    StartPOJO.News newsItem = null;

    // Saved state first, then arguments; when nothing was saved the arguments must be present,
    // which newInstance provides.
    if (savedInstanceState != null) {
      newsItem = savedInstanceState.getParcelable(STATE_NEWS_ITEM);
    }
    if (newsItem == null) {
      newsItem = getArguments().getParcelable(ARG_NEWS_ITEM);
    }
    setNews(newsItem);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable(STATE_NEWS_ITEM, mNews);
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_news_detail, menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean result;
    switch (item.getItemId()) {
      case R.id.menu_news_detail_share:
        // Uses the intent prepared in setNews.
        mShareIntent.startChooser();
        result = true;
        break;
      default:
        result = super.onOptionsItemSelected(item);
        break;
    }
    return result;
  }

  /**
   * Fills the four %s placeholders in order with headline, time since the article, image source
   * and content, the content going in as raw HTML; with no item set it returns an empty string.
   */
  private String buildWebContent() {
    String html = "<html><head><style>\n"
        + "html {background: #F5F5E7; }\n"
        + "body {background: #F5F5E7; margin-bottom: 32px; font-family: Roboto, sans-serif; color: #3b3b3b;}\n"
        + "</style></head><body>"
        + "<div><h2 style=\"margin-top: 5px; margin-bottom: 5px; font-weight: bold;\">%s</h2></div>\n"
        + "<div style=\"float: left; margin-right: 10px; margin-bottom: 5px; max-width: 150px;\"><div style=\"font-size:14px; color: gray;\">%s</div>\n"
        + "<img style='width:150; height=150; border:3px solid white;' src=\"%s\"/>"
        + "<br /><span style=\"text-align: center; color: gray; font-size: 12px;\"></span></div>\n%s"
        + "<div style=\"margin-top:5px;\"></div>"
        + "</body></html>";

    return mNews != null ? String.format(Locale.getDefault(), html, mNews.headline(),
        mNews.timeSinceArticle(), mNews.image(), mNews.content()) : "";
  }

  /**
   * The item must be non-null and the fragment attached: headline and blurb are read directly, and
   * mWebView must already have been found in onViewCreated.
   */
  public void setNews(final StartPOJO.News news) {
    mNews = news;

    // Subject is the share header string followed by the headline; body is the blurb followed by
    // the share footer string.
    mShareIntent = ShareCompat.IntentBuilder.from(getActivity())
                        .setSubject(getActivity().getString(R.string.share_pre_header) +
                mNews.headline()).setText(mNews.blurb() +
                getActivity().getString(R.string.share_footer))
                .setType("text/plain");

    // Loads the generated page as UTF-8 HTML with an empty base URL and no history URL.
    mWebView.loadDataWithBaseURL("", buildWebContent(), "text/html", "utf-8", null);
  }
}
