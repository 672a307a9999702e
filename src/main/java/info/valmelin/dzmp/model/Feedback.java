/*
 * Read-only review entry with the commenter's name and portrait, the review text and a score, each
 * a string.
 */
package info.valmelin.dzmp.model;

/**
 * score is an integer, as text.
 */
public class Feedback {
    private String commentUserName;
    private String commentUserPortrait;
    private String content;
    private String score;

    public String getCommentUserName() {
        return commentUserName;
    }

    public String getCommentUserPortrait() {
        return commentUserPortrait;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returned as text, so callers must parse it before doing any arithmetic.
     */
    public String getScore() {
        return score;
    }
}
