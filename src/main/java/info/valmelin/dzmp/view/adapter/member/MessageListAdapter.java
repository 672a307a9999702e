/*
 * Shows a list of Message items in a RecyclerView, one row per message, with type, send time and
 * content copied straight into three text views. setData stores the list, getItemCount sizes the
 * list from it, and onBindViewHolder indexes it by position.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Message;
import info.valmelin.dzmp.view.adapter.BaseAdapter;

import java.util.List;

public class MessageListAdapter extends BaseAdapter<MessageListAdapter.ItemViewHolder> {

    public MessageListAdapter(Context context) {
        super(context);
    }

    /**
     * Null until setData is called, which getItemCount treats as zero rows.
     */
    private List<Message> messages;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.member_view_message_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Each position maps directly to the same index in the list.
        holder.setContent(messages.get(position));
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    public void setData(List<Message> messages) {
        this.messages = messages;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txt_type)
        TextView txt_type;
        @Bind(R.id.txt_time)
        TextView txt_time;
        @Bind(R.id.txt_content)
        TextView txt_content;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Values are shown as given, without formatting or null handling.
         */
        public void setContent(Message message) {
            txt_type.setText(message.getType());
            txt_time.setText(message.getSendTime());
            txt_content.setText(message.getContent());
        }
    }
}
