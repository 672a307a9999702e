/*
 * Holds a fixed, ordered table of emoji drawables. From it the class builds a list of the ids and
 * a two-way mapping between each id and a bracketed text tag made from its position. Every method
 * rebuilds its result from the table on each call, so a caller can change what it gets back
 * without affecting later calls.
 */
package info.valmelin.dzmp.view.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import info.valmelin.dzmp.R;

/**
 * 表情: 图片 emoji_00 … emoji_19 对应文字 [em_1] … [em_20]
 */
public class EmojiImage {

    private static final int[] EMOJIS = {
            R.drawable.emoji_00, R.drawable.emoji_01, R.drawable.emoji_02, R.drawable.emoji_03, R.drawable.emoji_04,
            R.drawable.emoji_05, R.drawable.emoji_06, R.drawable.emoji_07, R.drawable.emoji_08, R.drawable.emoji_09,
            R.drawable.emoji_10, R.drawable.emoji_11, R.drawable.emoji_12, R.drawable.emoji_13, R.drawable.emoji_14,
            R.drawable.emoji_15, R.drawable.emoji_16, R.drawable.emoji_17, R.drawable.emoji_18, R.drawable.emoji_19
    };

    /**
     * 全部表情图片的资源id
     */
    public List<Integer> getEmojiArrList() {
        List<Integer> list = new ArrayList<>();
        for (int id : EMOJIS) {
            list.add(id);
        }
        return list;
    }

    /**
     * 资源id → 表情文字
     */
    public Map<Integer, String> setFanEmoji() {
        Map<Integer, String> map = new HashMap<>();
        for (int i = 0; i < EMOJIS.length; i++) {
            // The tag number is the array index plus one: index 0 gives [em_1] and index 19 gives
            // [em_20].
            map.put(EMOJIS[i], "[em_" + (i + 1) + "]");
        }
        return map;
    }

    /**
     * 表情文字 → 资源id, 未知的文字返回0
     */
    public int getEmoji(String key) {
        // Each lookup rebuilds the whole map and scans all twenty entries in order.
        for (Map.Entry<Integer, String> entry : setFanEmoji().entrySet()) {
            if (entry.getValue().equals(key)) {
                return entry.getKey();
            }
        }
        // Zero is returned for any unmatched text, null included, since equals on a null argument
        // is false.
        return 0;
    }
}
