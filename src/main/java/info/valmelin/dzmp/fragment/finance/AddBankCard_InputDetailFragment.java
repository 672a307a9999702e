/*
 * Subclasses the member-section bank card fragment without overriding anything; its only addition
 * is the factory below.
 */
package info.valmelin.dzmp.fragment.finance;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import info.valmelin.dzmp.fragment.member.ChooseBankCardFragment;

/**
 * 添加银行卡第二步(卡号之后): 选银行、持卡人、证件、预留手机号、合照, 即 ChooseBankCardFragment.
 * 卡号放在参数 "cardNumber" 里
 */
public class AddBankCard_InputDetailFragment extends ChooseBankCardFragment {

    public static Fragment newInstance(String cardNumber) {
        Fragment fragment = new AddBankCard_InputDetailFragment();
        Bundle args = new Bundle();
        // The card number is stored in the arguments under "cardNumber", and it has to be read
        // back with that same key.
        args.putString("cardNumber", cardNumber);
        fragment.setArguments(args);
        return fragment;
    }
}
