// A stand-in for AndroidPicker's cn.qqtheme.framework.entity.County (not the real library): a county by name.
package cn.qqtheme.framework.entity;

public class County {
    private String name;

    public String getName() {
        return name;
    }
}
