/*
 * Lists Express options as rows, each showing a name and a check image. The image follows each
 * item's isChecked flag, so changing the selection means updating the flags and rebinding the
 * rows. setData hands over the list, and every bind reads from it by position.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Express;
import info.valmelin.dzmp.view.adapter.BaseAdapter;

import java.util.List;

public class ChooseExpressAdapter extends BaseAdapter<ChooseExpressAdapter.ChooseExpressViewHolder> {
    private List<Express> expresses;

    public ChooseExpressAdapter(Context context) {
        super(context);
    }

    @Override
    public ChooseExpressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooseExpressViewHolder(mInflater.inflate(R.layout.choose_express_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ChooseExpressViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The base class's binding runs first; then the row shows the Express at the same index.
        holder.setContent(expresses.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list (before setData is called) counts as zero rows, so nothing is bound.
        return expresses == null ? 0 : expresses.size();
    }

    /**
     * Only the reference is stored and no notify call is made, so the caller must refresh the
     * adapter itself.
     */
    public void setData(List<Express> data) {
        expresses = data;
    }

    class ChooseExpressViewHolder extends RecyclerView.ViewHolder {

        TextView tv_express;
        ImageView rb_express;

        public ChooseExpressViewHolder(View itemView) {
            super(itemView);
            tv_express = (TextView) itemView.findViewById(R.id.tv_express);
            rb_express = (ImageView) itemView.findViewById(R.id.rb_express);
        }

        public void setContent(Express express) {
            // gx marks a checked option and gx1 an unchecked one. Both branches set an image, so a
            // recycled row never keeps the previous item's mark.
            if (express.isChecked()) {
                rb_express.setImageResource(R.drawable.gx);
            } else {
                rb_express.setImageResource(R.drawable.gx1);
            }
            tv_express.setText(express.getName());
        }
    }
}
