package info.valmelin.dzmp.page.im;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import info.valmelin.dzmp.R;

/**
 * 把表情图片名称分成若干页, 每页20个表情加一个删除键(7列3行)
 */
public class FaceConversionUtil {
    private static final int PAGE_SIZE = 20;
    private static FaceConversionUtil instance;

    /**
     * 每一页的表情
     */
    public List<List<ChatEmoji>> emojiLists = new ArrayList<>();

    public static FaceConversionUtil getInstace() {
        if (instance == null) {
            instance = new FaceConversionUtil();
        }
        return instance;
    }

    /**
     * 找不到图片的名称跳过
     */
    public void ParseData(List<String> drawableNames, Context context) {
        emojiLists = new ArrayList<>();
        List<ChatEmoji> page = new ArrayList<>();
        for (String name : drawableNames) {
            int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            if (id == 0) {
                continue;
            }
            page.add(new ChatEmoji(id, name));
            if (page.size() == PAGE_SIZE) {
                addPage(page);
                page = new ArrayList<>();
            }
        }
        if (!page.isEmpty()) {
            addPage(page);
        }
    }

    private void addPage(List<ChatEmoji> page) {
        page.add(new ChatEmoji(R.drawable.face_del_icon, ""));
        emojiLists.add(page);
    }
}
