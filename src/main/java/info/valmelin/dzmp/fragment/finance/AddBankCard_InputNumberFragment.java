/*
 * First step of adding a bank card: it collects the card number and passes it to the detail
 * fragment. The view is bound to the field in onCreateView and released in onDestroyView.
 * gotoNextStep opens the detail fragment over this one in the same container and records that
 * change on the back stack.
 */
package info.valmelin.dzmp.fragment.finance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import info.valmelin.dzmp.R;

public class AddBankCard_InputNumberFragment extends Fragment {

    @Bind(R.id.edt_card_number)
    EditText edt_card_number;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.finance_fragment_add_card_input_number, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound field when the view is destroyed, so the fragment holds no reference to
        // the old view hierarchy.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_next)
    void gotoNextStep() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The four animations play for entering, exiting, and the reverse pair used when Back pops
        // the transaction.
        transaction.setCustomAnimations(R.anim.fragment_right_enter_long, R.anim.fragment_left_exit_long, R.anim.fragment_left_enter_long, R.anim.fragment_right_exit_long);
        // getId returns the container this fragment was added to, so the detail fragment goes in
        // the same container. Hiding rather than removing keeps this view and its typed number for
        // when the user returns.
        transaction.add(getId(), AddBankCard_InputDetailFragment.newInstance(edt_card_number.getText().toString())).hide(AddBankCard_InputNumberFragment.this);
        // Adding to the back stack lets Back remove the detail fragment and show this one again.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public static AddBankCard_InputNumberFragment newInstance() {
        return new AddBankCard_InputNumberFragment();
    }
}
