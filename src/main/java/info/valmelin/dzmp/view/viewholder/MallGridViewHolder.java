/*
 * Inflates one mall category cell and binds its logo and name views, then setContent fills them
 * from a Category. The click listener and a type label are fixed at construction. A tap forwards
 * the category on display to the listener's onGridItemClick.
 */
package info.valmelin.dzmp.view.viewholder;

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
import info.valmelin.dzmp.model.Category;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.view.adapter.mall.MallAdapter;

public class MallGridViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.iv_logo)
    ImageView iv_logo;
    @Bind(R.id.tv_name)
    TextView tv_name;
    MallAdapter.OnItemClickListener onItemClickListener;
    private final String type;

    public MallGridViewHolder(Context context, ViewGroup parent,MallAdapter.OnItemClickListener listener,String type) {
        super(LayoutInflater.from(context).inflate(R.layout.mall_grid_item, parent, false));
        ButterKnife.bind(this, itemView);
        onItemClickListener = listener;

        this.type = type;
    }


    /**
     * Runs on every bind, so the click listener is replaced each time to capture the current
     * category. A null listener makes taps do nothing. The icon path is appended to
     * MainConfig.BaseAddress before loading.
     */
    public void setContent(final Category category) {
        ImageLoader.with(itemView.getContext()).loadImage(MainConfig.BaseAddress + category.getIcon(), iv_logo);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onGridItemClick(category);
                }
            }
        });

        if (type.equals("精选商品")) {

        } else if (type.equals("海量商品")) {

        }
        tv_name.setText(category.getName());

    }
}
