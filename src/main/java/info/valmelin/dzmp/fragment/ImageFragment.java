/*
 * Shows one image in a bare ImageView, loaded from MainConfig.BaseAddress plus either a path
 * string or a numeric id. Each factory stores only one of the two keys. onCreate reads both with
 * defaults null and 0, and onCreateView prefers the path, falling back to the id when the path is
 * null or empty.
 */
package info.valmelin.dzmp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvato.common.util.ImageLoader;

import info.valmelin.dzmp.model.MainConfig;

public class ImageFragment extends Fragment {
    private static final String TAG_IMAGEURL = "url";
    private static final String TAG_IMAGEID = "id";
    private String imageUrl = null;
    /**
     * Stays 0 unless set, which is also the value used when no path was given.
     */
    private int imageId = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            imageUrl = arg.getString(TAG_IMAGEURL, null);
            imageId = arg.getInt(TAG_IMAGEID, 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getContext());

        if (!TextUtils.isEmpty(imageUrl)){
            ImageLoader.with(imageView.getContext()).loadImage(MainConfig.BaseAddress + imageUrl, imageView);
        }else {
            // The id is appended as decimal text: newInstance(42) loads BaseAddress followed by
            // 42, while a fragment with neither key loads BaseAddress followed by 0.
            ImageLoader.with(imageView.getContext()).loadImage(MainConfig.BaseAddress + imageId, imageView);
        }

        return imageView;
    }

    public static ImageFragment newInstance(int imageId) {
        Bundle bundle = new Bundle();
        bundle.putInt(TAG_IMAGEID, imageId);
        ImageFragment fragment = new ImageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ImageFragment newInstance(String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_IMAGEURL, imageUrl);
        ImageFragment fragment = new ImageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
