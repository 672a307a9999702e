/*
 * Lists orders with the same row layout and the same flag-driven placeholder row as
 * MyOrderListAdapter. setEmpty raises the flag and refreshes, and setData lowers it and stores the
 * list without refreshing. Rows show the product picture, name and quantity, but the price comes
 * from the order's payment instead of its product. Views are found with ButterKnife.findById
 * rather than @Bind.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.MyOrder;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.view.adapter.BaseAdapter;
import info.valmelin.dzmp.view.viewholder.EmptyViewHolder;

import java.util.List;

public class OrdersListAdapter extends BaseAdapter<RecyclerView.ViewHolder> {

    /**
     * Placeholder view type; onCreateViewHolder chooses the layout by this value alone, so it must
     * differ from any type the base class returns.
     */
    private static final int EMPTY = 3600;

    private List<MyOrder> orders;
    /**
     * 1 after setEmpty and 0 after setData; with a null or empty list it is the item count, giving
     * one placeholder row or none.
     */
    private int empty = 0;

    public OrdersListAdapter(Context context) {
        super(context);
    }

    public void setEmpty() {
        empty = 1;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY) {
            return new EmptyViewHolder(mInflater.inflate(R.layout.recyclerview_empty_item, parent, false));
        }
        return new ItemViewHolder(mInflater.inflate(R.layout.member_view_order_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The holder type decides the binding, so the placeholder row never reads orders, which
        // may be null.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder)holder).setContent(orders.get(position));
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder)holder).setContent("暂无订单");
        }
    }

    @Override
    public int getItemCount() {
        // For example, an empty list with the flag set gives 1, and a list of 5 gives 5 whatever
        // the flag holds.
        return (orders == null || orders.size() == 0) ? empty : orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the placeholder type while the flag is set, so setData must lower it
        // before order rows can appear.
        if (empty != 0) {
            return EMPTY;
        }
        return super.getItemViewType(position);
    }

    public void setData(List<MyOrder> orders) {
        // The flag is cleared before the list is stored; no refresh follows.
        empty = 0;
        this.orders = orders;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView img_product;
        private TextView txt_name;
        private TextView txt_price;
        private TextView txt_quantity;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Looks up each view once, when the holder is created, so binding needs no further
            // searches.
            img_product = (ImageView)ButterKnife.findById(itemView, R.id.img_product);
            txt_name = (TextView)ButterKnife.findById(itemView, R.id.txt_name);
            txt_price = (TextView)ButterKnife.findById(itemView, R.id.txt_price);
            txt_quantity = (TextView)ButterKnife.findById(itemView, R.id.txt_quantity);
        }

        public void setContent(MyOrder item) {
            // Expects a non-null order with a non-null product and payment, because all three are
            // dereferenced directly.
            mImageLoader.loadImage(MainConfig.BaseAddress + item.getProduct().getPicture(), img_product);

            // Uses the payment price through Utils.parseMoney with 元 appended; the quantity is
            // prefixed with x, so a count of 3 shows x3.
            String price = Utils.parseMoney(item.getPayment().getPrice()) + "元";
            txt_name.setText(item.getProduct().getName());
            txt_price.setText(price);
            String count = "x" + item.getProduct().getCount();
            txt_quantity.setText(count);
        }
    }

}
