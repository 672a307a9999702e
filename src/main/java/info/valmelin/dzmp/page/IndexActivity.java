/*
 * Builds a home screen around a large transparent central button with a circular menu of five
 * image buttons, each starting a different activity when tapped. onCreate binds views, makes the
 * status bar transparent and reads the display metrics from which every button size and the menu
 * radius are derived. It then builds the menu and opens it 300 ms later without animation. Back
 * shows an exit confirmation dialog when neither fragment manager has a back stack entry, and
 * isTaskRoot always reports true.
 */
package info.valmelin.dzmp.page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.StatusBarUtils;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.ExitAlertDialogFragment;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.page.company.CompanyHomeActivity;
import info.valmelin.dzmp.page.convenience.ConvenienceHomeActivity;
import info.valmelin.dzmp.page.mall.MallHome2Activity;
import info.valmelin.dzmp.page.member.MemberHome3Activity;
import info.valmelin.dzmp.page.phone.PhoneHomeActivity;

public class IndexActivity extends AppCompatActivity {
    /**
     * Not private, because IndexActivity$$ViewBinder assigns this field directly from the same
     * package.
     */
    @Bind(R.id.img_background) ImageView background;
    private FloatingActionButton actionButton;
    private FloatingActionMenu actionMenu;
    private DisplayMetrics dm;
    private HttpCall getHXUserInfoHttpCall;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_index);
        ButterKnife.bind(this);
        StatusBarUtils.transparentStatusBar(this);
        // Must be set before initializeMenuLayout, which sizes every button from dm.widthPixels.
        dm = getResources().getDisplayMetrics();
        initializeMenuLayout();
        // Opening is posted to the central button's message queue with a 300 ms delay; the false
        // argument opens the menu without animation.
        actionButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                actionMenu.open(false);
            }
        }, 300);

    }

    private void initializeMenuLayout(){
        View buttonView = LayoutInflater.from(this).inflate(R.layout.view_index_button_item, null);
        ImageView imageView = ButterKnife.findById(buttonView, R.id.img_icon);
        imageView.setImageResource(R.drawable.st3_10);
        // The central button is a square half the screen width: on a 1080-pixel-wide screen,
        // 1080*5/10 = 540 pixels per side. The content view gets its own copy of these params.
        FloatingActionButton.LayoutParams layoutParams = new FloatingActionButton.LayoutParams(dm.widthPixels*5/10, dm.widthPixels*5/10);
        FloatingActionButton.LayoutParams  buttonLayoutParams  = new  FloatingActionButton.LayoutParams(layoutParams);
        actionButton = new FloatingActionButton.Builder(this)
                .setPosition(7)
                .setLayoutParams(layoutParams)
                .setContentView(buttonView, buttonLayoutParams)
                .setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")))
                .build();
        // A disabled view does not deliver click events, so tapping the center does nothing on its
        // own.
        actionButton.setEnabled(false);
        // The five sub buttons spread over the half circle from -90 to 90 degrees at a radius of
        // half the screen width, 540 pixels on a 1080-pixel screen.
        actionMenu = new FloatingActionMenu.Builder(this)
                .addSubActionView(getIndexButton("", R.drawable.hy3_03, MemberHome3Activity.class)) // 会员
                .addSubActionView(getButton("", R.drawable.sc3_06, MallHome2Activity.class)) // 商城
                .addSubActionView(getButton("", R.drawable.thb3_14, PhoneHomeActivity.class)) // 通讯
                .addSubActionView(getButton("", R.drawable.bmfw3_18, ConvenienceHomeActivity.class)) // 便民
                .addSubActionView(getButton("", R.drawable.qyzq3_22, CompanyHomeActivity.class)) // 企业
                .attachTo(actionButton)
                .setStartAngle(-90)
                .setEndAngle(90)
                .setRadius(dm.widthPixels/2)
                .build();
    }

    /**
     * Creates a sub button with no click handler: the shared item layout with the given icon, a
     * transparent background and a square side of 5/13 of the screen width, for example 1080*5/13
     * = 415 pixels after integer division.
     */
    private SubActionButton getButton(String text, @DrawableRes int icon){
        View view = LayoutInflater.from(this).inflate(R.layout.view_index_button_item, null);
        ImageView imageView = ButterKnife.findById(view, R.id.img_icon);
        imageView.setImageResource(icon);
        SubActionButton button = new SubActionButton.Builder(this)
                .setContentView(view)
                .setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")))
                .setLayoutParams(new FrameLayout.LayoutParams(dm.widthPixels*5/13,dm.widthPixels*5/13))
                .build();


        return button;
    }

    /**
     * Behaves the same as the Class overload of getButton: a tap starts destinationActivity from
     * this activity.
     */
    private SubActionButton getIndexButton(String text, @DrawableRes int icon, @NonNull final Class<? extends Activity> destinationActivity){
        return getButton(text, icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(IndexActivity.this, destinationActivity));
            }
        });
    }

    private SubActionButton getButton(String text, @DrawableRes int icon, @NonNull final Class<? extends Activity> destinationActivity){
        return getButton(text, icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(IndexActivity.this, destinationActivity));
            }
        });
    }

    /**
     * Attaches the listener only when it is non-null; with null the button is returned without a
     * click handler.
     */
    private SubActionButton getButton(String text, @DrawableRes int icon, @Nullable View.OnClickListener onClickListener){
        SubActionButton button = getButton(text, icon);
        if(onClickListener != null){
            button.setOnClickListener(onClickListener);
        }
        return button;
    }

    @Override
    public void onBackPressed() {
        // Both the support and the framework fragment managers are checked; only when both back
        // stacks are empty is the exit dialog shown instead of the default back action.
        if(getSupportFragmentManager().getBackStackEntryCount() == 0
                && getFragmentManager().getBackStackEntryCount() == 0) {
            ExitAlertDialogFragment.newInstance().show(getSupportFragmentManager().beginTransaction(), null);
        } else {
            super.onBackPressed();

        }
    }

    /**
     * Returns true whatever the activity's real position in its task, for any caller that asks.
     */
    @Override
    public boolean isTaskRoot() {
        return true;
    }
}
