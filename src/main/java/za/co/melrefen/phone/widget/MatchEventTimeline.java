/*
 * Draws a match's events as coloured marker icons along a horizontal track, with home-team markers
 * in an upper row and all other teams' markers in a lower row. setEvents stores the event list and
 * home team id, and every measure pass throws away all child views and rebuilds them.
 * addEventViews groups nearby visible events per team, addIndicator turns each group into a
 * clickable ImageView tagged with its event indexes, and getIndicatorDrawable picks its look. Each
 * layout pass then runs positionChildren, which reads those tags to place every marker by minute,
 * and a tap on a marker opens a popup listing the group's events.
 */
package za.co.melrefen.phone.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.Collections;

import za.co.melrefen.phone.R;
import za.co.melrefen.phone.adapters.MatchDetailTabletEventsAdapter;
import za.co.melrefen.phone.pojos.MatchDetailPOJO.Events;

public class MatchEventTimeline extends FrameLayout{
	
	public static final int EVENT_TRY = 2;
	public static final int EVENT_CONVERSION = 3;
	public static final int EVENT_PENALTY = 4;
	public static final int EVENT_DROPGOAL = 5;
	public static final int EVENT_MISSEDCONVERSION = 7;
	public static final int EVENT_MISSEDPENALTY = 8;
	
	public static final int EVENT_YELLOWCARD = 10;
	public static final int EVENT_REDCARD =  11;
	public static final int EVENT_YELLOWCARDRETURNING =  27;
	
	public static final int EVENT_BLOODSUBSTITUTION = 12;
	public static final int EVENT_INJURYSUBSTITUTION = 13;
	public static final int EVENT_TACTICALSUBSTITUTION = 15;
	public static final int EVENT_BLOODSUBSTITUTIONRETURNING = 16;
	
	public static final int EVENT_FIRSTHALFEND = 19;
	public static final int EVENT_SECONDHALFSTART = 20;
	public static final int EVENT_FULLTIME = 21;
	public static final int EVENT_FIRSTHALFSTART = 34;
	
	/**
	 * Indexes kept in indicator tags point into this list, and setEvents rebuilds the indicators
	 * whenever the list is replaced.
	 */
	private ArrayList<Events> mEvents;
	/**
	 * Events whose team id equals this go in the home row; any other id counts as away.
	 */
	private int mHomeTeamID;

	public MatchEventTimeline(Context context) {
		super(context);
	}

