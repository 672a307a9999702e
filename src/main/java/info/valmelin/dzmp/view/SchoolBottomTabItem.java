/*
 * Builds one bottom tab: an icon stacked above a title, centred in a vertical layout. Layout
 * attributes give the tab number and an optional state. The number picks the title and both icon
 * variants, and the state "select" starts the tab highlighted. setNormal and setSelect later swap
 * the icon and text colour between the two looks.
 */
package info.valmelin.dzmp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.valmelin.dzmp.R;

public class SchoolBottomTabItem extends LinearLayout {
    /**
     * TabTitle and both drawable arrays are indexed by the same tab constant, so all three must
     * keep the same order and length.
     */
    public static final String[] TabTitle = new String[]{"精选课程","学院介绍","大咖讲堂","明星采访"};

    public static final int JXKC = 0x00;
    public static final int XYJS = 0x01;
    public static final int DKJT = 0x02;
    public static final int MXCF = 0x03;

    /**
     * The tab index must be 0 to 3; any other value makes the array lookups in the constructor
     * throw.
     */
    private int position = JXKC;

    private int normalColor;
    private int selectColor;

    private String state = null;

    private final int[] TabImageNormalId = new int[]{R.drawable.jxkc_n, R.drawable.xyjs_n, R.drawable.dkjt_n, R.drawable.mxcf_n};
    private final int[] TabImageSelectId = new int[]{R.drawable.jxkc_s, R.drawable.xyjs_s, R.drawable.dkjt_s, R.drawable.mxcf_s};

    private ImageView image;
    private TextView title;

    private final int dp48;

    public SchoolBottomTabItem(Context context) {
        this(context, null);
    }

    public SchoolBottomTabItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SchoolBottomTabItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //得到自定义属性
        if (attrs != null){
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SchoolBottomTabItem);
            // Index 1 of the styleable holds the state text and index 0 the tab number, so these
            // reads follow that styleable's attribute order.
            state = array.getString(1);
            position = array.getInt(0, JXKC);
            array.recycle();
        }

        dp48 = getResources().getDimensionPixelSize(R.dimen.dp_48);


        //初始化颜色
        normalColor = ContextCompat.getColor(context, R.color.indigo_500);
        selectColor = ContextCompat.getColor(context, R.color.red_500);

        //初始化图片
        image = new ImageView(context);
        image.setLayoutParams(new LayoutParams(dp48, dp48));
        title = new TextView(context);
        title.setText(TabTitle[position]);

        // Only the exact text "select" starts the tab highlighted; a missing state or any other
        // value gives the normal look.
        if (state != null && state.equals("select")) {
            setSelect(position);
        } else {
            setNormal(position);
        }

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(image);
        addView(title);
    }

    /**
     * Changes only the icon and the text colour; the title set in the constructor stays as it is.
     */
    public void setNormal(int position){
        image.setImageResource(TabImageNormalId[position]);
        title.setTextColor(normalColor);
    }

    public void setSelect(int position){
        image.setImageResource(TabImageSelectId[position]);
        title.setTextColor(selectColor);
    }
}
