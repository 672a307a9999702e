/*
 * Lists sign-up entries in a RecyclerView, each row showing a portrait, a name and a browse time.
 * onBindViewHolder hands the item at the given position to the holder. setContent shows
 * tv_guanwang only on the row whose adapter position is 0. setData swaps the list reference, and a
 * null list yields zero rows.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.SignUp;

import java.util.List;

public class HongYanJoinAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ImageLoader mImageLoader;
    private final LayoutInflater mInflater;
    /**
     * Held by reference; getItemCount and onBindViewHolder read it directly, so changes made to
     * the caller's list show up after the next refresh.
     */
    private List<SignUp> signUps;
    public HongYanJoinAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HongYanJoinViewHolder(mInflater.inflate(R.layout.rv_hongyanjoin_item, parent, false));
    }

    /**
     * Reads the item through the position argument rather than holder.getAdapterPosition().
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HongYanJoinViewHolder) holder).setContent(signUps.get(position));
    }

    @Override
    public int getItemCount() {
        return (signUps == null) ? 0 : signUps.size();
    }

    public void setData(List<SignUp> signUps){
        this.signUps = signUps;
    }

    class HongYanJoinViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tv_guanwang)
        TextView tv_guanwang;
        @Bind(R.id.iv_portrait)
        RoundedImageView iv_portrait;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_time)
        TextView tv_time;

        public HongYanJoinViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(SignUp signUp){
            // Only the row at adapter position 0 shows tv_guanwang. Setting GONE on every other
            // row is needed because a recycled holder may still be VISIBLE from an earlier bind at
            // position 0.
            if (getAdapterPosition() == 0){
                tv_guanwang.setVisibility(View.VISIBLE);
            }else{
                tv_guanwang.setVisibility(View.GONE);
            }
            // The portrait path from the entry is appended to MainConfig.BaseAddress to form the
            // image address.
            mImageLoader.loadImage(MainConfig.BaseAddress+signUp.getPortrait(), iv_portrait);
            tv_name.setText(signUp.getName());
            tv_time.setText(signUp.getBrowseTime());
        }
    }
}
