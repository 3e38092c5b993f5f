/*
 * Builds and shows the app's dialogs on top of the CircleDialog library. Each method fills a new
 * CircleDialog.Builder with a title, text, buttons, list items, an input field or a custom body
 * view, shows it through a FragmentManager and returns the DialogFragment so the caller can
 * dismiss it later. No state is kept between calls, so every dialog is built from its arguments
 * alone. Many overloads differ only in whether optional parts are added when an argument is empty
 * or null. timeSelectedListener carries the time picker's result back to the caller.
 */
package com.welbedex.shinephone.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigInput;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.List;

public class CircleDialogUtils {

    /**
     * Warns that no Wi-Fi is connected, and the positive button opens the system Wi-Fi settings
     * screen. Context should be an Activity: starting an activity from another kind of context
     * without the new-task flag fails on Android.
     */
    public static DialogFragment showSetWifiDialog(Context context, FragmentManager fragmentManager) {
        return new CircleDialog.Builder()
                .setTitle(context.getString(R.string.温馨提示))
                .setText(context.getString(R.string.手机暂未连接WiFi))
                .setWidth(0.7f)
                .setPositive(context.getString(R.string.去连接), v -> {
                    context.startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                })
                .show(fragmentManager);
    }

    /**
     * Asks whether to continue on a 5 GHz network or switch networks. The caller's two listeners
     * decide what each choice does.
     */
    public static DialogFragment show5GHzDialog(Context context, FragmentManager fragmentManager, View.OnClickListener goonWiFiClickListener, View.OnClickListener changeWiFiLisener) {
        return new CircleDialog.Builder()
                .setTitle(context.getString(R.string.温馨提示))
                .setText(context.getString(R.string.您当前连接的是5GWiFi))
                .setWidth(0.7f)
                .setNegative(context.getString(R.string.继续), goonWiFiClickListener)
                .setPositive(context.getString(R.string.切换WiFi), changeWiFiLisener)
                .show(fragmentManager);
    }

    /**
     * The positive button casts context to FragmentActivity and finishes it. Context must
     * therefore be a FragmentActivity, or the tap throws a ClassCastException.
     */
    public static DialogFragment showGetTuyaTokenFail(Context context, FragmentManager fragmentManager, String msg) {
        return new CircleDialog.Builder()
                .setTitle(context.getString(R.string.温馨提示))
                .setText(msg)
                .setWidth(0.7f)
                .setPositive(context.getString(R.string.all_ok), v -> ((FragmentActivity) context).finish())
                .show(fragmentManager);
    }

    /**
     * Shows a caller-built body view centered, with no title and no buttons. The listener receives
     * the view so it can wire up its own controls and its own dismissal.
     */
    public static DialogFragment showFailConfig(@Nullable View bodyView, FragmentManager fragmentManager, OnCreateBodyViewListener onCreateBodyViewListener) {
        return new CircleDialog.Builder()
                .setBodyView(bodyView, onCreateBodyViewListener)
                .setGravity(Gravity.CENTER)
                .show(fragmentManager);
    }


    /**
     * The same body-only dialog, anchored to the bottom and lifted by a Y offset of 20.
     */
    public static DialogFragment showCommentBodyDialog(@Nullable View bodyView, FragmentManager fragmentManager, OnCreateBodyViewListener bodyViewListener) {
        return new CircleDialog.Builder()
                .setBodyView(bodyView, bodyViewListener)
                .setGravity(Gravity.BOTTOM)
                .setYoff(20)
                .show(fragmentManager);
    }

    /**
     * width is an int widened to the float that setWidth takes; the other methods fill that
     * parameter with fractions such as 0.8f. height caps the dialog's height.
     */
    public static DialogFragment showCommentBodyDialog(int width, float height, @Nullable View bodyView, FragmentManager fragmentManager, OnCreateBodyViewListener bodyViewListener) {
        CircleDialog.Builder builder = new CircleDialog.Builder();
        builder.setWidth(width);
        builder.setMaxHeight(height);
        builder.setBodyView(bodyView, bodyViewListener);
        builder.setGravity(Gravity.BOTTOM);
        return builder.show(fragmentManager);

    }

