/*
 * Bottom popup that lists Express entries and lets the user pick one. newInstance stores the list
 * in the arguments, onCreate reads it back, and onCreateDialog binds the views, wires a
 * single-choice adapter and returns the popup. Confirm reports the chosen index to the host
 * activity or to a callback set with setChooseExpressCallBack. choosePosition tracks the
 * selection, with -1 meaning nothing chosen yet.
 */
package info.valmelin.dzmp.view;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.widget.BottomPopupDialog;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Express;
import info.valmelin.dzmp.model.RecyclerViewItemClickListener;
import info.valmelin.dzmp.view.adapter.member.ChooseExpressAdapter;

import java.util.ArrayList;

public class ChooseExpressDialog extends DialogFragment implements View.OnClickListener{

    private static final String EXPRESSES = "expresses";
    public static ChooseExpressDialog newInstance(ArrayList<Express> expresses){
        ChooseExpressDialog dialog = new ChooseExpressDialog();
        Bundle bundle = new Bundle();
        // Keeping the list in the arguments lets onCreate read it again when the framework
        // recreates the fragment.
        bundle.putParcelableArrayList(EXPRESSES,expresses);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Bind(R.id.rv_choose_express) RecyclerView rv_choose_express;
    @Bind(R.id.btn_confirm) Button btn_confirm;
    @Bind(R.id.iv_back) ImageView iv_back;

    private ArrayList<Express> expresses;
    private ChooseExpressAdapter adapter;
    private int choosePosition = -1;

    public ChooseExpressDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the dialog was built through newInstance.
        expresses = getArguments().getParcelableArrayList(EXPRESSES);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Views are bound here rather than in onCreateView because the layout goes straight into
        // the popup dialog.
        View rootView = View.inflate(getContext(), R.layout.dialog_choose_express,null);
        ButterKnife.bind(this, rootView);
        adapter = new ChooseExpressAdapter(getContext());
        adapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position, int id) {
                if (expresses != null) {
                    // Single choice: mark the tapped row, clear the previous one, refresh both.
                    // Tapping row 2 then row 4 leaves row 4 checked and row 2 unchecked, redraws
                    // rows 2 and 4, and sets choosePosition to 4; tapping the same row again
                    // unchecks nothing.
                    expresses.get(position).setChecked(true);
                    if (choosePosition != -1 && choosePosition != position) {
                        expresses.get(choosePosition).setChecked(false);
                    }
                    adapter.notifyItemChanged(choosePosition);
                    adapter.notifyItemChanged(position);
                }
                choosePosition = position;
            }
        });
        adapter.setData(expresses);
        rv_choose_express.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_choose_express.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves a 3-pixel gap below every row.
                outRect.bottom = 3;
            }
        });
        rv_choose_express.setAdapter(adapter);
        btn_confirm.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        return new BottomPopupDialog(getContext()).setView(rootView).create();
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public interface ChooseExpressCallBack{
        void chooseExpress(int position);
    }

    /**
     * Fallback receiver for the confirmed index, used when the host activity is not a
     * ChooseExpressCallBack.
     */
    private ChooseExpressCallBack mChooseExpressCallBack;

    public void setChooseExpressCallBack(ChooseExpressCallBack chooseExpressCallBack) {
        mChooseExpressCallBack = chooseExpressCallBack;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                // 返回
                dismiss();
                break;
            // The activity callback receives choosePosition even while it is still -1, and the
            // dialog then closes. The registered callback is used only when the activity is not a
            // ChooseExpressCallBack and a row has been chosen; otherwise the dialog stays open.
            case R.id.btn_confirm:
                // 确定事件
                if( getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof ChooseExpressCallBack){
                    ((ChooseExpressCallBack)getActivity()).chooseExpress(choosePosition);
                    dismiss();
                }
                else if(mChooseExpressCallBack != null && choosePosition != -1 && !getActivity().isFinishing() ){
                    mChooseExpressCallBack.chooseExpress(choosePosition);
                    dismiss();
                }
                break;
        }
    }
}
