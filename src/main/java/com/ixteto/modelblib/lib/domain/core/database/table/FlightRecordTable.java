/*
 * Declares the storage operations for flight records. Records can be saved, updated and deleted
 * one at a time, or deleted for a whole user, optionally filtered by the collect flag. Lookups
 * work by user, collect flag, file name, product serial number with creation time, or numeric id.
 * Because it extends BaseTable, every implementation must also provide close.
 */
package com.ixteto.modelblib.lib.domain.core.database.table;

import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordBean;

import java.util.List;

/**
 * The flight records known on this phone, per user and product.
 */
public interface FlightRecordTable extends BaseTable {

    boolean save(FlightRecordBean model);

    boolean delete(FlightRecordBean record);

    boolean delete(String userId, boolean isCollect);

    boolean delete(String userId);

    boolean update(FlightRecordBean pojo);

    List<FlightRecordBean> findAllByUserId(String userId);

    List<FlightRecordBean> findAll(String userId, boolean isCollect);

    List<FlightRecordBean> findAllByFileName(String fileName);

    List<FlightRecordBean> findAll();

    List<FlightRecordBean> findRecords(String userId, String proSn);

    List<FlightRecordBean> findRecordsBySNAndTime(String proSn, long createTime);

    FlightRecordBean findRecordById(int id);
}
