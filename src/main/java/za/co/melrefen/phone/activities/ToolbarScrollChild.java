/*
 * Callback through which a scrolling child is told whether the host's toolbar is now collapsed.
 */
package za.co.melrefen.phone.activities;

public interface ToolbarScrollChild {
    void onToolbarStateCollapsed(boolean collapsed);
}
