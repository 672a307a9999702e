/*
 * Single callback carrying the clicked View, its position and an int caseExcute value.
 */
package info.valmelin.dzmp.model;

import android.view.View;

public interface RecyclerViewItemClickListener {
    void onItemClickListener(View view,int position,int caseExcute);//接口里的抽象方法
}
