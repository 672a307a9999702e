/*
 * Shows the photos of one album in a two-column grid, lets the user upload or delete a photo, and
 * offers two ways to share the album. The album and business card arrive as extras and are
 * required, since onCreate, the requests and the share actions all read them. Photo data lives in
 * albumsPhotoList, which the adapter is given and which the load, delete and upload callbacks
 * change before notifying it. Each request is kept in its own field, so a reload can cancel the
 * previous load and onDestroy can cancel pending work.
 */
package info.valmelin.dzmp.page.member;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvato.common.fragment.ImagePickerFragment;
import com.jalvato.common.util.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Albums;
import info.valmelin.dzmp.model.AlbumsPhoto;
import info.valmelin.dzmp.model.BusinessCardInfo;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.SavePhotoApi;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.ShareUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.LoadingViewBaseActivity;
import info.valmelin.dzmp.view.adapter.member.AlbumsPhotoAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class AlbumsPhotosActivity extends LoadingViewBaseActivity implements ImagePickerFragment.OnResultListener, View.OnClickListener {
    /**
     * Both objects are read back with getParcelableExtra, so they must be Parcelable. Albums must
     * not be null, because onCreate reads its name at once.
     */
    public static void startIntent(Activity activity, Albums albums, BusinessCardInfo businessCardInfo) {
        Intent intent = new Intent(activity, AlbumsPhotosActivity.class);
        intent.putExtra("albums", albums);
        intent.putExtra("businessCardInfo", businessCardInfo);
        activity.startActivity(intent);
    }

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rv_photos)
    RecyclerView rv_photos;
    private AlbumsPhotoAdapter adapter;
    private Albums albums;
    private BusinessCardInfo businessCardInfo;
    /**
     * Backing list of the grid. getAlbumsDetail only appends to it, so a full reload must clear it
     * first.
     */
    private List<AlbumsPhoto> albumsPhotoList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        albums = getIntent().getParcelableExtra("albums");
        businessCardInfo = getIntent().getParcelableExtra("businessCardInfo");
        setContentView(R.layout.activity_albums_photos);
        ButterKnife.bind(this);
        StatusBarUtils.tintStatusBar(this);
        initActionBar(toolbar);
        title.setText(albums.getName());
        // Pixel sizes of the gap between the two columns and below each row, used by the item
        // decoration below.
        final int right = getResources().getDimensionPixelSize(R.dimen.dp_8);
        final int bottom = getResources().getDimensionPixelSize(R.dimen.dp_1);
        adapter = new AlbumsPhotoAdapter(this);
        adapter.setOnAlbumsPhotoListener(new AlbumsPhotoAdapter.OnAlbumsPhotoListener() {
            @Override
            public void onPhotoDelete(int pos) {
                // Reads the id at click time because the delete callback later finds the photo by
                // id, not by this position.
                final String albumsPhotoId = albumsPhotoList.get(pos).getId();
                deletePhoto(albumsPhotoId);
            }

            @Override
            public void onAddPhoto() {
                // Adds the picker as a fragment without a container under the tag "picker". This
                // activity implements its OnResultListener, so the picked file comes back through
                // onImagePicked.
                ImagePickerFragment imagePicker = new ImagePickerFragment.Builder(10).doCrop(1, 1).setOutputSize(600, 600, true, true).build();
                getSupportFragmentManager().beginTransaction().add(imagePicker, "picker").commit();
            }
        });
        adapter.setData(albumsPhotoList);
        rv_photos.setLayoutManager(new GridLayoutManager(this, 2));
        rv_photos.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Despite its name this holds the adapter position. In a two-column grid of
                // one-cell items, positions 0, 2 and 4 sit on the left and get the dp_8 gap on
                // their right, while 1, 3 and 5 get none; every item gets dp_1 below.
                int spanSize = parent.getLayoutManager().getPosition(view);
                if (spanSize % 2 == 0) {
                    outRect.right = right;
                } else {
                    outRect.right = 0;
                }
                outRect.bottom = bottom;
            }
        });
        rv_photos.setAdapter(adapter);
        getAlbumsDetail();
    }

    private HttpCall removePhotoHttpCall;

    /**
     * Builds a session-authenticated Delete to Album/RemovePhoto/ with the id in the path and an
     * empty parameter map. Failures are ignored, and the grid then stays as it was.
     */
    private void deletePhoto(final String albumsPhotoId) {
        Map<String, String> data = new HashMap();
        removePhotoHttpCall = new HttpCall(PersistenceUtil.getSession(this), "Album/RemovePhoto/" + albumsPhotoId, data, "Delete");
        removePhotoHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }

            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    Toast.makeText(AlbumsPhotosActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    // Searches by id because the list can change while the request is pending, for
                    // example when an upload reload clears and refills it. Only the first match is
                    // removed and announced.
                    for (int i = 0; i < albumsPhotoList.size(); i++) {
                        if (albumsPhotoList.get(i).getId().equals(albumsPhotoId)) {
                            albumsPhotoList.remove(i);
                            adapter.notifyItemRemoved(i);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }
        });
    }

    private HttpCall getAlbumsDetailHttpCall;

    /**
     * Cancels any earlier load still in flight so two responses cannot both append. Results are
     * appended to albumsPhotoList, so calling this on a non-empty list would duplicate entries. A
     * null or empty result, a failure or a session timeout leaves the list unchanged.
     */
    private void getAlbumsDetail() {
        if (getAlbumsDetailHttpCall != null) {
            getAlbumsDetailHttpCall.cancel();
        }
        Map<String, String> data = new HashMap();
        getAlbumsDetailHttpCall = new HttpCall("Album/GetPhotos/" + albums.getID(), data, "Get");
        getAlbumsDetailHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }

            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                Log.i("view", "testtestGetAlbumsDetail=" + response.body());
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    List<AlbumsPhoto> albumsPhotos = new Gson().fromJson(GsonUtil.getDataObject(response.body()), new TypeToken<List<AlbumsPhoto>>() {
                    }.getType());
                    if (albumsPhotos != null && albumsPhotos.size() > 0) {
                        albumsPhotoList.addAll(albumsPhotos);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onSessionTimeOut() {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onImagePickError(int requestCode, ImagePickerFragment.Error source) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels each request that may still be running so none is left running past the
        // activity.
        if (getAlbumsDetailHttpCall != null) {
            getAlbumsDetailHttpCall.cancel();
        }
        if (removePhotoHttpCall != null) {
            removePhotoHttpCall.cancel();
        }
        if (savePhotoApiHttpCall != null) {
            savePhotoApiHttpCall.cancel();
        }
        ButterKnife.unbind(this);
    }

    private HttpCall savePhotoApiHttpCall;

    /**
     * Expects at least one file and uploads only the first, Base64-encoded in a SavePhotoApi JSON
     * body for this album. On success it clears the list and reloads the album, because
     * getAlbumsDetail appends and the new photo's data comes from the server.
     */
    @Override
    public void onImagePicked(int requestCode, File... imageFiles) {
        final SavePhotoApi gson = new SavePhotoApi();
        gson.setAlbumId(albums.getID());
        gson.setPhotoBase64(Utils.fileToBase64(imageFiles[0]));
        RequestBody body = RequestBody.create(Utils.createUtf8MediaType(), new Gson().toJson(gson, SavePhotoApi.class));
        savePhotoApiHttpCall = new HttpCall(PersistenceUtil.getSession(this), "Album/SavePhoto", body, false);
        savePhotoApiHttpCall.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }

            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                String status = GsonUtil.getStatus(response.body());
                if (Utils.checkStatus(status)) {
                    albumsPhotoList.clear();
                    adapter.notifyDataSetChanged();
                    getAlbumsDetail();
                }
            }

            @Override
            public void onSessionTimeOut() {
                restoreSession();
            }
        });

    }

    /**
     * tv_share_to_pyq opens AlbumsPosterActivity with the album and card. tv_share_to_haoyou
     * builds a page address with the card id and the card's user id as refID, plus a mini-program
     * path with the album id and the same refID. It shares both with the album cover and name.
     */
    @OnClick({R.id.tv_share_to_pyq, R.id.tv_share_to_haoyou})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_to_pyq:
                AlbumsPosterActivity.startIntent(this, albums, businessCardInfo);
                break;
            case R.id.tv_share_to_haoyou:
                String url = "http://app.example/weixin/index.html?businessCardID=" + businessCardInfo.getID() + "&refID=" + businessCardInfo.getUserID();
                String minPath = "pages/album/album?ID=" + albums.getID() + "&refID=" + businessCardInfo.getUserID();
                ShareUtil.shareBusinessCardToHaoYou(this, albums.getCover(), url, minPath, albums.getName(), "YOUR_MINI_PROGRAM_ID");
                break;
        }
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
