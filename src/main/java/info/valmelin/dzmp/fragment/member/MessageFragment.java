/*
 * Inflates a static message detail layout, binds it with ButterKnife and unbinds in onDestroyView
 * after the superclass call. newInstance builds a plain instance with no arguments and returns it
 * typed as Fragment.
 */
package info.valmelin.dzmp.fragment.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class MessageFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.member_fragment_message_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    public static Fragment newInstance() {
        MessageFragment fragment = new MessageFragment();
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
