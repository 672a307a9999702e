/*
 * Shows the contact list layout as a fragment. onCreateView inflates it, makes a tap on the root
 * view open InstanceMessageListActivity, then binds the annotated fields through
 * ContactFragment$$ViewBinder. Taps on the container view go to onClick() instead.
 */
package info.valmelin.dzmp.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.page.im.InstanceMessageListActivity;

/**
 * A simple {@link Fragment} subclass.
 */
public class ContactFragment extends Fragment {
    @Bind(R.id.container)
    LinearLayout container;
    @Bind(R.id.item_img)
    ImageView item_img;
    @Bind(R.id.item_title)
    TextView item_title;
    @Bind(R.id.item_content)
    TextView item_content;
    @Bind(R.id.item_time)
    TextView item_time;


    /**
     * Root view from the latest onCreateView; its click listener starts the message list activity.
     */
    private View view;

    public ContactFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Here container is the parent ViewGroup parameter, which shadows the bound field of the
        // same name. attachToRoot is false because the fragment manager adds the returned view
        // itself.
        view = inflater.inflate(R.layout.fragment_contact_list, container, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getActivity(), InstanceMessageListActivity.class);
                startActivity(in);
            }
        });
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @OnClick(R.id.container)
    void onClick() {

    }
}
