/*
 * Shows headline images with captions in a RecyclerView. setData stores the list reference, and
 * getItemCount reports its size, or zero while it is unset. onCreateViewHolder inflates the same
 * row layout for every position. onBindViewHolder passes the item at that position to the holder,
 * which loads the image from the base address and sets the caption. setData does not notify the
 * view, so the caller triggers any refresh.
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
import info.valmelin.dzmp.model.HeadLineDetail;
import info.valmelin.dzmp.model.MainConfig;

import java.util.List;

public class HeadlineBeansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    /**
     * Held by reference and not copied; it stays null until setData runs.
     */
    private List<HeadLineDetail.ImgsBean> baseBeans;

    public HeadlineBeansAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeadlineBeansImgViewHolder(mInflater.inflate(R.layout.rv_headline_beans_img, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HeadlineBeansImgViewHolder) holder).setContent(baseBeans.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setData supplies data.
        return (baseBeans == null) ? 0 : baseBeans.size();
    }

    public void setData(List<HeadLineDetail.ImgsBean> beans){
        this.baseBeans = beans;
    }

    class HeadlineBeansImgViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.iv_img)
        ImageView iv_img;
        @Bind(R.id.tv_text)
        TextView tv_text;

        public HeadlineBeansImgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(HeadLineDetail.ImgsBean bean){
            // The bean's image path is appended to MainConfig.BaseAddress to form the full image
            // address.
            mImageLoader.loadImage(MainConfig.BaseAddress+bean.getImg(), iv_img);
            tv_text.setText(bean.getDescribe());
        }
    }
}
