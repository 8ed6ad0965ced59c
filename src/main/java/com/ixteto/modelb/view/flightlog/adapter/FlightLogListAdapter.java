/*
 * Shows a flight log list in a RecyclerView that mixes date header rows with entry rows.
 * getItemViewType marks a row as type 1 when its FlightLogListData carries a FlightLogData, and as
 * 0 otherwise. onCreateViewHolder inflates the layout that matches the type, and onBindViewHolder
 * fills it, choosing the branch by holder class. The adapter keeps the list reference it is given
 * rather than a copy, so outside changes to that list show up after the next notify call.
 */
package com.ixteto.modelb.view.flightlog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightLogData;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightLogListData;

import java.util.ArrayList;
import java.util.List;

public class FlightLogListAdapter extends RecyclerView.Adapter {

    /**
     * Row source read by every callback; the constructor and setListData replace this reference
     * rather than copying into it.
     */
    private List<FlightLogListData> listData = new ArrayList<>();

    public FlightLogListAdapter(List<FlightLogListData>  listData){
        this.listData = listData;
        notifyDataSetChanged();
    }

    /**
     * When a different list is passed, the old list is emptied before the swap, so a caller still
     * holding the previous list sees it cleared. Passing the same list skips the clear so its rows
     * survive, and then every row is redrawn.
     */
    public void setListData(List<FlightLogListData>  listData){
        if (this.listData != listData) {
            this.listData.clear();
        }
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // View type 1 is a flight log entry, anything else is a date header
        if (viewType != 1) {
            // Header rows only need the date text view, looked up once in DateViewHolder.
            View dateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flight_log_date_layout, null);
            holder = new DateViewHolder(dateView);
        } else {
            View dataView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flight_log_data_layout, null);
            holder = new DataViewHolder(dataView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row's FlightLogData is read here, but for header rows it is null, which works only
        // because just the DataViewHolder branch dereferences it.
        FlightLogListData data = listData.get(position);
        FlightLogData flightLogData = data.getFlightLogData();

        if (holder instanceof DataViewHolder){
            DataViewHolder dataViewHolder = (DataViewHolder) holder;
            dataViewHolder.locationTv.setText(flightLogData.getLocation());
            dataViewHolder.timeTv.setText(flightLogData.getTime());
            // Numbers become text by string concatenation, so a distance of 12 shows as "12" with
            // no unit or formatting.
            dataViewHolder.distanceTv.setText(""+flightLogData.getDistance());
            dataViewHolder.heightTv.setText(""+flightLogData.getFlightHeight());
            dataViewHolder.flyTimeTv.setText(""+ flightLogData.getFlightTime());
            dataViewHolder.photoTv.setText(""+flightLogData.getPhotoNumbers());
            dataViewHolder.videoTv.setText(""+flightLogData.getVideoTime());

            // Visibility is set in both branches because holders are recycled; otherwise a reused
            // row would keep the upload icon state of the entry it showed before.
            if (flightLogData.isUploaded()){
                dataViewHolder.uploadIv.setVisibility(View.INVISIBLE);
            }else {
                dataViewHolder.uploadIv.setVisibility(View.VISIBLE);
            }
        }else if (holder instanceof DateViewHolder){
            DateViewHolder dateViewHolder = (DateViewHolder) holder;
            dateViewHolder.dateTv.setText(data.getDateString());
        }


    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public int getItemViewType(int position) {
        FlightLogListData data = listData.get(position);
        FlightLogData flightLogData = data.getFlightLogData();
        // Returns the two values onCreateViewHolder checks: 1 when the row carries flight data, 0
        // when it only holds a date.
        return flightLogData != null ? 1 : 0;
    }

    class DateViewHolder extends RecyclerView.ViewHolder{
        private TextView dateTv;
        public DateViewHolder(View itemView) {
            super(itemView);
            dateTv= itemView.findViewById(R.id.flight_log_item_date);
        }
    }

    /**
     * Caches the eight views of an entry row, found once when the holder is created so binding
     * skips findViewById.
     */
    class DataViewHolder extends RecyclerView.ViewHolder{
        private TextView locationTv;
        private TextView timeTv;
        private TextView distanceTv;
        private TextView heightTv;
        private TextView flyTimeTv;
        private TextView photoTv;
        private TextView videoTv;
        private ImageView uploadIv;

        public DataViewHolder(View itemView) {
            super(itemView);
            distanceTv = itemView.findViewById(R.id.flight_log_item_flight_distance_tv);
            heightTv = itemView.findViewById(R.id.flight_log_item_flight_height_tv);
            flyTimeTv = itemView.findViewById(R.id.flight_log_item_fly_time_tv);
            photoTv = itemView.findViewById(R.id.flight_log_item_photos_tv);
            videoTv = itemView.findViewById(R.id.flight_log_item_video_time_tv);
            locationTv = itemView.findViewById(R.id.flight_log_item_location_tv);
            timeTv = itemView.findViewById(R.id.flight_log_item_time_tv);
            uploadIv = itemView.findViewById(R.id.flight_log_item_uploaded_iv);

        }
    }
}
