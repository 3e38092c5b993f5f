/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog): the DialogFragment that
 * CircleDialog.Builder.show() returns. Its content is a plain vertical LinearLayout built in code
 * (title, sub-title, message, body view, input box, item list, then a row with the negative and
 * positive buttons); the window gets the builder's width, maximum height, gravity and Y offset.
 */
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.res.drawable.CircleDrawable;
import com.mylhyl.circledialog.res.values.CircleColor;
import com.mylhyl.circledialog.res.values.CircleDimen;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class BaseCircleDialog extends DialogFragment {

    /** Null when the fragment was re-created by the system; such a dialog closes itself. */
    private CircleDialog.Builder builder;
    private EditText inputView;

    public BaseCircleDialog() {
    }

    static BaseCircleDialog newDialog(CircleDialog.Builder builder) {
        BaseCircleDialog dialog = new BaseCircleDialog();
        dialog.builder = builder;
        return dialog;
    }

    /** Closes the dialog, also when the activity state is already saved. */
    public void dialogDismiss() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (builder == null) {
            // Re-created after a configuration change or process death: the builder (listeners,
            // views) is gone, so there is nothing to show.
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return;
        }
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(builder.cancelable);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (builder != null && builder.canceledOnTouchOutside != null) {
            dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (builder == null) {
            return null;
        }
        Context context = inflater.getContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int maxHeight = builder.maxHeight > 0 ? (int) (metrics.heightPixels * builder.maxHeight) : 0;

        MaxHeightLayout root = new MaxHeightLayout(context, maxHeight);
        root.setOrientation(LinearLayout.VERTICAL);
        int radius = CircleDimen.DIALOG_RADIUS;
        root.setBackground(new CircleDrawable(CircleColor.DIALOG_BACKGROUND, radius, radius, radius, radius));

        if (!TextUtils.isEmpty(builder.title)) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            title.setTextColor(0xFF333333);
            title.setTypeface(Typeface.DEFAULT, builder.titleParams.styleText);
            title.setGravity(Gravity.CENTER);
            title.setPadding(dp(context, 16), dp(context, 16), dp(context, 16), dp(context, 4));
            root.addView(title, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (!TextUtils.isEmpty(builder.subTitle)) {
            TextView subTitle = new TextView(context);
            subTitle.setText(builder.subTitle);
            subTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            subTitle.setTextColor(0xFF666666);
            subTitle.setGravity(Gravity.CENTER);
            subTitle.setPadding(dp(context, 16), dp(context, 4), dp(context, 16), dp(context, 4));
            root.addView(subTitle, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // The middle part takes the weight, so it is what shrinks (and its list scrolls) when the
        // dialog is capped by the maximum height.
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        root.addView(content, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        if (!TextUtils.isEmpty(builder.text)) {
            TextView text = new TextView(context);
            text.setText(builder.text);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setTextColor(0xFF333333);
            text.setGravity(builder.textParams.gravity);
            text.setPadding(dp(context, 16), dp(context, 12), dp(context, 16), dp(context, 16));
            content.addView(text, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        View body = null;
        if (builder.bodyView != null) {
            body = builder.bodyView;
            if (body.getParent() instanceof ViewGroup) {
                ((ViewGroup) body.getParent()).removeView(body);
            }
            content.addView(body, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (builder.bodyLayoutRes != 0) {
            body = inflater.inflate(builder.bodyLayoutRes, content, false);
            content.addView(body);
        }

        if (builder.hasInput) {
            addInput(context, content);
        }

        if (builder.items != null) {
            content.addView(createItemList(context), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (builder.itemsAdapter != null) {
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(builder.itemsLayoutManager);
            recyclerView.setAdapter(builder.itemsAdapter);
            content.addView(recyclerView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (builder.hasNegative || builder.hasPositive) {
            root.addView(createButtons(context), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (body != null && builder.bodyViewListener != null) {
            builder.bodyViewListener.onCreateBodyView(body);
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (builder == null || dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (metrics.widthPixels * builder.width);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = builder.gravity;
        attributes.y = builder.yOff;
        if (builder.dialogParams.animStyle != 0) {
            attributes.windowAnimations = builder.dialogParams.animStyle;
        }
        window.setAttributes(attributes);
        if (builder.inputShowKeyboard && inputView != null) {
            inputView.requestFocus();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (builder != null && builder.dismissListener != null) {
            builder.dismissListener.onDismiss(dialog);
        }
    }

    private void addInput(Context context, LinearLayout content) {
        InputParams params = builder.inputParams;
        EditText input = new EditText(context);
        input.setInputType(params.inputType);
        input.setGravity(params.gravity);
        if (params.textSize > 0) {
            input.setTextSize(TypedValue.COMPLEX_UNIT_PX, params.textSize);
        }
        if (params.inputHeight > 0) {
            input.setMinHeight(params.inputHeight);
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setStroke(Math.max(1, dp(context, 1)), params.strokeColor);
        background.setCornerRadius(dp(context, 4));
        input.setBackground(background);
        if (params.padding != null && params.padding.length >= 4) {
            input.setPadding(params.padding[0], params.padding[1], params.padding[2], params.padding[3]);
        } else {
            input.setPadding(dp(context, 8), dp(context, 8), dp(context, 8), dp(context, 8));
        }
        if (builder.inputMaxLength > 0) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(builder.inputMaxLength)});
        }
        if (builder.inputHint != null) {
            input.setHint(builder.inputHint);
        }
        if (builder.inputText != null) {
            input.setText(builder.inputText);
            input.setSelection(input.getText().length());
        }
        LinearLayout.LayoutParams inputLayout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inputLayout.setMargins(dp(context, 16), dp(context, 8), dp(context, 16), dp(context, 8));
        content.addView(input, inputLayout);
        inputView = input;

        if (builder.inputCounterListener != null) {
            TextView counter = new TextView(context);
            counter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            counter.setTextColor(0xFF999999);
            counter.setGravity(Gravity.END);
            counter.setPadding(dp(context, 16), 0, dp(context, 16), dp(context, 4));
            content.addView(counter, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            updateCounter(counter, input.getText().length());
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateCounter(counter, s.length());
                }
            });
        }
    }

    private void updateCounter(TextView counter, int length) {
        String text = builder.inputCounterListener.onCounterChange(builder.inputMaxLength, length);
        counter.setText(text);
        counter.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private ListView createItemList(Context context) {
        List<String> labels = new ArrayList<>();
        Object items = builder.items;
        if (items instanceof Object[]) {
            for (Object item : (Object[]) items) {
                labels.add(String.valueOf(item));
            }
        } else if (items instanceof Iterable) {
            for (Object item : (Iterable<?>) items) {
                labels.add(String.valueOf(item));
            }
        } else {
            labels.add(String.valueOf(items));
        }
        int textColor = builder.itemsParams.textColor;
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<String>(context, 0, labels) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                row.setText(getItem(position));
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                row.setTextColor(textColor);
                row.setGravity(Gravity.CENTER);
                row.setPadding(dp(context, 16), dp(context, 12), dp(context, 16), dp(context, 12));
                return row;
            }
        });
        listView.setDivider(new ColorDrawable(0xFFE5E5E5));
        listView.setDividerHeight(builder.itemsParams.dividerHeight);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            OnLvItemClickListener listener = builder.itemClickListener;
            if (listener == null || listener.onItemClick(parent, view, position, id)) {
                dialogDismiss();
            }
        });
        return listView;
    }

    private LinearLayout createButtons(Context context) {
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        column.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (builder.hasNegative) {
            TextView negative = createButton(context, builder.negativeText, 0xFF666666);
            negative.setBackgroundColor(builder.negativeParams.backgroundColor);
            negative.setOnClickListener(v -> {
                if (builder.negativeListener != null) {
                    builder.negativeListener.onClick(v);
                }
                dialogDismiss();
            });
            buttons.addView(negative, new LinearLayout.LayoutParams(0, dp(context, 48), 1f));
        }
        if (builder.hasPositive) {
            TextView positive = createButton(context, builder.positiveText, 0xFF007AFF);
            positive.setOnClickListener(v -> {
                if (builder.positiveInputListener != null) {
                    String text = inputView != null ? inputView.getText().toString() : "";
                    if (builder.positiveInputListener.onClick(text, v)) {
                        dialogDismiss();
                    }
                    return;
                }
                if (builder.positiveListener != null) {
                    builder.positiveListener.onClick(v);
                }
                dialogDismiss();
            });
            buttons.addView(positive, new LinearLayout.LayoutParams(0, dp(context, 48), 1f));
        }
        return column;
    }

    private static TextView createButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        button.setClickable(true);
        return button;
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /** Vertical LinearLayout that never grows taller than maxHeight pixels (0: no limit). */
    private static class MaxHeightLayout extends LinearLayout {

        private final int maxHeight;

        MaxHeightLayout(Context context, int maxHeight) {
            super(context);
            this.maxHeight = maxHeight;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (maxHeight > 0) {
                int mode = MeasureSpec.getMode(heightMeasureSpec);
                int size = MeasureSpec.getSize(heightMeasureSpec);
                if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
