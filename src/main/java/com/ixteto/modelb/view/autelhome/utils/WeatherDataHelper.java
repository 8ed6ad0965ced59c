/*
 * Builds the four weather tiles, each pairing an icon resource with a text value, always in the
 * order satellite, temperature, visibility, wind speed.
 */
package com.ixteto.modelb.view.autelhome.utils;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.autelhome.engine.WeatherItem;

import java.util.ArrayList;
import java.util.List;

public class WeatherDataHelper {
    public static ArrayList<WeatherItem> getWeatherDatas(List<String> itemDatas){
        ArrayList<WeatherItem> weatherItems = new ArrayList<>();
        WeatherItem satellite, temp, visibility, windSpeed;
        // A non-empty list must hold at least four strings, matched by position to that order, or
        // get throws IndexOutOfBoundsException; an empty list yields the same four icons with null
        // text.
        if (itemDatas.size() > 0){
            satellite = new WeatherItem(R.mipmap.weather_satellite, itemDatas.get(0));
            temp = new WeatherItem(R.mipmap.weather_temp, itemDatas.get(1));
            visibility = new WeatherItem(R.mipmap.weather_visibility, itemDatas.get(2));
            windSpeed = new WeatherItem(R.mipmap.weather_wind_speed, itemDatas.get(3));
        }else {
            satellite = new WeatherItem(R.mipmap.weather_satellite, null);
            temp = new WeatherItem(R.mipmap.weather_temp, null);
            visibility = new WeatherItem(R.mipmap.weather_visibility, null);
            windSpeed = new WeatherItem(R.mipmap.weather_wind_speed, null);
        }
        weatherItems.add(satellite);
        weatherItems.add(temp);
        weatherItems.add(visibility);
        weatherItems.add(windSpeed);
        return weatherItems;
    }
}