    /**
     * Each optional part is added only when given. Subtitle, initial text and hint are added only
     * when non-empty. The negative button appears only when negativeListenter is non-null, and the
     * confirm button only when onInputClickListener is non-null. With both listeners null the
     * dialog has no buttons and closes only by back press or an outside touch, both of which are
     * enabled here.
     */
    public static DialogFragment showCustomInputDialog(@NonNull FragmentActivity activity, @Nullable String title, @Nullable String subTitle, @Nullable String inputText, @Nullable String inputHint
            , boolean isInputShowKeyboard, int gravity, @Nullable String positiveText
            , @Nullable OnInputClickListener onInputClickListener, @Nullable String negativeText,
                                                       @Nullable ConfigInput configInput, @Nullable View.OnClickListener negativeListenter) {
        CircleDialog.Builder builder = new CircleDialog.Builder();
        builder.setCanceledOnTouchOutside(true);
        builder.setCancelable(true);
        builder.setTitle(title);

        if (!TextUtils.isEmpty(subTitle)) {
            builder.setSubTitle(subTitle);
        }

        if (!TextUtils.isEmpty(inputText)) {
            builder.setInputText(inputText);
        }
        if (!TextUtils.isEmpty(inputHint)) {
            builder.setInputHint(inputHint);
        }
        builder.setWidth(0.8f);
        builder.setGravity(gravity);
        builder.setInputShowKeyboard(isInputShowKeyboard);
        // A limit of 1000 characters paired with a formatter that returns an empty string keeps
        // the length limit but shows no counter text.
        builder.setInputCounter(1000, (maxLen, currentLen) -> "");
        // Lets the caller restyle the input box; skipped when null.
        if (configInput != null) {
            builder.configInput(configInput);
        }

        if (negativeListenter != null) {
            builder.setNegative(negativeText, negativeListenter);
        }

        if (onInputClickListener != null) {
            builder.setPositiveInput(positiveText, onInputClickListener);
        }
        return builder.show(activity.getSupportFragmentManager());
    }

    public static DialogFragment showCommentInputDialog(@NonNull FragmentActivity activity, @Nullable String title, @Nullable String inputText, @Nullable String inputHint
            , boolean isInputShowKeyboard, @Nullable OnInputClickListener onInputClickListener) {


        // Fixed form of the input dialog. It always shows both buttons with the all_ok and all_no
        // labels, and it passes inputText and inputHint through even when they are null.
        return new CircleDialog.Builder()
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setTitle(title)
                .setInputText(inputText)
                .setInputHint(inputHint)
                .setWidth(0.8f)
                .setGravity(Gravity.CENTER)
                .setInputShowKeyboard(isInputShowKeyboard)
                .setInputCounter(1000, (maxLen, currentLen) -> "")
                .setPositiveInput(activity.getString(R.string.all_ok), onInputClickListener)
                .configInput((ConfigInput) params -> {
                    // Padding of 5 on all four sides of the input box, with its stroke in the
                    // title_bg_white color.
                    params.padding = new int[]{5, 5, 5, 5};
                    params.strokeColor = ContextCompat.getColor(activity, R.color.title_bg_white);
                })
                .setNegative(activity.getString(R.string.all_no), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show(activity.getSupportFragmentManager());
    }

    /**
     * Delegates with a null negative listener. The cancel button is still added, because the
     * delegate calls setNegative with its label whatever the listener is.
     */
    public static DialogFragment showCommentDialog(@NonNull FragmentActivity activity, @Nullable String title, @Nullable String text, @Nullable View.OnClickListener listener) {
        return showCommentDialog(activity, title, text, listener, null);
    }

    /**
     * Confirm dialog with the fixed all_ok and all_no labels. Either listener may be null.
     */
    public static DialogFragment showCommentDialog(@NonNull FragmentActivity activity, @Nullable String title, @Nullable String text, @Nullable View.OnClickListener listener, @Nullable View.OnClickListener listenerB) {
        return new CircleDialog.Builder()
                .setTitle(title)
                .setText(text)
                .setGravity(Gravity.CENTER)
                .setPositive(activity.getString(R.string.all_ok), listener)
                .setNegative(activity.getString(R.string.all_no), listenerB)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * Unlike the fixed-label overloads, each button appears only when its listener is non-null, so
     * a caller that wants a button with no action must pass a no-op listener. Title and text are
     * skipped when empty. TextGravity, for example Gravity.START, aligns the body text.
     */
    public static DialogFragment showCommentDialog(@NonNull FragmentActivity activity, @Nullable String title, @Nullable String text, String positiveText,
                                                   String negativeText, final int TextGravity, @Nullable View.OnClickListener listener, @Nullable View.OnClickListener listenerB) {
        CircleDialog.Builder builder = new CircleDialog.Builder();
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);
        if (!TextUtils.isEmpty(text))
            builder.setText(text);
        builder.configText(new ConfigText() {
            @Override
            public void onConfig(TextParams textParams) {
                textParams.gravity = TextGravity;
            }
        });
        if (listenerB != null)
            builder.setNegative(negativeText, listenerB);
        if (listener != null)
            builder.setPositive(positiveText, listener);
        builder.setWidth(0.8f);

        return builder.show(activity.getSupportFragmentManager());
    }

    /**
     * Same as the previous overload, plus an optional listener that is called whenever the dialog
     * is dismissed.
     */
    public static DialogFragment showCommentDialog(@NonNull FragmentActivity activity, @Nullable String title, @Nullable String text, String positiveText,
                                                   String negativeText, final int TextGravity, @Nullable View.OnClickListener listener, @Nullable View.OnClickListener listenerB, @Nullable DialogInterface.OnDismissListener dismissListener) {
        CircleDialog.Builder builder = new CircleDialog.Builder();
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);
        if (!TextUtils.isEmpty(text))
            builder.setText(text);
        builder.configText(new ConfigText() {
            @Override
            public void onConfig(TextParams textParams) {
                textParams.gravity = TextGravity;
            }
        });
        if (listenerB != null)
            builder.setNegative(negativeText, listenerB);
        if (listener != null)
            builder.setPositive(positiveText, listener);
        if (dismissListener != null)
            builder.setOnDismissListener(dismissListener);
        builder.setWidth(0.8f);

        return builder.show(activity.getSupportFragmentManager());
    }

