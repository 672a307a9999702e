/*
 * Shows shoppes as icon-and-name tiles in the shoppe_item layout and passes a tap on a tile to a
 * listener of MallHomeIndexAdapter's listener type. The listener is fixed in the constructor,
 * while the list arrives later through setShoppes; until then getItemCount reports zero rows.
 * onBindViewHolder installs the click handler first and then fills the tile through setContent.
 */
package info.valmelin.dzmp.view.adapter.mall;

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
import info.valmelin.dzmp.model.Shoppe;

import java.util.List;

public class MallHomeIndexShoppesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    private List<Shoppe> shoppes;
    /**
     * Must be non-null: the click handler calls it without a check.
     */
    private final MallHomeIndexAdapter.OnShoppesItemClickListener mOnShoppesItemClickListener;

    public MallHomeIndexShoppesAdapter(Context context, MallHomeIndexAdapter.OnShoppesItemClickListener mOnShoppesItemClickListener){
        this.mInflater = LayoutInflater.from(context);
        this.mImageLoader = ImageLoader.with(context);
        this.mOnShoppesItemClickListener = mOnShoppesItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallHomeShoppesViewHolder(mInflater.inflate(R.layout.shoppe_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        MallHomeShoppesViewHolder mHolder = (MallHomeShoppesViewHolder) holder;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time instead of capturing position, so a tile whose place changed
                // since binding still maps to the right shoppe. NO_POSITION means the tile is
                // leaving the list, and the tap is ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                mOnShoppesItemClickListener.onShoppesItemClick(shoppes.get(adapterPosition));
            }
        });
        // The content is read with the bind position, not the adapter position.
        mHolder.setContent(shoppes.get(position));
    }

    @Override
    public int getItemCount() {
        return shoppes == null ? 0 : shoppes.size();
    }

    /**
     * Only swaps the reference; the caller must notify the RecyclerView for rows to refresh.
     */
    public void setShoppes(List<Shoppe> shoppes) {
        this.shoppes = shoppes;
    }

    class MallHomeShoppesViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.shoppe_img) ImageView shoppe_img;
        @Bind(R.id.shoppe_txt) TextView shoppe_txt;

        public MallHomeShoppesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(Shoppe shoppe){
            // The icon path is joined straight onto MainConfig.BaseAddress, with no separator
            // added, to form the image address.
            mImageLoader.loadImage(MainConfig.BaseAddress + shoppe.getIcon(), shoppe_img);
            shoppe_txt.setText(shoppe.getName());
        }
    }
}
