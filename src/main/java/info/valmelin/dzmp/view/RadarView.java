/*
 * Draws a square radar face one screen width across: four concentric stroked circles, a crosshair,
 * and a gradient-filled quarter sector that turns about the centre. A thread started in the
 * constructor calls postInvalidate every 50 ms. Each onDraw both paints the face and advances the
 * sector angle, so the spin speed follows the number of draws. The thread keeps looping until
 * destroy() is called.
 */
package info.valmelin.dzmp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import info.valmelin.dzmp.R;

public class RadarView extends View {
    private final int radarColor = R.color.radar;

    private final Paint roundPaint;

    private final int lineWidth;

    private final int screenWidth;

    private boolean init = false;

    private final Paint ovalPaint;

    private RectF ovalRectF;

    private boolean running = true;

    private SweepGradient sweepGradient;

    private int sweep = 0;

    private final Matrix mMatrix;


    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // All geometry, including the measured size, comes from the screen width rather than from
        // the view's bounds.
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        lineWidth = getResources().getDimensionPixelSize(R.dimen.dp_1);

        roundPaint = new Paint();
        roundPaint.setColor(ContextCompat.getColor(context, radarColor));
        roundPaint.setStrokeWidth(lineWidth);
        roundPaint.setAntiAlias(true);
        roundPaint.setStyle(Paint.Style.STROKE);

        ovalPaint = new Paint();
        ovalPaint.setColor(ContextCompat.getColor(context, radarColor));
        ovalPaint.setAntiAlias(true);
        ovalPaint.setStyle(Paint.Style.FILL);
        ovalPaint.setAlpha(100);

        // The sector's bounding box is the whole square, so the wedge reaches the outer circle.
        ovalRectF = new RectF(0, 0, screenWidth, screenWidth);


        // A null positions array spreads these colours evenly around the centre. The canvas
        // rotation in onDraw turns the gradient together with the wedge.
        int colors [] = {Color.GREEN, 0xFF999999, 0xFF111111, Color.BLACK, 0xFF999999, 0xFF999999};
        //渐变色
        sweepGradient = new SweepGradient(screenWidth / 2, screenWidth / 2, colors, null);
        //为 ovalPaint 设置上渐变色
        ovalPaint.setShader(sweepGradient);


        //矩阵
        mMatrix = new Matrix();

        // The redraw loop therefore runs from construction onward, even before the view is
        // attached.
        animRunnable = new AnimRunnable();
        thread = new Thread(animRunnable);
        thread.start();
    }

    /**
     * The inner radii step in from the outer circle by a quarter of (half width minus four line
     * widths). For 1080 px and 3 px lines: outer 537, step 132, inner circles 408, 276 and 144.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //最外圈的圆
        canvas.drawCircle(screenWidth / 2, screenWidth / 2, screenWidth / 2 - lineWidth, roundPaint);

        //第三个圆
        canvas.drawCircle(screenWidth / 2, screenWidth / 2, screenWidth / 2 - (screenWidth / 2 - lineWidth * 4)/4, roundPaint);

        //第二个圆
        canvas.drawCircle(screenWidth / 2, screenWidth / 2, screenWidth / 2 - (screenWidth / 2 - lineWidth * 4)/4*2, roundPaint);

        //第一个圆
        canvas.drawCircle(screenWidth / 2, screenWidth / 2, screenWidth / 2 - (screenWidth / 2 - lineWidth * 4)/4*3, roundPaint);

        //水平线
        canvas.drawLine(lineWidth/2, screenWidth/2, screenWidth - lineWidth/2, screenWidth/2, roundPaint);

        //竖直线
        canvas.drawLine(screenWidth/2, lineWidth/2, screenWidth/2, screenWidth - lineWidth/2, roundPaint);

        // Resetting at exactly 360 works because sweep starts at 0 and only moves in steps of 2.
        if (sweep == 360) {
            sweep = 0;
        }

        //矩阵旋转
        mMatrix.reset();

        // Rotating about the centre and concatenating turns the 0 to 90 degree wedge drawn next to
        // the current angle.
        mMatrix.preRotate(sweep, screenWidth / 2, screenWidth / 2);
        canvas.concat(mMatrix);

        //useCenter 为 true 时画出扇形
        canvas.drawArc(ovalRectF, 0, 90, true, ovalPaint);

        // At 2 degrees per draw, one turn takes 180 draws, about 9 s when each 50 ms post yields
        // one draw.
        sweep += 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions are forced to exactly the screen width, whatever the parent asks for, to
        // match the fixed drawing geometry.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(screenWidth,MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(screenWidth,MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private AnimRunnable animRunnable;

    private Thread thread;

    private class AnimRunnable implements Runnable{

        @Override
        public void run() {
            // An interrupt from destroy arrives in the catch while the thread sleeps; the loop
            // then sees running as false and ends.
            while (running){
                try {
                    Thread.sleep(50);
                    postInvalidate();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Clears the flag before interrupting so the woken thread exits instead of sleeping again. A
     * second call does nothing more, because thread is null after the first.
     */
    public void destroy(){
        running = false;

        if (thread != null){
            thread.interrupt();
            animRunnable = null;
            thread = null;
        }
    }
}
