/*
 * Reports zero rows, so a RecyclerView using it shows nothing and never asks it to create or bind
 * a holder. The constructor prepares an inflater and an image loader from the context.
 */
package info.valmelin.dzmp.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.model.ShopInfo;

import java.util.List;

public class FriendHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    public FriendHomeAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public void setProducts(List<MyProduct> products) {

    }

    public void setShopInfo(ShopInfo shopInfo) {

    }

    class FriendHomeViewHolder extends RecyclerView.ViewHolder {

        public FriendHomeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
