/*
 * Backs a chat list in a RecyclerView, creating one of three holder kinds (product, product
 * showcase or text) per view type, each inflated from its own layout. The constructor reads the
 * saved user details, keeps the given portrait string, and makes an image loader and an EmojiImage
 * for the rows. Callers register an OnItemClick and an OnSendProduct listener and may set a Card.
 * Binding gives each bound row a click handler that forwards to onItemClick whenever a listener is
 * present.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Card;
import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.model.UserDetailInfo;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.view.util.EmojiImage;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;

    private Card card;
    private final UserDetailInfo userDetailInfo;
    private final String portrait;

    /**
     * These codes are what onCreateViewHolder matches on. Text and Product use the plain layouts,
     * while Text_Other and Product_Other reuse the same holder classes with the _other layouts.
     */
    private static final int ShowProduct = 9990; //app发送的商品
    private static final int Text = 9991; //app发送的文本
    private static final int Product = 9992; //app发送的商品
    private static final int Text_Other = 9993; //其他APP用户
    private static final int Product_Other = 9994; //其他APP用户
    private static final int Card = 9995; //名片
    private String selfID;
    private boolean isFirst = true;

    private EmojiImage emojiImage;

    /**
     * The user details are read once here and kept in a final field; the portrait string is stored
     * exactly as passed.
     */
    public ChatAdapter(Context context, String portrait) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);

        userDetailInfo = PersistenceUtil.getUserDetailInfo(context);
        this.portrait = portrait;
        emojiImage = new EmojiImage();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Product and Product_Other share ChatProductViewHolder, and Text and Text_Other share
        // ChatTextViewHolder. Only the layout differs, so each pair of layouts must contain the
        // same ids. Passing parent with false lets the row take its layout params without being
        // attached yet.
        if (viewType == Product) {
            return new ChatProductViewHolder(mInflater.inflate(R.layout.recyclerview_chat_product, parent, false));
        } else if (viewType == Text) {
            return new ChatTextViewHolder(mInflater.inflate(R.layout.recyclerview_chat_text, parent, false));
        } else if (viewType == Product_Other) {
            return new ChatProductViewHolder(mInflater.inflate(R.layout.recyclerview_chat_product_other, parent, false));
        } else if (viewType == Text_Other) {
            return new ChatTextViewHolder(mInflater.inflate(R.layout.recyclerview_chat_text_other, parent, false));
        } else if (viewType == ShowProduct) {
            return new ChatShowProductViewHolder(mInflater.inflate(R.layout.recyclerview_chat_showproduct, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each bind replaces the row's previous listener, so a recycled row fires only once per
        // tap. mOnItemClick is read at tap time, so a listener set after binding still takes
        // effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    mOnItemClick.onItemClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setData() {

    }

    public void setCard(Card card) {
        this.card = card;
    }

    /**
     * Callback set through setOnItemClick; a row tap calls onItemClick with no arguments.
     */
    public interface OnItemClick {
        void onItemClick();

        void onProductClick(MyProduct myProduct);
    }

    private OnItemClick mOnItemClick;

    public void setOnSendProduct(OnSendProduct onSendProduct) {
        mOnSendProduct = onSendProduct;
    }

    private OnSendProduct mOnSendProduct;

    /**
     * Callback stored by setOnSendProduct that takes the MyProduct to be sent.
     */
    public interface OnSendProduct {
        void onSendProduct(MyProduct myProduct);
    }


    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    class ChatProductViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_portrait)
        RoundedImageView iv_portrait;

        @Bind(R.id.iv_product)
        RoundedImageView iv_product;

        @Bind(R.id.title)
        TextView title;

        @Bind(R.id.price)
        TextView price;

        @Bind(R.id.time)
        TextView time;


        public ChatProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Showcase row with product image, name, price and a sendProduct view, bound the same way in
     * its constructor.
     */
    class ChatShowProductViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_product)
        RoundedImageView iv_product;

        @Bind(R.id.name)
        TextView name;

        @Bind(R.id.price)
        TextView price;

        @Bind(R.id.sendProduct)
        TextView sendProduct;


        public ChatShowProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Text row with portrait, message text and time, shared by both text layouts.
     */
    class ChatTextViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_portrait)
        RoundedImageView iv_portrait;

        @Bind(R.id.textContent)
        TextView textContent;

        @Bind(R.id.time)
        TextView time;

        public ChatTextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
