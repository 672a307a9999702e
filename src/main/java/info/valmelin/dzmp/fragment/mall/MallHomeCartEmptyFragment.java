/*
 * Placeholder cart page for a logged-out user. It places its top bar below the status bar and
 * sends both tappable areas to the login screen. When a result with the login code arrives, it
 * asks the parent MallHomeCartFragment to replace it with the real cart. For that reason, this
 * fragment must only be hosted as that fragment's child.
 */
package info.valmelin.dzmp.fragment.mall;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.LoadingViewBaseFragment;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.user.UserLoginActivity;

public class MallHomeCartEmptyFragment extends LoadingViewBaseFragment implements View.OnClickListener {
    @Bind(R.id.ll_sy)
    LinearLayout ll_sy;


    public static MallHomeCartEmptyFragment newInstance() {
        return new MallHomeCartEmptyFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall_home_cart_empty, container, false);
        ButterKnife.bind(this, view);

        // The bar gets a fixed height from the dp_48 dimension and a top margin equal to the
        // status bar height; a 24px status bar, for example, pushes it 24px down so it sits below
        // that bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.dp_48));
        layoutParams.setMargins(0, Utils.getStatusBarHeight(getContext()), 0, 0);
        ll_sy.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ll_portrait, R.id.tv_manager})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both ids start the same login screen with the same false flag.
            case R.id.ll_portrait:
                UserLoginActivity.startIntent(this, false);
                break;
            case R.id.tv_manager:
                UserLoginActivity.startIntent(this, false);
                break;
        }
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    /**
     * The cast requires the parent to be a MallHomeCartFragment, and any other parent type throws
     * ClassCastException. A null parent skips the call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10099 is the result code returned after a successful login
        if (resultCode == 10099 && getParentFragment() != null) {
            ((MallHomeCartFragment)getParentFragment()).loginSuccess();
        }
    }
}
