/*
 * Callback receiving the tapped row's adapter position and its item.
 */
package za.co.melrefen.phone.adapters;

public interface OnItemClickListener<T> {
    void onItemClick(int position, T item);
}
