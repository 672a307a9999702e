/*
 * Feeds a RecyclerView of album photos followed by one extra tile for adding a photo. getItemCount
 * reports the list size plus one, onBindViewHolder sends the last slot to setContent with null and
 * every other slot with its photo, and setContent turns that choice into either the add tile or a
 * photo with a delete button. Clicks go out through the OnAlbumsPhotoListener set by the caller,
 * and the list passed to setData is held by reference.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.AlbumsPhoto;
import info.valmelin.dzmp.model.MainConfig;

import java.util.List;

/**
 * 相册照片管理适配器
 */
public class AlbumsPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AlbumsPhoto> albumsPhotos;
    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    private OnAlbumsPhotoListener mOnAlbumsPhotoListener;
    private final int height;

    public AlbumsPhotoAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
        // The photo height is half of the screen width after taking off the dp_8 dimension; a
        // 1080-pixel-wide screen with a dp_8 of 24 pixels gives (1080 - 24) / 2 = 528, and integer
        // division drops any odd pixel.
        height = (context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimensionPixelSize(R.dimen.dp_8)) / 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumsPhotoViewHolder(mInflater.inflate(R.layout.rv_albums_photo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The last slot is always the add tile: with three photos getItemCount is 4, so position 3
        // binds null and positions 0 to 2 bind their photos.
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            ((AlbumsPhotoViewHolder) holder).setContent(null);
        } else {
            ((AlbumsPhotoViewHolder) holder).setContent(albumsPhotos.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list still yields 1, so the add tile shows before any data is set.
        return albumsPhotos != null ? albumsPhotos.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the rows to redraw.
     */
    public void setData(List<AlbumsPhoto> albumsPhotos) {
        this.albumsPhotos = albumsPhotos;
    }

    public void setOnAlbumsPhotoListener(OnAlbumsPhotoListener onAlbumsPhotoListener) {
        this.mOnAlbumsPhotoListener = onAlbumsPhotoListener;
    }

    class AlbumsPhotoViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_photo)
        ImageView iv_photo;
        @Bind(R.id.fl_delete)
        FrameLayout fl_delete;

        public AlbumsPhotoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Replaces the layout params so the photo fills the width and takes the fixed height
            // computed in the constructor.
            iv_photo.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        }

        public void setContent(AlbumsPhoto albumsPhoto) {
            // Holders are reused between the add tile and photo tiles, so each branch sets or
            // clears both click listeners to drop the ones left by an earlier binding.
            if (albumsPhoto == null) {
                iv_photo.setImageResource(R.drawable.add);
                fl_delete.setVisibility(View.GONE);
                fl_delete.setOnClickListener(null);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnAlbumsPhotoListener != null) {
                            mOnAlbumsPhotoListener.onAddPhoto();
                        }
                    }
                });
            } else {
                mImageLoader.loadImage(MainConfig.BaseAddress + albumsPhoto.getPhoto(), iv_photo);
                fl_delete.setVisibility(View.VISIBLE);
                fl_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnAlbumsPhotoListener != null) {
                            // The position is read at click time, so it reflects moves made since
                            // the row was bound.
                            mOnAlbumsPhotoListener.onPhotoDelete(getAdapterPosition());
                        }
                    }
                });
                itemView.setOnClickListener(null);
            }
        }
    }

    public interface OnAlbumsPhotoListener {
        void onAddPhoto();

        void onPhotoDelete(int position);
    }
}
