/*
 * Shows a list of detail picture paths as cells, each with an add area and an image. Null or empty
 * paths hide the image; other paths load from MainConfig.BaseAddress plus the path. Taps on the
 * add area or the image report the cell's adapter position, as add or delete, to an optional
 * OnDetailPictureItemClick.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.MainConfig;

import java.util.List;

public class DetailPicturesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    /**
     * Null means zero items. The list is held as given, so the caller's changes show on the next
     * bind.
     */
    private List<String> detailPictures;
    private OnDetailPictureItemClick mOnDetailPictureItemClick;

    public DetailPicturesAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DetailPicturesViewHolder(mInflater.inflate(R.layout.rv_detail_pictures, parent, false));
    }

    /**
     * position indexes detailPictures directly. getItemCount returns 0 while the list is null, so
     * no cell binds then.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DetailPicturesViewHolder) holder).setContent(detailPictures.get(position));
    }

    @Override
    public int getItemCount() {
        return detailPictures == null ? 0 : detailPictures.size();
    }

    public void setData(List<String> detailPictures) {
        this.detailPictures = detailPictures;
    }

    public void setOnDetailPictureItemClick(OnDetailPictureItemClick mOnDetailPictureItemClick) {
        this.mOnDetailPictureItemClick = mOnDetailPictureItemClick;
    }

    /**
     * Both methods receive getAdapterPosition at click time, which is RecyclerView.NO_POSITION if
     * the cell is no longer in the adapter's data.
     */
    public interface OnDetailPictureItemClick {
        void onItemDel(int position);

        void onItemAdd(int position);
    }

    public class DetailPicturesViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.fl_add)
        FrameLayout fl_add;
        @Bind(R.id.iv)
        ImageView iv;

        public DetailPicturesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(String url) {
            if (TextUtils.isEmpty(url)) {
                iv.setVisibility(View.GONE);
            } else {
                mImageLoader.loadImage(MainConfig.BaseAddress + url, iv);
                iv.setVisibility(View.VISIBLE);
            }

            // Listeners are replaced on each bind and read the listener field at click time, so
            // setting it later still works.
            fl_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailPictureItemClick != null) {
                        mOnDetailPictureItemClick.onItemAdd(getAdapterPosition());
                    }
                }
            });
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDetailPictureItemClick != null) {
                        mOnDetailPictureItemClick.onItemDel(getAdapterPosition());
                    }
                }
            });
        }
    }
}
