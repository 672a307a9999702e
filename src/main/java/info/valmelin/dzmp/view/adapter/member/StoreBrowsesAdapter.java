/*
 * Lists the users who browsed a store; each row shows a portrait loaded from the server base
 * address and a user name. A tap passes that user to an OnStoreBrowsesItemClick listener. The list
 * from setData is kept by reference and read on count, bind and click, so a click hands over
 * whatever element sits at the row's current position.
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
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.StoreBrowses;

import java.util.List;

public class StoreBrowsesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mInflater;
    private final ImageLoader mImageLoader;
    private List<StoreBrowses.UsersBean> users;
    private OnStoreBrowsesItemClick mOnStoreBrowsesItemClick;

    public StoreBrowsesAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.mImageLoader = ImageLoader.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreBrowsesViewHolder(mInflater.inflate(R.layout.rv_store_browses_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((StoreBrowsesViewHolder) holder).setContent(users.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION comes back when the row is being removed or the data changed before
                // the next layout. The check skips the callback then, rather than indexing the
                // list with -1.
                int pos = holder.getAdapterPosition();
                if (mOnStoreBrowsesItemClick != null && pos != RecyclerView.NO_POSITION) {
                    mOnStoreBrowsesItemClick.onStoreBrowsesItemClick(users.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, before setData runs, gives an empty list view instead of a crash.
        return users == null ? 0 : users.size();
    }

    public void setData(List<StoreBrowses.UsersBean> users) {
        // Keeps the caller's list as is; a notify call on the adapter is needed after this for the
        // rows to refresh.
        this.users = users;
    }

    class StoreBrowsesViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_portrait)
        RoundedImageView iv_portrait;

        @Bind(R.id.tv_name)
        TextView tv_name;

        public StoreBrowsesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setContent(StoreBrowses.UsersBean user) {
            // The user's portrait path is appended to MainConfig.BaseAddress to form the full
            // image address, so the path is expected to be relative to it.
            mImageLoader.loadPortrait(MainConfig.BaseAddress + user.getPortrait(), iv_portrait);
            tv_name.setText(user.getUserName());
        }
    }

    public interface OnStoreBrowsesItemClick {
        void onStoreBrowsesItemClick(StoreBrowses.UsersBean usersBean);
    }

    public void setOnStoreBrowsesItemClick(OnStoreBrowsesItemClick onStoreBrowsesItemClick) {
        this.mOnStoreBrowsesItemClick = onStoreBrowsesItemClick;
    }
}
