/*
 * A collapsible match header that builds all its children in code: a venue or status label, the
 * tournament name, a score row (home crest, home score, separator, away score, away crest) and a
 * row of team names. onMeasure measures every child, stores the fully expanded height in
 * mMaxHeight, then reports that height minus mOffset, floored at the score row plus padding.
 * onLayout turns the actual height into a fraction between collapsed and expanded, slides the top
 * two rows upward and fades them by that fraction. setDetails fills the texts and crests, while
 * setOffset and setCollapsed drive the collapse from values saved by the last measure pass.
 */
package za.co.melrefen.phone.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.pojos.MatchDetailPOJO;

public class MatchDetailHeader extends ViewGroup{
    private ImageView mImageHome;
    private ImageView mImageAway;
    private TextView mTournament;
    private TextView mVenueLabel;
    private TextView mHomeTeam;
    private TextView mAwayTeam;
    private TextView mTeamSeparator;
    private TextView mHomeScore;
    private TextView mAwayScore;
    private TextView mScoreSeparator;
    /**
     * Pixels taken off the expanded height; 0 means fully expanded, and onMeasure keeps the result
     * from going below the score row.
     */
    private int mOffset;
    /**
     * Expanded height including padding from the last onMeasure, used as the upper bound of the
     * collapse fraction in onLayout and by setCollapsed.
     */
    private float mMaxHeight;

    public MatchDetailHeader(Context context){
        this(context, null);
    }

    public MatchDetailHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Children are added once here in a fixed order. Views added without params get plain
     * LayoutParams, so the margin helpers read 0 for them. The 16dp spacing and 24dp crest size
     * become pixels, e.g. 32px and 48px at density 2.
     */
    public MatchDetailHeader(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        mVenueLabel = new TextView(context);
        mVenueLabel.setTextColor(Color.BLACK);
        addView(mVenueLabel);

        mTournament = new TextView(context);
        mTournament.setTextColor(Color.BLACK);
        ViewGroup.LayoutParams tournamentParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mTournament.setLayoutParams(tournamentParams);
        addView(mTournament);

        mScoreSeparator = new TextView(context);
        mScoreSeparator.setTextAppearance(context, R.style.TextAppearance_SARU_Score);
        mScoreSeparator.setText("-");
        ViewGroup.MarginLayoutParams scoreSeparatorParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        float spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        scoreSeparatorParams.leftMargin = (int) spacing;
        scoreSeparatorParams.rightMargin = (int) spacing;
        mScoreSeparator.setLayoutParams(scoreSeparatorParams);
        addView(mScoreSeparator);

        mHomeScore = new TextView(context);
        mHomeScore.setTextAppearance(context, R.style.TextAppearance_SARU_Score);
        addView(mHomeScore);

        mAwayScore = new TextView(context);
        mAwayScore.setTextAppearance(context, R.style.TextAppearance_SARU_Score);
        addView(mAwayScore);

        float imageSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        mImageHome = new ImageView(context);
        ViewGroup.MarginLayoutParams imageHomeParams = new ViewGroup.MarginLayoutParams((int) imageSize, (int) imageSize);
        imageHomeParams.leftMargin = (int) spacing;
        imageHomeParams.rightMargin = (int) spacing;
        mImageHome.setLayoutParams(imageHomeParams);
        addView(mImageHome);

        mImageAway = new ImageView(context);
        ViewGroup.MarginLayoutParams imageAwayParams = new ViewGroup.MarginLayoutParams((int) imageSize, (int) imageSize);
        imageAwayParams.leftMargin = (int) spacing;
        imageAwayParams.rightMargin = (int) spacing;
        mImageAway.setLayoutParams(imageAwayParams);
        addView(mImageAway);

        mTeamSeparator = new TextView(context);
        mTeamSeparator.setTextAppearance(context, R.style.TextAppearance_SARU_TeamName);
        mTeamSeparator.setText("-");
        ViewGroup.MarginLayoutParams teamSeparatorParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        teamSeparatorParams.leftMargin = (int) spacing;
        teamSeparatorParams.rightMargin = (int) spacing;
        mTeamSeparator.setLayoutParams(teamSeparatorParams);
        addView(mTeamSeparator);

        mHomeTeam = new TextView(context);
        mHomeTeam.setTextAppearance(context, R.style.TextAppearance_SARU_TeamName);
        addView(mHomeTeam);

        mAwayTeam = new TextView(context);
        mAwayTeam.setTextAppearance(context, R.style.TextAppearance_SARU_TeamName);
        addView(mAwayTeam);
    }

