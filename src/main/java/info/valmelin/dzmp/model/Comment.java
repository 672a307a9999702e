/*
 * Holds one comment on a product within an order, with its score, text and author, as plain
 * strings read and written through paired accessors.
 */
package info.valmelin.dzmp.model;

public class Comment {
    private String OrderId;
    private String ProductId;
    /**
     * Score is kept as text rather than a number, so any range check or arithmetic has to parse it
     * first and handle non-numeric input.
     */
    private String Score;
    private String Content;
    private String CommentUserId;

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        Score = score;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getCommentUserId() {
        return CommentUserId;
    }

    public void setCommentUserId(String commentUserId) {
        CommentUserId = commentUserId;
    }
}
