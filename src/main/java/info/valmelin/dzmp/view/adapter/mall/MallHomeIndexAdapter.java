/*
 * Builds the mall home list as five fixed header rows followed by one row per product.
 * getItemViewType maps positions 0 to 4 to the slide ad, category grid, activity banner,
 * recommended grid and good banner, and every later position to a product cell. onCreateViewHolder
 * inflates a holder for each type, and onBindViewHolder feeds it the list its setter stored.
 * Clicks from every holder go to the one OnShoppesItemClickListener given to the constructor. The
 * recommended grid reads 24 slots filled piecewise by setTuiJianProduct, and a repeating
 * CountDownTimer started by setTimeCount rotates which slots its eight images show until
 * finishTimeCounter stops it.
 */
package info.valmelin.dzmp.view.adapter.mall;

import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvato.common.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import info.valmelin.dzmp.R;
import info.valmelin.dzmp.model.Category;
import info.valmelin.dzmp.model.GlobalConfigDetail;
import info.valmelin.dzmp.model.MainConfig;
import info.valmelin.dzmp.model.MallIndexModel;
import info.valmelin.dzmp.model.MallSlideShow;
import info.valmelin.dzmp.model.MyProduct;
import info.valmelin.dzmp.model.Shoppe;
import info.valmelin.dzmp.model.TeJia;
import info.valmelin.dzmp.model.util.Utils;
import info.valmelin.dzmp.page.mall.CategoryDetailActivity;
import info.valmelin.dzmp.view.viewholder.CircleAdViewHolder;
import info.valmelin.dzmp.view.widget.CircleImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class MallHomeIndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter positions of the five header rows, compared in getItemViewType; products begin right
     * after them at Head.
     */
    public static final int CategoryPosition = 1;
    public static final int TeJiaPosition = 2;
    public static final int TuiJianPosition = 3;
    public static final int GoodPosition = 4;
    public static final int SlideAdPosition = 0;

    public static final int Category_JX = 0;
    public static final int Category_HL = 1;
    public static final int Category_TJ = 2;
    public static final int Category_HH = 3;
    public static final int Category_QB = 4;
    public static final int Category_KJ = 5;
    public static final int Category_MS = 6;
    public static final int Category_PT = 7;
    public static final int Category_XRFL = 8;
    public static final int Category_ZXHD=9;

    /**
     * Most recent TuiJian holder created by onCreateViewHolder; the countdown timer calls turn()
     * on it, so rotation follows whichever holder was inflated last.
     */
    private MallHomeTuiJianViewHolder mallHomeTuiJianViewHolder;
    /**
     * 首页的headView
     */
    private final static int Shope = 1001;
    /**
     * View type ids switched on in onCreateViewHolder; they are a separate range from the header
     * positions 0 to 4.
     */
    private final static int SlideAD = 1000;
    private final static int Product = 1003;
    private final static int TeJia = 1002;
    private final static int Good = 1005;
    private final static int TuiJian = 1004;
    /**
     * Number of header rows ahead of the products, so the product at list index i sits at adapter
     * position i + 5.
     */
    private static final int Head = 5;
    private static final int Category=1006;


    private final ImageLoader mImageLoader;
    private final LayoutInflater mInflater;
    private final Context mContext;
    private final FragmentManager mFragmentManager;
    private OnShoppesItemClickListener mOnShoppesItemClickListener;
    /**
     * mallSlideShows feeds the slide ad at position 0, and mallActivity feeds the banner at
     * position 2; both go to the holders as stored.
     */
    private List<MallSlideShow> mallSlideShows;
    private List<TeJia> teJias;
    /**
     * Fixed 24-slot list of recommended products. The constructor fills it with nulls so
     * setTuiJianProduct can write any slot by index and the grid holder can skip slots not yet
     * filled.
     */
    private List<MyProduct> tuiJiens;
    private List<MyProduct> products;
    private List<MallSlideShow> mallActivity;
    /**
     * 8dp in pixels, used for the product cell margins.
     */
    private final int dp8;
    /**
     * Product cells read this to compute the yqls line for most product types, so it must be set
     * before product rows bind.
     */
    private GlobalConfigDetail globalConfigDetail;
    /**
     * categories feeds only the shop holder, and mallIndexModels feeds the category grid at
     * position 1.
     */
    private List<List<Category>> categories;
    private List<MallIndexModel> mallIndexModels;

    /**
     * The size of tuiJiens stays 24 because afterwards it is only changed through set(), and the
     * grid holder's size checks rely on that.
     */
    public MallHomeIndexAdapter(Context context, FragmentManager fragmentManager, OnShoppesItemClickListener onShoppesItemClickListener) {
        tuiJiens=new ArrayList<>(24);
        this.mContext = context;
        this.mFragmentManager = fragmentManager;
        this.mOnShoppesItemClickListener = onShoppesItemClickListener;
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.with(context);
        // Resolved once here so each product bind reuses the same pixel value.
        dp8 = context.getResources().getDimensionPixelSize(R.dimen.dp_8);
        for(int i=0;i<24;i++){
            tuiJiens.add(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SlideAD) {
            // The slide ad holder builds itself from the context, parent and fragment manager
            // instead of from a layout inflated here.
            return new CircleAdViewHolder(mContext, parent, mFragmentManager, null);
        } else if (viewType == Shope) {
            return new MallHomeIndexShopeViewHolder(mInflater.inflate(R.layout.recyclerview_mall_home_index_shope, parent, false));
        } else if(viewType == Category){
            return new MallHomeCategoryViewHolder(mInflater.inflate(R.layout.recyclerview_mall_home_category, parent, false));
        }else if (viewType == Product) {
            return new MallHomeIndexProductsViewHolder(mInflater.inflate(R.layout.mall_view_product_grid_item, parent, false));
        } else if (viewType == TeJia) {
            return new MallHomeActivityViewHolder(mInflater.inflate(R.layout.rv_mall_home_activity, parent, false));
        } else if (viewType == TuiJian) {
            // Remembered for the timer, and overwritten if RecyclerView creates another TuiJian
            // holder.
            mallHomeTuiJianViewHolder=new MallHomeTuiJianViewHolder(mInflater.inflate(R.layout.rv_mall_home_tuijian, parent, false));
            return mallHomeTuiJianViewHolder;
        }else if (viewType == Good) {
            return new MallHomeGoodViewHolder(mInflater.inflate(R.layout.rv_mall_home_good, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CircleAdViewHolder) {
            ((CircleAdViewHolder) holder).setContent(mallSlideShows);

        } else if (holder instanceof MallHomeIndexShopeViewHolder) {
            ((MallHomeIndexShopeViewHolder) holder).setContent(categories);
        } else if (holder instanceof MallHomeIndexProductsViewHolder) {
            ((MallHomeIndexProductsViewHolder) holder).setContent(products.get(position - Head));
            // The listener reads the position when tapped, through getAdapterPosition, so it
            // reports the product at the row's current place; each bind replaces it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnShoppesItemClickListener!=null){
                        mOnShoppesItemClickListener.onProductItemClick(products.get(holder.getAdapterPosition()-Head));
                    }
                }
            });
        } else if (holder instanceof MallHomeTeJiaViewHolder) {
            ((MallHomeTeJiaViewHolder) holder).setContent(teJias);
        } else if (holder instanceof MallHomeTuiJianViewHolder) {
            ((MallHomeTuiJianViewHolder) holder).setContent(tuiJiens);
        }else if (holder instanceof MallHomeGoodViewHolder) {
            // The Good row has no data of its own; binding only wires its tap to
            // onGoodProductClick.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnShoppesItemClickListener!=null){
                        mOnShoppesItemClickListener.onGoodProductClick();
                    }

                }
            });
        }else if (holder instanceof MallHomeActivityViewHolder) {
            ((MallHomeActivityViewHolder) holder).setContent(mallActivity);
        }else if(holder instanceof MallHomeCategoryViewHolder){
            ((MallHomeCategoryViewHolder) holder).setContent(mallIndexModels);
        }
    }

    @Override
    public int getItemCount() {
        // Header rows always count, so with no products the list still has 5 rows, and with 10
        // products it reports 15.
        return Head + ((products == null) ? 0 : products.size());
    }

    /**
     * Setters only store the reference and do not notify, so the caller must call a notify method
     * for bound rows to refresh.
     */
    public void setMallSlideShows(List<MallSlideShow> mallSlideShows) {
        this.mallSlideShows = mallSlideShows;
    }
    public void setCategories(List<List<Category>> categories) {
        this.categories = categories;
    }

    public void setProducts(List<MyProduct> products) {
        this.products = products;
    }

    public void setTeJias(List<TeJia> teJias) {
        this.teJias = teJias;
    }
    /**
     * Copies tuiJian into consecutive slots starting at startposition; for startposition 6 and
     * three products, slots 6, 7 and 8 change. startposition plus the list size must not exceed
     * 24, because set() past the last slot throws IndexOutOfBoundsException. It does not notify
     * the adapter.
     */
    public void  setTuiJianProduct(List<MyProduct> tuiJian,int startposition){
        for(int i=0;i<tuiJian.size();i++){
            tuiJiens.set(startposition+i, tuiJian.get(i));
        }
    }
    public void  setActivity(List<MallSlideShow> mallShows){
        this.mallActivity=mallShows;
    }
    public void setGlobalConfigDetail(GlobalConfigDetail globalConfigDetail) {
        this.globalConfigDetail = globalConfigDetail;
    }
    /**
     * The category grid ignores lists with fewer than 5 entries.
     */
    public void setMallIndexModels(List<MallIndexModel> ms){
        this.mallIndexModels=ms;
    }


    /**
     * Lets callers convert between adapter positions and product indices; for example, position 7
     * minus 5 is product 2.
     */
    public int getHeadCount() {
        return Head;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == SlideAdPosition) {
            return SlideAD;
        }else if(position==CategoryPosition){
            return Category;
        }else if (position == TeJiaPosition) {
            return TeJia;
        } else if (position == TuiJianPosition) {
            return TuiJian;
        } else if (position == GoodPosition) {
            return Good;
        }else{
            return Product;
        }
    }

    /**
     * One callback sink for every clickable part of the home list; each holder checks it for null
     * before calling it.
     */
    public interface OnShoppesItemClickListener {
        @Deprecated
        void onShoppesItemClick(Shoppe shoppe);

        void onGoodProductClick();

        void onTeJiaProductItemClick(TeJia teJia);

        void onProductItemClick(MyProduct myProduct);
        /**
         * onActivityItemClick carries no data, onCategoryClick receives
         * MallIndexModel.getCategory() from the grid, and onCategoryItemClick receives a Category
         * from the horizontal category list.
         */
        void onActivityItemClick();
        void onCategoryClick(int category);
        void onCategoryItemClick(Category category);

    }

    @Deprecated
    class MallHomeIndexShopeViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rv_category)
        RecyclerView rv_category;
        private MallCategoryAdapter adapter;

        public MallHomeIndexShopeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            adapter = new MallCategoryAdapter(view.getContext());
            rv_category.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
            rv_category.setAdapter(adapter);
        }

        /**
         * Replaces the data and the click callback on every bind, then notifies the inner adapter
         * so it redraws; the callback passes a tapped Category on to the outer listener.
         */
        public void setContent(List<List<Category>> categories) {
            adapter.setData(categories);
            adapter.setOnCategoryItemClick(new MallCategoryAdapter.OnCategoryItemClick() {
                @Override
                public void onCategoryItemClick(Category category) {
                    if(mOnShoppesItemClickListener!=null){
                        mOnShoppesItemClickListener.onCategoryItemClick(category);
                    }
                }
            });
            adapter.notifyDataSetChanged();
        }
    }

    class MallHomeIndexHotViewHolder extends RecyclerView.ViewHolder {
        public MallHomeIndexHotViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One product cell. Its fields come from the matching ViewBinder, and setContent uses the
     * outer adapter's mImageLoader, dp8 and globalConfigDetail.
     */
    class MallHomeIndexProductsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_product)
        RoundedImageView img_product;
        @Bind(R.id.txt_name)
        TextView txt_name;
        @Bind(R.id.txt_price)
        TextView txt_price;
        @Bind(R.id.txt_orignalprice)
        TextView txt_orignalprice;
        @Bind(R.id.ll_productContainer)
        LinearLayout ll_productContainer;
        @Bind(R.id.iv_log)
        ImageView iv_log;
        @Bind(R.id.tv_dianjia)
        TextView tv_dianjia;
        @Bind(R.id.tv_yqls)
        TextView tv_yqls;

        public MallHomeIndexProductsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        public void setContent(final MyProduct product) {
            // The image URL is MainConfig.BaseAddress followed by the product's picture path.
            mImageLoader.loadImage(MainConfig.BaseAddress+product.getPicture(), img_product);
            txt_name.setText(product.getName());
            txt_price.setText(Utils.parseMoney(product.getPrice()));
            // The original price is formatted into the how_much string and struck through with
            // paint flags. ANTI_ALIAS_FLAG is included because setFlags replaces all existing
            // flags.
            txt_orignalprice.setText(itemView.getContext().getString(R.string.how_much, Utils.parseMoney(product.getOriginalPrice())));
            //设置 删除线
            txt_orignalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // Odd adapter positions get an 8dp right and bottom margin, and even positions only a
            // bottom margin. Position 5, the first product, is odd, so products at indices 0, 2
            // and 4 get the right margin.
            if (getAdapterPosition() % 2 != 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, dp8, dp8);
                ll_productContainer.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, dp8);
                ll_productContainer.setLayoutParams(layoutParams);
            }
            // The badge depends on the product type: each of three type strings maps to its own
            // drawable, and any other type hides iv_log with GONE so it takes no space. getType()
            // must not be null here.
            if(product.getType().equals("精选商品")){
                iv_log.setVisibility(View.VISIBLE);
                iv_log.setImageResource(R.drawable.jxuan);
            }else if(product.getType().equals("特价商品")){
                iv_log.setVisibility(View.VISIBLE);
                iv_log.setImageResource(R.drawable.temai);
            } else if(product.getType().equals("换货商品")){
                iv_log.setVisibility(View.VISIBLE);
                iv_log.setImageResource(R.drawable.hh);
            }else{
                iv_log.setVisibility(View.GONE);
            }
            //店长标签
            if (!TextUtils.isEmpty(product.getRanks())) {
                // Ranks is a comma-separated list. The first entry equal to "2" or "5" decides the
                // label and ends the scan, so "3,5,2" shows the "5" label. No match, or empty
                // ranks, leaves the label INVISIBLE so it keeps its space.
                String ranks[] = product.getRanks().split(",");
                boolean isShow = false;
                for (String rank : ranks) {
                    if (rank.equals("2")) {
                        tv_dianjia.setVisibility(View.VISIBLE);
                        tv_dianjia.setText("店长推荐");
                        tv_dianjia.setBackgroundResource(R.drawable.cxsj);
                        tv_dianjia.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red_500));
                        isShow = true;
                        break;
                    } else if (rank.equals("5")) {
                        tv_dianjia.setVisibility(View.VISIBLE);
                        tv_dianjia.setText("诚信商家");
                        tv_dianjia.setBackgroundResource(R.drawable.dztj);
                        tv_dianjia.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.yellow_300));
                        isShow = true;
                        break;
                    }
                }
                if (!isShow) {
                    tv_dianjia.setVisibility(View.INVISIBLE);
                }
            } else {
                tv_dianjia.setVisibility(View.INVISIBLE);
            }

            //应趣拉收
            if (product.getType().equals("特价商品") || product.getType().equals("自贸商品")) {
                tv_yqls.setVisibility(View.GONE);

            } else {
                if (product.getType().equals("换货商品")){
                    // For the exchange type, the two switch percentages are added first. With
                    // price 10000 and percents 10 and 5, temp is 15 and temp1 is 10000 × 15 / 100
                    // = 1500.00.
                    String temp=new BigDecimal(globalConfigDetail.getSwitchPaymentPercent()).add(new BigDecimal(globalConfigDetail.getSwicthFeePercent())).toPlainString();
                    // temp1 is the percentage share of the price, rounded half-even to two places.
                    // The next statement subtracts it and divides by 100, for example (10000 −
                    // 1500.00) / 100 = 85.00, and that value is shown without Utils.parseMoney.
                    String temp1= new BigDecimal(product.getPrice()).multiply(new BigDecimal(temp)).divide(new BigDecimal(100), 2, RoundingMode.HALF_EVEN).toPlainString();
                    //实际支付的金额
                    String payPrice= new BigDecimal(product.getPrice()).subtract(new BigDecimal(temp1))
                            .divide(new BigDecimal(100), 2, RoundingMode.HALF_EVEN).setScale(2, RoundingMode.HALF_EVEN).toPlainString();
                    tv_yqls.setText(itemView.getContext().getString(R.string.yqls, payPrice));
                }else {
                    // Other types compute price × paymentPercent / 100. divide(divisor,
                    // RoundingMode) keeps the dividend's scale, so with price 199 and percent 33
                    // written without decimals, 6567 / 100 = 65.67 rounds half-even at scale 0 to
                    // 66, which setScale(2) turns into 66.00 before parseMoney formats it.
                    String yqls = new BigDecimal(product.getPrice()).multiply(new BigDecimal(globalConfigDetail.getPaymentPercent())).divide(new BigDecimal(100), RoundingMode.HALF_EVEN).setScale(2, RoundingMode.HALF_EVEN).toPlainString();
                    yqls = Utils.parseMoney(yqls);
                    tv_yqls.setText(itemView.getContext().getString(R.string.yqls, yqls));
                }
                // Set to VISIBLE after either branch because a recycled cell may have hidden it
                // for an earlier product.
                tv_yqls.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Has no bound fields; the row's tap is wired in onBindViewHolder.
     */
    class MallHomeGoodViewHolder extends RecyclerView.ViewHolder {
        public MallHomeGoodViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Eight image cells in four pairs. Pair r (1 to 4) draws from list slots 6(r−1) to 6(r−1)+5,
     * shows two of them at a time, and turn() rotates the others in.
     */
    class MallHomeTuiJianViewHolder extends RecyclerView.ViewHolder {
        /**
         * Rotation step, cycling 1 to 6. It starts at 1, so the first turn() redraws the
         * right-hand cells with the same slots setContent showed.
         */
        private int turn=1;
        @Bind(R.id.iv_11)
        CircleImageView iv_11;
        @Bind(R.id.iv_12)
        CircleImageView iv_12;
        @Bind(R.id.iv_21)
        CircleImageView iv_21;
        @Bind(R.id.iv_22)
        CircleImageView iv_22;
        @Bind(R.id.iv_31)
        CircleImageView iv_31;
        @Bind(R.id.iv_32)
        CircleImageView iv_32;
        @Bind(R.id.iv_41)
        CircleImageView iv_41;
        @Bind(R.id.iv_42)
        CircleImageView iv_42;
        @Bind(R.id.ll_home_tuijian)
        LinearLayout ll_home_tuijian;
        private List<MyProduct> tuiJianList;
        public MallHomeTuiJianViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            int dp_1 = view.getResources().getDimensionPixelSize(R.dimen.dp_1);
            int screenWidth=view.getResources().getDisplayMetrics().widthPixels;
            // The container is set to the full screen width in pixels.
            ll_home_tuijian.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Each cell is a square a quarter of the screen width less 1dp; on a 1080 px screen
            // with dp_1 of 3 px, d = 1077 / 4 = 269 px by integer division.
            int d=(screenWidth-dp_1)/4;
            iv_11.setLayoutParams(new LinearLayout.LayoutParams(d, d));
            iv_12.setLayoutParams(new LinearLayout.LayoutParams(d, d));
            iv_21.setLayoutParams(new LinearLayout.LayoutParams(d, d));
            iv_22.setLayoutParams(new LinearLayout.LayoutParams(d, d));
            iv_31.setLayoutParams(new LinearLayout.LayoutParams(d, d));
            iv_32.setLayoutParams(new LinearLayout.LayoutParams(d, d));
            iv_41.setLayoutParams(new LinearLayout.LayoutParams(d, d));
            iv_42.setLayoutParams(new LinearLayout.LayoutParams(d, d));
        }

        /**
         * Stores the list for turn() and shows the first two slots of each group of six: 0 and 1
         * in iv_11 and iv_12, 6 and 7 in iv_21 and iv_22, then 12, 13 and 18, 19. A group is drawn
         * only when the list reaches that group's end, so size 12 fills just the first two pairs.
         * A null slot is skipped, and its cell keeps its earlier image and listener.
         */
        public void setContent(final List<MyProduct> tuiJianList){
            Log.i("view","testtestTuiJianSize="+tuiJianList.size());
            this.tuiJianList=tuiJianList;
            if(MallHomeIndexAdapter.this.tuiJiens!=null){
                if(tuiJianList.size()>=6){
                    if(tuiJianList.get(0)!=null) {
                        mImageLoader.loadImage(MainConfig.BaseAddress + tuiJianList.get(0).getPicture(), iv_11);
                        // Each listener captures the list and reads the slot when tapped, so a
                        // later setTuiJianProduct into that slot changes which product a tap
                        // reports without reloading the image.
                        iv_11.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(mOnShoppesItemClickListener!=null){
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(0));
                                }
                            }
                        });
                    }
                    if(tuiJianList.get(1)!=null){
                        mImageLoader.loadImage(MainConfig.BaseAddress+tuiJianList.get(1).getPicture(), iv_12);
                        iv_12.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(mOnShoppesItemClickListener!=null){
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(1));
                                }
                            }
                        });
                    }
                }
                if(tuiJianList.size()>=12) {
                    if (tuiJianList.get(6) != null) {
                        mImageLoader.loadImage(MainConfig.BaseAddress + tuiJianList.get(6).getPicture(), iv_21);
                        iv_21.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(mOnShoppesItemClickListener!=null){
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(6));
                                }
                            }
                        });
                    }
                    if(tuiJianList.get(7)!=null){
                        mImageLoader.loadImage(MainConfig.BaseAddress+tuiJianList.get(7).getPicture(), iv_22);
                        iv_22.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(mOnShoppesItemClickListener!=null){
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(7));
                                }
                            }
                        });
                    }
                }
                if(tuiJianList.size()>=18) {
                    if (tuiJianList.get(12) != null) {
                        mImageLoader.loadImage(MainConfig.BaseAddress + tuiJianList.get(12).getPicture(), iv_31);
                        iv_31.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(mOnShoppesItemClickListener!=null){
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(12));
                                }
                            }
                        });
                    }
                    if(tuiJianList.get(13)!=null){
                        mImageLoader.loadImage(MainConfig.BaseAddress+tuiJianList.get(13).getPicture(), iv_32);
                        iv_32.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(mOnShoppesItemClickListener!=null){
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(13));
                                }
                            }
                        });
                    }
                }
                if(tuiJianList.size()>=24) {
                    if (tuiJianList.get(18) != null) {
                        mImageLoader.loadImage(MainConfig.BaseAddress + tuiJianList.get(18).getPicture(), iv_41);
                        iv_41.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(mOnShoppesItemClickListener!=null){
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(18));
                                }
                            }
                        });
                    }
                    if(tuiJianList.get(19)!=null){
                        mImageLoader.loadImage(MainConfig.BaseAddress+tuiJianList.get(19).getPicture(), iv_42);
                        iv_42.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(mOnShoppesItemClickListener!=null){
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(19));
                                }
                            }
                        });
                    }
                }
            }
        }
        public void setOnClick(){}
        /**
         * Advances the rotation by one step. Odd steps 1, 3 and 5 reload the right-hand cells
         * iv_12, iv_22, iv_32 and iv_42 with offsets 1, 3 and 5 of each group, and even steps 2, 4
         * and 6 reload the left-hand cells with offsets 2, 4 and 0. Over six calls each cell shows
         * three products in turn. Nothing is drawn before setContent has stored a list.
         */
        public void turn(){
            turn=turn%7;
            if(tuiJianList!=null){
                // Step 1: the right cells show offset 1 of each group, so iv_22 gets slot 7.
                if (turn == 1) {
                    // Each slot is guarded by its group's size threshold and a null check, so a
                    // slot not yet filled leaves the cell's previous image in place.
                    if (tuiJianList.size() >= 6 && tuiJianList.get(1) != null) {
                        mImageLoader.loadImage(MainConfig.BaseAddress + tuiJianList.get(1).getPicture(), iv_12);
                        iv_12.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnShoppesItemClickListener != null) {
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(1));
                                }
                            }
                        });
                    }
                    if (tuiJianList.size() >= 12 && tuiJianList.get(7) != null) {
                        mImageLoader.loadImage(MainConfig.BaseAddress + tuiJianList.get(7).getPicture(), iv_22);
                        iv_22.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnShoppesItemClickListener != null) {
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(7));
                                }
                            }
                        });
                    }
                    if (tuiJianList.size() >= 18 && tuiJianList.get(13) != null) {
                        mImageLoader.loadImage(MainConfig.BaseAddress + tuiJianList.get(13).getPicture(), iv_32);
                        iv_32.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnShoppesItemClickListener != null) {
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(13));
                                }
                            }
                        });
                    }
                    if (tuiJianList.size() >= 24 && tuiJianList.get(19) != null) {
                        mImageLoader.loadImage(MainConfig.BaseAddress + tuiJianList.get(19).getPicture(), iv_42);
                        iv_42.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnShoppesItemClickListener != null) {
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(19));
                                }
                            }
                        });
                    }
                } else if (turn == 2) {
                    // Step 2: the left cells show offset 2, so iv_21 gets slot 8 and iv_41 gets
                    // slot 20.
                    if (tuiJianList.size() >= 6 && tuiJianList.get(2) != null) {
                        mImageLoader.loadImage(MainConfig.BaseAddress + tuiJianList.get(2).getPicture(), iv_11);
                        iv_11.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnShoppesItemClickListener != null) {
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(2));
                                }
                            }
                        });
                    }
                    if (tuiJianList.size() >= 12 && tuiJianList.get(8) != null) {
                        mImageLoader.loadImage(MainConfig.BaseAddress + tuiJianList.get(8).getPicture(), iv_21);
                        iv_21.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnShoppesItemClickListener != null) {
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(8));
                                }
                            }
                        });
                    }
                    if (tuiJianList.size() >= 18 && tuiJianList.get(14) != null) {
                        mImageLoader.loadImage(MainConfig.BaseAddress + tuiJianList.get(14).getPicture(), iv_31);
                        iv_31.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnShoppesItemClickListener != null) {
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(14));
                                }
                            }
                        });
                    }
                    if (tuiJianList.size() >= 24 && tuiJianList.get(20) != null) {
                        mImageLoader.loadImage(MainConfig.BaseAddress + tuiJianList.get(20).getPicture(), iv_41);
                        iv_41.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnShoppesItemClickListener != null) {
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(20));
                                }
                            }
                        });
                    }
                } else if (turn == 3) {
                    // Step 3: the right cells move to offset 3, which is slots 3, 9, 15 and 21.
                    if (tuiJianList.size() >= 6 && tuiJianList.get(3) != null) {
                        mImageLoader.loadImage(MainConfig.BaseAddress + tuiJianList.get(3).getPicture(), iv_12);
                        iv_12.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnShoppesItemClickListener != null) {
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(3));
                                }
                            }
                        });
                    }
                    if (tuiJianList.size() >= 12 && tuiJianList.get(9) != null) {
                        mImageLoader.loadImage(MainConfig.BaseAddress + tuiJianList.get(9).getPicture(), iv_22);
                        iv_22.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnShoppesItemClickListener != null) {
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(9));
                                }
                            }
                        });
                    }
                    if (tuiJianList.size() >= 18 && tuiJianList.get(15) != null) {
                        mImageLoader.loadImage(MainConfig.BaseAddress + tuiJianList.get(15).getPicture(), iv_32);
                        iv_32.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnShoppesItemClickListener != null) {
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(15));
                                }
                            }
                        });
                    }
                    if (tuiJianList.size() >= 24 && tuiJianList.get(21) != null) {
                        mImageLoader.loadImage(MainConfig.BaseAddress + tuiJianList.get(21).getPicture(), iv_42);
                        iv_42.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnShoppesItemClickListener != null) {
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(21));
                                }
                            }
                        });
                    }
                } else if (turn == 4) {
                    // Step 4: the left cells move to offset 4, which is slots 4, 10, 16 and 22.
                    if (tuiJianList.size() >= 6 && tuiJianList.get(4) != null) {
                        mImageLoader.loadImage(MainConfig.BaseAddress + tuiJianList.get(4).getPicture(), iv_11);
                        iv_11.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnShoppesItemClickListener != null) {
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(4));
                                }
                            }
                        });
                    }
                    if (tuiJianList.size() >= 12 && tuiJianList.get(10) != null) {
                        mImageLoader.loadImage(MainConfig.BaseAddress + tuiJianList.get(10).getPicture(), iv_21);
                        iv_21.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnShoppesItemClickListener != null) {
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(10));
                                }
                            }
                        });
                    }
                    if (tuiJianList.size() >= 18 && tuiJianList.get(16) != null) {
                        mImageLoader.loadImage(MainConfig.BaseAddress + tuiJianList.get(16).getPicture(), iv_31);
                        iv_31.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnShoppesItemClickListener != null) {
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(16));
                                }
                            }
                        });
                    }
                    if (tuiJianList.size() >= 24 && tuiJianList.get(22) != null) {
                        mImageLoader.loadImage(MainConfig.BaseAddress + tuiJianList.get(22).getPicture(), iv_41);
                        iv_41.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnShoppesItemClickListener != null) {
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(22));
                                }
                            }
                        });
                    }
                } else if (turn == 5) {
                    // Step 5: the right cells move to offset 5, which is slots 5, 11, 17 and 23.
                    if (tuiJianList.size() >= 6 && tuiJianList.get(5) != null) {
                        mImageLoader.loadImage(MainConfig.BaseAddress + tuiJianList.get(5).getPicture(), iv_12);
                        iv_12.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnShoppesItemClickListener != null) {
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(5));
                                }
                            }
                        });
                    }
                    if (tuiJianList.size() >= 12 && tuiJianList.get(11) != null) {
                        mImageLoader.loadImage(MainConfig.BaseAddress + tuiJianList.get(11).getPicture(), iv_22);
                        iv_22.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnShoppesItemClickListener != null) {
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(11));
                                }
                            }
                        });
                    }
                    if (tuiJianList.size() >= 18 && tuiJianList.get(17) != null) {
                        mImageLoader.loadImage(MainConfig.BaseAddress + tuiJianList.get(17).getPicture(), iv_32);
                        iv_32.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnShoppesItemClickListener != null) {
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(17));
                                }
                            }
                        });
                    }
                    if (tuiJianList.size() >= 24 && tuiJianList.get(23) != null) {
                        mImageLoader.loadImage(MainConfig.BaseAddress + tuiJianList.get(23).getPicture(), iv_42);
                        iv_42.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnShoppesItemClickListener != null) {
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(23));
                                }
                            }
                        });
                    }
                } else if (turn == 6) {
                    // Step 6: the left cells return to offset 0, the slots setContent shows, so
                    // the next step 1 restarts the cycle.
                    if (tuiJianList.size() >= 6 && tuiJianList.get(0) != null) {
                        mImageLoader.loadImage(MainConfig.BaseAddress + tuiJianList.get(0).getPicture(), iv_11);
                        iv_11.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnShoppesItemClickListener != null) {
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(0));
                                }
                            }
                        });
                    }
                    if (tuiJianList.size() >= 12 && tuiJianList.get(6) != null) {
                        mImageLoader.loadImage(MainConfig.BaseAddress + tuiJianList.get(6).getPicture(), iv_21);
                        iv_21.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnShoppesItemClickListener != null) {
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(6));
                                }
                            }
                        });
                    }
                    if (tuiJianList.size() >= 18 && tuiJianList.get(12) != null) {
                        mImageLoader.loadImage(MainConfig.BaseAddress + tuiJianList.get(12).getPicture(), iv_31);
                        iv_31.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnShoppesItemClickListener != null) {
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(12));
                                }
                            }
                        });
                    }
                    if (tuiJianList.size() >= 24 && tuiJianList.get(18) != null) {
                        mImageLoader.loadImage(MainConfig.BaseAddress + tuiJianList.get(18).getPicture(), iv_41);
                        iv_41.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnShoppesItemClickListener != null) {
                                    mOnShoppesItemClickListener.onProductItemClick(tuiJianList.get(18));
                                }
                            }
                        });
                    }
                }
            }
            // Advances so the next call runs the following step; after step 6 it wraps back to 1.
            turn++;
            if(turn==7){
                turn=1;
            }
        }
    }
    /**
     * A horizontal list of TeJia items with a container that opens CategoryDetailActivity; the
     * inner adapter is created once and refreshed on each bind.
     */
    class MallHomeTeJiaViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rv_tejia)
        RecyclerView rv_tejia;
        @Bind(R.id.ll_tejia)
        LinearLayout ll_tejia;
        private MallHomeTeJiaAdapter adapter;

        public MallHomeTeJiaViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            adapter = new MallHomeTeJiaAdapter(view.getContext());
            rv_tejia.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
            rv_tejia.setAdapter(adapter);
        }

        /**
         * Replaces the data and callback, notifies the inner adapter, and reattaches the
         * container's click on every bind; item taps go to onTeJiaProductItemClick.
         */
        public void setContent(List<TeJia> teJias) {
            adapter.setData(teJias);
            adapter.setOnProductItemClick(new MallHomeTeJiaAdapter.OnProductItemClick() {
                @Override
                public void onProductClick(TeJia teJia) {
                    if(mOnShoppesItemClickListener!=null) {
                        mOnShoppesItemClickListener.onTeJiaProductItemClick(teJia);
                    }
                }
            });

            adapter.notifyDataSetChanged();
            ll_tejia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the category detail screen directly, not through the outer listener,
                    // and passes two fixed strings.
                    CategoryDetailActivity.startIntentType(itemView.getContext(),"特价分享","特价商品");
                }
            });
        }
    }
    /**
     * A single-image banner that shows only the first MallSlideShow.
     */
    class MallHomeActivityViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_activity)
        ImageView iv_activity;
        public MallHomeActivityViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
        public void setContent(List<MallSlideShow> list){
            // A null or empty list leaves the image and listener untouched, so a recycled holder
            // keeps what it last showed.
            if(list!=null&&list.size()>0){
                iv_activity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mOnShoppesItemClickListener!=null){
                            mOnShoppesItemClickListener.onActivityItemClick();
                        }
                    }
                });
                // The URL is BaseAddress plus the first entry's image path; the tap reports only
                // that the banner was pressed, not which entry.
                mImageLoader.loadImage(MainConfig.BaseAddress+list.get(0).getImageURL(),iv_activity);
            }
        }
    }
    class MallHomeCategoryViewHolder extends RecyclerView.ViewHolder {
       @Bind(R.id.gridLayout)
        GridLayout gridLayout;
        public MallHomeCategoryViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);

        }
        public void setContent(List<MallIndexModel> list){
            // A null list, or one with fewer than 5 entries, returns before clearing, so the grid
            // keeps its previous cells.
            if(list==null||list.size()<5)return;
            // Clears earlier cells so that rebinding does not append a second set.
            gridLayout.removeAllViews();
            for(int i=0;i<list.size();i++) {
                final MallIndexModel mallIndexModel = list.get(i);
                // Inflated without a parent; the GridLayout params below supply its layout.
                View view = View.inflate(itemView.getContext(), R.layout.mall_index_category_item, null);
                ImageView image = (ImageView) view.findViewById(R.id.iv_category);
                TextView textView = (TextView) view.findViewById(R.id.tv_category);
                mImageLoader.loadImage(MainConfig.BaseAddress+mallIndexModel.getImageURL(), image);
                textView.setText(mallIndexModel.getName());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnShoppesItemClickListener != null) {
                            // The final local captures this entry, so each cell reports its own
                            // category code.
                            mOnShoppesItemClickListener.onCategoryClick(mallIndexModel.getCategory());
                        }
                    }
                });
                GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
                // Cell i is placed in column i with weight 1, so for five entries the extra width
                // is shared equally across columns 0 to 4.
                layoutParams.columnSpec = GridLayout.spec(i, 1.0F);
                gridLayout.addView(view, layoutParams);
            }

        }
    }

    /**
     * The timer runs 40 s and ticks every 2 s, so one run turns the recommended grid about 20
     * times before it restarts.
     */
    private final long millisInFuture=40000;
    private final long countDownInterval=2000;
    private CountDownTimer mCountDownTimer;
    /**
     * Starts a repeating rotation in which each tick advances the most recently created TuiJian
     * holder. onFinish drops the finished timer and calls setTimeCount again, so rotation
     * continues until finishTimeCounter. CountDownTimer posts to the calling thread's Looper, so
     * this should run on the main thread, where the ticks can touch views. mCountDownTimer holds
     * only the latest timer, which is the one finishTimeCounter cancels.
     */
    public void setTimeCount() {
        mCountDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Null until RecyclerView has created the TuiJian row, so ticks before that do
                // nothing.
                if (mallHomeTuiJianViewHolder != null) {
                    mallHomeTuiJianViewHolder.turn();
                }
            }

            @Override
            public void onFinish() {
                // Clearing the field before restarting lets setTimeCount store the new timer in
                // its place.
                mCountDownTimer.cancel();
                mCountDownTimer = null;
                setTimeCount();
            }
        };
        mCountDownTimer.start();
    }
    /**
     * Stops the rotation; calling it again, or before setTimeCount, does nothing because of the
     * null check.
     */
    public void finishTimeCounter(){
        if(mCountDownTimer!=null){
            mCountDownTimer.cancel();
            mCountDownTimer=null;
        }
    }
}
