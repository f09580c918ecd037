/*
 * Generic source of wheel items: the count, the item at a position, and the reverse lookup from an
 * item to its index.
 */
package com.lorritec.baqumall.utils.TimePicker;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int position);

    int indexOf(T time);

}
