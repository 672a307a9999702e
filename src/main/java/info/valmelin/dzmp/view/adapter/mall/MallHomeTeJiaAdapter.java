/*
 * Lays out special-offer products as tiles a quarter of the screen wide, each with a picture, a
 * price and the amount left. setData supplies the TeJia list and setOnProductItemClick the
 * listener. onBindViewHolder passes each item to the holder's setContent, which loads the picture,
 * formats the two texts and attaches a click handler to the tile's content area. A tile's width is
 * fixed once, when its holder is created, not on each bind.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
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
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.TeJia;
import info.valmelin.dzmp.model.util.Utils;

import java.util.List;

public class MallHomeTeJiaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    /**
     * Null until setData runs, which getItemCount reports as zero rows.
     */
    private List<TeJia> teJias;
    private OnProductItemClick mOnProductItemClick;

    public MallHomeTeJiaAdapter(Context context){
        this.mInflater = LayoutInflater.from(context);
        this.mImageLoader = ImageLoader.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallHomeTeJiaViewHolder(mInflater.inflate(R.layout.rv_mall_home_tejia_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MallHomeTeJiaViewHolder mHolder = (MallHomeTeJiaViewHolder) holder;
        mHolder.setContent(teJias.get(position));
    }

    @Override
    public int getItemCount() {
        return teJias == null ? 0 : teJias.size();
    }

    /**
     * Only swaps the reference; the caller must notify the RecyclerView for rows to refresh.
     */
    public void setData(List<TeJia> teJias){
        this.teJias = teJias;
    }

    class MallHomeTeJiaViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.ll_tejiacontent) LinearLayout ll_tejiacontent;
        @Bind(R.id.iv_product) ImageView iv_product;
        @Bind(R.id.tv_price) TextView tv_price;
        @Bind(R.id.tv_num) TextView tv_num;

        public MallHomeTeJiaViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each item takes a quarter of the screen width
            DisplayMetrics dm = itemView.getContext().getResources().getDisplayMetrics();
            // Integer division drops the remainder: a 1080-pixel-wide screen gives 270-pixel
            // tiles, and a 1081-pixel screen still gives 270. The height stays WRAP_CONTENT.
            int width = dm.widthPixels/4;
            ll_tejiacontent.setLayoutParams(new LinearLayoutCompat.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public void setContent(final TeJia teJia){
            // The handler captures this bind's teJia and reads mOnProductItemClick at click time;
            // a later bind replaces it with one for the new item, and with no listener set the
            // click does nothing.
            ll_tejiacontent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnProductItemClick!=null){
                        mOnProductItemClick.onProductClick(teJia);
                    }
                }
            });
            // The picture path is joined straight onto MainConfig.BaseAddress to form the image
            // address.
            mImageLoader.loadImage(MainConfig.BaseAddress + teJia.getPicture(), iv_product);
            // The raw price goes through Utils.parseMoney, and the result is shown after the yuan
            // sign.
            tv_price.setText("￥" + Utils.parseMoney(teJia.getPrice()));
            // The remaining amount is wrapped in fixed text reading as "only N pieces left"; an
            // amount of 3 shows as only 3 left.
            tv_num.setText("仅剩" + teJia.getAmount() + "件");

        }
    }

    public void setOnProductItemClick(OnProductItemClick mOnProductItemClick){
        this.mOnProductItemClick = mOnProductItemClick;
    }

    /**
     * The listener receives the whole TeJia item that was tapped.
     */
    public interface OnProductItemClick{
        void onProductClick(TeJia teJia);
    }
}
