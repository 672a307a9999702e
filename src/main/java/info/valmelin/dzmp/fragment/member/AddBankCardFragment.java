/*
 * Shows a single card-number input and checks it when the next button is tapped. A number longer
 * than fourteen characters is handed to the hosting AddBankCardActivity; anything else gets a
 * short toast. Views are bound in onCreateView and unbound in onDestroyView, so edt_card_number is
 * only usable between those two calls.
 */
package info.valmelin.dzmp.fragment.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.convenience.AddBankCardActivity;

public class AddBankCardFragment extends Fragment implements View.OnClickListener {

    @Bind(R.id.edt_card_number)
    EditText edt_card_number;

    public static AddBankCardFragment newInstance() {
        AddBankCardFragment fragment = new AddBankCardFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.finance_page_add_new_card, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @OnClick(R.id.btn_next)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next){
            String cardNumber = edt_card_number.getText().toString();
            // Only length is checked, and any characters are accepted: a 15-character entry passes
            // while a 14-character entry shows the toast.
            if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() > 14){
                // Skips the hand-off while the host is finishing. The cast requires the host to be
                // an AddBankCardActivity.
                if(!getActivity().isFinishing()){
                    ((AddBankCardActivity)getActivity()).setBankCardNumber(cardNumber);
                }
            }else {
                Toast.makeText(getContext(),"请输入正确的卡号",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
