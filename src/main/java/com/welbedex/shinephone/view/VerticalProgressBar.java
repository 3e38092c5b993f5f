/*
 * Draws a vertical bar that a gradient fills from the bottom in proportion to progress, with the
 * max value printed near the top and the min value near the bottom. The two-argument constructor
 * reads the XML attributes, then builds the paints, then the geometry objects. onMeasure sizes the
 * view, fits the drawing rectangle to it and rebuilds the gradient shader from that rectangle.
 * setProgress and setPercent turn a value into a fraction and animate mPercent from 0 up to it.
 * Each animation frame invalidates the view, so onDraw paints the background, then the fill, then
 * the labels. Pressing the view scales it up, and releasing scales it back.
 */
package com.welbedex.shinephone.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.welbedex.shinephone.R;

public class VerticalProgressBar extends View {


    /**
     * default height size
     */
    public static final int DEFAULT_HEIGHT_SIZE = 450;
    /**
     * default width size
     */
    public static final int DEFAULT_WIDTH_SIZE = 150;
    /**
     * default progress value
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * default text size
     */
    public static final int DEFAULT_TEXT_SIZE = 30;
    /**
     * the duration of the progress reveal animation
     */
    public static final int DEFAULT_ANIM_TIME = 300;
    /**
     * default max value
     */
    public static final int DEFAULT_MAX_VALUE = 100;
    /**
     * default min value
     */
    public static final int DEFAULT_MIN_VALUE = 0;
    /**
     * the measured width and height of this view
     */
    private int width, height;

    /**
     * color of background
     */

    private int backgroundColor;
    /**
     * the percent of foreground occupy progress
     */
    private float mPercent;
    /**
     * to draw the backgrond of rectangular
     */
    private Paint backgroundPaint, forefroundPaint;
    /**
     * to make forefround be rounded corner
     */
    private Path mPath;
    /**
     * Corner radii as x/y pairs for top-left, top-right, bottom-right and bottom-left, used by the
     * partial fill path in drawForeground.
     */
    private float[] raii;
    /**
     * draw rectangular
     */
    private RectF mRect;
    /**
     * the color of text
     */
    private int mTextColor;
    /**
     * the text size
     */
    private float mTextSize;
    /**
     * the max value of progress
     */
    private float mMaxValue;
    /**
     * the min value of  Progress
     */
    private float mMinValue;
    /**
     * current progress
     */
    private float mProgress;
    /**
     * radius of corner
     */
    private int mRadius;
    /**
     * the duration of progress reveal animation
     */
    private long mAnimTime;
    /**
     * the degree unit, default is none
     */
    private String mUnit;
    /**
     * the precision format of the displayed values
     */
    private String mPrecisionFormat;
    /**
     * the default width size of this progress bar
     */
    private int mDefaultWidthSize;
    /**
     * the default height size of this progress bar
     */
    private int mDefaultHeightSize;
    /**
     * y offset of the max value text
     */
    private float mMaxTextOffset;
    /**
     * y offset of the min value text
     */
    private float mMinTextOffset;
    /**
     * draw the max progress bounds
     */
    private Rect mMaxTextBound, mMinTextBound;
    /**
     * the paint of min progress
     */
    private Paint mMinValuePaint;
    /**
     * the paint of max progress
     */
    private Paint mMaxValuePaint;
    /**
     * the color progress array
     */
    private int[] mGradientColors = new int[]{0xff00ff00, 0xffffff00, 0xffff0000};
    /**
     * context
     */
    private Context mContext;
    /**
     * the animator of progress reveal
     */
    private ValueAnimator mAnimator;

    public VerticalProgressBar(Context context) {
        this(context, null);
    }

