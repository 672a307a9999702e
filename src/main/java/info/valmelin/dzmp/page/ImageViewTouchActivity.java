/*
 * Shows one image full screen and lets the user pinch to enlarge it. The path from the intent is
 * appended to MainConfig.BaseAddress and loaded into a plain ImageView that is the whole content
 * view. Scaling is applied to the view itself rather than to the image matrix.
 */
package info.valmelin.dzmp.page;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.model.MainConfig;

/**
 * 全屏查看图片, 双指缩放. "TAG_Image_URL"为相对MainConfig.BaseAddress的路径
 */
public class ImageViewTouchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ImageView imageView = new ImageView(this);
        setContentView(imageView);
        ImageLoader.with(this).loadImage(MainConfig.BaseAddress + getIntent().getStringExtra("TAG_Image_URL"), imageView);

        final ScaleGestureDetector detector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Each step multiplies onto the current scale and never drops below 1, so pinching
                // in stops at the original size. Example: 1.5 × 0.8 gives 1.2. There is no upper
                // limit.
                float scale = Math.max(1f, imageView.getScaleX() * d.getScaleFactor());
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
                return true;
            }
        });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the scale gesture is handled; there is no panning, and the view scales
                // about its default centre pivot.
                return detector.onTouchEvent(event);
            }
        });
    }
}