    /**
     * Offers only the OK button, so the caller's listener is the only action available.
     */
    public static DialogFragment showCommentNoCancelDialog(@NonNull FragmentActivity activity, @Nullable String title, @Nullable String text, @Nullable View.OnClickListener listener) {
        return new CircleDialog.Builder()
                .setTitle(title)
                .setText(text)
                .setGravity(Gravity.CENTER)
                .setPositive(activity.getString(R.string.all_ok), listener)
                .show(activity.getSupportFragmentManager());

    }

    /**
     * canCelFlag controls only whether a touch outside the dialog closes it.
     */
    public static DialogFragment showCommentDialog(@NonNull FragmentActivity activity, @Nullable String title, @Nullable String text, @Nullable View.OnClickListener
            listener, @Nullable View.OnClickListener listenerB, boolean canCelFlag) {
        return new CircleDialog.Builder()
                .setTitle(title)
                .setText(text)
                .setGravity(Gravity.CENTER)
                .setPositive(activity.getString(R.string.all_ok), listener)
                .setNegative(activity.getString(R.string.all_no), listenerB)
                .setCanceledOnTouchOutside(canCelFlag)
                .show(activity.getSupportFragmentManager());
    }


    /**
     * List dialog with a bold title. Items have no dividers and use the title_bg_white text color.
     */
    public static DialogFragment showCommentItemDialog(@NonNull FragmentActivity activity, @Nullable String title, @NonNull List<String> items
            , int gravity, @Nullable OnLvItemClickListener itemListener) {

        return new CircleDialog.Builder()
                .setTitle(title)
                .configTitle(params -> params.styleText = Typeface.BOLD)
                .setItems(items, itemListener)
                .configItems(params -> {
                    params.dividerHeight = 0;
                    params.textColor = ContextCompat.getColor(activity, R.color.title_bg_white);
                })
                .setGravity(gravity)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * The same list dialog plus a cancel button whose tap goes to cancelVlick.
     */
    public static DialogFragment showCommentItemDialog(@NonNull FragmentActivity activity, @Nullable String title, @NonNull List<String> items
            , int gravity, @Nullable OnLvItemClickListener itemListener, @Nullable View.OnClickListener cancelVlick) {

        return new CircleDialog.Builder()
                .setTitle(title)
                .configTitle(params -> params.styleText = Typeface.BOLD)
                .setItems(items, itemListener)
                .configItems(params -> {
                    params.dividerHeight = 0;
                    params.textColor = ContextCompat.getColor(activity, R.color.title_bg_white);
                })
                .setGravity(gravity)
                .setNegative(activity.getString(R.string.all_no), cancelVlick)
                .show(activity.getSupportFragmentManager());
    }


    /**
     * The same list styling, without a title.
     */
    public static DialogFragment showCommentItemDialog(@NonNull FragmentActivity activity, @NonNull List<String> items
            , int gravity, @Nullable OnLvItemClickListener itemListener) {

        return new CircleDialog.Builder()
                .setItems(items, itemListener)
                .configItems(params -> {
                    params.dividerHeight = 0;
                    params.textColor = ContextCompat.getColor(activity, R.color.title_bg_white);
                })
                .setGravity(gravity)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * The item list is added only when itemListener is non-null, so a null listener produces a
     * dialog without the items. The negative button likewise needs cancelListener. Items keep the
     * library's default styling here.
     */
    public static DialogFragment showCommentItemDialog(@NonNull FragmentActivity activity, @Nullable String title, @NonNull List<String> items
            , int gravity, @Nullable String negative, @Nullable OnLvItemClickListener itemListener, @Nullable View.OnClickListener cancelListener) {

        CircleDialog.Builder builder = new CircleDialog.Builder();
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);
        if (itemListener != null)
            builder.setItems(items, itemListener);
        if (cancelListener != null)
            builder.setNegative(negative, cancelListener);
        builder.setGravity(gravity);
        builder.setWidth(0.85f);
        return builder.show(activity.getSupportFragmentManager());
    }

    /**
     * Titled body dialog that back press cannot cancel. It closes only through the body view's own
     * controls or the returned fragment. width sets the width and heightProportion caps the
     * height.
     */
    public static DialogFragment showCommentBodyView(Context context, View bodyView, String title, FragmentManager fragmentManager, OnCreateBodyViewListener listener, int gravity, float width, float heightProportion) {
        CircleDialog.Builder builder = new CircleDialog.Builder();
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);
        builder.setBodyView(bodyView, listener);
        builder.setGravity(gravity);
        builder.setWidth(width);
        builder.setMaxHeight(heightProportion);
        builder.setCancelable(false);

        return builder.show(fragmentManager);
    }
    /**
     * Body dialog at a gravity the caller chooses, with a Y offset of 20.
     */
    public static DialogFragment showCommentBodyDialog(@Nullable View bodyView, FragmentManager fragmentManager, int gravity, @NonNull OnCreateBodyViewListener bodyViewListener) {
        return new CircleDialog.Builder()
                .setBodyView(bodyView, bodyViewListener)
                .setGravity(gravity)
                .setYoff(20)
                .show(fragmentManager);
    }
    /**
     * The only button is labelled with all_ok but calls onCancelClickListener.
     */
    public static DialogFragment showCommentBodyViewNoCancel(Context context, View bodyView, String title, FragmentManager fragmentManager, OnCreateBodyViewListener listener, View.OnClickListener onCancelClickListener) {

        return new CircleDialog.Builder()
                .setTitle(title)
                .setBodyView(bodyView, listener)
                .setGravity(Gravity.CENTER)
                .setPositive(context.getString(R.string.all_ok), onCancelClickListener)
                .show(fragmentManager);
    }