    /**
     * must invoke this construct method
     *
     * @param context
     * @param attrs
     */
    public VerticalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Default sizes are given in dp and stored in pixels, so with density 2.0 the width
        // default of 150 becomes 300 px and is used by measurecustom.
        mDefaultWidthSize = dipToPx(context, DEFAULT_WIDTH_SIZE);
        mDefaultHeightSize = dipToPx(context, DEFAULT_HEIGHT_SIZE);
        //init all property
        initTypeArray(context, attrs);
        // Order matters: initPaint reads the colors and text size loaded by initTypeArray, and
        // iniData reads mRadius to build the corner radii.
        initPaint();
        iniData();
    }

    /**
     * Allocates the path, rectangles and radii once so onDraw can reuse them without allocating on
     * every frame.
     */
    private void iniData() {
        mPath = new Path();
        mRect = new RectF();
        //这里设置圆角矩形和填充的距离，左上角，右上角，右下角，左下角
        mMaxTextBound = new Rect();
        mMinTextBound = new Rect();
        // The top two corners get radius 0 and the bottom two get mRadius, so a partial fill has a
        // flat top edge and rounded bottom corners that match the background.
        raii = new float[]{0, 0, 0, 0, mRadius, mRadius, mRadius, mRadius};
    }

    /**
     * get Attribute configuration
     *
     * @param context context
     * @param attrs   attrs which associate with this progress bar
     */
    private void initTypeArray(Context context, AttributeSet attrs) {
        // Each attribute falls back to a default when absent: a corner radius of 20, range 0 to
        // 100, text size 30, progress 0 and a 300 ms animation.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VerticalProgressBar);
        backgroundColor = ta.getColor(R.styleable.VerticalProgressBar_background_color, getResources().getColor(R.color.colorAccent));
        mRadius = ta.getInt(R.styleable.VerticalProgressBar_corner, 20);
        mMaxValue = ta.getFloat(R.styleable.VerticalProgressBar_progress_maxValue, DEFAULT_MAX_VALUE);
        mMinValue = ta.getFloat(R.styleable.VerticalProgressBar_progress_minValue, DEFAULT_MIN_VALUE);
        mTextSize = ta.getDimension(R.styleable.VerticalProgressBar_progress_inText_size, DEFAULT_TEXT_SIZE);
        mTextColor = ta.getColor(R.styleable.VerticalProgressBar_progress_inText_color, 0xffffffff);
        mProgress = ta.getFloat(R.styleable.VerticalProgressBar_progress, DEFAULT_VALUE);
        mAnimTime = ta.getInt(R.styleable.VerticalProgressBar_progress_reveal_time, DEFAULT_ANIM_TIME);
        mUnit = ta.getString(R.styleable.VerticalProgressBar_progress_unit);
        //get precision
        int precision = ta.getInt(R.styleable.VerticalProgressBar_progress_precision, 0);
        // A precision of 2 gives "%.2f", so a max value of 100 is displayed as "100.00".
        mPrecisionFormat = getPrecisionFormat(precision);
        //get progress reveal color
        int gradientArcId = ta.getResourceId(R.styleable.VerticalProgressBar_progress_gradient, 0);
        // A resource id of 0 means no gradient was set, so the default three-color array stays.
        if (gradientArcId != 0) {
            try {
                int[] gradientColors;
                try {
                    gradientColors = getResources().getIntArray(gradientArcId);
                } catch (Resources.NotFoundException notArray) {
                    gradientColors = new int[0];
                }
                // An empty array means the id is read as a single color, which is repeated,
                // because LinearGradient needs at least two colors.
                if (gradientColors.length == 0) {
                    int color = getResources().getColor(gradientArcId);
                    mGradientColors = new int[2];
                    mGradientColors[0] = color;
                    mGradientColors[1] = color;
                } else if (gradientColors.length == 1) {
                    // A single-entry array is duplicated for the same reason: the gradient then
                    // paints one solid color.
                    mGradientColors = new int[2];
                    mGradientColors[0] = gradientColors[0];
                    mGradientColors[1] = gradientColors[0];
                } else {
                    mGradientColors = gradientColors;
                }

            } catch (Resources.NotFoundException e) {
                // The lookup failure is rethrown with a fixed message, so the original exception's
                // details are not kept.
                throw new Resources.NotFoundException("the give resource not found.");
            }
        }

        // The TypedArray is recycled only after every attribute has been read, since values cannot
        // be read from it after recycling.
        ta.recycle();
    }

    /**
     * init all paint
     */
    private void initPaint() {
        // The background paint uses a solid color. The foreground paint gets its gradient shader
        // later, in updateProgreePaint, once the view size is known.
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);


        forefroundPaint = new Paint();
        forefroundPaint.setAntiAlias(true);
        forefroundPaint.setStyle(Paint.Style.FILL);


        // Both label paints use center alignment, so the x passed to drawText in drawText is the
        // horizontal middle of the text.
        mMaxValuePaint = new Paint();
        mMaxValuePaint.setAntiAlias(true);
        mMaxValuePaint.setTextSize(mTextSize);
        mMaxValuePaint.setColor(mTextColor);
        mMaxValuePaint.setTextAlign(Paint.Align.CENTER);


        mMinValuePaint = new Paint();
        mMinValuePaint.setAntiAlias(true);
        mMinValuePaint.setTextSize(mTextSize);
        mMinValuePaint.setColor(mTextColor);
        mMinValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // measurecustom picks each dimension from the parent's spec and the density-scaled
        // defaults.
        width = measurecustom(widthMeasureSpec, mDefaultWidthSize);
        height = measurecustom(heightMeasureSpec, mDefaultHeightSize);
        setMeasuredDimension(width, height);
        // The drawing rectangle always spans the full measured size starting at 0,0, and the
        // background, fill, labels and gradient all depend on it.
        mRect.left = 0;
        mRect.top = 0;
        mRect.right = width;
        mRect.bottom = height;
        //the baseline of y offset
        mMaxTextOffset = mRect.top + getBaselineOffsetFromY(mMaxValuePaint);
        mMinTextOffset = mRect.bottom - getBaselineOffsetFromY(mMinValuePaint);
        //foreground color gradient
        updateProgreePaint();
    }

    /**
     * EXACTLY takes the parent's size, AT_MOST takes the smaller of the default and the limit, and
     * UNSPECIFIED keeps the default. For example, a 300 px default under AT_MOST 200 gives 200.
     */
    public int measurecustom(int measureSpec, int defaultSize) {
        int specMode = MeasureSpec.getMode(measureSpec);// 解析出模式
        // MeasureSpec.EXACTLY==模式一 MeasureSpec.AT_MOST==模式二

        int result = defaultSize;
        int specSize = MeasureSpec.getSize(measureSpec);// 父控件给你设定的尺寸

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;////模式一:让它等于父控件给我设定的宽/高
        } else if (specMode == MeasureSpec.AT_MOST) {
            //模式为2
            result = Math.min(defaultSize, specSize);

        }
        return result;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The drawing order layers the fill over the background and the labels over both.
        drawBackground(canvas);
        drawForeground(canvas);
        drawText(canvas);
    }

    private void drawText(Canvas canvas) {
        // The labels always show the configured min and max, never the current progress, with the
        // unit appended when one is set.
        String maxValue = String.format(mPrecisionFormat, mMaxValue);
        if (!TextUtils.isEmpty(mUnit)) {
            maxValue = maxValue + mUnit;///加上单位
        }
        //  accurate calculate y offset
        mMaxValuePaint.getTextBounds(maxValue, 0, maxValue.length(), mMaxTextBound);
        // The max label is centered horizontally, with its baseline placed twice the text's
        // bounding height below the top edge.
        canvas.drawText(maxValue, (getWidth()) / 2, mRect.top + mMaxTextBound.height() * 2, mMaxValuePaint);

        String minValue = String.format(mPrecisionFormat, mMinValue);
        if (!TextUtils.isEmpty(mUnit)) {
            minValue = minValue + mUnit;///加上单位
        }
        mMinValuePaint.getTextBounds(minValue, 0, minValue.length(), mMinTextBound);
        // The min label's baseline sits one text-bounds height above the bottom edge.
        canvas.drawText(minValue, (getWidth()) / 2, mRect.bottom - mMinTextBound.height(), mMinValuePaint);
    }

    /**
     * draw background
     *
     * @param canvas
     */
    private void drawBackground(Canvas canvas) {
        canvas.drawRoundRect(mRect, mRadius, mRadius, backgroundPaint);
    }

    /**
     * draw foreground
     *
     * @param canvas
     */
    private void drawForeground(Canvas canvas) {
        // At or above the max value the fill covers the whole rectangle with all four corners
        // rounded, the same shape as the background.
        if (mProgress >= mMaxValue) {
            canvas.drawRoundRect(mRect, mRadius, mRadius, forefroundPaint);
        } else {
            // The fill starts mPercent of the height up from the bottom. For example, a height of
            // 450 with mPercent 0.5 gives startY 225, so the lower half is filled.
            float startY = height - height * mPercent;
            float startX = mRect.left;
            float endY = mRect.right;
            float endX = mRect.bottom;
            //这里设置圆角矩形和填充的距离，左上角，右上角，右下角，左下角
            mPath.reset();
            // Path.addRoundRect with separate per-corner radii and float bounds needs API level
            // 21. Older devices get a square-cornered fill instead.
            if (Build.VERSION.SDK_INT >= 21) {
                mPath.addRoundRect(startX, startY, endY, endX, raii, Path.Direction.CW);
            } else {
                //需判断童虎是否是旧，否则程序会崩溃
                mPath.addRect(startX, startY, endY, endX, Path.Direction.CW);
            }
            canvas.drawPath(mPath, forefroundPaint);
        }
    }

    /**
     * Build the format string used to display values with the given precision
     *
     * @param precision the number of decimal places
     */
    public String getPrecisionFormat(int precision) {
        // Builds a String.format pattern with the given number of decimal places.
        return "%." + precision + "f";
    }

    /**
     * dip 2 px
     *
     * @param context
     * @param dip
     * @return
     */
    public int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 150 dip at density 1.5 gives 225.5 and then 225, while -3
        // dip at density 1.5 gives -5.
        return (int) (dip * density + (dip >= 0 ? 0.5f : -0.5f));
    }


    /**
     * get the max value of this progress bar
     *
     * @return max progress
     */
    public float getMaxValue() {
        return mMaxValue;
    }

    /**
     * set the max progress which value is float
     *
     * @param maxValue max value
     */
    public void setMaxValue(float maxValue) {
        mMaxValue = maxValue;
    }

    /**
     * get the min progress
     *
     * @return
     */
    public float getMinValue() {
        return mMinValue;
    }

    /**
     * set the min progress
     *
     * @param minValue
     */
    public void setMinValue(float minValue) {
        mMinValue = minValue;
    }

    /**
     * set the current progress
     *
     * @param progress the current progress which value is float
     */
    public void setProgress(float progress) {
        // mProgress keeps the raw value, which drawForeground compares against max. Only the local
        // copy used for the animation target is capped at max.
        mProgress = progress;
        if (mProgress > mMaxValue) {
            progress = mMaxValue;
        }
        progress -= mMinValue;
        // The value is mapped onto the min–max range. For example, with min 20, max 120 and
        // progress 70, (70 − 20) / 100 gives 0.5. Values below min are not capped, so they give a
        // negative fraction.
        startAnimator(0, progress / (mMaxValue - mMinValue), mAnimTime);
    }

    /**
     * set the current progress which value is percent
     *
     * @param percent current progress which value is percent
     */
    public void setPercent(float percent) {
        // Values above 100 are capped, so the animation target never exceeds 1.
        if (percent > 100) {
            percent = 100;
        }
        // mProgress is derived as a share of max alone. For example, with max 100 and 40 percent
        // it becomes 40, and the animation runs to 0.4.
        mProgress = mMaxValue * (percent / 100);
        startAnimator(0, percent / 100, mAnimTime);
    }


    /**
     * set progress to update displaying animation
     *
     * @param start
     * @param end
     * @param animTime
     */
    private void startAnimator(float start, final float end, long animTime) {
        // Every call animates from the start value up to the target, so the fill regrows from 0
        // each time progress is set.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(start, end);
        mAnimator.setDuration(animTime);
        mAnimator.addUpdateListener(valueAnimator -> {
            // Each frame stores the current fraction in mPercent and invalidates, which triggers
            // onDraw so drawForeground uses the new height.
            mPercent = (float) valueAnimator.getAnimatedValue();
            Log.d("VerticalProgress", "onAnimationUpdate: percent = " + mPercent);
            invalidate();
        });
        mAnimator.start();
    }

    /**
     * set the foreground color gradient, must two param array, one is start color, another is end color
     *
     * @param gradientColors
     */
    public void setGradientColors(int[] gradientColors) {
        mGradientColors = gradientColors;
        updateProgreePaint();
        invalidate();
    }

    /**
     * update progress paint
     */
    private void updateProgreePaint() {

        // The gradient runs from the bottom-right corner to the top-left across the full
        // rectangle, so the first color sits at the bottom. A partial fill shows only the lower
        // part of the colors.
        LinearGradient lg = new LinearGradient(mRect.right, mRect.bottom, 0, 0, mGradientColors, null, Shader.TileMode.REPEAT);

        // Because the shader's coordinates come from mRect, it must be rebuilt whenever the size
        // changes, which is why onMeasure calls this method.
        forefroundPaint.setShader(lg);  //渲染
    }

    /**
     * get the baseline y of paint
     *
     * @param p
     * @return
     */
    private float getBaselineOffsetFromY(Paint p) {
        return measureTextHeight(p);
    }

    /**
     * measure the height of text from the paint's font metrics
     *
     * @param paint
     * @return
     */
    public float measureTextHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Returns the magnitude of the ascent minus the descent from the paint's font metrics.
        float fontTotalHeight = Math.abs(fontMetrics.ascent) - fontMetrics.descent;
        return fontTotalHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Masking with ACTION_MASK removes the pointer index bits, so multi-touch down and up
        // events still match the plain action constants.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN://放大
                // Press loads the zoom_in animation. Release and cancel both load zoom_out, so the
                // view returns to normal size even when the gesture is interrupted.
                beginScale(R.anim.zoom_in);
                break;
            case MotionEvent.ACTION_UP://复原
                beginScale(R.anim.zoom_out);
                break;
            case MotionEvent.ACTION_CANCEL:
                beginScale(R.anim.zoom_out);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        // Always consuming the event is what lets the view receive the later UP or CANCEL after a
        // DOWN.
        return true;
    }

    private synchronized void beginScale(int id) {
        Animation an = AnimationUtils.loadAnimation(mContext, id);

        // The fixed 80 ms duration overrides whatever the animation resource sets. fillAfter keeps
        // the final scale until the next animation replaces it.
        an.setDuration(80);
        an.setFillAfter(true);
        startAnimation(an);
    }
}
