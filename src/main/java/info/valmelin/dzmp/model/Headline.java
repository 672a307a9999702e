/*
 * Holds the list form of a headline: title, cover, counts, publisher, time and an image list, with
 * plain getters and setters and no validation. Content and Url are typed Object, so each keeps
 * whatever value is set (null, a String or some other structure). Readers must test its type
 * before casting.
 */
package info.valmelin.dzmp.model;

import java.util.List;

public class Headline {

    private String Id;
    private String Title;
    private String Cover;
    /**
     * Because this field is typed Object, a cast such as (String) getContent() throws
     * ClassCastException when a non-String value was stored.
     */
    private Object Content;
    private Object Url;
    /**
     * Click and star counts are text, so parse them before comparing; as strings, "9" sorts after
     * "10".
     */
    private String Clikes;
    private String Star;
    private String IsStar;
    private String Publisher;
    private String HeadLineTime;
    private List<ImgsBean> Imgs;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String cover) {
        Cover = cover;
    }

    public Object getContent() {
        return Content;
    }

    public void setContent(Object content) {
        Content = content;
    }

    public Object getUrl() {
        return Url;
    }

    public void setUrl(Object url) {
        Url = url;
    }

    public String getClikes() {
        return Clikes;
    }

    public void setClikes(String clikes) {
        Clikes = clikes;
    }

    public String getStar() {
        return Star;
    }

    public void setStar(String star) {
        Star = star;
    }

    public String getIsStar() {
        return IsStar;
    }

    public void setIsStar(String isStar) {
        IsStar = isStar;
    }

    public String getPublisher() {
        return Publisher;
    }

    public void setPublisher(String publisher) {
        Publisher = publisher;
    }

    public String getHeadLineTime() {
        return HeadLineTime;
    }

    public void setHeadLineTime(String headLineTime) {
        HeadLineTime = headLineTime;
    }

    public List<ImgsBean> getImgs() {
        return Imgs;
    }

    public void setImgs(List<ImgsBean> imgs) {
        Imgs = imgs;
    }

    /**
     * Distinct from HeadLineDetail.ImgsBean and not a BaseBean subtype, so images from this class
     * cannot go into a List<BaseBean>.
     */
    public static class ImgsBean {

        private String Img;
        private String Describe;
        private String Order;

        public String getImg() {
            return Img;
        }

        public void setImg(String img) {
            Img = img;
        }

        public String getDescribe() {
            return Describe;
        }

        public void setDescribe(String describe) {
            Describe = describe;
        }

        public String getOrder() {
            return Order;
        }

        public void setOrder(String order) {
            Order = order;
        }
    }
}
