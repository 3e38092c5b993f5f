/*
 * Stand-in for the Android-PickerView library (com.contrarywind:Android-PickerView): the items of
 * a WheelView taken from a list; each item is shown with String.valueOf.
 */
package com.bigkoo.pickerview.adapter;

import java.util.List;

public class ArrayWheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public Object getItem(int index) {
        if (items == null || index < 0 || index >= items.size()) {
            return "";
        }
        return items.get(index);
    }
}
