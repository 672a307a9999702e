/*
 * Shows a list of plain strings, one per row, in a RecyclerView using the
 * recyclerview_dialog_choose_item layout. The caller hands in the list through setData, and the
 * adapter keeps that reference and reads from it on each bind. setData does not notify the
 * RecyclerView, so a caller that swaps the data has to trigger a refresh for the rows to change.
 */
package info.valmelin.dzmp.view.adapter.phone;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.view.adapter.BaseAdapter;

import java.util.List;

public class ChooseAdapter extends BaseAdapter<ChooseAdapter.ChooseViewHolder> {

    private List<String> chooseList;

    public ChooseAdapter(Context context) {
        super(context);
    }

    @Override
    public ChooseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooseViewHolder(mInflater.inflate(R.layout.recyclerview_dialog_choose_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ChooseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The row index maps straight onto the list index, so the list order is the on-screen
        // order.
        holder.setContent(chooseList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list, as before setData is first called, counts as zero rows, so binding never
        // reads it.
        return chooseList == null ? 0 : chooseList.size();
    }

    public void setData(List<String> chooseList) {
        this.chooseList = chooseList;
    }

    class ChooseViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;

        public ChooseViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }

        public void setContent(String s) {
            tv_name.setText(s);
        }
    }
}
