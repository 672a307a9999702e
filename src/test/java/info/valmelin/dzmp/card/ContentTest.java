/*
 * Tests the content panels of a card, each opened from the card home: headlines, activities,
 * albums, short videos, group notices, radar, the split share and the business school. Each test
 * drives the pages through click, type, menu and row helpers, and confirms the result both on
 * screen and in backend.data, by looking up records or counting album photos with ContentApiView.
 * Edits often need a step in between: a photo pick, a camera result handed to the activity, a
 * permission answer or a dialog button. contentMistakes repeats these panels as a visitor, who may
 * look but not manage. The title checks at the end confirm that saving without a title keeps the
 * editor open.
 */
package info.valmelin.dzmp.card;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.backend.Host;
import info.valmelin.dzmp.page.member.ActiveDetailActivity;
import info.valmelin.dzmp.page.member.ActivePosterActivity;
import info.valmelin.dzmp.page.member.AddOrEditHeadlineActivity;
import info.valmelin.dzmp.page.member.AdvertisementActivity;
import info.valmelin.dzmp.page.member.AlbumsPhotosActivity;
import info.valmelin.dzmp.page.member.AlbumsPosterActivity;
import info.valmelin.dzmp.page.member.BusinessCardActivity;
import info.valmelin.dzmp.page.member.EditOrAddGroupNotifyActivity;
import info.valmelin.dzmp.page.member.GroupNotifyActivity;
import info.valmelin.dzmp.page.member.HeadLineDetailActivity;
import info.valmelin.dzmp.page.member.HeadlinePosterActivity;
import info.valmelin.dzmp.page.member.HongYanDetailActivity;
import info.valmelin.dzmp.page.member.HongYanJoinActivity;
import info.valmelin.dzmp.page.member.HongYanPosterActivity;
import info.valmelin.dzmp.page.member.HotActivity;
import info.valmelin.dzmp.page.member.KslActivity;
import info.valmelin.dzmp.page.member.KslPosterActivity;
import info.valmelin.dzmp.page.member.RadarActivity;
import info.valmelin.dzmp.page.member.SchoolActivity;
import info.valmelin.dzmp.page.member.SeptumShareActivity;
import info.valmelin.dzmp.page.member.WonderfulActiveActivity;
import info.valmelin.dzmp.page.member.WonderfulHeadlineActivity;
import info.valmelin.dzmp.page.member.WonderfulPhotoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The content panels of my card. */
public class ContentTest extends CardTestBase {

    private void myCard() throws Exception {
        // Signs in as the first account, which owns the card whose panels are tested.
        cardHome("13800000001", "123456");
    }

    @Test
    public void headlines() throws Exception {
        myCard();
        assertTrue(click(R.id.ll_headline) instanceof WonderfulHeadlineActivity);
        assertTrue(texts().containsAll(Arrays.asList("新品发布会圆满结束", "公司乔迁新址")));
        // Tapping the row itself, given as child 0, opens the detail.
        assertTrue(click(inRow(R.id.rv_headline, "新品发布会圆满结束", 0)) instanceof HeadLineDetailActivity);
        assertTrue(texts().containsAll(Arrays.asList("新品发布会在滨江会展中心举行，三百位客户到场。", "发布会现场")));
        assertTrue(click(R.id.tv_poster) instanceof HeadlinePosterActivity);
        assertTrue(texts().contains("新品发布会圆满结束"));
    }

