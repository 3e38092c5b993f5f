/*
 * Draws a vertical battery icon: a small rounded cap centred at the top, a rounded body below it,
 * and a fill rectangle whose top drops in proportion to how far the current charge is below the
 * maximum. The two-argument constructor reads the layout attributes and then builds the paints
 * from the colours read. onMeasure caches the measured size, and onDraw uses that size to lay out
 * all three rectangles. The setters change the charge, maximum or fill colour, and setElectricity
 * also asks for a redraw.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.welbedex.shinephone.R;

/**
 * 自定义绘图，实现电池电力状态
 */
public class CustomBattaryView extends View {

    /**
     * Divisor of the fill fraction in onDraw; the default 100 is replaced by styled attribute
     * index 1 when the view is inflated.
     */
    private int maxElectricity = 100;
    private int currentElectricity = 0;

    private RectF shellRectF;
    private RectF shellHeadRect;
    private RectF levelRect;
    private int width;
    private int height;
    private int backgroundColor;
    private int electricityColor;
    private int shellCornerRadius;
    private int shellHeadCornerRadius;


    private Paint shellPaint;
    private Paint levelPaint;
    private DrawFilter drawFilter;
    /**
     * Vertical pixel spacing between the bottom of the cap and the top of the body, read as a
     * plain integer with default 5.
     */
    private int gap;

    public CustomBattaryView(Context context) {
        this(context, null);
    }


    /**
     * initTypeArray must run before the paints are created, because they take backgroundColor and
     * electricityColor from it.
     */
    public CustomBattaryView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        //抗锯齿
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        //获取外部属性
        initTypeArray(context, attrs);
        // 画笔颜色
        shellPaint = new Paint();
        shellPaint.setAntiAlias(true);
        shellPaint.setColor(backgroundColor);
        shellPaint.setAntiAlias(true);
        shellPaint.setStyle(Paint.Style.FILL);

        levelPaint = new Paint();
        levelPaint.setColor(electricityColor);
        levelPaint.setStyle(Paint.Style.FILL);

        shellRectF = new RectF();
        shellHeadRect = new RectF();
        levelRect = new RectF();
    }


    /**最大的电量*/
    public void setMaxElectricity(int maxElectricity) {
        this.maxElectricity = maxElectricity;
    }
    /**当前的电量*/
    public void setElectricity(int electricity) {
        // Values above the maximum are clamped down to it; smaller values, including negatives,
        // are kept as given.
        this.currentElectricity = electricity;

        if (this.currentElectricity > maxElectricity) {
            this.currentElectricity = maxElectricity;
        }

        // This compares the raw argument, so only an exact match with the maximum switches the
        // shell paint to the fill colour; any other value (a larger one clamped down to the
        // maximum too) gives the shell its background colour.
        shellPaint.setColor(electricity == maxElectricity ? electricityColor : backgroundColor);

        // postInvalidate schedules onDraw and may be called from a non-UI thread.
        postInvalidate();
    }

    private void initTypeArray(Context context, AttributeSet attrs){
        // Attributes are read by numeric index into this styleable array, so each index must match
        // the attribute order declared for CustomBattaryView.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomBattaryView);
        //背景
        backgroundColor = array.getColor(3, getResources().getColor(R.color.color_battary_background));
        // 内容
        electricityColor = array.getColor(4, getResources().getColor(R.color.color_battary_foreground));
        //边框圆角
        shellCornerRadius = array.getDimensionPixelOffset(8, 0);
        //头部圆角
        shellHeadCornerRadius = array.getDimensionPixelOffset(9, 0);
        //获取最大电量
        maxElectricity = array.getInteger(1, 100);
        //获取当前电量
        currentElectricity = array.getInteger(0, 0);
        //背景偏移量
        gap = array.getInteger(2, 5);
        // The TypedArray has to be recycled once every value has been read.
        array.recycle();
    }

    public int getElectricityColor() {
        return electricityColor;
    }

    /**当前电池内容颜色*/
    public void setElectricityColor(int electricityColor) {
        this.electricityColor = electricityColor;
        // Keeps levelPaint in step with the field; no invalidate is issued, so the new colour
        // shows on the next draw.
        levelPaint.setColor(this.electricityColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Cached for onDraw, which lays everything out from these two values.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);

        // The cap is 28% of the view width and its height is 20% of that; for width 100 it is 28
        // wide and 5.6 tall.
        final float shellHeadWidth = width * 0.28f;
        final float shellHeadHeight = shellHeadWidth * .2f;

        // Both radii are recomputed from the width on every draw, which overrides the attribute
        // values; for width 100 this gives a head radius of 7 and a shell radius of 14.
        shellHeadCornerRadius = (int) (shellHeadWidth  / 4);
        shellCornerRadius = width / 7;

        /**电池头位置*/
        {
            // Centres the cap horizontally; for width 100 it spans 36 to 64.
            shellHeadRect.left   = width/2 - shellHeadWidth/2;
            shellHeadRect.top    = 0;
            shellHeadRect.right  = width/2 + shellHeadWidth/2;
            shellHeadRect.bottom = 0  + shellHeadHeight;
        }

        /**绘制电池实体区域*/
        {
            shellRectF.left  = 0;
            // The body starts gap pixels below the cap.
            shellRectF.top = shellHeadRect.bottom + gap;
            shellRectF.right = width;
            shellRectF.bottom = height;
        }


        /**绘制当前电池区域*/
        {
            levelRect.left  = 0;
            // Fill top equals body top plus body height times (max − current)/max, in float
            // arithmetic. For width 100, height 200, gap 5, max 100 and current 25: the body top
            // is 10.6, the body height is 189.4, and the fill top is 10.6 + 142.05 = 152.65. At
            // full charge the fill starts at the body top; at 0 it collapses to height.
            levelRect.top = shellHeadRect.bottom + gap + (shellRectF.bottom - shellHeadRect.bottom  - gap)  * (maxElectricity - currentElectricity) / maxElectricity;
            levelRect.right = width;
            levelRect.bottom = height;
        }

        // 绘制电池头部
        shellPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(shellHeadRect, shellHeadCornerRadius, shellHeadCornerRadius, shellPaint);
        // Paints over the lower half-radius of the cap so its bottom edge is square where it meets
        // the body.
        canvas.drawRect(shellHeadRect.left, shellHeadRect.bottom - shellHeadCornerRadius, shellHeadRect.right, shellHeadRect.bottom, shellPaint);


        // 绘制电池外壳
        canvas.drawRoundRect(shellRectF, shellCornerRadius, shellCornerRadius, shellPaint);

        // 设置电池电量
        canvas.drawRoundRect(levelRect, shellCornerRadius, shellCornerRadius, levelPaint);
    }
}
