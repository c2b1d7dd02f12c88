/*
 * Groups a list of news articles with one live match summary, and renders an article's age as
 * relative English text. timeSinceArticle picks the coarsest whole unit between creation and now,
 * while daysSinceArticle and monthsSinceArticle each report one fixed unit. Gallery and its Images
 * are declared alongside News and Live, and Live and its nested types use snake_case accessor
 * names.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcelable;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.Months;
import org.joda.time.Weeks;
import org.joda.time.Years;

import za.co.melrefen.phone.AutoParcelGson;

@AutoParcelGson
public abstract class StartPOJO implements Parcelable {
    public abstract ArrayList<News> news();
    public abstract Live live();
    
    @AutoParcelGson
    public static abstract class News implements Parcelable {
        public abstract String headline();
        public abstract String author();
        public abstract String content();
        public abstract String image();
        public abstract String blurb();
        public abstract int saruId();
        public abstract DateTime dateCreated();
        public abstract int categoryId();

        // Uses the largest non-zero unit, falling back to minutes
        public String timeSinceArticle() {
            // now is read once so all six differences are measured against the same instant; the
            // result depends on when the method is called.
            DateTime now = new DateTime();
            String time = "";
            // Each between call counts whole units only, truncated, so an article 45 days old
            // gives 1 month, 6 weeks and 45 days, and the month branch wins with "1 month ago".
            int year = Years.yearsBetween(dateCreated(), now).getYears();
            int month = Months.monthsBetween(dateCreated(), now).getMonths();
            int week = Weeks.weeksBetween(dateCreated(), now).getWeeks();
            int day = Days.daysBetween(dateCreated(), now).getDays();
            int hour = Hours.hoursBetween(dateCreated(), now).getHours();
            int minute = Minutes.minutesBetween(dateCreated(), now).getMinutes();

            // Each level first checks for a positive count, then uses the plural above 1 and the
            // singular for exactly 1; e.g. 10 days gives 0 months and 1 week, so "1 week ago".
            if (year > 0) {
                if (year > 1) {
                    time = String.valueOf(year) + " years ago";
                } else {
                    time = String.valueOf(year) + " year ago";
                }
            } else {
                if (month > 0) {
                    if (month > 1) {
                        time = String.valueOf(month) + " months ago";
                    } else {
                        time = String.valueOf(month) + " month ago";
                    }
                } else {
                    if (week > 0) {
                        if (week > 1) {
                            time = String.valueOf(week) + " weeks ago";
                        } else {
                            time = String.valueOf(week) + " week ago";
                        }
                    } else {
                        if (day > 0) {
                            if (day > 1) {
                                time = String.valueOf(day) + " days ago";
                            } else {
                                time = String.valueOf(day) + " day ago";
                            }
                        } else {
                            if (hour > 0) {
                                if (hour > 1) {
                                    time = String.valueOf(hour) + " hours ago";
                                } else {
                                    time = String.valueOf(hour) + " hour ago";
                                }
                            } else {
                                // Minutes are the last level: 0 and 1 both take the singular, so a
                                // 30-second-old article reads "0 minute ago", and a creation time
                                // in the future yields a negative count with the singular word.
                                if (minute > 1) {
                                    time = String.valueOf(minute) + " minutes ago";
                                } else {
                                    time = String.valueOf(minute) + " minute ago";
                                }
                            }
                        }
                    }
                }
            }

            return time;
        }

        /**
         * Counts whole days only; 0 and 1 both take the singular, so an article under 24 hours old
         * reads "0 day ago".
         */
        public String daysSinceArticle() {
            DateTime now = new DateTime();
            int day = Days.daysBetween(dateCreated(), now).getDays();

            if (day > 1) {
                return String.valueOf(day) + " days ago";
            } else {
                return String.valueOf(day) + " day ago";
            }
        }

        /**
         * Same rule in months: 20 days gives "0 month ago", 70 days gives "2 months ago".
         */
        public String monthsSinceArticle() {
            DateTime now = new DateTime();
            int month = Months.monthsBetween(dateCreated(), now).getMonths();

            if (month > 1) {
                return String.valueOf(month) + " months ago";
            } else {
                return String.valueOf(month) + " month ago";
            }
        }
    }

    /**
     * Gallery uses snake_case date_created where News uses dateCreated; images carry an order
     * value, but nothing here sorts by it.
     */
    @AutoParcelGson
    public static abstract class Gallery implements Parcelable {
        public abstract int id();
        public abstract String headline();
        public abstract String description();
        public abstract String thumbnail();
        public abstract DateTime date_created();
        public abstract ArrayList<Images> images();

        @AutoParcelGson
        public static abstract class Images implements Parcelable {
            public abstract int id();
            public abstract String description();
            public abstract String thumbnail();
            public abstract String url();
            public abstract int order();
        }
    }
    
    /**
     * Live describes one match with snake_case accessors; its Team and Tournament are its own
     * nested classes, separate from the same-named types in MatchesPOJO and MatchDetailPOJO.
     */
    @AutoParcelGson
    public static abstract class Live implements Parcelable {
        public abstract Team home_team();
        public abstract Team away_team();
        public abstract boolean match_completed();
        public abstract int id();
        public abstract int time_remaining();
        public abstract Tournament tournament();
        public abstract DateTime match_date();
        public abstract String venue();


        @AutoParcelGson
        public static abstract class Team implements Parcelable {
            public abstract String short_name();
            public abstract String image();
            public abstract int score();
            public abstract int id();
            public abstract String name();
        }

        @AutoParcelGson
        public static abstract class Tournament implements Parcelable {
            public abstract String id();
            public abstract String slug();
            public abstract String name();
        }

    }
}
