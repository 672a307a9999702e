/*
 * Shows a bottom-anchored dialog where the user picks one value per specification dimension of a
 * product and a quantity. On view creation it shows the product's own picture, price and stock,
 * then requests the product's specification combinations. The response is grouped into dimensions
 * that fill specificationDetailItemGroup, and each tap rewrites chooseSpace, whose comma-joined
 * text is matched against the combinations to refresh id, picture, price and stock. Confirm
 * reports to the host activity, or else the parent fragment, through OnChooseSpecification:
 * onChooseSpecification for a new pick, onChangeSpecification for a cart edit. onDestroyView
 * cancels the request and releases the bindings.
 */
package info.valmelin.dzmp.fragment.mall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import butterknife.OnClick;

import com.jalvato.common.util.ImageLoader;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.HttpCall;
import info.valmelin.dzmp.model.HttpCallListener;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.model.SpecificationDetail;
import info.valmelin.dzmp.model.SpecificationItems;
import info.valmelin.dzmp.model.util.GsonUtil;
import info.valmelin.dzmp.model.util.PersistenceUtil;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.view.widget.NumberPicker;
import info.valmelin.dzmp.view.widget.SpecificationDetailContainer;
import info.valmelin.dzmp.view.widget.SpecificationDetailItemGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class SpecificationDialogFragment extends DialogFragment
        implements View.OnClickListener {
    @Bind(R.id.iv_product)
    RoundedImageView iv_product;
    @Bind(R.id.numberPicker)
    NumberPicker numberPicker;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_kc)
    TextView tv_kc;
    @Bind(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @Bind(R.id.specificationDetailItemGroup)
    SpecificationDetailItemGroup specificationDetailItemGroup;
    @Bind(R.id.ll_editNum)
    LinearLayout ll_editNum;

    /**
     * Read from the "mProduct" argument in onCreate; onCreateView and the request both dereference
     * it, so the dialog must be built through a factory method.
     */
    private MyProduct mProduct;
    /**
     * True only through newInstanceOnEdit; it hides the quantity row and switches confirm to
     * onChangeSpecification.
     */
    private boolean onEditShopCart = false;
    /**
     * Cart quantity supplied by newInstanceOnEdit; the other factories leave it absent, so getInt
     * yields 0.
     */
    private int num;
    private String shopCartId;
    /**
     * price and kc are set once in onCreateView from the product and passed unchanged to
     * onChooseSpecification; selection updates the labels, not these fields.
     */
    private String price;
    private String kc;
    private String space;
    /**
     * chooseSpaceID and spacePicture are filled by the selection listener when the joined
     * selection equals a combination's space, and cleared on a new-pick confirm with no match.
     */
    private String chooseSpaceID;
    private String spacePicture;
    /**
     * Kept so onDestroyView can cancel the request if the dialog closes before the response
     * arrives.
     */
    private HttpCall getSpecification;
    /**
     * Stays null when the attached context is not an Activity, so confirm then falls back to the
     * parent fragment.
     */
    private Activity mActivity;
    /**
     * Combinations from the server; each getSpace is text such as "color-red,size-L".
     */
    private List<SpecificationDetail> specificationDetails;
    /**
     * Dimensions grouped by name in order of first appearance; index x here is slot x of
     * chooseSpace.
     */
    private ArrayList<SpecificationItems> specificationItemses;

    /**
     * One "name-value" slot per dimension, null until that dimension is tapped; the whole array
     * stays null until a successful response, so confirm before then only dismisses.
     */
    private String[] chooseSpace;
    /**
     * Action codes a caller passes as nextDoType; this class only forwards the value through the
     * callbacks.
     */
    public static final int AddToShopcart = 10;
    public static final int GetCouponBuy = 11;
    public static final int TeJiaGoumai = 12;
    public static final int YiQuanHuanHuo = 13;
    public static final int UseCouponBuy = 14;
    public static final int ZhiJieGouMai = 15;
    /**
     * onCreate always overwrites this initializer, and getInt returns 0 when no factory stored the
     * key, so -1 is never observed after onCreate.
     */
    private int nextDoType = -1;

    /**
     * Leaves nextDoType unset, so it reads as 0.
     */
    public static SpecificationDialogFragment newInstance(MyProduct bean) {
        SpecificationDialogFragment fragment = new SpecificationDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("mProduct", bean);
        fragment.setArguments(args);
        return fragment;
    }

    public static SpecificationDialogFragment newInstance(MyProduct bean, int nextType) {
        SpecificationDialogFragment fragment = new SpecificationDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("mProduct", bean);
        args.putInt("nextDoType", nextType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the cart-edit variant carrying the cart entry id and its current quantity.
     */
    public static SpecificationDialogFragment newInstanceOnEdit(int num
            , MyProduct bean, String shopCartId) {
        SpecificationDialogFragment fragment = new SpecificationDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("mProduct", bean);
        args.putBoolean("onEditShopCart", true);
        args.putString("shopCartId", shopCartId);
        args.putInt("num", num);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // The Activity is captured here because the confirm handler reaches the host through it.
        super.onAttach(context);
        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the dialog frame; the window is shaped later in onStart.
        setStyle(STYLE_NO_FRAME, 0);
        mProduct = getArguments().getParcelable("mProduct");
        onEditShopCart = getArguments().getBoolean("onEditShopCart", false);
        shopCartId = getArguments().getString("shopCartId");
        num = getArguments().getInt("num");
        nextDoType = getArguments().getInt("nextDoType");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied in onStart because the dialog and its window exist by
        // then.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.horizontalMargin = 0;
            params.verticalMargin = 0;
            // Full-width, content-height window pinned to the bottom with the background dimmed to
            // half.
            params.dimAmount = 0.5f;
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            // Notifies the dialog so the new attributes take effect on the already-created window.
            getDialog().onWindowAttributesChanged(params);
        }
        getDialog().setCancelable(true);
        // Tapping outside or pressing back dismisses without calling any callback.
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_specification, container, false);
        // Binding comes first; every view field used below and in the response handler is null
        // until this call.
        ButterKnife.bind(this, view);
        // Caps the option area at two fifths of the screen, dividing first: a 1920-pixel-high
        // screen gives 1920 / 5 = 384, times 2 = 768 pixels.
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        nestedScrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 5 * 2));
        if (onEditShopCart) {
            // A cart edit keeps its stored quantity, so the quantity picker row is hidden.
            ll_editNum.setVisibility(View.GONE);
        }
        ImageLoader.with(this).loadImage(MainConfig.BaseAddress + mProduct.getPicture(), iv_product);
        tv_price.setText("￥" + Utils.parseMoney(mProduct.getPrice()));
        tv_kc.setText("库存 " + mProduct.getAmount() + "件");
        price = mProduct.getPrice();
        kc = mProduct.getAmount();
        // The request starts only after the views are bound, since its success handler fills them.
        getSpecification();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getSpecification != null) {
            // Cancels the pending request; its success handler writes to bound views, which unbind
            // nulls next.
            getSpecification.cancel();
        }
        ButterKnife.unbind(this);
    }

    @Override
    @OnClick(R.id.tv_confirm)
    public void onClick(View v) {
        // Only the confirm id is handled, though every path through this branch ends in dismiss.
        if (v.getId() == R.id.tv_confirm) {
            if (chooseSpace != null) {
                // Joins the slots with commas in dimension order, matching the server's space
                // text: ["color-red", "size-L"] gives "color-red,size-L".
                String spaceStr = "";
                for (String s : chooseSpace) {
                    if (!TextUtils.isEmpty(spaceStr)) {
                        s = spaceStr + "," + s;
                    }
                    spaceStr = s;
                }
                SpecificationDetail spd = null;
                // Looks for the combination whose space exactly equals the joined text; spd stays
                // null when none matches, including when a dimension is still unpicked.
                for (SpecificationDetail sd : specificationDetails) {
                    if (sd.getSpace().equals(spaceStr)) {
                        spd = sd;
                        break;
                    }
                }
                // A cart edit reports only a matched combination; with no match, confirm just
                // dismisses.
                if (onEditShopCart) {
                    if (spd != null) {
                        // The activity is preferred when it is alive and implements the interface;
                        // the parent fragment is tried only otherwise.
                        if (mActivity != null && !mActivity.isFinishing() && mActivity instanceof OnChooseSpecification) {
                            ((OnChooseSpecification) mActivity).onChangeSpecification(num, shopCartId, spd, nextDoType);
                        } else if (getParentFragment() != null && getParentFragment() instanceof OnChooseSpecification) {
                            ((OnChooseSpecification) getParentFragment()).onChangeSpecification(num, shopCartId, spd, nextDoType);
                        }
                    }
                } else {
                    // For a new selection the callback fires even without a matching detail, with
                    // chooseSpaceID and spacePicture reset to null. If neither the activity
                    // nor the parent fragment implements the interface, nothing is reported.
                    if (spd == null) {
                        chooseSpaceID = null;
                        spacePicture = null;
                    }
                    // The quantity comes from the picker here; price and kc are the product-level
                    // values set in onCreateView.
                    if (mActivity != null && !mActivity.isFinishing() && mActivity instanceof OnChooseSpecification) {
                        ((OnChooseSpecification) mActivity).onChooseSpecification(numberPicker.getValue(), spaceStr, price, kc, chooseSpaceID
                                , spacePicture, nextDoType);
                    } else if (getParentFragment() != null && getParentFragment() instanceof OnChooseSpecification) {
                        ((OnChooseSpecification) getParentFragment()).onChooseSpecification(numberPicker.getValue(), spaceStr, price, kc, chooseSpaceID
                                , spacePicture, nextDoType);
                    }
                }
            }
            // Reached whether or not anything was reported, so confirm always closes the dialog.
            dismiss();
        }
    }

    /**
     * 获取商品的规格
     */
    private void getSpecification() {
        // GET on ProductSpace/GetSpaces with the product id, authenticated with the stored
        // session.
        Map<String, String> params = new HashMap<>();
        params.put("productId", mProduct.getID());
        getSpecification = new HttpCall(PersistenceUtil.getSession(getContext()),
                "ProductSpace/GetSpaces", params, "Get");
        getSpecification.setOnHttpCallListener(new HttpCallListener<String>() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                // A response whose status check fails is ignored, leaving the dialog with the
                // product's defaults and chooseSpace null.
                if (Utils.checkStatus(GsonUtil.getStatus(response.body()))) {
                    Log.i("view", "testtestGetSpaces=" + response.body());
                    JsonElement data = GsonUtil.getDataObject(response.body());
                    if (data != null) {
                        Type listType = new TypeToken<List<SpecificationDetail>>() {
                        }.getType();
                        Gson gson = new Gson();
                        specificationDetails = gson.fromJson(data, listType);
                        // The option area appears only when at least one combination exists.
                        if (specificationDetails.size() > 0) {
                            nestedScrollView.setVisibility(View.VISIBLE);
                        }
                        // Group the "name-value" pairs of every space by name, without duplicate values
                        specificationItemses = new ArrayList<>();
                        for (int i = 0; i < specificationDetails.size(); i++) {
                            String name = specificationDetails.get(i).getSpace();
                            // Each "name-value" pair is split on "-", taking index 0 as the
                            // dimension and index 1 as the value: "color-red,size-L" yields
                            // color→red and size→L.
                            String[] nameSplit = name.split(",");
                            for (int x = 0; x < nameSplit.length; x++) {
                                String[] namesplit2 = nameSplit[x].split("-");
                                // The first pair always opens a group; later pairs either join the
                                // group with the same name or open a new one.
                                if (specificationItemses.size() == 0) {
                                    SpecificationItems si = new SpecificationItems();
                                    si.setName(namesplit2[0]);
                                    si.getItems().add(namesplit2[1]);
                                    specificationItemses.add(si);
                                } else {
                                    boolean ishave = false;
                                    SpecificationItems items = null;
                                    for (SpecificationItems item : specificationItemses) {
                                        if (item.getName().equals(namesplit2[0])) {
                                            ishave = true;
                                            items = item;
                                            break;
                                        }
                                    }
                                    if (ishave) {
                                        boolean isSameAdd = false;
                                        // Adds the value only if the group lacks it, so
                                        // "color-red,size-L" and "color-blue,size-L" give color
                                        // [red, blue] and size [L].
                                        for (String item : items.getItems()) {
                                            if (item.equals(namesplit2[1])) {
                                                isSameAdd = true;
                                            }
                                        }
                                        if (!isSameAdd) {
                                            items.getItems().add(namesplit2[1]);
                                        }
                                    } else {
                                        SpecificationItems si = new SpecificationItems();
                                        si.setName(namesplit2[0]);
                                        si.getItems().add(namesplit2[1]);
                                        specificationItemses.add(si);
                                    }
                                }
                            }
                        }
                        // Sized after grouping so slot x lines up with group x; all slots start
                        // null.
                        chooseSpace = new String[specificationItemses.size()];
                        for (SpecificationItems item : specificationItemses) {
                            // Each group gets a title followed by one option per value.
                            specificationDetailItemGroup.createTitle(item);
                            for (int x = 0; x < item.getItems().size(); x++) {
                                specificationDetailItemGroup.createTextView(item.getName(), item.getItems().get(x));
                            }

                            // A divider goes between groups but not after the last: with two
                            // groups, only group 0 is followed by one.
                            if (specificationItemses.indexOf(item) < specificationItemses.size() - 1) {
                                specificationDetailItemGroup.addLine();
                            }
                        }
                        specificationDetailItemGroup.setOnChangeSpecificationListener(new SpecificationDetailContainer.OnChangeSpecificationListener() {
                            @Override
                            public void onChange(String name, String value) {
                                // Records the tapped value in the slot of the dimension with that
                                // name, replacing any earlier pick for it.
                                for (int x = 0; x < specificationItemses.size(); x++) {
                                    if (specificationItemses.get(x).getName().equals(name)) {
                                        chooseSpace[x] = name + "-" + value;
                                        break;
                                    }
                                }
                                // Rebuilds the comma-joined selection in dimension order, the same
                                // format confirm builds.
                                String SS = "";
                                for (String s : chooseSpace) {
                                    if (TextUtils.isEmpty(SS)) {
                                        SS = s;
                                    } else {
                                        SS = SS + "," + s;
                                    }
                                }
                                Log.i("view", "testtestSS=" + SS);
                                // The loop does not break, so if several combinations share the
                                // text the last one sets the id, picture, price and stock shown.
                                for (SpecificationDetail sd : specificationDetails) {
                                    if (SS.equals(sd.getSpace())) {
                                        chooseSpaceID = sd.getID();
                                        spacePicture = sd.getPicture();
                                        ImageLoader.with(getContext()).loadImage(MainConfig.BaseAddress + sd.getPicture(), iv_product);
                                        tv_price.setText("￥" + Utils.parseMoney(sd.getPrice()));
                                        tv_kc.setText("库存 " + sd.getStock() + "件");
                                    }
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }

            @Override
            public void onSessionTimeOut() {

            }
        });
    }

    private SpecificationDetailContainer createContainer(SpecificationItems item) {
        SpecificationDetailContainer container = new SpecificationDetailContainer(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dp_16)
                , 0, getResources().getDimensionPixelSize(R.dimen.dp_30));
        container.setLayoutParams(layoutParams);
        container.setData(specificationItemses);
        container.setOnChangeSpecificationListener(new SpecificationDetailContainer.OnChangeSpecificationListener() {
            @Override
            public void onChange(String name, String value) {
                for (int x = 0; x < specificationItemses.size(); x++) {
                    if (specificationItemses.get(x).getName().equals(name)) {
                        chooseSpace[x] = name + "-" + value;
                        break;
                    }
                }
                String SS = "";
                for (String s : chooseSpace) {
                    if (TextUtils.isEmpty(SS)) {
                        SS = s;
                    } else {
                        SS = SS + "," + s;
                    }
                }
                Log.i("view", "testtestSS=" + SS);
                for (SpecificationDetail sd : specificationDetails) {
                    if (SS.equals(sd.getSpace())) {
                        chooseSpaceID = sd.getID();
                        spacePicture = sd.getPicture();
                        ImageLoader.with(getContext()).loadImage(MainConfig.BaseAddress + sd.getPicture(), iv_product);
                        tv_price.setText("￥" + Utils.parseMoney(sd.getPrice()));
                        tv_kc.setText("库存 " + sd.getStock() + "件");
                    }
                }
            }
        });
        for (String str : item.getItems()) {
            container.addItem(str);
        }
        return container;
    }

    private TextView createTitle(SpecificationItems item) {
        TextView tv = new TextView(getContext());
        tv.setText(item.getName());
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_800));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = getResources().getDimensionPixelSize(R.dimen.dp_16);
        layoutParams.setMargins(margin, margin, margin, 0);
        tv.setLayoutParams(layoutParams);
        return tv;
    }

    private View createLineView() {
        View lineView = new View(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , getResources().getDimensionPixelSize(R.dimen.dp_1));
        layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.dp_16), 0, 0, 0);
        lineView.setLayoutParams(layoutParams);
        lineView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Dark_Divider));
        return lineView;
    }

    /**
     * The host implements this interface: onChooseSpecification receives a new pick with quantity
     * and selection text, and onChangeSpecification receives a cart entry's quantity and id with
     * the matched combination.
     */
    public interface OnChooseSpecification {
        void onChooseSpecification(int num, String space, String price, String kc, String chooseSpaceID
                , String spacePicture, int nextDoType);

        void onChangeSpecification(int num, String shopCartId, SpecificationDetail specificationDetail, int nextDoType);
    }


    /**
     * Adapter that shows one row per grouped dimension, with the dimension name and its values.
     */
    public static class SpecificationDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<SpecificationItems> specificationDetails;
        private final LayoutInflater mInflater;
        private final ImageLoader mImageLoader;

        public SpecificationDetailAdapter(Context mContext) {
            mInflater = LayoutInflater.from(mContext);
            mImageLoader = ImageLoader.with(mContext);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.rv_specification_detail_item, parent, false);
            return new SpecificationDetailViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((SpecificationDetailViewHolder) holder).setContent(specificationDetails.get(position));
        }

        @Override
        public int getItemCount() {
            // Reports zero rows until setData supplies a list.
            return specificationDetails == null ? 0 : specificationDetails.size();
        }

        public void setData(ArrayList<SpecificationItems> specificationDetails) {
            // Stores the reference only; this method does not notify the adapter of the change.
            this.specificationDetails = specificationDetails;
        }

        class SpecificationDetailViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.ll_container)
            SpecificationDetailContainer ll_container;
            @Bind(R.id.tv_name)
            TextView tv_name;
            @Bind(R.id.v_bottom)
            View v_bottom;

            public SpecificationDetailViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            public void setContent(SpecificationItems items) {
                // Each row's container is given the adapter's whole dimension list, then only this
                // row's values are added, one item per value on every bind.
                ll_container.setData(specificationDetails);
                // The change listener does nothing, so taps in these rows update no selection.
                ll_container.setOnChangeSpecificationListener(new SpecificationDetailContainer.OnChangeSpecificationListener() {
                    @Override
                    public void onChange(String name, String value) {

                    }
                });
                tv_name.setText(items.getName());
                for (String str : items.getItems()) {
                    ll_container.addItem(str);
                }
                // Hides the bottom divider on the last row; getItemCount is the enclosing
                // adapter's count.
                if (getAdapterPosition() == getItemCount() - 1) {
                    v_bottom.setVisibility(View.GONE);
                } else {
                    v_bottom.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
