/*
 * Lists an activity's images in a RecyclerView, each row an ImageView plus a description text
 * taken from a NewsActivityDetail.ImgsBean. There is only one row type, so every holder is a
 * HeadlineBeansImgViewHolder and onBindViewHolder casts to it directly. Images load through the
 * ImageLoader created from the constructor's context. The list is null until setData, which
 * getItemCount reports as zero rows.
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
import info.valmelin.dzmp.model.NewsActivityDetail;

import java.util.List;

public class ActiveBeansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    private List<NewsActivityDetail.ImgsBean> baseBeans;

    public ActiveBeansAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeadlineBeansImgViewHolder(mInflater.inflate(R.layout.rv_headline_beans_img, parent, false));
    }

    /**
     * Fills the holder at a position from the item at the same index of the current list.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HeadlineBeansImgViewHolder) holder).setContent(baseBeans.get(position));
    }

    @Override
    public int getItemCount() {
        return baseBeans == null ? 0 : baseBeans.size();
    }

    /**
     * Stores the list reference only; the caller must notify the adapter before new rows appear.
     */
    public void setData(List<NewsActivityDetail.ImgsBean> baseBeanList) {
        baseBeans = baseBeanList;
    }

    class HeadlineBeansImgViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_img)
        ImageView iv_img;
        @Bind(R.id.tv_text)
        TextView tv_text;

        public HeadlineBeansImgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(NewsActivityDetail.ImgsBean bean) {
            // The image path is appended to MainConfig.BaseAddress to form the address to load.
            mImageLoader.loadImage(MainConfig.BaseAddress + bean.getImg(), iv_img);
            tv_text.setText(bean.getDescribe());
        }

    }

}
