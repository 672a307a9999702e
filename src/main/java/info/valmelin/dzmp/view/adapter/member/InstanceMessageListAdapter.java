/*
 * Shows a chat conversation in a RecyclerView, using a left or right layout per message.
 * getItemViewType compares each message's sender with MainConfig.userID, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder passes the message to the holder. setContent
 * loads a portrait, shows either the text or an emoji picture, and formats the send time according
 * to its age. setData supplies both the messages and the other party's portrait path.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.InstanceMessage;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.view.adapter.BaseAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InstanceMessageListAdapter extends BaseAdapter<InstanceMessageListAdapter.ItemViewHolder> {

    /**
     * 0 marks messages from the current user, which get the left layout; 1 marks all other
     * messages, which get the right layout.
     */
    public interface IMsgViewType
    {
        public static final int IMVT_COM_MSG = 0;
        public static final int IMVT_TO_MSG = 1;
    };

    @Override
    public int getItemViewType(int position) {
        // senderID is a string parsed as a long, so a non-numeric id throws NumberFormatException.
        if (Long.parseLong(instanceMessageList.get(position).senderID) == MainConfig.userID)
            return IMsgViewType.IMVT_COM_MSG;
        else
            return IMsgViewType.IMVT_TO_MSG;
    }

    ViewGroup viewGroup;
    private List<InstanceMessage> instanceMessageList;

    String protrait;

    public InstanceMessageListAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Kept so that holders can reach a Context when loading portraits; it holds the last
        // parent seen.
        this.viewGroup = parent;
        if(viewType == IMsgViewType.IMVT_COM_MSG)
        {
            return new ItemViewHolder(mInflater.inflate(R.layout.chatting_item_msg_text_left, parent, false));
        }
        else {
            return new ItemViewHolder(mInflater.inflate(R.layout.chatting_item_msg_text_right, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        holder.setContent(instanceMessageList.get(position));
    }

    @Override
    public int getItemCount() {
        return (instanceMessageList == null) ? 0 : instanceMessageList.size();
    }

    /**
     * protrait is the portrait path used for every message not sent by the current user.
     */
    public void setData(List<InstanceMessage> instanceMessageList, String protrait){
        this.instanceMessageList = instanceMessageList;
        this.protrait = protrait;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.iv_userhead)
        ImageView iv_userhead;
        @Bind(R.id.tv_sendtime)
        TextView tv_sendtime;
        @Bind(R.id.tv_chatcontent)
        TextView tv_chatcontent;
        @Bind(R.id.tv_chatface)
        ImageView tv_chatface;

        View itemView;
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        public void setContent(InstanceMessage instanceMessage){

            // Uses the same sender test as getItemViewType, so the portrait matches the side
            // chosen for this row.
            if (Long.parseLong(instanceMessage.senderID) == MainConfig.userID) {

                ImageLoader.with(viewGroup.getContext()).loadPortrait(MainConfig.BaseAddress + MainConfig.userPortrait + "?width=80&height=80", iv_userhead);
            }
            else {

                ImageLoader.with(viewGroup.getContext()).loadPortrait(MainConfig.BaseAddress +  protrait + "?width=80&height=80", iv_userhead);
            }

            // A bracketed message whose name has exactly one '_' is shown as an emoji picture.
            if (instanceMessage.messageContent.startsWith("[") && instanceMessage.messageContent.endsWith("]")) {
                String faceName = instanceMessage.messageContent.substring(1, instanceMessage.messageContent.length() - 1);
                String faces[] = faceName.split("_");
                if (faces.length == 2) {
                    // The number after the '_' is shifted down by one: [face_5] gives 4, and
                    // [face_12] gives 11.
                    int index = Integer.parseInt(faces[1]) - 1;
                    String indexStr = "";
                    // Values below 10 get a leading zero, so 4 becomes emoji_04 and 11 becomes
                    // emoji_11.
                    if (index < 10)
                        indexStr = "0" + index;
                    else
                        indexStr = "" + index;

                    // getIdentifier looks the drawable up by name at run time and returns 0 when
                    // no drawable has that name.
                    int imageId = itemView.getContext().getResources().getIdentifier("emoji_" + indexStr, "drawable", itemView.getContext().getPackageName());

                    tv_chatface.setImageResource(imageId);

                    tv_chatface.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the text view's space in the layout. Each branch sets the
                    // visibility of both views because holders are reused.
                    tv_chatcontent.setVisibility(View.INVISIBLE);
                }
                else {
                    tv_chatcontent.setText(instanceMessage.messageContent);
                    tv_chatcontent.setVisibility(View.VISIBLE);
                    tv_chatface.setVisibility(View.INVISIBLE);
                }
            }
            else {
                tv_chatcontent.setText(instanceMessage.messageContent);
                tv_chatcontent.setVisibility(View.VISIBLE);
                tv_chatface.setVisibility(View.INVISIBLE);
            }

            long now = new Date().getTime();
            // sendDate is in seconds
            long msgTime = Long.parseLong(instanceMessage.sendDate);
            Date date = new Date(msgTime*1000);

            SimpleDateFormat simpleDateFormat;
            // Age is compared in seconds against 86400. A message sent 90000 seconds ago shows as
            // yyyy-MM-dd, one sent 3600 seconds ago shows as HH:mm:ss, and one exactly 86400
            // seconds old still gets the clock time.
            if (now/1000-msgTime >  60*60*24)
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            else
                simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
            tv_sendtime.setText(simpleDateFormat.format(date));
        }
    }
}
