package info.valmelin.dzmp.page.im;

/**
 * 一个表情: 图片资源id和图片名称(如 emoji_05); 删除键的名称为空
 */
public class ChatEmoji {
    private int id;
    private String character;

    public ChatEmoji(int id, String character) {
        this.id = id;
        this.character = character;
    }

    public int getId() {
        return id;
    }

    public String getCharacter() {
        return character;
    }
}
