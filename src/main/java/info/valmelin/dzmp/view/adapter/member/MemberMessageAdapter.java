/*
 * Shows member messages in one RecyclerView: at most one system-message row at the top, followed
 * by one row per client message. getItemCount recomputes the system field (0 or 1), and
 * onBindViewHolder subtracts it to index client messages. This relies on the count being taken
 * before binding, as RecyclerView does. getItemViewType picks the layout for each row. Client rows
 * replace emoji tags with inline images, show a fixed label for product links, and format a
 * shifted timestamp.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.ClientMessage;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.SystemMessage;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.view.adapter.BaseAdapter;
import info.valmelin.dzmp.view.util.EmojiImage;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MemberMessageAdapter extends BaseAdapter<MemberMessageAdapter.MemberMessageViewHolder> {

    private List<SystemMessage> systemMessages;
    private List<ClientMessage> clientMessages;
    private EmojiImage emojiImage;

    /**
     * The number of header rows, always 0 or 1. It is written by getItemCount and read by
     * onBindViewHolder.
     */
    private int system = 0;

    public static final int MESSAGE_SYSTEM = 1001;
    public static final int MESSAGE_CLIENT = 1002;

    public MemberMessageAdapter(Context context) {
        super(context);
        emojiImage = new EmojiImage();
    }

    @Override
    public MemberMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than MESSAGE_SYSTEM gets a client holder.
        if (viewType == MESSAGE_SYSTEM) {
            return new MemberSystemMessageViewHolder(mInflater.inflate(R.layout.recyclerview_system_message, parent, false));
        } else {
            return new MemberClientMessageViewHolder(mInflater.inflate(R.layout.recyclerview_client_message, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(MemberMessageViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof MemberSystemMessageViewHolder) {
            MemberSystemMessageViewHolder systemViewHolder = (MemberSystemMessageViewHolder) holder;
            // Only the first system message is ever shown. Three system messages still produce a
            // single row.
            systemViewHolder.setContent(systemMessages.get(0));
        }else if (holder instanceof MemberClientMessageViewHolder) {
            MemberClientMessageViewHolder clientViewHolder = (MemberClientMessageViewHolder) holder;
            // With a system row present, position 3 maps to clientMessages.get(2). Without one, it
            // maps to get(3).
            ClientMessage clientMessage = clientMessages.get(position - system);
            clientViewHolder.setContent(clientMessage);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is a system row only when the system list is non-empty, matching how
        // getItemCount sets the offset.
        if (systemMessages != null && systemMessages.size() > 0 && position == 0) {
            return MESSAGE_SYSTEM;
        } else {
            return MESSAGE_CLIENT;
        }
    }

    @Override
    public int getItemCount() {
        // Reset first so that a null or emptied system list drops the offset back to 0.
        system = 0;

        if(systemMessages != null && systemMessages.size() > 0) {
            system = 1;
        }

        return system + (clientMessages == null ? 0 : clientMessages.size());
    }

    /**
     * 用户消息
     */
    class MemberClientMessageViewHolder extends MemberMessageViewHolder {

        @Bind(R.id.name)
        TextView name;

        @Bind(R.id.time)
        TextView time;

        @Bind(R.id.content)
        TextView content;

        @Bind(R.id.iv_portrait)
        RoundedImageView iv_portrait;

        public MemberClientMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(ClientMessage clientMessage) {
            name.setText(clientMessage.getName());

            // Any message containing "productID:" shows a fixed label instead of its text.
            if(clientMessage.getRecentMessageContent().contains("productID:")){
                content.setText("商品链接");
            }else {
                String recentMessageContent = clientMessage.getRecentMessageContent();
                // Matches tags such as "[em_12]". In "hi [em_12]" the match spans indexes 3 to 10.
                // The digit run may be empty, so "[em_]" also matches.
                String regex = "\\[em_\\d*\\]";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(recentMessageContent);

                SpannableString spannableString = new SpannableString(recentMessageContent);
                while (matcher.find()) {
                    String key = matcher.group();
                    // getEmoji maps the whole tag text to a drawable resource id.
                    Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), emojiImage.getEmoji(key));
                    // Square bounds of 24 times the integer density. A density of 3 gives 72 by 72
                    // pixels.
                    drawable.setBounds(0, 0, 24 * Utils.getDensity(itemView.getContext()), 24 * Utils.getDensity(itemView.getContext()));
                    ImageSpan imageSpan = new ImageSpan(drawable);
                    // The span covers exactly the tag's characters, so the image is drawn in place
                    // of the tag text.
                    spannableString.setSpan(imageSpan, matcher.start(), matcher.start() + key.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                content.setText(spannableString);
            }

            // The update date must be a decimal string, or Long.parseLong throws. For example,
            // "100000" becomes "71200" before formatting.
            String util = clientMessage.getUpdateDate();

            // shifts the timestamp back by eight hours (seconds)
            time.setText(Utils.formatChatTime(String.valueOf(Long.parseLong(util)-28800)));

            // mImageLoader comes from BaseAdapter. The portrait path is appended to the base
            // address.
            mImageLoader.loadImage(MainConfig.BaseAddress + clientMessage.getPortrait(), iv_portrait);
        }
    }

    /**
     * 系统消息
     */
    class MemberSystemMessageViewHolder extends MemberMessageViewHolder {

        @Bind(R.id.name)
        TextView name;

        @Bind(R.id.time)
        TextView time;

        @Bind(R.id.content)
        TextView content;

        public MemberSystemMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The system message's type is shown in the name slot, and its send time is shown
         * unformatted.
         */
        public void setContent(SystemMessage systemMessage) {
            name.setText(systemMessage.getType());
            content.setText(systemMessage.getContent());
            time.setText(systemMessage.getSendTime());
        }
    }

    /**
     * Shared parent class so that onCreateViewHolder and onBindViewHolder can handle both row
     * kinds through one type.
     */
    class MemberMessageViewHolder extends RecyclerView.ViewHolder {

        public MemberMessageViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Both setters just store the list. Row counts change only on the next getItemCount after a
     * refresh is triggered.
     */
    public void setSystemMessage(List<SystemMessage> systemMessages) {
        this.systemMessages = systemMessages;
    }

    public void setClientMessage(List<ClientMessage> clientMessages) {
        this.clientMessages = clientMessages;
    }
}
