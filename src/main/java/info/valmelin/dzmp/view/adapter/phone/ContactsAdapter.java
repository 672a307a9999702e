/*
 * Lists contacts with their name and phone number, and shows an uppercase header above the first
 * contact of each run that shares the same sort key. Rows are bound from the list given to
 * setData. The view holder compares each contact's sort key with the previous entry in that same
 * list, so the list must already be ordered by sort key for each header to appear only once. Taps
 * on a row's content area go through one shared listener, which reads the row position from a view
 * tag and forwards it to the registered OnContactItemClickListener.
 */
package info.valmelin.dzmp.view.adapter.phone;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Contacts;

import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactsViewHolder> {

    private final LayoutInflater mInflater;
    private List<Contacts> contactsList;

    private OnContactItemClickListener mOnContactItemClickListener;

    public void setOnContactItemClickListener(OnContactItemClickListener mOnContactItemClickListener) {
        this.mOnContactItemClickListener = mOnContactItemClickListener;
    }

    /**
     * One listener object serves every row because it takes the position from the view's tag
     * rather than from a holder; with no callback registered, taps are ignored.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (null != mOnContactItemClickListener) {
                // This listener is only attached in setContent, right after the position tag is
                // set on the same view, so the tag is present here.
                int position = (Integer) view.getTag(R.id.tag_position);
                mOnContactItemClickListener.onClick(view, position);
            }
        }
    };

    public ContactsAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);

    }

    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactsViewHolder(mInflater.inflate(R.layout.contacts_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactsViewHolder holder, int position) {
        holder.setContent(contactsList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so neither binding nor the header lookup runs before
        // setData.
        return contactsList != null ? contactsList.size() : 0;
    }

    public void setData(List<Contacts> contactsList) {
        this.contactsList = contactsList;
    }

    class ContactsViewHolder extends RecyclerView.ViewHolder {

        TextView tv_contacts_tip, tv_contacts_phone, tv_contacts_title;
        LinearLayout ll_contact_content;

        public ContactsViewHolder(View view) {
            super(view);
            tv_contacts_tip = (TextView) view.findViewById(R.id.tv_contacts_tip);
            tv_contacts_phone = (TextView) view.findViewById(R.id.tv_contacts_phone);

            tv_contacts_title = (TextView) view.findViewById(R.id.tv_contacts_title);

            ll_contact_content = (LinearLayout) view.findViewById(R.id.ll_contact_content);
        }

        public void setContent(Contacts contacts, int position) {
            tv_contacts_tip.setText(contacts.getName());
            tv_contacts_phone.setText(contacts.getPhone());

            // 是否要加上联系人拼音大写的 Title 上
            String sort = contacts.getSort();
            if (position == 0) {
                tv_contacts_title.setText(sort.toUpperCase());
                tv_contacts_title.setVisibility(View.VISIBLE);
            } else if (!sort.equals(contactsList.get(position - 1).getSort())) {
                tv_contacts_title.setText(sort.toUpperCase());
                tv_contacts_title.setVisibility(View.VISIBLE);
            } else {
                tv_contacts_title.setVisibility(View.GONE);
            }

            // The tag is rewritten on every bind, so a recycled row reports its current position
            // rather than the one it had before.
            ll_contact_content.setTag(R.id.tag_position, position);
            ll_contact_content.setOnClickListener(onClickListener);
        }
    }

    /**
     * Callback for taps on a contact row; the position indexes the list passed to setData.
     */
    public interface OnContactItemClickListener {
        void onClick(View view, int position);
    }

}
