package com.quadaren.auction.bean;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A province of assets/province.json with its cities and each city's districts; the picker
 * shows the province name.
 */
public class RegionInfo implements IPickerViewData {
    @SerializedName("name")
    private String name;
    @SerializedName("city")
    private List<City> cityList;

    public List<City> getCityList() {
        return cityList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class City {
        @SerializedName("name")
        private String name;
        @SerializedName("area")
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
