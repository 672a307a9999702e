/*
 * Wraps a row view that is already inflated, binds its single text view, and lets setContent put a
 * message string into it.
 */
package info.valmelin.dzmp.view.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.text)
    TextView text;

    public EmptyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setContent(String string) {
        text.setText(string);
    }
}
