/*
 * Container for the cart tab that picks its child by login state. A logged-in user gets a
 * ShopCartFragment in fl_container; anyone else gets MallHomeCartEmptyFragment. mShopCartFragment
 * is the only shared state. managerCart and completeCart forward to it and do nothing while it is
 * null, which is the case while the empty page shows. loginSuccess and refreshCart swap in a new
 * cart fragment.
 */
package info.valmelin.dzmp.fragment.mall;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.LoadingViewBaseFragment;
import info.valmelin.dzmp.model.util.PersistenceUtil;

public class MallHomeCartFragment extends LoadingViewBaseFragment {

    private ShopCartFragment mShopCartFragment;

    public static MallHomeCartFragment newInstance() {
        return new MallHomeCartFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall_home_cart, container, false);
        ButterKnife.bind(this, view);
        // The login flag is read once per view creation, so a later login shows up only through
        // loginSuccess.
        if (PersistenceUtil.getIsLogin(getContext())) {
            mShopCartFragment = ShopCartFragment.newInstance();
            getChildFragmentManager().beginTransaction().replace(R.id.fl_container, mShopCartFragment).commit();
        } else {
            getChildFragmentManager().beginTransaction().replace(R.id.fl_container, MallHomeCartEmptyFragment.newInstance()).commit();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }


    /**
     * Null-checked because the empty page may be showing, in which case the call is ignored.
     */
    public void managerCart() {
        if (mShopCartFragment!=null) {
            mShopCartFragment.managerCart();
        }
    }

    public void completeCart() {
        if (mShopCartFragment != null) {
            mShopCartFragment.completeCart();
        }

    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    public void loginSuccess() {
        mShopCartFragment = ShopCartFragment.newInstance();
        // commitAllowingStateLoss lets the swap go through even after the host has saved its
        // state, for example during an activity result; the change may be lost if that saved state
        // is later restored.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_container, mShopCartFragment).commitAllowingStateLoss();
    }

    /**
     * Refreshes by building a new cart fragment, discarding the previous one along with its state.
     */
    public void refreshCart() {
        loginSuccess();
    }
}
