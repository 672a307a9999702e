/*
 * Callback reporting the position of a tapped adapter item.
 */
package info.valmelin.dzmp.view.adapter;

public interface OnAdapterItemClickListener {
    void onItemClick(int position);
}
