/*
 * Shows albums as rows with a cover image and a name, in a mode fixed at construction. When isEdit
 * is true, every row also shows an edit strip whose edit and delete taps go to
 * OnAlbumsEditListener; otherwise the strip is gone. A tap anywhere on a row goes to
 * OnAlbumsClickListener in both modes. Callbacks get the adapter position, which here is also the
 * index into the list given to setData.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Albums;
import info.valmelin.dzmp.model.MainConfig;

import java.util.List;

public class AlbumsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    /**
     * Fixed for the adapter's life; holders read it when they are created and on every bind.
     */
    private final boolean isEdit;
    /**
     * Screen width in pixels, read once from the display metrics.
     */
    private final int width;
    private List<Albums> albumsList;
    private OnAlbumsEditListener mOnAlbumsEditListener;
    private OnAlbumsClickListener mOnAlbumsClickListener;

    public AlbumsAdapter(Context context, boolean isEdit) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
        this.isEdit = isEdit;
        width = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumsViewHolder(mInflater.inflate(R.layout.rv_albums_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        AlbumsViewHolder albumsViewHolder = (AlbumsViewHolder) holder;
        // Relies on setData having supplied a list; while it is null, getItemCount reports zero
        // rows, so no row is bound.
        albumsViewHolder.setContent(albumsList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it is current after inserts or removals
                // above this row.
                if (mOnAlbumsClickListener != null)
                    mOnAlbumsClickListener.onAlbumsClick(holder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return albumsList == null ? 0 : albumsList.size();
    }

    /**
     * Keeps the caller's list by reference and does not notify, so the caller must refresh the
     * RecyclerView.
     */
    public void setData(List<Albums> list) {
        albumsList = list;
    }

    public void setOnAlbumsEditListener(OnAlbumsEditListener mOnAlbumsEditListener) {
        this.mOnAlbumsEditListener = mOnAlbumsEditListener;
    }

    public void setOnAlbumsClickListener(OnAlbumsClickListener mOnAlbumsClickListener) {
        this.mOnAlbumsClickListener = mOnAlbumsClickListener;
    }

    public interface OnAlbumsEditListener {
        void onEditAlbums(int position);

        void onDeleteAlbums(int position);
    }

    public interface OnAlbumsClickListener {
        void onAlbumsClick(int position);
    }

    class AlbumsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_cover)
        ImageView iv_cover;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_edit)
        TextView tv_edit;
        @Bind(R.id.tv_delete)
        TextView tv_delete;
        @Bind(R.id.ll_albums_edit)
        LinearLayout ll_albums_edit;


        public AlbumsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Visibility is set once per holder, which is enough because isEdit cannot change
            // after construction.
            if (isEdit)
                ll_albums_edit.setVisibility(View.VISIBLE);
            else
                ll_albums_edit.setVisibility(View.GONE);
        }

        public void setContent(Albums albums) {
            // The cover path is appended to MainConfig.BaseAddress to form the address handed to
            // the image loader.
            mImageLoader.loadImage(MainConfig.BaseAddress + albums.getCover(), iv_cover);
            tv_name.setText(albums.getName());

            // In view mode no edit or delete listener is attached; the strip is hidden in that
            // mode anyway.
            if (isEdit) {
                tv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnAlbumsEditListener != null)
                            mOnAlbumsEditListener.onEditAlbums(getAdapterPosition());
                    }
                });
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnAlbumsEditListener != null)
                            mOnAlbumsEditListener.onDeleteAlbums(getAdapterPosition());
                    }
                });
            }
        }
    }
}