	public MatchEventTimeline(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MatchEventTimeline(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	/**
	 * Skipped in the layout editor preview. Children are added with addViewInLayout, which
	 * requests no layout itself, so the explicit requestLayout here schedules placement when this
	 * is called from setEvents.
	 */
	public void initViews(){
		if(!isInEditMode()){
			removeAllViews();
			addEventViews();
			
			invalidate();
			requestLayout();
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		initViews();
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// positionChildren runs after FrameLayout's own layout and places every child again,
		// replacing the frame's default positions.
		positionChildren();
	}
	
	private int getChildHeight(){
		// Half the content height, and each indicator is a square of this side; e.g. a 200px
		// content height with no padding gives 100px markers.
		return (getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / 2;
	}

	public void setEvents(ArrayList<Events> events, int homeTeamID){
		mEvents = events;
		mHomeTeamID = homeTeamID;
		
		initViews();
	}
	
	/**
	 * Only these types get a marker. Other types, such as drop goals, missed conversions and the
	 * half-time and full-time markers, are skipped entirely, so they neither join nor split a
	 * group.
	 */
	private boolean isVisibleEvent(int eventTypeId){
		boolean isVisible = false;
		
		switch(eventTypeId){
			case EVENT_PENALTY:
			case EVENT_TRY:
			case EVENT_MISSEDPENALTY:
			case EVENT_REDCARD:
			case EVENT_YELLOWCARD:
			case EVENT_CONVERSION:
			case EVENT_BLOODSUBSTITUTION:
			case EVENT_INJURYSUBSTITUTION:
			case EVENT_TACTICALSUBSTITUTION:
			case EVENT_BLOODSUBSTITUTIONRETURNING:
			case EVENT_YELLOWCARDRETURNING:
				isVisible = true;
				break;
		}
		
		return isVisible;
	}
	
	public void addEventViews(){
		ArrayList<Integer> homeEventIndexes;
		ArrayList<Integer> awayEventIndexes;
		
		homeEventIndexes = new ArrayList<Integer>();
		awayEventIndexes = new ArrayList<Integer>();
		
		// Events less than this many minutes apart share one indicator
		int concatDifference = 2;
		
		// Home and away groups build up independently, and the indexes within a group follow list
		// order.
		if(mEvents != null && mEvents.size() > 0){
			for(int i = 0; i < mEvents.size(); i++){
				Events event = mEvents.get(i);
				if(isVisibleEvent(event.eventTypeId())){
					if(event.team().id() == mHomeTeamID){
						if(homeEventIndexes.isEmpty()){
							homeEventIndexes.add(i);
						}else{
							// A new group starts only when the group's first minute minus this
							// event's minute is at least concatDifference. E.g. a group starting
							// at minute 60 takes an event at 59, but an event at 58 closes it (60
							// - 58 = 2) and starts a new group. An event later than the group's
							// first gives a negative difference and joins.
							if(mEvents.get(homeEventIndexes.get(0)).minute() != event.minute() && mEvents.get(homeEventIndexes.get(0)).minute() - event.minute() >= concatDifference){
								// A copy is passed because this list is cleared and reused right
								// after, while the indicator keeps its indexes for its tag and its
								// click handler.
								addIndicator((ArrayList<Integer>)homeEventIndexes.clone(), true);
								
								homeEventIndexes.clear();
								homeEventIndexes.add(i);
							}else{
								homeEventIndexes.add(i);
							}
						}
					}else{
						if(awayEventIndexes.isEmpty()){
							awayEventIndexes.add(i);
						}else{
							if(mEvents.get(awayEventIndexes.get(0)).minute() != event.minute() && mEvents.get(awayEventIndexes.get(0)).minute() - event.minute() >= concatDifference){
								addIndicator((ArrayList<Integer>)awayEventIndexes.clone(), false);
								
								awayEventIndexes.clear();
								awayEventIndexes.add(i);
							}else{
								awayEventIndexes.add(i);
							}
						}
					}
				}
			}
			
			// Groups still open when the loop ends are emitted here, home before away.
			if(!homeEventIndexes.isEmpty()){
				addIndicator((ArrayList<Integer>)homeEventIndexes.clone(), true);
				homeEventIndexes.clear();
			}
			
			if(!awayEventIndexes.isEmpty()){
				addIndicator((ArrayList<Integer>)awayEventIndexes.clone(), false);
				awayEventIndexes.clear();
			}
		}
	}
	
	/**
	 * Builds a new popup on each call. The indexes are copied before reversing so the indicator's
	 * own list keeps its order, since positionChildren reads its first index.
	 */
	public PopupWindow getPopup(final ArrayList<Integer> indexes){
		LinearLayout popupLayout;
		ListView eventList;
		
		popupLayout = new LinearLayout(getContext());
		popupLayout.setOrientation(LinearLayout.VERTICAL);
		
		@SuppressWarnings("unchecked")
		ArrayList<Integer> reverseIndexes = (ArrayList<Integer>)indexes.clone();
		Collections.reverse(reverseIndexes);
		
		MatchDetailTabletEventsAdapter adapter = new MatchDetailTabletEventsAdapter(mEvents, reverseIndexes);
		
		eventList = new ListView(getContext());
		eventList.setChoiceMode(ListView.CHOICE_MODE_NONE);
		eventList.setSelector(android.R.color.transparent);
		eventList.setDivider(getResources().getDrawable(android.R.color.transparent));
		
		eventList.setAdapter(adapter);
		popupLayout.addView(eventList);
		
		// Popup size in pixels
		int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, getResources().getDisplayMetrics());
		int height = LayoutParams.WRAP_CONTENT;
		
		PopupWindow eventPopup = new PopupWindow(popupLayout, width, height);
		
		eventPopup.setContentView(popupLayout);
		eventPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.timeline_white));
		eventPopup.setOutsideTouchable(true);
		eventPopup.setTouchable(true);
		
		return eventPopup;
	}
	
	/**
	 * The look comes from the first event's type, unless the group holds more than one event. If
	 * the drawable comes back null, no view is added and the group is not shown.
	 */
	private void addIndicator(final ArrayList<Integer> indexes, boolean isHomeTeam){
		final ImageView indicator;
		FrameLayout.LayoutParams layoutParams;
		Drawable indicatorDrawable;
		
		indicatorDrawable = getIndicatorDrawable(isHomeTeam, mEvents.get(indexes.get(0)).eventTypeId(), indexes.size() > 1);
		
		if(indicatorDrawable != null){
			indicator = new ImageView(getContext());
			
			indicator.setImageDrawable(indicatorDrawable);
			indicator.setTag(indexes);
			indicator.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					getPopup(indexes).showAsDropDown(indicator, 0, 0);
				}
			});
			
			layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			// Added without requesting a layout because this runs inside onMeasure. The view is
			// then measured to at most the parent's size so positionChildren can lay it out in the
			// same pass.
			addViewInLayout(indicator, getChildCount(), layoutParams, true);
			indicator.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST),MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
		}
	}
	
	/**
	 * A single event gets a colour and icon by its type, while any group of several gets black
	 * with a grey ball. -1 marks that no type matched, and then null is returned. Home markers use
	 * the timeline_indicator_down resources and away markers the _up ones.
	 */
	private Drawable getIndicatorDrawable(boolean isHomeTeam, int eventTypeId, boolean isMany){
		LayerDrawable drawable;
		Drawable icon;
		Drawable background;
		int backgroundColor;
		
		drawable = null;
		icon = null;
		background = null;
		backgroundColor = -1;
		
		if(!isMany){
			switch(eventTypeId){
				case EVENT_TRY:
					backgroundColor = getResources().getColor(R.color.timeline_green);
					icon = getResources().getDrawable(R.drawable.ic_match_event_ball);
					break;
				case EVENT_CONVERSION:
					backgroundColor = getResources().getColor(R.color.timeline_orange);
					icon = getResources().getDrawable(R.drawable.ic_match_event_ball);
					break;
				case EVENT_MISSEDPENALTY:
					backgroundColor = getResources().getColor(R.color.timeline_pink);
					icon = getResources().getDrawable(R.drawable.ic_match_event_ball);
					break;
				case EVENT_PENALTY:
					backgroundColor = getResources().getColor(R.color.timeline_purple);
					icon = getResources().getDrawable(R.drawable.ic_match_event_ball);
					break;
				case EVENT_YELLOWCARDRETURNING:
				case EVENT_YELLOWCARD:
					backgroundColor = getResources().getColor(R.color.timeline_yellow);
					icon = getResources().getDrawable(R.drawable.ic_match_event_ball);
					break;
				case EVENT_REDCARD:
					backgroundColor = getResources().getColor(R.color.timeline_red);
					icon = getResources().getDrawable(R.drawable.ic_match_event_ball);
					break;
				case EVENT_BLOODSUBSTITUTION:
				case EVENT_BLOODSUBSTITUTIONRETURNING:
				case EVENT_INJURYSUBSTITUTION:
				case EVENT_TACTICALSUBSTITUTION:
						backgroundColor = getResources().getColor(R.color.timeline_blue);
						icon = getResources().getDrawable(R.drawable.ic_match_event_substitution);
					break;
			}
		}else{
			backgroundColor = getResources().getColor(R.color.timeline_black);
			icon = getResources().getDrawable(R.drawable.ic_match_event_ball_grey);
		}
		
		if(isHomeTeam){
			drawable = (LayerDrawable)getResources().getDrawable(R.drawable.timeline_indicator_down);
			background = getResources().getDrawable(R.drawable.timeline_indicator_background_down);
		}else{
			drawable = (LayerDrawable)getResources().getDrawable(R.drawable.timeline_indicator_up);
			background = getResources().getDrawable(R.drawable.timeline_indicator_background_up);
		}
		
		if(backgroundColor != -1 && drawable != null && background != null){
			if(icon != null){
				drawable.setDrawableByLayerId(R.id.indicator_icon, icon);
			}
			
			// mutate gives this background its own state, so the colour filter does not tint other
			// drawables loaded from the same resource. SRC_ATOP paints the colour only over the
			// shape's opaque pixels.
			background.mutate().setColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP);
			drawable.setDrawableByLayerId(R.id.indicator_background, background);
		}else{
			drawable = null;
		}
		
		return drawable;
	}
	
	/**
	 * Reads the first event index from each child's tag, so every child must be a view made by
	 * addIndicator, and mEvents must still hold that index.
	 */
	public void positionChildren() {
		int childLeft;
		int childTop;
		int childRight;
		int childHeight;

		View child;
		int index;
		Events event;
		float fullTime;
		float percent;
		
		int trackOffset;
		int indicatorTop;
		
		childLeft = getPaddingLeft();
		childTop = getPaddingTop();
		childRight = getPaddingRight();

		int offset =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		
		for (int i = 0; i < getChildCount(); i++) { 
			
			childHeight = getChildHeight();
			child = getChildAt(i);
			
			index = ((ArrayList<Integer>)child.getTag()).get(0);
			event = mEvents.get(index);
			
			// The first event's minute is taken as the match length when it is 80 or more,
			// otherwise 80 is used; e.g. minute 40 of 80 gives a percent of 0.5.
			fullTime = mEvents.get(0).minute() < 80 ? 80 : mEvents.get(0).minute();
			
			percent = event.minute() / fullTime;
			
			// The usable track is the content width less one marker width, so a marker at 100%
			// still fits. E.g. width 1000, no padding, 100px markers and a percent of 0.5 give an
			// offset of 450.
			trackOffset = (int) ((getMeasuredWidth()  - childLeft - childRight - childHeight) * percent);
			
			// With a content height of 200, childHeight is 100, so home markers sit at top 25
			// minus 4dp and away markers at 75 plus 4dp. The 4dp offset pushes the two rows apart.
			indicatorTop = event.team().id() == mHomeTeamID ? getChildHeight() / 4 + childTop - offset : getChildHeight() + childTop - getChildHeight() / 4 + offset;
			
			child.layout(childLeft + trackOffset, indicatorTop, childLeft + trackOffset + childHeight,  indicatorTop + childHeight);
		}
		
		invalidate();
	}
}
