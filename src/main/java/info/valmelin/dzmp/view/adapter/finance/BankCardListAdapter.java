package info.valmelin.dzmp.view.adapter.finance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvato.common.adapter.ClickableRecyclerAdapter;

import info.valmelin.dzmp.R;

/**
 * Builds bank card rows from the bank card list item layout. Fields are looked up by id rather
 * than bound by annotation.
 */
public class BankCardListAdapter extends ClickableRecyclerAdapter<BankCardListAdapter.ItemViewHolder> {
    private LayoutInflater mInflater;

    public BankCardListAdapter(Context context){
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.finance_view_bank_card_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder{
        private ImageView img_bank_logo;
        private TextView txt_card_label;

        public ItemViewHolder(View view) {
            super(view);

            // findById looks the views up directly; unlike a required bind it does not check that
            // the ids exist.
            img_bank_logo = (ImageView) ButterKnife.findById(view, R.id.img_bank_logo);
            txt_card_label = (TextView) ButterKnife.findById(view, R.id.txt_card_label);
        }
    }
}
