/*
 * Shows a shopping cart as one RecyclerView row per seller group, each row holding its own stack
 * of product views. Every selection, edit and tap is forwarded to a single OnSelectCallback.
 * setData supplies a SparseArray of groups, and onBindViewHolder passes the group for a position
 * to setContent. setContent wires the listeners, fills the seller header, rebuilds the product
 * views inside ShopCartContainer and sets the group's all-select state. Product views are cleared
 * on bind and on recycle, so a reused row never keeps another group's items.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.ShopCart;
import info.valmelin.dzmp.view.widget.ShopCartContainer;
import info.valmelin.dzmp.view.widget.ShopCartSelectView;

import java.util.List;

public class ShopCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    /**
     * Read with get(position), which looks up by key, so keys must run from 0 to size()−1. A
     * missing key yields null, and setContent then throws.
     */
    private SparseArray<List<ShopCart>> shopCartGroups;
    private OnSelectCallback mOnSelectCallback;

    public ShopCartAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopCartViewHolder(mInflater.inflate(R.layout.rv_shop_cart_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ShopCartViewHolder) holder).setContent(shopCartGroups.get(position));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        ((ShopCartViewHolder) holder).removeProductItem();
    }

    @Override
    public int getItemCount() {
        return shopCartGroups == null ? 0 : shopCartGroups.size();
    }

    public void setData(SparseArray<List<ShopCart>> shopCartGroups) {
        this.shopCartGroups = shopCartGroups;
    }

    public void setOnSelectCallback(OnSelectCallback onSelectCallback) {
        mOnSelectCallback = onSelectCallback;
    }

    /**
     * shop is the row's adapter position and product is the item's index in its group, as handed
     * to the container in setContent.
     */
    public interface OnSelectCallback {
        void onAllSelect(int shop, boolean select);

        void onSingleSelect(int shop, int product);

        void onEditShopCart(int shop, int product);

        void onProductClick(int shop, int product);

        void onCompleteEditShopCart(int shop, int product, int number, String color);

        void onChooseSpace(int shop, int product, int number);

        void onShopClick(String sellerID, String sellerName);
    }

    class ShopCartViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.productSelectView)
        ShopCartSelectView shopCartSelectView;
        @Bind(R.id.iv_portrait)
        RoundedImageView iv_portrait;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.shopCartContainer)
        ShopCartContainer shopCartContainer;
        @Bind(R.id.fl_allSelect)
        FrameLayout fl_allSelect;
        @Bind(R.id.ll_shop)
        LinearLayout ll_shop;

        public ShopCartViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * shopCarts must hold at least one item, because the seller header and the shop tap both
         * read item 0. Listeners are replaced on each bind and capture this group. The callback is
         * checked when an event fires, so it may be set after binding.
         */
        public void setContent(final List<ShopCart> shopCarts) {
            fl_allSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSelectCallback != null) {
                        // Requests the opposite of what the select view shows now, so each tap
                        // toggles the whole group.
                        mOnSelectCallback.onAllSelect(getAdapterPosition(), !shopCartSelectView.isAllSelect());
                    }
                }
            });
            ll_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSelectCallback != null) {
                        mOnSelectCallback.onShopClick(shopCarts.get(0).getSeller().getID(), shopCarts.get(0).getSeller().getName());
                    }
                }
            });
            shopCartContainer.setOnShopCartItemSelectListener(new ShopCartContainer.OnShopCartItemSelectListener() {

                @Override
                public void onShopCartItemSelect(int shop, int product) {
                    if (mOnSelectCallback != null) {
                        mOnSelectCallback.onSingleSelect(shop, product);
                    }
                }

                @Override
                public void onEditShopCart(int shop, int product) {
                    if (mOnSelectCallback != null) {
                        mOnSelectCallback.onEditShopCart(shop, product);
                    }
                }

                @Override
                public void onCompleteEdit(int shop, int product, int number, String color) {
                    if (mOnSelectCallback != null) {
                        mOnSelectCallback.onCompleteEditShopCart(shop, product, number, color);
                    }
                }

                @Override
                public void onChooseSpace(int shop, int product, int number) {
                    if (mOnSelectCallback != null) {
                        mOnSelectCallback.onChooseSpace(shop, product, number);
                    }
                }

                @Override
                public void onProductClick(int shop, int product) {
                    if (mOnSelectCallback != null) {
                        mOnSelectCallback.onProductClick(shop, product);
                    }
                }
            });
            mImageLoader.loadPortrait(MainConfig.BaseAddress + shopCarts.get(0).getSeller().getPortrait(), iv_portrait);
            tv_name.setText(shopCarts.get(0).getSeller().getName());
            // Clears the previous product views first; otherwise rebinding a reused row would
            // append items onto the old ones.
            removeProductItem();
            boolean allSelect = true;
            for (int i = 0; i < shopCarts.size(); i++) {
                ShopCart shopCart = shopCarts.get(i);
                if (!shopCart.isSelect()) {
                    allSelect = false;
                }
                // isLast marks only the final item of a group with more than one item. A group of
                // size 3 gives true for index 2; a group of size 1 gives false.
                boolean isLast = false;
                if (shopCarts.size() != 1 && i == shopCarts.size() - 1) {
                    isLast = true;
                }
                // Items in edit mode get the editable product view; all others get the plain one.
                if (shopCart.isOnEdit()) {
                    shopCartContainer.addEditProduct(shopCart, isLast, getAdapterPosition(), i);
                } else {
                    shopCartContainer.addProduct(shopCart, isLast, getAdapterPosition(), i);
                }
            }
            // The group checkbox is on only when every item is selected; a single unselected item
            // turns it off.
            if (allSelect) {
                shopCartSelectView.select(true);
            } else {
                shopCartSelectView.select(false);
            }

        }

        public void removeProductItem() {
            shopCartContainer.removeAllViews();
        }
    }

}
