/*
 * Contract for a host that moves its toolbar as registered children scroll, taking scroll deltas
 * and scroll ends and exposing current, minimum and maximum top offsets.
 */
package za.co.melrefen.phone.activities;

public interface ToolbarScrollHost {
    void addScrollChildListener(ToolbarScrollChild fragment);

    void removeScrollChildListener(ToolbarScrollChild fragment);

    void onScrollBy(int delta);

    void onScrollEnded(ToolbarScrollChild fragment);

    int getCurrentTopOffset();

    int getMinTopOffset();

    int getMaxTopOffset();
}
