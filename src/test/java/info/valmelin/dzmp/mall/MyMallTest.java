package info.valmelin.dzmp.mall;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.backend.Host;
import info.valmelin.dzmp.backend.MallApi;
import info.valmelin.dzmp.page.convenience.ConvenienceHomeActivity;
import info.valmelin.dzmp.page.mall.MyMallSearchActivity;
import info.valmelin.dzmp.page.mall.MyPostedProductsActivity;
import info.valmelin.dzmp.page.mall.ProductDetailActivity;
import info.valmelin.dzmp.page.mall.SearchResultActivity;
import info.valmelin.dzmp.page.mall.myMall.AddNewProduct;
import info.valmelin.dzmp.page.mall.myMall.EditProductActivity;
import info.valmelin.dzmp.page.mall.myMall.MyMallActivity;
import info.valmelin.dzmp.page.mall.myMall.MyProductDetailActivity;
import info.valmelin.dzmp.page.mall.myMall.PickImagesActivity;
import info.valmelin.dzmp.page.member.ChooseCategoryActivity;
import info.valmelin.dzmp.page.member.ChooseSpecificationActivity;
import info.valmelin.dzmp.page.member.MyTeMaiActivity;
import info.valmelin.dzmp.page.member.MyZiMaoActivity;
import info.valmelin.dzmp.page.member.ProductSendActivity;
import info.valmelin.dzmp.page.user.UserLoginActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The seller's side: 我的商城 as the convenience page's 我的商城 row opens it (张伟 sells 1001, 1002, 1004, 1007, 1008). */
public class MyMallTest extends MallTestBase {

    private Activity myMall() throws Exception {
        open(ConvenienceHomeActivity.class);
        return click(R.id.rl_my_mall);
    }

    /** A logged-in user's 我的商城 row opens the seller's hub. */
    @Test
    public void sectionOpensMyMall() throws Exception {
        Activity a = myMall();
        assertTrue(a instanceof MyMallActivity);
        assertTrue(texts().containsAll(java.util.Arrays.asList("我的商城", "我发布的商品", "我的特卖", "我的自贸")));
    }

    /** Without a login the row leads to the login screen instead. */
    @Test
    public void myMallNeedsLogin() throws Exception {
        host = new Host(Boolean.getBoolean("print"));
        host.start(new Intent(RuntimeEnvironment.getApplication(), ConvenienceHomeActivity.class), -1);
        run();
        assertTrue(click(R.id.rl_my_mall) instanceof UserLoginActivity);
    }

    /** 我发布的商品 lists the seller's goods, sold-out ones too, and opens one. */
    @Test
    public void postedProductsOpenOne() throws Exception {
        myMall();
        Activity a = tap("我发布的商品");
        assertTrue(a instanceof MyPostedProductsActivity);
        // newest first, the sold-out earphones too
        assertTrue(texts().toString(), texts().containsAll(java.util.Arrays.asList("5", "蓝牙耳机", "会员礼包")));
        assertFalse(texts().contains("真丝连衣裙"));
        a = tap("蓝牙耳机");
        assertTrue(a instanceof MyProductDetailActivity);
        assertTrue(texts().contains("蓝牙耳机"));
    }

