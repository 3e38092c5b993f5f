/*
 * Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview.swipe.SwipeMenuItem): one button of a
 * row's swipe menu: its text, image, colours, text size and size, set through chainable setters and
 * read back through the getters.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Only getText is read by this stub's SwipeMenuRecyclerView, which lists a menu's buttons as a
 * popup by their text, or by a 1-based number when the text is null. Background, image, colours,
 * text size, width, height and weight are stored here but never drawn, unlike the library, which
 * draws them on the swiped row.
 */
public class SwipeMenuItem {

    private final Context context;
    private Drawable background;
    private Drawable icon;
    private String title;
    private int titleColor;
    private int titleSize;
    private int width = -2;
    private int height = -2;
    private int weight;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackground(int resId) {
        return setBackground(ContextCompat.getDrawable(context, resId));
    }

    public SwipeMenuItem setBackground(Drawable background) {
        this.background = background;
        return this;
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        return setBackground(new ColorDrawable(color));
    }

    public SwipeMenuItem setBackgroundColorResource(int colorRes) {
        return setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    public Drawable getBackground() {
        return background;
    }

    public SwipeMenuItem setImage(int resId) {
        return setImage(ContextCompat.getDrawable(context, resId));
    }

    public SwipeMenuItem setImage(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public Drawable getImage() {
        return icon;
    }

    public SwipeMenuItem setText(int resId) {
        return setText(context.getString(resId));
    }

    public SwipeMenuItem setText(String title) {
        this.title = title;
        return this;
    }

    public String getText() {
        return title;
    }

    public SwipeMenuItem setTextColor(int color) {
        titleColor = color;
        return this;
    }

    public SwipeMenuItem setTextColorResource(int colorRes) {
        return setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public int getTextColor() {
        return titleColor;
    }

    public SwipeMenuItem setTextSize(int size) {
        titleSize = size;
        return this;
    }

    public int getTextSize() {
        return titleSize;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public SwipeMenuItem setWeight(int weight) {
        this.weight = weight;
        return this;
    }

    public int getWeight() {
        return weight;
    }
}
