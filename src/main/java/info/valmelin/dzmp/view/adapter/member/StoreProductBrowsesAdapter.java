/*
 * Lists the products of a store with their browse counts. Each row loads the product picture from
 * the server base address, shows the product name and a labelled view total. A tap gives the
 * matching StoreProductBrowses to an OnProductBrowsesItemClick listener. Data arrives through
 * setData and is read in place by count, bind and click.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.StoreProductBrowses;

import java.util.List;

public class StoreProductBrowsesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    private List<StoreProductBrowses> storeProductBrowses;
    private OnProductBrowsesItemClick mOnProductBrowsesItemClick;

    public StoreProductBrowsesAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.mImageLoader = ImageLoader.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreProductBrowsesViewHolder(mInflater.inflate(R.layout.rv_store_product_browses_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((StoreProductBrowsesViewHolder) holder).setContent(storeProductBrowses.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when tapped so it follows moved rows; NO_POSITION means the row is leaving
                // or awaiting a layout, and the callback is then skipped.
                int pos = holder.getAdapterPosition();
                if (mOnProductBrowsesItemClick != null && pos != RecyclerView.NO_POSITION) {
                    mOnProductBrowsesItemClick.onProductBrowsesItemClick(storeProductBrowses.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData supplies a list, so binding never runs against a null list.
        return storeProductBrowses == null ? 0 : storeProductBrowses.size();
    }

    public void setData(List<StoreProductBrowses> storeProductBrowses) {
        // Replaces the list reference without notifying; the caller has to trigger the redraw.
        this.storeProductBrowses = storeProductBrowses;
    }

    class StoreProductBrowsesViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_browses_total)
        TextView tv_browses_total;

        @Bind(R.id.tv_name)
        TextView tv_name;

        @Bind(R.id.iv_product)
        ImageView iv_product;

        public StoreProductBrowsesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(StoreProductBrowses baseBrowses) {
            // The picture path is joined to MainConfig.BaseAddress and loaded with loadImage,
            // whereas user rows elsewhere use loadPortrait.
            mImageLoader.loadImage(MainConfig.BaseAddress + baseBrowses.getProductPicture(), iv_product);
            tv_name.setText(baseBrowses.getProductName());
            // Prefixes the total with the fixed page-views label, so a total of 12 shows that
            // label followed directly by 12.
            tv_browses_total.setText("浏览量:" + baseBrowses.getBrowseTotal());
        }
    }

    public interface OnProductBrowsesItemClick {
        void onProductBrowsesItemClick(StoreProductBrowses storeProductBrowses);
    }

    public void setOnProductBrowsesItemClick(OnProductBrowsesItemClick onProductBrowsesItemClick) {
        this.mOnProductBrowsesItemClick = onProductBrowsesItemClick;
    }
}
