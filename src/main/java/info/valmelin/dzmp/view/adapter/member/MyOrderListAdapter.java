/*
 * Lists the user's orders, each row showing the product picture, name, price in 元 and quantity,
 * and can show a single placeholder row instead. An int flag picks the mode: setEmpty raises it
 * and refreshes, while setData lowers it and stores the list without refreshing. getItemCount and
 * getItemViewType both read that flag. With the flag set and a null or empty list, the count is 1
 * and that one row is the placeholder.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvato.common.widget.RoundedImageViewCompat;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.MyOrder;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.view.adapter.BaseAdapter;
import info.valmelin.dzmp.view.viewholder.EmptyViewHolder;

import java.util.List;

public class MyOrderListAdapter extends BaseAdapter<RecyclerView.ViewHolder> {

    /**
     * View type of the placeholder row; onCreateViewHolder picks the layout by this value alone,
     * so it must not match any type the base class returns for order rows.
     */
    private static final int EMPTY = 998;

    private List<MyOrder> myOrderList;
    /**
     * Set to 1 by setEmpty and to 0 by setData. When the list is null or empty it doubles as the
     * item count, giving one placeholder row or none.
     */
    private int empty = 0;

    public MyOrderListAdapter(Context context) {
        super(context);
    }

    public void setEmpty() {
        empty = 1;
        notifyDataSetChanged();
    }

    public void setData(List<MyOrder> data) {
        empty = 0;
        // No notify call is made here, so the caller refreshes the view after handing in data.
        this.myOrderList = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY) {
            return new EmptyViewHolder(mInflater.inflate(R.layout.recyclerview_empty_item, parent, false));
        }
        return new MyOrderViewHolder(mInflater.inflate(R.layout.member_view_order_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The holder type, not the position, decides what is bound, so a placeholder row never
        // reads myOrderList, which may be null.
        if (holder instanceof MyOrderViewHolder) {
            ((MyOrderViewHolder)holder).setContent(myOrderList.get(position));
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder)holder).setContent("暂无订单");
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 or 1, taken from the flag; a list of 3 orders gives 3
        // whatever the flag holds.
        return (myOrderList == null || myOrderList.size() == 0) ? empty : myOrderList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (empty != 0) {
            return EMPTY;
        }
        return super.getItemViewType(position);
    }

    class MyOrderViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageViewCompat img_product;
        private TextView txt_name;
        private TextView txt_price;
        private TextView txt_quantity;

        public MyOrderViewHolder(View itemView) {
            super(itemView);
            img_product = (RoundedImageViewCompat)itemView.findViewById(R.id.img_product);
            txt_name = (TextView)itemView.findViewById(R.id.txt_name);
            txt_price = (TextView)itemView.findViewById(R.id.txt_price);
            txt_quantity = (TextView)itemView.findViewById(R.id.txt_quantity);
        }

        /**
         * Returns early on a null order or a null product, which leaves whatever a recycled holder
         * showed before.
         */
        public void setContent(MyOrder item) {
            if (item == null) {
                return;
            }
            MyOrder.ProductBean product = item.getProduct();
            if (product == null) {
                return;
            }
            // The picture value is appended to MainConfig.BaseAddress to form the address that is
            // loaded.
            mImageLoader.loadImage(MainConfig.BaseAddress + product.getPicture(), img_product);

            // The product price goes through Utils.parseMoney and gets 元 appended; the count is
            // prefixed with x, so a count of 2 shows x2.
            String price = Utils.parseMoney(product.getPrice()) + "元";
            txt_name.setText(product.getName());
            txt_price.setText(price);
            String count = "x" + product.getCount();
            txt_quantity.setText(count);
        }
    }

}
