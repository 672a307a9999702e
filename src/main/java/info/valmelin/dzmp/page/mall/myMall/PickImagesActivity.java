package info.valmelin.dzmp.page.mall.myMall;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.util.StatusBarUtils;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.ImageSelect;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.adapter.mall.PickImageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片: the pictures on the device, newest first, four a row. Picks between "min" and
 * "imageLimit" of them; answers 100 with the paths under "choosePictures", or in edit mode 101
 * with one path under "choosePicture".
 */
public class PickImagesActivity extends LoadingViewBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rv_images)
    RecyclerView rv_images;

    private List<ImageSelect> images = new ArrayList<>();
    private PickImageAdapter adapter;
    private int imageLimit;
    private int min;
    private boolean edit;
    private int selected;

    public static void startIntent(Fragment fragment, int requestCode, int imageLimit, int min) {
        startIntent(fragment, requestCode, imageLimit, min, false);
    }

    public static void startEditIntent(Fragment fragment, int requestCode, int imageLimit, int min) {
        startIntent(fragment, requestCode, imageLimit, min, true);
    }

    private static void startIntent(Fragment fragment, int requestCode, int imageLimit, int min, boolean edit) {
        Intent intent = new Intent(fragment.getContext(), PickImagesActivity.class);
        intent.putExtra("imageLimit", imageLimit);
        intent.putExtra("min", min);
        intent.putExtra("edit", edit);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLimit = getIntent().getIntExtra("imageLimit", 1);
        min = getIntent().getIntExtra("min", 1);
        edit = getIntent().getBooleanExtra("edit", false);
        setContentView(R.layout.activity_pick_images);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        getSupportActionBar().setTitle("选择图片");
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageSelect image = new ImageSelect();
                image.setImage(cursor.getString(0));
                images.add(image);
            }
            cursor.close();
        }
        adapter = new PickImageAdapter(this);
        adapter.setData(images);
        adapter.setOnImageSelect(new PickImageAdapter.OnImageSelect() {
            @Override
            public void onImageSelect(ImageSelect imageSelect, int position) {
                if (!imageSelect.isSelect() && selected >= imageLimit) {
                    Toast.makeText(PickImagesActivity.this, "最多选择" + imageLimit + "张图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                imageSelect.setSelect(!imageSelect.isSelect());
                selected += imageSelect.isSelect() ? 1 : -1;
                adapter.notifyItemChanged(position);
            }
        });
        rv_images.setLayoutManager(new GridLayoutManager(this, 4));
        rv_images.setAdapter(adapter);
    }

    @OnClick(R.id.btn_confirm)
    void confirm() {
        ArrayList<String> pictures = new ArrayList<>();
        for (ImageSelect image : images) {
            if (image.isSelect()) pictures.add(image.getImage());
        }
        if (pictures.size() < min) {
            Toast.makeText(this, "请至少选择" + min + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        if (edit) {
            setResult(101, new Intent().putExtra("choosePicture", pictures.get(0)));
        } else {
            setResult(100, new Intent().putStringArrayListExtra("choosePictures", pictures));
        }
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onLoadingViewDismiss(DialogInterface dialog) {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail() {

    }
}
