/*
 * newInstance stores the strings and a caller-chosen type int in the arguments, and onCreateView
 * builds a RecyclerView on them with no layout file. The type is never displayed; it is only
 * handed back with the tapped position to a host that implements the typed interface.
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

import info.valmelin.dzmp.model.RecyclerViewItemClickListener;
import info.valmelin.dzmp.view.adapter.common.CornerEdgeSingleChooseAdapter;

import java.util.ArrayList;

/**
 * Lists the given strings. A tap dismisses the dialog and goes to the parent fragment if there is
 * one, else to the activity; the typed listener is preferred over the untyped one.
 */
public class CornerEdgeSingleChooseDialogFragment extends DialogFragment {

    public static CornerEdgeSingleChooseDialogFragment newInstance(ArrayList<String> items, int type) {
        CornerEdgeSingleChooseDialogFragment fragment = new CornerEdgeSingleChooseDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("items", items);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, in a Holo light dialog theme with a minimum width.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read once and captured as final, so every click reports the type this dialog was created
        // with.
        final int type = getArguments().getInt("type");
        CornerEdgeSingleChooseAdapter adapter = new CornerEdgeSingleChooseAdapter(getContext());
        adapter.setData(getArguments().getStringArrayList("items"));
        adapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position, int id) {
                // Looked up before dismiss(), while the fragment is still attached to its host.
                Object host = getParentFragment() != null ? getParentFragment() : getActivity();
                dismiss();
                // A host implementing both interfaces gets only the typed call; a host
                // implementing neither gets no callback, but the dialog still closes.
                if (host instanceof OnCornerEdgeItemClickListener) {
                    ((OnCornerEdgeItemClickListener) host).onItemClick(position, type);
                } else if (host instanceof OnCornerEdgeItemNoTypeClickListener) {
                    ((OnCornerEdgeItemNoTypeClickListener) host).onItemClick(position);
                }
            }
        });
        // The list is built in code and returned as the whole dialog content.
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    public interface OnCornerEdgeItemClickListener {
        void onItemClick(int position, int type);
    }

    public interface OnCornerEdgeItemNoTypeClickListener {
        void onItemClick(int position);
    }
}
