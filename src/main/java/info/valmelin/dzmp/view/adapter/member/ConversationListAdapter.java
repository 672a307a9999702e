package info.valmelin.dzmp.view.adapter.member;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Conversation;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.page.im.InstanceMessageListActivity;
import info.valmelin.dzmp.page.member.MessageCenterActivity;
import info.valmelin.dzmp.view.adapter.BaseAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Conversation rows. A click opens the chat screen, or the message centre when the portrait is an
 * empty string.
 */
public class ConversationListAdapter extends BaseAdapter<ConversationListAdapter.ItemViewHolder> {

    private List<Conversation> conversationList;
    /**
     * Holds the last parent passed to onCreateViewHolder. Its context is used for image loading
     * and for starting activities, so it is set before any row is bound.
     */
    ViewGroup viewGroup;

    public ConversationListAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        viewGroup = parent;
        return new ItemViewHolder(mInflater.inflate(R.layout.fragment_contact_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.setContent(conversationList.get(position));
    }

    @Override
    public int getItemCount() {
        return conversationList == null ? 0 : conversationList.size();
    }

    /**
     * Keeps the reference without notifying. The caller must refresh the adapter afterwards.
     */
    public void setData(List<Conversation> conversationList) {
        this.conversationList = conversationList;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_img)
        ImageView item_img;
        @Bind(R.id.item_title)
        TextView item_title;
        @Bind(R.id.item_content)
        TextView item_content;
        @Bind(R.id.item_time)
        TextView item_time;
        @Bind(R.id.container)
        LinearLayout container;
        @Bind(R.id.tv_new_msg)
        TextView tv_new_msg;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Set once per holder because every row uses the same badge background.
            tv_new_msg.setBackgroundResource(R.drawable.ic_new_msg);
        }

        public void setContent(final Conversation conversation) {
            item_title.setText(conversation.name);
            item_content.setText(conversation.recentMessageContent);
            // A null count or the string "0" hides the badge. Any other string is shown as it is.
            if (conversation.numOfUnreadMessage != null && !conversation.numOfUnreadMessage.equals("0")) {
                tv_new_msg.setText(conversation.numOfUnreadMessage);
                tv_new_msg.setVisibility(View.VISIBLE);
            } else {
                tv_new_msg.setText("");
                // INVISIBLE rather than GONE keeps the badge's space in the layout.
                tv_new_msg.setVisibility(View.INVISIBLE);
            }

            // An empty portrait skips the image load here, and the same test routes the click
            // below.
            if (!"".equals(conversation.portrait)) {
                ImageLoader.with(viewGroup.getContext()).loadPortrait(MainConfig.BaseAddress + conversation.portrait, item_img);
            }
            // updateDate is in seconds; show the date when older than a day, otherwise the time
            long nowTime = new Date().getTime();
            // Long.parseLong throws on a null or non-numeric updateDate.
            long ctime = Long.parseLong(conversation.updateDate);
            Date date = new Date(ctime * 1000);
            SimpleDateFormat sdf;
            // Compares elapsed seconds with 86,400. An update 90,000 s ago shows "yyyy-MM-dd", and
            // one 3,600 s ago shows "HH:mm:ss". Exactly 86,400 s still shows the time.
            if (nowTime / 1000 - ctime > 60 * 60 * 24) {
                sdf = new SimpleDateFormat("yyyy-MM-dd");
            } else {
                sdf = new SimpleDateFormat("HH:mm:ss");
            }
            String time = sdf.format(date);
            item_time.setText(time);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!"".equals(conversation.portrait)) {
                        Intent intent = new Intent(viewGroup.getContext(), InstanceMessageListActivity.class);
                        intent.putExtra("name", conversation.name);
                        intent.putExtra("id", conversation.ID);
                        // The receiving activity must read these exact keys, including "protrait".
                        intent.putExtra("protrait", conversation.portrait);
                        viewGroup.getContext().startActivity(intent);
                    }else {
                        viewGroup.getContext().startActivity(new Intent(viewGroup.getContext(),MessageCenterActivity.class));
                    }
                }
            });

        }
    }

}
