/*
 * Dialog offering two ways to place a call, shown as a two-row list. A tap on row 0 or row 1 goes
 * to the parent fragment's callToSingle or callToMain when the parent is one of three known
 * fragment types. It also goes to the hosting activity's OnChoosePhoneTypeClickListener when the
 * activity implements it. Views are bound in onCreateView before the list is built and unbound in
 * onDestroyView.
 */
package info.valmelin.dzmp.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.fragment.member.BusinessCardBaseInfoFragment;
import info.valmelin.dzmp.fragment.phone.ContactsFragment;
import info.valmelin.dzmp.fragment.phone.HistoryFragment;
import info.valmelin.dzmp.model.RecyclerViewItemClickListener;
import info.valmelin.dzmp.view.adapter.phone.ChooseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseDialogFragment extends DialogFragment {

    public static ChooseDialogFragment newInstance() {
        return new ChooseDialogFragment();
    }

    @Bind(R.id.rv_choose)
    RecyclerView rv_choose;

    private ChooseAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_choose, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        // Row order matters: the click handler treats position 0 as the dedicated-line entry and
        // position 1 as the mobile entry.
        String[] s = {"专线拨打", "手机拨打"};
        List<String> list = new ArrayList<>();
        for (int i = 0; i < s.length; i++) {
            list.add(s[i]);
        }
        adapter = new ChooseAdapter(getContext());
        adapter.setData(list);
        // Only the position is used; the view and id arguments are ignored.
        adapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position, int id) {
                if (position == 0) {
                    // 专线拨打
                    if (getParentFragment() != null) {
                        // The dialog closes only in this branch, before the parent is called; the
                        // three instanceof checks are independent, so a parent of none of these
                        // types receives no call.
                        dismiss();
                        if (getParentFragment() instanceof HistoryFragment) {
                            ((HistoryFragment) getParentFragment()).callToSingle();
                        }
                        if (getParentFragment() instanceof ContactsFragment) {
                            ((ContactsFragment) getParentFragment()).callToSingle();
                        }
                        if (getParentFragment() instanceof BusinessCardBaseInfoFragment) {
                            ((BusinessCardBaseInfoFragment) getParentFragment()).callToSingle();
                        }
                    }
                    // Checked apart from the parent branch, so when both a matching parent
                    // fragment and a listening activity exist, both are notified.
                    if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof OnChoosePhoneTypeClickListener) {
                        ((OnChoosePhoneTypeClickListener) getActivity()).onSingleCall();
                    }
                } else if (position == 1) {
                    // 手机拨打
                    if (getParentFragment() != null) {
                        // Same dispatch as row 0, but to callToMain on the parent fragment and
                        // onMainCall on the activity.
                        dismiss();
                        if (getParentFragment() instanceof HistoryFragment) {
                            ((HistoryFragment) getParentFragment()).callToMain();
                        }
                        if (getParentFragment() instanceof ContactsFragment) {
                            ((ContactsFragment) getParentFragment()).callToMain();
                        }
                        if (getParentFragment() instanceof BusinessCardBaseInfoFragment) {
                            ((BusinessCardBaseInfoFragment) getParentFragment()).callToMain();
                        }
                    }
                    if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof OnChoosePhoneTypeClickListener) {
                        ((OnChoosePhoneTypeClickListener) getActivity()).onMainCall();
                    }
                }
            }
        });
        // Vertical list showing the two rows.
        rv_choose.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_choose.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    /**
     * Lets an activity host receive the choice, for example when the dialog is not shown from one
     * of the three fragments.
     */
    public interface OnChoosePhoneTypeClickListener {
        void onSingleCall();

        void onMainCall();
    }

}
