/*
 * Feeds a RecyclerView with weather rows. Each WeatherItem supplies an image resource and a text,
 * which onBindViewHolder copies into the icon and label held by WeatherViewHolder. setWeatherData
 * swaps in a new backing list and redraws every row.
 */
package com.ixteto.modelb.view.autelhome.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.autelhome.engine.WeatherItem;
import com.ixteto.modelb.widget.IxtetoTextView;

import java.util.ArrayList;

public class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.WeatherViewHolder> {
    private ArrayList<WeatherItem> weatherItems;

    public WeatherAdapter(ArrayList<WeatherItem> list) {
        // The list is kept by reference rather than copied. It must not be null, because
        // getItemCount calls size() on it.
        weatherItems = list;
    }

    public void setWeatherData(ArrayList<WeatherItem> list) {
        weatherItems = list;
        // Refreshes every row, because no per-item change is tracked.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WeatherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_weather_item_view, parent, false);
        return new WeatherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WeatherViewHolder holder, int position) {
        holder.iv.setImageResource(weatherItems.get(position).drawable);
        holder.tv.setText(weatherItems.get(position).string);
    }

    @Override
    public int getItemCount() {
        return weatherItems.size();
    }

    /**
     * Looks up the icon and label once per inflated row, so binding does not repeat findViewById.
     */
    public static class WeatherViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iv;
        public final IxtetoTextView tv;

        public WeatherViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_weather_status);
            tv = itemView.findViewById(R.id.atv_weather_status);
        }
    }
}
