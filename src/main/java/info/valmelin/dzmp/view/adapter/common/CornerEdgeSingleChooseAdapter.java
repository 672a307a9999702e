/*
 * Shows a list of strings in a RecyclerView, one text row per string, inflated with the inflater
 * from BaseAdapter. Callers pass the list through setData. Each holder gets its tv from the
 * generated ViewBinder when ButterKnife.bind runs in its constructor.
 */
package info.valmelin.dzmp.view.adapter.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.view.adapter.BaseAdapter;

import java.util.ArrayList;

public class CornerEdgeSingleChooseAdapter extends BaseAdapter<CornerEdgeSingleChooseAdapter.CornerEdgeSingleChooseViewHolder> {

    private ArrayList<String> data;

    class CornerEdgeSingleChooseViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.text) TextView tv;

        public CornerEdgeSingleChooseViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
        public void setContent(String content){
            tv.setText(content);
        }
    }

    public CornerEdgeSingleChooseAdapter(Context context) {
        super(context);
    }


    @Override
    public CornerEdgeSingleChooseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CornerEdgeSingleChooseViewHolder(mInflater
                .inflate(R.layout.recyclerview_corner_edge_single_choose_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(CornerEdgeSingleChooseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only runs for positions below getItemCount, so a null list never reaches this get.
        holder.setContent(data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view can be shown before setData is called.
        return data == null ? 0 : data.size();
    }

    /**
     * Keeps the caller's list by reference and does not notify the RecyclerView, so new rows
     * appear only after the caller refreshes it.
     */
    public void setData(ArrayList<String> data){
        this.data = data;
    }
}
