// A stand-in for AndroidPicker's cn.qqtheme.framework.entity.City (not the real library): a city with its counties.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class City {
    private String name;
    private List<County> counties = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<County> getCounties() {
        return counties;
    }
}
