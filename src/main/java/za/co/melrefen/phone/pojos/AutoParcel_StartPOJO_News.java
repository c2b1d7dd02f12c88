/*
 * Holds one news item as an immutable value: author, blurb, category id, content, creation time,
 * headline, an integer saruId and an image string. The constructor rejects null for each object
 * field, so the value methods can use those fields without guards. writeToParcel writes the eight
 * values in field order. The Parcel constructor reads them back in that order and passes them
 * through the checking constructor, so parcelled data gets the same null rules.
 */
package za.co.melrefen.phone.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;

final class AutoParcel_StartPOJO_News extends StartPOJO.News {

    private final String author;
    private final String blurb;
    private final int categoryId;
    private final String content;
    private final DateTime dateCreated;
    private final String headline;
    private final int saruId;
    private final String image;


    /**
     * categoryId and saruId accept any int. The six object fields are checked in parameter order,
     * so if both author and image are null the exception names author.
     */
    AutoParcel_StartPOJO_News(
            String author,
            String blurb,
            int categoryId,
            String content,
            DateTime dateCreated,
            String headline,
            int saruId,
            String image) {
        if (author == null) {
            throw new NullPointerException("Null author");
        }
        this.author = author;
        if (blurb == null) {
            throw new NullPointerException("Null blurb");
        }
        this.blurb = blurb;
        this.categoryId = categoryId;
        if (content == null) {
            throw new NullPointerException("Null content");
        }
        this.content = content;
        if (dateCreated == null) {
            throw new NullPointerException("Null dateCreated");
        }
        this.dateCreated = dateCreated;
        if (headline == null) {
            throw new NullPointerException("Null headline");
        }
        this.headline = headline;
        this.saruId = saruId;
        if (image == null) {
            throw new NullPointerException("Null image");
        }
        this.image = image;
    }

    @Override public String author() {
        return author;
    }

    @Override public String blurb() {
        return blurb;
    }

    @Override public int categoryId() {
        return categoryId;
    }

    @Override public String content() {
        return content;
    }

    @Override public DateTime dateCreated() {
        return dateCreated;
    }

    @Override public String headline() {
        return headline;
    }

    @Override public int saruId() {
        return saruId;
    }

    @Override public String image() {
        return image;
    }

    /**
     * Includes the full content text, so the result grows with the article's length.
     */
    @Override
    public String toString() {
        return "News{"
                + "author=" + author
                + ", blurb=" + blurb
                + ", categoryId=" + categoryId
                + ", content=" + content
                + ", dateCreated=" + dateCreated
                + ", headline=" + headline
                + ", saruId=" + saruId
                + ", image=" + image
                + "}";
    }

    /**
     * Compares against any StartPOJO.News through its accessors, and all eight values must match.
     * dateCreated is compared with DateTime.equals, which for Joda also compares chronology and
     * time zone, not just the instant.
     */
    @Override
    public boolean equals(Object o) {
        boolean equal = true;
        if (o == this) {
            return true;
        }
        if (o instanceof StartPOJO.News) {
            StartPOJO.News that = (StartPOJO.News) o;
            equal = author.equals(that.author())
                    && blurb.equals(that.blurb())
                    && categoryId == that.categoryId()
                    && content.equals(that.content())
                    && dateCreated.equals(that.dateCreated())
                    && headline.equals(that.headline())
                    && saruId == that.saruId()
                    && image.equals(that.image());
        } else {
            equal = false;
        }
        return equal;
    }

    /**
     * Multiplies by 1000003 and then xors in each field in equals order, letting int overflow
     * wrap. Two items that differ only in saruId, for example 3 versus 4, differ in the final xor
     * step and so hash differently.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= author.hashCode();
        h *= 1000003;
        h ^= blurb.hashCode();
        h *= 1000003;
        h ^= categoryId;
        h *= 1000003;
        h ^= content.hashCode();
        h *= 1000003;
        h ^= dateCreated.hashCode();
        h *= 1000003;
        h ^= headline.hashCode();
        h *= 1000003;
        h ^= saruId;
        h *= 1000003;
        h ^= image.hashCode();
        return h;
    }

    //============================================================================================
    // AutoParcel
    //============================================================================================

    private static final ClassLoader CL =
            AutoParcel_StartPOJO_News.class.getClassLoader();

    /**
     * Uses this class's loader so that readValue can rebuild the serialized DateTime. Integer
     * slots are unboxed into categoryId and saruId, so a null there throws before the
     * constructor's own checks run.
     */
    @SuppressWarnings("unchecked")
    private AutoParcel_StartPOJO_News(Parcel in) {
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (DateTime) in.readValue(CL),
                (String) in.readValue(CL),
                (Integer) in.readValue(CL),
                (String) in.readValue(CL)
        );
    }

    /**
     * DateTime goes through writeValue's Serializable path, and the ints are boxed. The write
     * order must stay in step with the Parcel constructor's reads.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(author);
        dest.writeValue(blurb);
        dest.writeValue(categoryId);
        dest.writeValue(content);
        dest.writeValue(dateCreated);
        dest.writeValue(headline);
        dest.writeValue(saruId);
        dest.writeValue(image);
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a news item from a parcel. newArray only allocates the array.
     */
    public static final Parcelable.Creator<AutoParcel_StartPOJO_News> CREATOR = new Parcelable.Creator<AutoParcel_StartPOJO_News>() {
        @Override public AutoParcel_StartPOJO_News createFromParcel(Parcel in) {
            return new AutoParcel_StartPOJO_News(in);
        }

        @Override public AutoParcel_StartPOJO_News[] newArray(int size) {
            return new AutoParcel_StartPOJO_News[size];
        }
    };

}