    /**
     * Lists entries through a RecyclerView adapter and layout manager. The cancel button has no
     * listener, and OK goes to listener.
     */
    public static DialogFragment showSelectItemDialog(@NonNull FragmentActivity activity, @Nullable String title, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager, @Nullable View.OnClickListener listener) {
        return new CircleDialog.Builder()
                .setTitle(title)
                .setItems(adapter, layoutManager)
                .setPositive(activity.getString(R.string.all_ok), listener)
                .setNegative(activity.getString(R.string.all_no), null)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * Bottom list dialog titled with the m225请选择 string, with a cancel button whose handler is
     * empty.
     */
    public static DialogFragment showTakePictureDialog(@NonNull FragmentActivity activity, @NonNull List<String> items
            , @Nullable OnLvItemClickListener itemListener) {

        return new CircleDialog.Builder()
                .setTitle(activity.getString(R.string.m225请选择))
                .setItems(items, itemListener)
                .setGravity(Gravity.BOTTOM)
                .setNegative(activity.getString(R.string.all_no), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show(activity.getSupportFragmentManager());
    }


    /**
     * Time picker with an hour wheel, a minute wheel and an optional checkbox. hour and min are
     * used as positions in the lists from SmartHomeUtil.getHours and getMins. ok reports wheel
     * positions, not list text, so callers must map in both directions with those same lists.
     * Neither button dismisses the dialog here. listener must be non-null, because it is called
     * without a check, and it has to close the dialog through the returned fragment.
     */
    public static DialogFragment showWhiteTimeSelect(Context context, String title, int hour, int min, FragmentManager fragmentManager, boolean isShowStatus, timeSelectedListener listener) {
        // Inflated without a parent, so the layout root's own layout params are not applied when
        // the view is created.
        View bodyView = LayoutInflater.from(context).inflate(R.layout.dialog_time_select, null, false);
        return new CircleDialog.Builder()
                .setBodyView(bodyView, new OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(View bodyView) {
                        // Runs when the dialog creates its body, so every view is looked up on the
                        // inflated layout passed in. The title replaces tv_left_time only when it
                        // is non-empty.
                        TextView tvLeftTime = bodyView.findViewById(R.id.tv_left_time);
                        if (!TextUtils.isEmpty(title))
                            tvLeftTime.setText(title);
                        List<String> hourList = SmartHomeUtil.getHours();
                        List<String> minList = SmartHomeUtil.getMins();
                        WheelView wheelHour = bodyView.findViewById(R.id.wheel_hour);
                        WheelView wheelMin = bodyView.findViewById(R.id.wheel_min);
                        // Cyclic wheels wrap around, so scrolling past the last entry returns to
                        // the first.
                        wheelHour.setCyclic(true);
                        wheelHour.isCenterLabel(true);
                        wheelHour.setAdapter(new ArrayWheelAdapter<>(hourList));
                        wheelHour.setCurrentItem(hour);
                        wheelHour.setTextColorCenter(ContextCompat.getColor(context, R.color.title_bg_white));

                        wheelMin.setCyclic(true);
                        wheelMin.isCenterLabel(true);
                        wheelMin.setAdapter(new ArrayWheelAdapter<>(minList));
                        wheelMin.setCurrentItem(min);
                        wheelMin.setTextColorCenter(ContextCompat.getColor(context, R.color.title_bg_white));

                        // isShowStatus only hides the status group. The checkbox still starts
                        // checked, so ok reports true when the group is hidden.
                        Group groupStatus = bodyView.findViewById(R.id.group_status);
                        groupStatus.setVisibility(isShowStatus ? View.VISIBLE : View.GONE);
                        CheckBox cbStatus = bodyView.findViewById(R.id.cb_checked);
                        cbStatus.setChecked(true);
                        bodyView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.cancle();
                            }
                        });
                        bodyView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // getCurrentItem returns the selected index: for example, choosing
                                // the fifth entry of the hour list yields 4.
                                int curHour = wheelHour.getCurrentItem();
                                int curMin = wheelMin.getCurrentItem();
                                boolean swichStatus = cbStatus.isChecked();
                                listener.ok(swichStatus, curHour, curMin);
                            }
                        });


                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setYoff(20)
                .show(fragmentManager);
    }

    /**
     * Bottom list dialog with a bold title and no buttons.
     */
    public static DialogFragment showSceneFlashMode(@NonNull FragmentActivity activity, @NonNull List<String> items
            , @Nullable OnLvItemClickListener itemListener) {

        return new CircleDialog.Builder()
                .setTitle(activity.getString(R.string.m161_colour_flash_mode))
                .configTitle(params -> params.styleText = Typeface.BOLD)
                .setItems(items, itemListener)
                .setGravity(Gravity.BOTTOM)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * Result callback for showWhiteTimeSelect. cancle is called for the cancel button, and ok
     * receives the checkbox state together with the hour and minute wheel indexes.
     */
    public static interface timeSelectedListener {
        void cancle();

        void ok(boolean isOpen, int hour, int min);
    }
}
