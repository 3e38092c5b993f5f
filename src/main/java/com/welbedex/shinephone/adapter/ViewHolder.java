/*
 * Caches an inflated item view and its child views for list adapters that reuse convertView. The
 * constructor inflates the layout and stores itself as the root's tag, and get() reads that tag
 * back on reuse. getView() looks each child id up once and keeps it in a SparseArray. The setText
 * overloads go through getView and return this, so calls chain.
 */
package com.welbedex.shinephone.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class ViewHolder {

    private SparseArray<View> mViews;

    private View mConvertView;

    public ViewHolder(Context context, int layoutRes) {

        mViews = new SparseArray<>();

        mConvertView = View.inflate(context, layoutRes, null);

        mConvertView.setTag(this);

    }

    public static ViewHolder get(Context context, int layoutRes, View convertView) {

        // A non-null convertView has to be one built by this class, because its tag is cast back
        // to ViewHolder.
        if (convertView == null) {

            return new ViewHolder(context, layoutRes);

        } else {

            return (ViewHolder) convertView.getTag();

        }
    }

    public View getView(int resId) {

        View childView = mViews.get(resId);

        if (childView == null) {

            childView = mConvertView.findViewById(resId);

            mViews.put(resId, childView);

        }
        return childView;
    }

    public View getConvertView() {

        return mConvertView;
    }

    public ViewHolder setText(int resId, String text, int color) {

        TextView tv = (TextView) getView(resId);

        tv.setText(text);
        // The color is applied to the view's background, not its text.
        tv.setBackgroundColor(color);
        return this;
    }


    public ViewHolder setText(int resId, int stringRes, int color) {

        TextView tv = (TextView) getView(resId);

        tv.setText(stringRes);
        tv.setBackgroundColor(color);
        return this;
    }

    public ViewHolder setText(int resId, String text) {

        TextView tv = (TextView) getView(resId);

        tv.setText(text);
        return this;
    }

    /**
     * The int is treated as a string resource id, not as a number to print.
     */
    public ViewHolder setText(int resId, int text) {

        TextView tv = (TextView) getView(resId);

        tv.setText(text);
        return this;
    }

}
