/*
 * Shows a small frameless popup at the top-right of the screen that lists the given strings as
 * tappable rows. newInstance stores two pixel offsets and the string array in the arguments, and
 * onCreate reads them back. onStart positions and sizes the window, and onCreateView builds one
 * row per string into ll_container. Tapping a row passes its text to the hosting activity through
 * OnChooseProductType and closes the popup.
 */
package info.valmelin.dzmp.fragment.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

public class MySendProductDialogFragment extends DialogFragment {


    @Bind(R.id.ll_container)
    LinearLayout ll_container;

    private int tbHeight;
    private int tlHeight;
    private String[] datas;

    /**
     * onStart adds the two heights to get the popup's vertical offset; datas must not be null,
     * because onCreateView reads its length.
     */
    public static MySendProductDialogFragment newInstance(int tbHeight, int tlHeight, String[] datas) {
        final MySendProductDialogFragment fragment = new MySendProductDialogFragment();
        final Bundle args = new Bundle();
        args.putInt("tbHeight", tbHeight);
        args.putInt("tlHeight", tlHeight);
        args.putStringArray("datas", datas);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the default dialog frame and background so only the inflated layout
        // shows; theme 0 keeps the default theme for that style.
        setStyle(STYLE_NO_FRAME, 0);
        tbHeight = getArguments().getInt("tbHeight");
        tlHeight = getArguments().getInt("tlHeight");
        datas = getArguments().getStringArray("datas");
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.horizontalMargin = 0.0F;
            params.verticalMargin = 0.0F;
            params.dimAmount = 0.5F;
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // Width is fixed to the dp_80 dimension while height wraps the rows; these attributes
            // are applied again on every start.
            params.width = getResources().getDimensionPixelSize(R.dimen.dp_80);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // With TOP|RIGHT gravity, y is measured down from the top edge and x in from the right
            // edge, so the popup sits flush right just below both heights; for example, 56 and 48
            // place its top 104 pixels down.
            params.y = tbHeight + tlHeight;
            params.x = 0;
            params.gravity = Gravity.RIGHT | Gravity.TOP;
            window.setAttributes(params);
            getDialog().onWindowAttributesChanged(params);
        }
        // Tapping outside the popup or pressing back dismisses it without reporting a choice.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.dialog_my_send_product, container, false);
        ButterKnife.bind(this, root);

        // Rows and dividers alternate: three strings give three text rows and two dividers, five
        // children in all, with no divider after the last row.
        for (int i = 0; i < datas.length; i++) {
            TextView textView = new TextView(getContext());
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_800));
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dp_40)));
            textView.setGravity(Gravity.CENTER);
            textView.setText(datas[i]);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice is delivered only when the activity is still alive and implements
                    // OnChooseProductType; otherwise the tap does nothing and the popup stays
                    // open.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (getActivity() instanceof OnChooseProductType) {
                            ((OnChooseProductType) getActivity()).onChooseType(((TextView) v).getText().toString());
                            dismiss();
                        }
                    }
                }
            });
            ll_container.addView(textView);
            View divider = new View(getContext());
            if (i != datas.length - 1) {
                divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dp_1)));
                divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Dark_Divider));
                ll_container.addView(divider);
            }
        }
        return root;

    }

    /**
     * Callback the hosting activity implements to receive the text of the tapped row.
     */
    public interface OnChooseProductType {
        void onChooseType(String typeName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound container once the view is destroyed, so the fragment keeps no
        // reference to it.
        ButterKnife.unbind(this);
    }
}
