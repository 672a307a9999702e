/*
 * Shows a list of selectable images as square cells, each with a marker for whether it is
 * selected. The caller supplies the list with setData and a callback with setOnImageSelect. A tap
 * is reported with the tapped item and its current position. The adapter never changes selection
 * state itself, so the caller updates the list and refreshes.
 */
package info.valmelin.dzmp.view.adapter.mall;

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
import info.valmelin.dzmp.model.ImageSelect;

import java.util.List;

public class PickImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mInflater;
    private List<ImageSelect> images;
    private final int width, height;
    private final ImageLoader mImageLoader;
    private OnImageSelect mOnImageSelect;

    public PickImageAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);

        // Each cell is a square a quarter of the screen width, e.g. a 1080-pixel-wide display
        // gives 270 by 270; the holder applies this size to its image view.
        width = context.getResources().getDisplayMetrics().widthPixels / 4;
        height = width;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PickImageViewHolder(mInflater.inflate(R.layout.rv_pick_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((PickImageViewHolder) holder).setContent(images.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at click time rather than bind time, since rows can move;
                // NO_POSITION means the row is being removed or not yet laid out, so the tap is
                // dropped.
                int pos = holder.getAdapterPosition();
                if (mOnImageSelect != null && pos != RecyclerView.NO_POSITION)
                    mOnImageSelect.onImageSelect(images.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the change to show.
     */
    public void setData(List<ImageSelect> images) {
        this.images = images;
    }

    public void setOnImageSelect(OnImageSelect mOnImageSelect) {
        this.mOnImageSelect = mOnImageSelect;
    }

    class PickImageViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv)
        ImageView iv;
        @Bind(R.id.iv_choose)
        ImageView iv_choose;

        public PickImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            iv.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        }

        public void setContent(ImageSelect image) {
            mImageLoader.loadImage(image.getImage(), iv);
            if (image.isSelect()) {
                iv_choose.setImageResource(R.drawable.image_choosed);
            } else {
                iv_choose.setImageResource(R.drawable.image_choose_default);
            }
        }
    }

    public interface OnImageSelect {
        void onImageSelect(ImageSelect imageSelect, int position);
    }
}
