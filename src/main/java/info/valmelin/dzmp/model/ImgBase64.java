/*
 * Wraps one String field, ImgBase64, with a plain getter and setter.
 */
package info.valmelin.dzmp.model;

public class ImgBase64 {

    private String ImgBase64;

    public String getImgBase64() {
        return ImgBase64;
    }

    public void setImgBase64(String ImgBase64) {
        this.ImgBase64 = ImgBase64;
    }
}
