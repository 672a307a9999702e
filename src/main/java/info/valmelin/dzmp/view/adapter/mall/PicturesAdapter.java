/*
 * Drives a fixed set of picture slots: a slot with a stored path shows the image and a delete
 * button, and the rest show an empty add area. The list from setData is read at bind time. Taps go
 * to the listener as add or remove requests with the slot's position. The adapter never edits the
 * list itself, so the listener's owner changes it and refreshes.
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

public class PicturesAdapter extends RecyclerView.Adapter<PicturesAdapter.PicturesViewHolder> implements View.OnClickListener {

    private final LayoutInflater mInflater;
    private List<String> pictures;
    private final ImageLoader imageLoader;
    private OnPictureClickListener mListener;

    public PicturesAdapter(Context context) {

        mInflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.with(context);
    }

    @Override
    public PicturesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PicturesViewHolder(mInflater.inflate(R.layout.add_pictures_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PicturesViewHolder holder, int position) {
        // A slot is empty when no list is set, when the list is shorter than the slot (e.g. two
        // pictures leave positions 2 and 3 empty), or when its entry is an empty string.
        if (pictures == null || pictures.size() < (position + 1)) {
            holder.setEmptyContent();
        } else {
            if (TextUtils.isEmpty(pictures.get(position))) {
                holder.setEmptyContent();
            } else {
                holder.setExistContent(pictures.get(position));
            }
        }
    }

    public void setData(List<String> pictures) {
        this.pictures = pictures;
    }

    public void addOnPictureItemClickListener(OnPictureClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        // Always four slots, whatever the list size; entries past the fourth are never shown.
        return 4;
    }

    @Override
    public void onClick(View view) {

    }

    class PicturesViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.fl_content)
        FrameLayout fl_content;
        @Bind(R.id.iv_image)
        ImageView iv_image;
        @Bind(R.id.btn_delete)
        ImageView btn_delete;

        public PicturesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setExistContent(String picture) {
            // The stored path is appended to the configured base address to form the image
            // location.
            imageLoader.loadImage(MainConfig.BaseAddress + picture, iv_image);
            iv_image.setVisibility(View.VISIBLE);
            // Holders are recycled, so a slot that was empty must drop its add listener once it
            // holds a picture.
            fl_content.setOnClickListener(null);
            btn_delete.setVisibility(View.VISIBLE);
            btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null)
                        mListener.onRemovePicture(getAdapterPosition());
                }
            });
        }

        public void setEmptyContent() {
            iv_image.setVisibility(View.GONE);
            fl_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null)
                        mListener.onAddPicture(getAdapterPosition());
                }
            });
            btn_delete.setVisibility(View.GONE);
        }
    }

    public interface OnPictureClickListener {
        void onAddPicture(int position);

        void onRemovePicture(int position);
    }
}
