/*
 * Lists group-notice images in a RecyclerView, one image per row. The constructor fixes a row
 * height from the screen width, and each new holder applies that height to its image.
 * onBindViewHolder passes the item at the position to the holder, which loads the image from the
 * base address. setData replaces the list reference, and a null list counts as empty.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.GroupNotifyDetail;
import info.valmelin.dzmp.model.MainConfig;

import java.util.List;

public class HongYanImgsAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ImageLoader mImageLoader;
    private final LayoutInflater mInflater;
    /**
     * Row height in pixels: half the display width at the time the adapter was created.
     */
    private final int height;
    private List<GroupNotifyDetail.GroupNoticeImgsBean> groupNoticeImgs;

    public HongYanImgsAdapter(Context context) {
        mImageLoader = ImageLoader.with(context);
        mInflater = LayoutInflater.from(context);
        // Integer division: a 1080-pixel-wide screen gives rows 540 pixels high, and a
        // 1081-pixel-wide screen also gives 540.
        height = context.getResources().getDisplayMetrics().widthPixels/2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HongYanImgsViewHolder(mInflater.inflate(R.layout.layout_img, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HongYanImgsViewHolder) holder).setContent(groupNoticeImgs.get(position));
    }

    @Override
    public int getItemCount() {
        return (groupNoticeImgs == null) ? 0 : groupNoticeImgs.size();
    }

    public void setData(List<GroupNotifyDetail.GroupNoticeImgsBean> groupNoticeImgs){
        this.groupNoticeImgs = groupNoticeImgs;
    }

    class HongYanImgsViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.iv_img)
        ImageView iv_img;

        public HongYanImgsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Width -1 is MATCH_PARENT, so each image fills the row width at the fixed height.
            // This replaces whatever layout params the inflated view carried.
            iv_img.setLayoutParams(new ViewGroup.LayoutParams(-1, height));
        }

        public void setContent(GroupNotifyDetail.GroupNoticeImgsBean groupNoticeImgsBean){
            // The image path is appended to MainConfig.BaseAddress, the same way the other
            // adapters build their image addresses.
            mImageLoader.loadImage(MainConfig.BaseAddress+ groupNoticeImgsBean.getImg(), iv_img);
        }
    }
}
