/*
 * Holds one polyline sub-area as fixed-size arrays with counts of how many slots are filled, and
 * turns the flat coordinate arrays into IxtetoLatLng lists for drawing on the map.
 */
package com.ixteto.internal.mission;

import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

import java.util.ArrayList;
import java.util.List;

public class SubPolyLineInfoData {

    public SubPolyLineData subpolyline_InfoData[] = new SubPolyLineData[250];

    public float L_subpolyline;
    public float ShootNum;
    public float T_subpolyline;
    public int Pts4PlotNum;
    // each point is stored as three consecutive values: latitude, longitude, altitude
    public double Pts4PlotOut[] = new double[750];
    public int VertexPtsNum;
    /**
     * Vertices use the same latitude, longitude, altitude triplets as Pts4PlotOut, and only the
     * first VertexPtsNum triplets are meaningful.
     */
    public double SubAreaVertexPts[] = new double[750];


    public List<IxtetoLatLng> parsePts4Plot(){

        List<IxtetoLatLng> latLngList=new ArrayList<>();
        // Reads only the first Pts4PlotNum triplets, so a count of 2 reads indices 0 to 5; the
        // count must stay at or below 250 to stay inside the 750-slot array.
        for (int i=0;i<Pts4PlotNum*3;i+=3){
            // Altitude is narrowed from double to float here.
            IxtetoLatLng ixtetoLatLng=new IxtetoLatLng(Pts4PlotOut[i],Pts4PlotOut[i+1], (float) Pts4PlotOut[i+2]);
            latLngList.add(ixtetoLatLng);
        }

        return latLngList;
    }

    public List<IxtetoLatLng> parseVertexPts(){

        List<IxtetoLatLng> latLngList=new ArrayList<>();
        // Same triplet walk as parsePts4Plot, bounded by VertexPtsNum.
        for (int i=0;i<VertexPtsNum*3;i+=3){
            IxtetoLatLng ixtetoLatLng=new IxtetoLatLng(SubAreaVertexPts[i],SubAreaVertexPts[i+1], (float) SubAreaVertexPts[i+2]);
            latLngList.add(ixtetoLatLng);
        }

        return latLngList;
    }


}
