/*
 * Feeds an expandable list from two parallel lists: group titles, and a list of records for each
 * group index. Both lists are stored as given, not copied, and nothing here notifies the list, so
 * the caller must refresh it after a change. Group rows and child rows reuse the platform's
 * single-TextView layouts.
 */
package info.valmelin.dzmp.view.adapter.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import info.valmelin.dzmp.model.AccountRecord;
import info.valmelin.dzmp.model.Charge;
import info.valmelin.dzmp.model.util.Utils;

import java.util.List;

/**
 * 账户记录: 分组 0 交易, 1 充值, 2 提现; 子项为该组的记录(目前只有充值记录 Charge)
 */
public class MyAccountRecordAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater mInflater;
    private List<String> groupData;
    /**
     * Indexed in step with groupData. A group with no entry here, or with a null entry, has zero
     * children.
     */
    private List<List<AccountRecord>> childData;

    public MyAccountRecordAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setGroupData(List<String> groupData) {
        this.groupData = groupData;
    }

    public void setChildData(List<List<AccountRecord>> childData) {
        this.childData = childData;
    }

    @Override
    public int getGroupCount() {
        return groupData == null ? 0 : groupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: with three groups but only one child list, groups 1 and 2 report zero children
        // instead of failing on the index.
        if (childData == null || groupPosition >= childData.size() || childData.get(groupPosition) == null) return 0;
        return childData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Unlike the count methods, this method and getChild assume the lists are set and the
        // index is valid.
        return groupData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, so child ids repeat across groups and change when the data
        // shifts; hasStableIds reports false to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, so the cast relies on every group view coming from
        // this single-TextView layout.
        TextView textView = (TextView) (convertView != null ? convertView : mInflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false));
        textView.setText(groupData.get(groupPosition));
        return textView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView textView = (TextView) (convertView != null ? convertView : mInflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        AccountRecord record = childData.get(groupPosition).get(childPosition);
        // Only Charge records get text. Any other record type keeps whatever text a recycled view
        // last showed, or none for a new view.
        if (record instanceof Charge) {
            // paidDate is parsed as a long, so non-numeric text throws NumberFormatException.
            // Example: 1600028800 becomes 1600000000 before formatting.
            Charge charge = (Charge) record;
            // 减8小时, 与 AccountPaymentAdapter 相同
            textView.setText("充值: " + Utils.parseMoney(charge.getAmount()) + "  "
                    + Utils.formatMinuteTime(String.valueOf(Long.parseLong(charge.getPaidDate()) - 28800L)));
        }
        return textView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows only show text and cannot be selected.
        return false;
    }
}
