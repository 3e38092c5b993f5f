/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog): the Builder collects a title,
 * sub-title, message, custom body view, input box, item list and buttons, and show() puts them in
 * a BaseCircleDialog (an androidx DialogFragment) on the given FragmentManager. The config
 * callbacks run once, when show() is called, so they may be set in any order.
 */
package com.mylhyl.circledialog;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigInput;
import com.mylhyl.circledialog.callback.ConfigItems;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.callback.ConfigTitle;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.params.ItemsParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.params.TitleParams;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;
import com.mylhyl.circledialog.view.listener.OnInputCounterChangeListener;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

public final class CircleDialog {

    private CircleDialog() {
    }

    public static class Builder {

        String title;
        String subTitle;
        String text;

        View bodyView;
        int bodyLayoutRes;
        OnCreateBodyViewListener bodyViewListener;

        /** A String[] (or any Object[]) or a List of labels. */
        Object items;
        OnLvItemClickListener itemClickListener;
        RecyclerView.Adapter<?> itemsAdapter;
        RecyclerView.LayoutManager itemsLayoutManager;

        boolean hasInput;
        String inputText;
        String inputHint;
        int inputHeight;
        boolean inputShowKeyboard;
        int inputMaxLength;
        OnInputCounterChangeListener inputCounterListener;

        boolean hasPositive;
        String positiveText;
        View.OnClickListener positiveListener;
        OnInputClickListener positiveInputListener;

        boolean hasNegative;
        String negativeText;
        View.OnClickListener negativeListener;

        /** Dialog width as a fraction of the screen width. */
        float width = 0.9f;
        /** Maximum dialog height as a fraction of the screen height; 0 means no limit. */
        float maxHeight;
        int gravity = Gravity.CENTER;
        int yOff;
        boolean cancelable = true;
        /** Null keeps the platform default. */
        Boolean canceledOnTouchOutside;
        DialogInterface.OnDismissListener dismissListener;

        private ConfigTitle configTitle;
        private ConfigText configText;
        private ConfigItems configItems;
        private ConfigInput configInput;
        private ConfigDialog configDialog;
        private ConfigButton configNegative;

        TitleParams titleParams;
        TextParams textParams;
        ItemsParams itemsParams;
        InputParams inputParams;
        DialogParams dialogParams;
        ButtonParams negativeParams;

        public Builder() {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder configTitle(ConfigTitle configTitle) {
            this.configTitle = configTitle;
            return this;
        }

        public Builder configText(ConfigText configText) {
            this.configText = configText;
            return this;
        }

        public Builder configItems(ConfigItems configItems) {
            this.configItems = configItems;
            return this;
        }

        public Builder configInput(ConfigInput configInput) {
            this.configInput = configInput;
            this.hasInput = true;
            return this;
        }

        public Builder configDialog(ConfigDialog configDialog) {
            this.configDialog = configDialog;
            return this;
        }

        public Builder configNegative(ConfigButton configButton) {
            this.configNegative = configButton;
            return this;
        }

        /** Width as a fraction of the screen width, e.g. 0.8f. */
        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        /** Maximum height as a fraction of the screen height, e.g. 0.5f. */
        public Builder setMaxHeight(float maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        /** Window gravity, e.g. Gravity.BOTTOM. */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** Vertical window offset in pixels. */
        public Builder setYoff(int yOff) {
            this.yOff = yOff;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        /** Shows the given view as the body; the listener gets it when the dialog builds its content. */
        public Builder setBodyView(View bodyView, OnCreateBodyViewListener listener) {
            this.bodyView = bodyView;
            this.bodyLayoutRes = 0;
            this.bodyViewListener = listener;
            return this;
        }

        /** Inflates the layout as the body; the listener gets the inflated view. */
        public Builder setBodyView(int layoutRes, OnCreateBodyViewListener listener) {
            this.bodyLayoutRes = layoutRes;
            this.bodyView = null;
            this.bodyViewListener = listener;
            return this;
        }

        /** items is a String[] (or other array) or a List; each entry is shown as one row. */
        public Builder setItems(Object items, OnLvItemClickListener listener) {
            this.items = items;
            this.itemClickListener = listener;
            this.itemsAdapter = null;
            this.itemsLayoutManager = null;
            return this;
        }

        /** Shows the entries of a RecyclerView adapter laid out by layoutManager. */
        public Builder setItems(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
            this.itemsAdapter = adapter;
            this.itemsLayoutManager = layoutManager;
            this.items = null;
            this.itemClickListener = null;
            return this;
        }

        public Builder setInputText(String inputText) {
            this.inputText = inputText;
            this.hasInput = true;
            return this;
        }

        public Builder setInputHint(String inputHint) {
            this.inputHint = inputHint;
            this.hasInput = true;
            return this;
        }

        /** Minimum input box height in pixels. */
        public Builder setInputHeight(int inputHeight) {
            this.inputHeight = inputHeight;
            this.hasInput = true;
            return this;
        }

        public Builder setInputShowKeyboard(boolean show) {
            this.inputShowKeyboard = show;
            this.hasInput = true;
            return this;
        }

        /**
         * Limits the input to maxLen characters; the listener's text (hidden when empty) is shown
         * under the input box and refreshed as the user types.
         */
        public Builder setInputCounter(int maxLen, OnInputCounterChangeListener listener) {
            this.inputMaxLength = maxLen;
            this.inputCounterListener = listener;
            this.hasInput = true;
            return this;
        }

        /** Positive button; the listener (may be null) runs and the dialog closes. */
        public Builder setPositive(String text, View.OnClickListener listener) {
            this.hasPositive = true;
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Positive button of an input dialog; the listener gets the typed text and the dialog
         * closes when it returns true.
         */
        public Builder setPositiveInput(String text, OnInputClickListener listener) {
            this.hasPositive = true;
            this.hasInput = true;
            this.positiveText = text;
            this.positiveInputListener = listener;
            return this;
        }

        /** Negative button; the listener (may be null) runs and the dialog closes. */
        public Builder setNegative(String text, View.OnClickListener listener) {
            this.hasNegative = true;
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /** Runs the config callbacks, then shows the dialog and returns it. */
        public BaseCircleDialog show(FragmentManager manager) {
            titleParams = new TitleParams();
            if (configTitle != null) {
                configTitle.onConfig(titleParams);
            }
            textParams = new TextParams();
            if (configText != null) {
                configText.onConfig(textParams);
            }
            itemsParams = new ItemsParams();
            if (configItems != null) {
                configItems.onConfig(itemsParams);
            }
            inputParams = new InputParams();
            inputParams.inputHeight = inputHeight;
            if (configInput != null) {
                configInput.onConfig(inputParams);
            }
            dialogParams = new DialogParams();
            if (configDialog != null) {
                configDialog.onConfig(dialogParams);
            }
            negativeParams = new ButtonParams();
            if (configNegative != null) {
                configNegative.onConfig(negativeParams);
            }
            BaseCircleDialog dialog = BaseCircleDialog.newDialog(this);
            dialog.show(manager, "CircleDialog");
            return dialog;
        }
    }
}