    @TargetApi(21)
    public MatchDetailHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken straight from the spec whatever its mode; only the height is computed.
        int ourWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            // Only a warning: the computed height below is still what gets reported.
            Log.w("MatchDetailHeader", "This view's height must be wrap_content");
        }
        measureView(mVenueLabel, ourWidth);
        measureView(mTournament, ourWidth);
        measureView(mHomeScore, ourWidth);
        measureView(mAwayScore, ourWidth);
        measureView(mScoreSeparator, ourWidth);
        // Crests get exactly their fixed pixel size from their params rather than the content
        // size.
        measureViewFromParams(mImageAway);
        measureViewFromParams(mImageHome);
        measureView(mHomeTeam, ourWidth);
        measureView(mAwayTeam, ourWidth);
        measureView(mTeamSeparator, ourWidth);
        int maxHeightScore = getScoreMaxHeight();
        int maxHeightTeam = getTeamMaxHeight();
        // mTournament's params set no margins and mTeamSeparator's set only left and right, so
        // this sum is 0 unless those params change.
        int margins = getViewBottomMargin(mTournament) + getViewTopMargin(mTeamSeparator);
        // Example with no padding, venue 40, score row 60, team row 40, tournament 40: expanded
        // height 180; an offset of 50 reports 130, and an offset of 200 gives max(60, -20) = 60.
        int calculatedHeight = (getPaddingTop() + getPaddingBottom()) +
                mVenueLabel.getMeasuredHeight() + maxHeightScore + maxHeightTeam +
                mTournament.getMeasuredHeight() + margins;
        mMaxHeight = calculatedHeight;
        calculatedHeight = (int) Math.max((getPaddingBottom() + maxHeightScore + getPaddingTop()), calculatedHeight - mOffset);
        setMeasuredDimension(ourWidth, calculatedHeight);
    }

    private void measureViewFromParams(View view) {
        int widthSpec = MeasureSpec.makeMeasureSpec(view.getLayoutParams().width, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(view.getLayoutParams().height, MeasureSpec.EXACTLY);
        view.measure(widthSpec, heightSpec);
    }

    /**
     * Team row height is the tallest of the separator and both names.
     */
    private int getTeamMaxHeight() {
        return Math.max(mTeamSeparator.getMeasuredHeight(),
                Math.max(mHomeTeam.getMeasuredHeight(), mAwayTeam.getMeasuredHeight()));
    }

    /**
     * Crests sit in the score row, so they count toward its height. measure is called directly on
     * every child, so scores hidden with GONE still keep the measured size used here.
     */
    private int getScoreMaxHeight() {
        int maxHeightScore = Math.max(
                mScoreSeparator.getMeasuredHeight(),
                Math.max(mAwayScore.getMeasuredHeight(), mHomeScore.getMeasuredHeight()));
        maxHeightScore = Math.max(maxHeightScore, Math.max(mImageAway.getMeasuredHeight(), mImageHome.getMeasuredHeight()));
        return maxHeightScore;
    }

    private void measureView(View view, int ourWidth) {
        // Text may be as wide as the inner width but no wider; unspecified height lets it report
        // its natural height.
        int widthSpec = MeasureSpec.makeMeasureSpec(ourWidth - getPaddingLeft() - getPaddingRight(), MeasureSpec.AT_MOST);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int t, int right, int bottom) {
        // Children are placed in this view's own coordinates, not its parent's.
        right -= left;
        bottom -= t;
        left = 0;
        t = 0;
        int maxHeightScore = getScoreMaxHeight();
        int minHeight = (getPaddingBottom() + maxHeightScore + getPaddingTop());
        // How far the view sits between collapsed and expanded, 0 to 1. With the numbers above,
        // (130 - 60) / (180 - 60) = 0.583, so the top rows shift up by (40 + 40) * 0.417 = 33px.
        float percent = ((bottom - t) - minHeight) / (mMaxHeight - minHeight);
        float heightOffset = ((mVenueLabel.getMeasuredHeight() + mTournament.getMeasuredHeight())) * (1 - percent);
        int top = (int) (t - heightOffset);

        layoutViewCentered(mVenueLabel, left, top + getPaddingTop(), right, -1);
        layoutViewCentered(mTournament, left, mVenueLabel.getBottom(), right, -1);


        // Pushes the separator down by half the gap between the row height and its own height,
        // centering it in the score row.
        int scoreTop = mTournament.getBottom() + getViewBottomMargin(mTournament);
        scoreTop = scoreTop +
                (maxHeightScore - mScoreSeparator.getMeasuredHeight()) / 2;
        layoutViewCentered(mScoreSeparator, left, scoreTop, right, maxHeightScore);
        // Scores are placed outward from the separator, then crests outward from the scores, so
        // each depends on the one laid out just before it.
        layoutToLeftOf(mScoreSeparator, mHomeScore, left);
        layoutToRightOf(mScoreSeparator, mAwayScore, right);

        layoutToLeftOf(mHomeScore, mImageHome, left);
        layoutToRightOf(mAwayScore, mImageAway, right);

        int maxHeightTeam = getTeamMaxHeight();
        // The team row starts directly under the full score row height, not under the separator's
        // centered position.
        int teamTop = mTournament.getBottom() + getViewBottomMargin(mTournament) + maxHeightScore + getViewTopMargin(mTeamSeparator);

        layoutViewCentered(mTeamSeparator, left, teamTop, right, maxHeightTeam);
        layoutToLeftOf(mTeamSeparator, mHomeTeam, left);
        layoutToRightOf(mTeamSeparator, mAwayTeam, right);

        // The score row stays opaque and fully visible while the other rows fade out as the header
        // collapses.
        mVenueLabel.setAlpha(percent);
        mTournament.setAlpha(percent);
        mTeamSeparator.setAlpha(percent);
        mHomeTeam.setAlpha(percent);
        mAwayTeam.setAlpha(percent);
    }

    private void layoutViewCentered(View view, int left, int top, int right, int height) {
        int calculatedWidth = view.getMeasuredWidth();
        int calculatedHeight = height < 0 ? view.getMeasuredHeight() : height;
        // Centers horizontally in left..right, e.g. left 0, right 400, width 100 gives 400 - 200 -
        // 50 = 150.
        int calculatedLeft = (right - ((right - left) / 2)) - (calculatedWidth / 2);
        view.layout(calculatedLeft, top, calculatedLeft + calculatedWidth, top + calculatedHeight);
    }

    private void layoutToLeftOf(View anchorView, View view, int parentLeft) {
        // Centering uses the anchor's measured height, so a view placed beside it lines up with
        // the anchor's midpoint.
        int anchorCenterY = anchorView.getTop() + anchorView.getMeasuredHeight() / 2;
        // Right edge of the placed view: anchor left minus the anchor's left margin and the view's
        // right margin, e.g. 150 - 32 - 0 = 118; a view 50 wide then starts at 68.
        int anchorLeft = anchorView.getLeft() - getViewLeftMargin(anchorView) - getViewRightMargin(view);
        // When the view would cross the parent's left edge, its left is clamped and it is laid out
        // narrower than measured instead of being shifted.
        int left = Math.max(anchorLeft - view.getMeasuredWidth(), parentLeft);
        int top = anchorCenterY - view.getMeasuredHeight() / 2;
        view.layout(left, top, anchorLeft, top + view.getMeasuredHeight());
    }

    private void layoutToRightOf(View anchorView, View view, int parentRight) {
        int anchorCenterY = anchorView.getTop() + anchorView.getMeasuredHeight() / 2;
        // Mirror of layoutToLeftOf: the anchor's right margin plus the view's left margin separate
        // the two, and the right edge is clamped to parentRight.
        int anchorRight = anchorView.getRight() + getViewRightMargin(anchorView) + getViewLeftMargin(view);
        int right = Math.min(anchorRight + view.getMeasuredWidth(), parentRight);
        int top = anchorCenterY - view.getMeasuredHeight() / 2;
        view.layout(anchorRight, top, right, top + view.getMeasuredHeight());
    }

    /**
     * This helper and the three below return 0 for children whose params are not
     * MarginLayoutParams.
     */
    private int getViewRightMargin(View anchorView) {
        ViewGroup.LayoutParams layoutParams = anchorView.getLayoutParams();
        return layoutParams instanceof ViewGroup.MarginLayoutParams ?
                ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin : 0;

    }
    private int getViewLeftMargin(View anchorView) {
        ViewGroup.LayoutParams layoutParams = anchorView.getLayoutParams();
        return layoutParams instanceof ViewGroup.MarginLayoutParams ?
                ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin : 0;
    }

    private int getViewBottomMargin(View anchorView) {
        ViewGroup.LayoutParams layoutParams = anchorView.getLayoutParams();
        return layoutParams instanceof ViewGroup.MarginLayoutParams ?
                ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin : 0;
    }

    private int getViewTopMargin(View anchorView) {
        ViewGroup.LayoutParams layoutParams = anchorView.getLayoutParams();
        return layoutParams instanceof ViewGroup.MarginLayoutParams ?
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin : 0;
    }

    public void setOffset(int offset) {
        // requestLayout makes onMeasure apply the new offset and floor; there is no clamping here.
        mOffset = offset;
        requestLayout();
        invalidate();
    }

    public void setDetails(MatchDetailPOJO matchDetailPOJO) {
        // Crest loads run asynchronously; on failure the placeholder drawable replaces the image,
        // and success leaves Picasso's result in place.
        Picasso.with(getContext()).load(matchDetailPOJO.homeTeam().image()).into(mImageHome, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                mImageHome.setImageResource(R.drawable.ic_team_placeholder);
            }
        });
        Picasso.with(getContext()).load(matchDetailPOJO.awayTeam().image()).into(mImageAway, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                mImageAway.setImageResource(R.drawable.ic_team_placeholder);
            }
        });
        mHomeTeam.setText(matchDetailPOJO.homeTeam().name());
        mAwayTeam.setText(matchDetailPOJO.awayTeam().name());
        mTournament.setText(matchDetailPOJO.tournament().name());
        // Live and completed matches show the score row and blank the team separator, while
        // upcoming matches hide the scores and show the short versus label between the names.
        if (matchDetailPOJO.isLive() || matchDetailPOJO.matchCompleted()) {
            mTeamSeparator.setText(" ");
            mHomeScore.setVisibility(VISIBLE);
            mAwayScore.setVisibility(VISIBLE);
            mScoreSeparator.setVisibility(VISIBLE);

            mHomeScore.setText(String.valueOf(matchDetailPOJO.homeTeam().score()));
            mAwayScore.setText(String.valueOf(matchDetailPOJO.awayTeam().score()));
            if (matchDetailPOJO.isLive()) {
                // For a live match the label is the remaining time followed directly by the string
                // resource text.
                mVenueLabel.setText(matchDetailPOJO.timeRemaining() + getContext().getString(R.string.label_minutes_remaining));
            } else { //On a match which has been completed
                mVenueLabel.setText(matchDetailPOJO.venue());
            }
        } else { //On an upcoming match
            mTeamSeparator.setText(R.string.label_versus_short);
            mHomeScore.setVisibility(GONE);
            mAwayScore.setVisibility(GONE);
            mScoreSeparator.setVisibility(GONE);
            mVenueLabel.setText(matchDetailPOJO.venue());
        }
    }

    public void setCollapsed(boolean collapsed){
        // Collapsing sets the offset to the expanded height minus the score row and padding, so
        // onMeasure lands exactly on its floor. It uses mMaxHeight and measured heights from the
        // last measure pass.
        setOffset(collapsed ? (int)(mMaxHeight - (getScoreMaxHeight() + getPaddingBottom() + getPaddingTop())) : 0);
    }
}