    /** The seller edits a product's price and stock; the backend keeps them (in fen) and its specifications, the list shows them at once. */
    @Test
    public void editProduct() throws Exception {
        myMall();
        backend.data.getAsJsonArray("productSpaces").add(new com.google.gson.JsonParser().parse(
                "{\"ID\": \"2005\", \"productID\": \"1008\", \"space\": \"颜色-白色\", \"price\": \"25900\", \"stock\": \"0\"}"));
        tap("我发布的商品");
        tap("蓝牙耳机");
        Activity a = click(R.id.tv_edit);
        assertTrue(a instanceof EditProductActivity);
        EditText price = (EditText) view(R.id.et_price);
        assertEquals("259.00", price.getText().toString());
        Host.type(price, "239");
        Host.type((EditText) view(R.id.et_amount), "25");
        assertTrue(click(R.id.btn_post) instanceof MyPostedProductsActivity);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts().toString(), texts().contains("239.00"));
        JsonObject p = MallApi.product(backend, "1008");
        assertEquals("23900", p.get("price").getAsString());
        assertEquals("25", p.get("amount").getAsString());
        assertEquals("蓝牙耳机", p.get("name").getAsString());
        assertEquals(1, MallApi.spaces(backend, "1008").size()); // its specifications, not chosen again, stay
    }

    /** A posted product, its picture from the album, shows in the list at once. */
    @Test
    public void postProduct() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB), "png", photo);
        Album.photo = photo.getPath();
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        myMall();
        tap("我发布的商品");
        click(R.id.btn_add_new_product);
        tap("添加图片");
        assertTrue(tap("从相册选择多张") instanceof PickImagesActivity);
        click(((RecyclerView) view(R.id.rv_images)).getChildAt(0));
        assertTrue(click(R.id.btn_confirm) instanceof AddNewProduct);
        Host.type((EditText) view(R.id.et_name), "紫砂茶具");
        Host.type((EditText) view(R.id.et_price), "188");
        Host.type((EditText) view(R.id.et_amount), "6");
        click(R.id.tv_category);
        tap("茶食专柜");
        tap("茶叶");
        assertTrue(click(R.id.btn_post) instanceof MyPostedProductsActivity);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        ((RecyclerView) view(R.id.swipe_target)).scrollToPosition(0); // the new first row lies just above: the user scrolls up
        run();
        assertTrue(texts().toString(), texts().containsAll(java.util.Arrays.asList("紫砂茶具", "188.00")));
    }

    /** The device's photo store, holding one picture. */
    public static class Album extends ContentProvider {
        static String photo;

        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{photo});
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Posting is refused before the checks of the form: a user without real-name approval gets a toast. */
    @Test
    public void unapprovedSellerCannotPost() throws Exception {
        open(ConvenienceHomeActivity.class, "13800000002", "654321");
        click(R.id.rl_my_mall);
        tap("我发布的商品");
        Activity a = click(R.id.btn_add_new_product);
        assertTrue(a instanceof MyPostedProductsActivity);
        assertEquals("未通过实名认证不能上传商品", ShadowToast.getTextOfLatestToast());
    }

    /** A new product needs a picture first. */
    @Test
    public void postNeedsPicture() throws Exception {
        myMall();
        tap("我发布的商品");
        assertTrue(click(R.id.btn_add_new_product) instanceof AddNewProduct);
        Host.type((EditText) view(R.id.et_name), "新茶具");
        click(R.id.btn_post);
        assertEquals("请上传商品图片", ShadowToast.getTextOfLatestToast());
    }

    /** 我的特卖 lists the seller's 换货 goods only; 我的自贸, empty, offers to create them. */
    @Test
    public void teMaiAndZiMaoLists() throws Exception {
        myMall();
        Activity a = tap("我的特卖");
        assertTrue(a instanceof MyTeMaiActivity);
        assertTrue(texts().toString(), texts().contains("跑步运动鞋"));
        assertFalse(texts().contains("华为智能手机"));
        back();
        a = tap("我的自贸");
        assertTrue(a instanceof MyZiMaoActivity);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("还没有自贸商品,是否创建?"));
    }

    /** A special-sale product opens its product page. */
    @Test
    public void teMaiOpensProduct() throws Exception {
        myMall();
        tap("我的特卖");
        Activity a = tap("跑步运动鞋");
        assertTrue(a instanceof ProductDetailActivity);
        assertTrue(texts().contains("透气缓震。"));
    }

    /** Confirming the offer copies the platform's own goods into the seller's 自贸 list. */
    @Test
    public void ziMaoCreated() throws Exception {
        myMall();
        tap("我的自贸");
        Dialog d = ShadowDialog.getLatestDialog();
        Host.tap(d.findViewById(android.R.id.button1));
        run();
        assertTrue(texts().toString(), texts().contains("会员礼包"));
        int mine = 0;
        for (com.google.gson.JsonElement e : backend.data.getAsJsonArray("products"))
            if (e.getAsJsonObject().get("type").getAsString().equals("自贸商品") && e.getAsJsonObject().get("sellerID").getAsString().equals("10001")) mine++;
        assertEquals(1, mine);
        assertTrue(menu(R.id.menu_search) instanceof MyMallSearchActivity); // the seller's own goods are searched
        Activity a = search(R.id.et_search, "耳机");
        assertTrue(a instanceof SearchResultActivity);
        assertTrue(texts().toString(), texts().contains("蓝牙耳机"));
    }

    /** 商品管理 counts the seller's goods; 更多 → 下架 keeps the sold-out ones. */
    @Test
    public void manageByState() throws Exception {
        myMall();
        Activity a = tap("商品管理");
        assertTrue(a instanceof ProductSendActivity);
        assertTrue(texts().toString(), texts().contains("全部: 5件商品"));
        tap("更多");
        tap("下架");
        assertTrue(texts().toString(), texts().containsAll(java.util.Arrays.asList("下架: 1件商品", "蓝牙耳机")));
        assertFalse(texts().contains("华为智能手机"));
    }

    /** The category picker returns the chosen sub-category to the product form. */
    @Test
    public void pickCategory() throws Exception {
        myMall();
        tap("我发布的商品");
        click(R.id.btn_add_new_product);
        assertTrue(click(R.id.tv_category) instanceof ChooseCategoryActivity);
        tap("茶食专柜");
        Activity a = tap("茶叶");
        assertTrue(a instanceof AddNewProduct);
        assertEquals("茶食专柜 茶叶", ((android.widget.TextView) view(R.id.tv_category)).getText().toString());
    }

    /** A specification group with a value goes back to the form; a group without values is refused. */
    @Test
    public void editSpecifications() throws Exception {
        myMall();
        tap("我发布的商品");
        click(R.id.btn_add_new_product);
        assertTrue(click(R.id.tv_specification) instanceof ChooseSpecificationActivity);
        edit(view(R.id.tv_name), "颜色");
        tap("确定");
        menu(R.id.menu_next);
        assertEquals("请填写完整的规格", ShadowToast.getTextOfLatestToast());
        edit(text(""), "红色");
        Activity a = menu(R.id.menu_next);
        assertTrue(a instanceof AddNewProduct);
        assertEquals("颜色 ", ((android.widget.TextView) view(R.id.tv_specification)).getText().toString());
    }

    /** Taps a name field and fills the edit dialog it opens. */
    private void edit(android.view.View field, String text) throws Exception {
        click(field);
        Dialog d = ShadowDialog.getLatestDialog();
        Host.type((EditText) d.findViewById(R.id.et_content), text);
        Host.tap(d.findViewById(R.id.tv_confirm));
        run();
    }
}
