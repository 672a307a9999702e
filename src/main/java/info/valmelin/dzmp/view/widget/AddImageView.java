/*
 * A FrameLayout holding an image with a delete button over it: the constructor inflates the layout
 * into itself and looks up both views once, the getters hand them to callers, and the two
 * show/hide methods toggle only the delete button.
 */
package info.valmelin.dzmp.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import info.valmelin.dzmp.R;

/**
 * 带x按钮的ImageView
 */

public class AddImageView extends FrameLayout {

    private ImageView iv_image;
    private ImageView iv_delete;

    public AddImageView(Context context) {
        this(context, null);
    }

    public AddImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.add_image_view, this, true);

        iv_image = (ImageView) ButterKnife.findById(this, R.id.iv_image);
        iv_delete = (ImageView) ButterKnife.findById(this, R.id.btn_delete);

    }

    public ImageView getImage() {
        return iv_image;
    }

    public ImageView getDelete() {
        return iv_delete;
    }

    public void showDeleteButton() {
        iv_delete.setVisibility(View.VISIBLE);
    }

    public void hideDeleteButton() {
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        iv_delete.setVisibility(View.GONE);
    }


}
