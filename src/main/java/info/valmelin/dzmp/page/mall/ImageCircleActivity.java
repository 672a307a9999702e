package info.valmelin.dzmp.page.mall;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.ImageViewPagerFragment;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;

import java.util.ArrayList;

/**
 * Full-screen pager over a product's pictures (relative URLs), opened from the detail carousel.
 */
public class ImageCircleActivity extends LoadingViewBaseActivity {

    public static void startIntent(Context context, ArrayList<String> pictures) {
        Intent intent = new Intent(context, ImageCircleActivity.class);
        intent.putStringArrayListExtra("pictures", pictures);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_circle);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, ImageViewPagerFragment.newInstance(getIntent().getStringArrayListExtra("pictures"))).commit();
    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }
}