    /** I write a headline of an image, a text and one of my products, then edit it. */
    @Test
    public void writeAndEditHeadline() throws Exception {
        myCard();
        click(R.id.ll_headline);
        assertTrue(click(R.id.tv_add) instanceof AddOrEditHeadlineActivity);
        type(R.id.et_title, "七月新品上市");
        // Row 0 of an empty editor is its add button, and tapping it offers image, text or ad.
        click(inRow(R.id.rv_headline, 0, 0)); // the add button: image, text or ad
        host.rotate(); // the phone is turned: the choice stays open
        settle();
        click(R.id.tv_image);
        pickPhoto();
        // Each part gets its own add-below button, so the text goes after the image at row 1 and
        // the ad after the text at row 2.
        click(inRow(R.id.rv_headline, 1, R.id.v_add_bottom)); // below the image
        click(R.id.tv_text);
        type(R.id.et_content, "新品七月一日上市。");
        click(R.id.tv_confirm);
        click(inRow(R.id.rv_headline, 2, R.id.v_add_bottom));
        assertTrue(click(R.id.tv_ad) instanceof AdvertisementActivity);
        // Choosing a product closes the ad picker and goes back to the editor with the product
        // added.
        assertTrue(click(inRow(R.id.swipe_target, "华为智能手机", 0)) instanceof AddOrEditHeadlineActivity);
        assertTrue(menu(R.id.menu_save) instanceof WonderfulHeadlineActivity);
        // The new headline is listed first, ahead of the seeded ones.
        assertEquals("七月新品上市", rows(R.id.rv_headline).get(0));
        assertTrue(click(inRow(R.id.rv_headline, "七月新品上市", 0)) instanceof HeadLineDetailActivity);
        assertTrue(texts().containsAll(Arrays.asList("七月新品上市", "华为智能手机")));
        assertTrue(rows(R.id.rv_imgs).contains("新品七月一日上市。"));

        // Inside this block the test holds the backend's monitor, so the headline's data has not
        // arrived when save is pressed. The save is refused. The settle after the block lets the
        // load finish, and the title then shows the stored value and not the one typed.
        synchronized (backend) { // a slow network: saving before the headline has come is refused
            assertTrue(click(R.id.tv_edit) instanceof AddOrEditHeadlineActivity);
            type(R.id.et_title, "七月新品已上市");
            menu(R.id.menu_save);
            assertEquals("请等待界面加载完成后再试", toast());
        }
        settle();
        assertEquals("七月新品上市", ((android.widget.TextView) view(R.id.et_title)).getText().toString());
        assertTrue(rows(R.id.rv_headline).containsAll(Arrays.asList("新品七月一日上市。", "华为智能手机")));
        // The title is typed again because the load replaced it with the stored title.
        type(R.id.et_title, "七月新品已上市");
        click(inRow(R.id.rv_headline, "新品七月一日上市。", R.id.tv_add)); // the edit box holds the old text
        assertEquals("新品七月一日上市。", ((android.widget.TextView) view(R.id.et_content)).getText().toString());
        type(R.id.et_content, "新品已于七月一日上市。");
        click(R.id.tv_confirm);
        // Removing the ad part is checked below: the product no longer shows after the save.
        click(inRow(R.id.rv_headline, "华为智能手机", R.id.fl_delete));
        // Saving an edit goes back to the detail page, while saving a new headline goes to the
        // list.
        assertTrue(menu(R.id.menu_save) instanceof HeadLineDetailActivity);
        assertTrue(texts().contains("七月新品已上市"));
        assertTrue(rows(R.id.rv_imgs).contains("新品已于七月一日上市。"));
        assertFalse(texts().contains("华为智能手机"));
        host.top().finish();
        assertTrue(settle() instanceof WonderfulHeadlineActivity);
        assertTrue(rows(R.id.rv_headline).contains("七月新品已上市"));
        // The saved cover is the key of the uploaded file in the uploads map, and its value is
        // Base64-encoded image bytes.
        String cover = find("headlines", "Title", "七月新品已上市").get("Cover").getAsString();
        assertTrue(cover.startsWith("Upload/file/")); // the uploaded image
        byte[] sent = java.util.Base64.getDecoder().decode(backend.data.getAsJsonObject("uploads").get(cover).getAsString());
        assertEquals(600, javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(sent)).getWidth()); // the size the screen asked the picker for
    }

    @Test
    public void activities() throws Exception {
        myCard();
        assertTrue(click(R.id.ll_wonderful_activity) instanceof WonderfulActiveActivity);
        assertTrue(click(inRow(R.id.rv_active, "周末品鉴会", 0)) instanceof ActiveDetailActivity);
        assertTrue(click(R.id.tv_poster) instanceof ActivePosterActivity);
        assertTrue(texts().contains("周末品鉴会"));
        click(R.id.tv_save);
        // Saving the poster needs a storage permission. Granting it returns to the activity
        // detail.
        assertTrue(answerPermission(true) instanceof ActiveDetailActivity);
        assertEquals("保存名片海报成功", toast());
    }

    @Test
    public void albums() throws Exception {
        myCard();
        assertTrue(click(R.id.ll_wonderful_photo) instanceof WonderfulPhotoActivity);
        assertTrue(click(inRow(R.id.rv_albums, "公司风采", 0)) instanceof AlbumsPhotosActivity);
        assertEquals(3, list(R.id.rv_photos).getChildCount()); // two photos and the "add" tile
        // Index 1 is the second child of the grid, a photo. Its delete button removes it on the
        // server as well as on screen.
        click(inRow(R.id.rv_photos, 1, R.id.fl_delete));
        assertEquals("删除成功", toast());
        // The album's stored photos go from 2 to 1, and the grid from 3 tiles to 2.
        assertEquals(1, ContentApiView.photos(backend, "701"));
        assertEquals(2, list(R.id.rv_photos).getChildCount());
        assertTrue(click(R.id.tv_share_to_pyq) instanceof AlbumsPosterActivity);
        assertTrue(texts().contains("公司风采"));
    }

    @Test
    public void shortVideos() throws Exception {
        myCard();
        assertTrue(click(R.id.ll_ksl) instanceof KslActivity);
        assertTrue(rows(R.id.rv_ksl).containsAll(Arrays.asList("新品展示", "发布于2024-05-21", "工厂参观")));
        // The video row's delete button removes the record, which the lookup by id then confirms.
        click(inRow(R.id.rv_ksl, "工厂参观", R.id.tv_del));
        assertEquals("删除成功", toast());
        assertFalse(texts().contains("工厂参观"));
        assertNull(find("videoShares", "Id", "802"));
        assertTrue(click(inRow(R.id.rv_ksl, "新品展示", R.id.ll_share)) instanceof KslPosterActivity);
        assertTrue(texts().contains("新品展示"));
    }

    /** I name a video and tap 录制视频: the camera app (answering here with a file) records it; it is uploaded, saved and listed. */
    @Test
    public void postVideo() throws Exception {
        myCard();
        click(R.id.ll_ksl);
        type(R.id.et_title, "展会花絮");
        // The title has to be typed before the add tap. Without it the tap only shows a toast, as
        // videoNeedsTitle checks.
        click(R.id.tv_add);
        File video = File.createTempFile("clip", ".mp4");
        // A few bytes are written to the temporary file so that the upload has a real file to
        // read.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The camera's RESULT_OK answer is handed to the top activity for the capture intent, with
        // the file's Uri as data. This is the point where the upload and save begin.
        shadowOf(host.top()).receiveResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        settle();
        assertEquals("发布成功", toast());
        assertTrue(rows(R.id.rv_ksl).containsAll(Arrays.asList("展会花絮", "新品展示")));
    }

    @Test
    public void videoNeedsTitle() throws Exception {
        myCard();
        click(R.id.ll_ksl);
        assertTrue(click(R.id.tv_add) instanceof KslActivity);
        // Without a title the video page stays on top and no camera is asked for.
        assertEquals("请输入标题", toast());
    }

    @Test
    public void groupNotices() throws Exception {
        myCard();
        assertTrue(click(R.id.ll_group_notice) instanceof GroupNotifyActivity);
        assertTrue(texts().containsAll(Arrays.asList("端午放假通知", "人气:1"))); // its one recorded reader
        host.rotate(); // the phone is turned: one list at a time still
        settle();
        // The received tab replaces the sent list: the sent notice is gone and the signed-up state
        // shows.
        click(R.id.tv_receive);
        assertTrue(texts().containsAll(Arrays.asList("工厂开放日", "已报名")));
        assertFalse(texts().contains("端午放假通知"));
        // Switching back to the sent tab is needed before adding, because the edit page is opened
        // from that list.
        click(R.id.tv_send);
        assertTrue(click(R.id.tv_add) instanceof EditOrAddGroupNotifyActivity);
        type(R.id.et_title, "七月例会");
        type(R.id.et_content, "7月1日下午开会。");
        for (int i = 0; i < 4; i++) { // the add tile, then a photo from the gallery
            // Each new photo goes in front of the add tile, so on each pass the tile is at index
            // i: 0, 1, 2 and then 3.
            click(((android.view.ViewGroup) view(R.id.gl_imgs)).getChildAt(i));
            pickPhoto();
        }
        View addTile = ((android.view.ViewGroup) view(R.id.gl_imgs)).getChildAt(4); // four a row: it starts the second
        // After four photos the tile is at index 4, at the left edge and below the first row, so
        // the grid holds four to a row.
        assertEquals(0, addTile.getLeft());
        assertTrue(addTile.getTop() > 0);
        // Saving a new notice goes back to the notice list, where it is shown above the older one.
        assertTrue(menu(R.id.menu_save) instanceof GroupNotifyActivity);
        assertTrue(rows(R.id.swipe_target).containsAll(Arrays.asList("七月例会", "端午放假通知")));
        assertTrue(click(inRow(R.id.swipe_target, "七月例会", R.id.tv_edit)) instanceof EditOrAddGroupNotifyActivity);
        assertEquals("7月1日下午开会。", ((android.widget.TextView) view(R.id.et_content)).getText().toString());
        type(R.id.et_title, "七月例会改期");
        menu(R.id.menu_save);
        assertTrue(rows(R.id.swipe_target).contains("七月例会改期"));
        // The delete button removes the notice, and the record with id 901 is no longer found.
        click(inRow(R.id.swipe_target, "端午放假通知", R.id.tv_del));
        assertEquals("删除成功", toast());
        assertNull(find("groupNotices", "Id", "901"));
        assertFalse(rows(R.id.swipe_target).contains("端午放假通知"));
    }

    /** A notice opened from my sent list: its detail, who opened it (my own reads not counted), its poster. */
    @Test
    public void noticeDetailAndReaders() throws Exception {
        myCard();
        click(R.id.ll_group_notice);
        // Tapping the row itself, given as child 0, opens the detail.
        assertTrue(click(inRow(R.id.swipe_target, "端午放假通知", 0)) instanceof HongYanDetailActivity);
        assertTrue(texts().containsAll(Arrays.asList("端午放假通知", "6月10日放假一天。", "张伟")));
        // The stored notice has one image, so the image list holds one child.
        assertEquals(1, list(R.id.rv_imgs).getChildCount());
        assertTrue(click(R.id.tv_join) instanceof HongYanJoinActivity);
        // The readers page lists exactly one reader, as a name and a time, and nothing else.
        assertEquals(Arrays.asList("李娜", "2024-06-05 12:30"), rows(R.id.swipe_target));
        host.top().onBackPressed();
        settle();
        assertTrue(click(R.id.tv_poster) instanceof HongYanPosterActivity);
        assertTrue(texts().contains("端午放假通知"));
    }

    @Test
    public void radarAndPopularity() throws Exception {
        myCard();
        assertTrue(click(R.id.ll_radar) instanceof RadarActivity);
        assertTrue(click(R.id.tv_hot) instanceof HotActivity);
        // Each visit type is counted per visitor, giving a line with the number of visits.
        assertTrue(rows(R.id.rv_hot).containsAll(Arrays.asList("李娜 进行了\"名片\"2次", "王强 进行了\"头条\"1次")));
        assertFalse(rows(R.id.rv_hot).contains("王强 进行了\"名片\"1次")); // 45 days ago
    }

    @Test
    public void septumShare() throws Exception {
        myCard();
        assertTrue(click(R.id.ll_septum) instanceof SeptumShareActivity);
        assertTrue(texts().contains("张伟"));
        // The small code image must have a drawable once the page has loaded.
        assertNotNull(((ImageView) view(R.id.iv_small_qrcode)).getDrawable()); // my card's code
    }

    /** The business school from the member home (home arc → 会员 → 商学院): book two courses, then read the school's introduction. */
    @Test
    public void bookCourses() throws Exception {
        // Section 0 is the member section, which holds the school entry.
        section("13800000001", "123456", 0);
        assertTrue(click(R.id.ll_school) instanceof SchoolActivity);
        assertTrue(rows(R.id.rv_curriculums).containsAll(Arrays.asList("企业管理", "管理基础", "团队建设", "财务报表")));
        click(R.id.tv_study);
        // Booking with no course chosen is refused.
        assertEquals("请选择预约课程", toast());
        click(inRow(R.id.rv_curriculums, "团队建设", R.id.ll_curriculums_item));
        click(inRow(R.id.rv_curriculums, "财务报表", R.id.ll_curriculums_item));
        click(R.id.tv_study);
        type(R.id.et_name, "张伟");
        type(R.id.et_tel, "13800000001");
        // The booking dialog's positive button sends the name and phone typed into it. Settle lets
        // the reply show its toast.
        Host.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        assertEquals("恭喜你，预约成功", toast());
        // The first stored reservation holds the chosen courses' ids joined with a comma and no
        // spaces.
        assertEquals("3,9", backend.data.getAsJsonArray("reservations").get(0).getAsJsonObject().get("CurriculumIds").getAsString());
        clickText("人力资源"); // the tapped category's courses
        // Tapping a category fills the course list with that category's courses.
        assertTrue(rows(R.id.rv_curriculums).contains("面试技巧"));
        clickText("学院介绍");
        // The introduction is a web page, and the check is on the URL the WebView last loaded.
        assertEquals("http://www.shop.example/businessStudy/xyjs.html", shadowOf((WebView) view(R.id.webView)).getLastLoadedUrl());
    }

    /** A visitor (李娜 on 张伟's card, reached through her shop's visitors) may look but not manage. */
    @Test
    public void contentMistakes() throws Exception {
        section("13800000002", "654321", 0);
        click(R.id.ll_visitors);
        clickText("张伟");
        // This is the same options-menu action view that ChatTest's peopleInfo taps.
        click(shadowOf(host.top()).getOptionsMenu().findItem(R.id.menu_people_info).getActionView());
        assertTrue(click(R.id.ll_business_card) instanceof BusinessCardActivity);
        for (int panel : new int[]{R.id.ll_group_notice, R.id.ll_radar, R.id.ll_septum}) {
            // Each of these panels refuses a visitor and stays on the card page.
            assertTrue(click(panel) instanceof BusinessCardActivity);
            assertEquals("你无权查看", toast());
        }
        click(R.id.ll_headline); // his headlines: no writing, no editing
        // GONE means the add button takes no space at all, and is not merely hidden.
        assertEquals(View.GONE, view(R.id.tv_add).getVisibility());
        click(inRow(R.id.rv_headline, "新品发布会圆满结束", 0));
        assertEquals(View.GONE, view(R.id.tv_edit).getVisibility());
        // Two finishes close the detail and then the headline list, which leaves the visitor on
        // the card.
        for (int back = 0; back < 2; back++) {
            host.top().finish();
            settle();
        }
        click(R.id.ll_ksl);
        assertEquals(View.GONE, view(R.id.ll_add).getVisibility()); // only the owner posts videos
        host.top().onBackPressed();
        settle();
        click(R.id.ll_wonderful_photo);
        click(inRow(R.id.rv_albums, "公司风采", 0));
        click(inRow(R.id.rv_photos, 1, R.id.fl_delete));
        // Deleting from another user's album is refused, so the album still holds 2 stored photos
        // and the grid its 3 tiles.
        assertEquals(2, ContentApiView.photos(backend, "701")); // refused: not her album
        assertEquals(3, list(R.id.rv_photos).getChildCount());
        for (int i = 0; i < 2; i++) { host.top().finish(); settle(); } // back to the card
        click(R.id.ll_wonderful_activity);
        // isShown is false when the view or any of its parents is not visible, so this passes
        // whether the button or its bar is hidden.
        assertFalse(view(R.id.tv_add).isShown()); // not her card
        click(inRow(R.id.rv_active, "周末品鉴会", 0));
        assertFalse(view(R.id.tv_edit).isShown()); // not her activity
    }

    @Test
    public void headlineNeedsTitle() throws Exception {
        myCard();
        click(R.id.ll_headline);
        click(R.id.tv_add);
        click(inRow(R.id.rv_headline, 0, 0));
        click(R.id.tv_text);
        type(R.id.et_content, "只有正文");
        click(R.id.tv_confirm);
        // Saving with no title keeps the editor open, even though the headline has a text part.
        assertTrue(menu(R.id.menu_save) instanceof AddOrEditHeadlineActivity);
        assertEquals("请输入标题", toast());
    }

    @Test
    public void noticeNeedsTitle() throws Exception {
        myCard();
        click(R.id.ll_group_notice);
        click(R.id.tv_add);
        type(R.id.et_content, "内容");
        // Saving a notice with content but no title keeps the editor open.
        assertTrue(menu(R.id.menu_save) instanceof EditOrAddGroupNotifyActivity);
        assertEquals("请输入标题", toast());
    }

    /** Reads the stand-in's state. */
    static class ContentApiView {
        /**
         * Counts the albumPhotos entries whose AlbumId matches, so it returns 0 for an album with
         * no photos. Every entry must carry an AlbumId, or getAsString throws.
         */
        static int photos(info.valmelin.dzmp.backend.Backend b, String album) {
            int n = 0;
            for (com.google.gson.JsonElement e : b.data.getAsJsonArray("albumPhotos"))
                if (album.equals(e.getAsJsonObject().get("AlbumId").getAsString())) n++;
            return n;
        }
    }
}
