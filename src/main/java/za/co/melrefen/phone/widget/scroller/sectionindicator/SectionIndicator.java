package za.co.melrefen.phone.widget.scroller.sectionindicator;

/**
 * Shows the section of the list at the fast scroller's position.
 */
public interface SectionIndicator<T> {

    void setProgress(float progress);

    void setSection(T section);

    void animateAlpha(float targetAlpha);
}
