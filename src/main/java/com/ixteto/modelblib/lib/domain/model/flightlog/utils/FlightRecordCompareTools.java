/*
 * Comparators that sort flight records newest first. One orders files by modification time. The
 * other orders database records, putting collected ones ahead and reading start times from the
 * heads the parse manager holds.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.utils;

import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightParseBean;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordBean;
import com.ixteto.modelblib.lib.domain.model.flightlog.manager.ParserFlightRecordManager;

import java.io.File;
import java.util.Comparator;

public class FlightRecordCompareTools {

    public static class ComparatorByFileTime implements Comparator<File> {
        @Override
        public int compare(File o1, File o2) {
            // The arguments are swapped so a later lastModified sorts first; files that do not
            // exist report 0 and go last.
            return Long.compare(o2.lastModified(), o1.lastModified());
        }
    }

    /**
     * Collected records sort first. Among records with equal collect flags, a later time comes first,
     * where a record's time is its head flightAt when its parsed head is available, else its createTime.
     */
    public static class ComparatorByTimeAndCollect implements Comparator<FlightRecordBean> {
        @Override
        public int compare(FlightRecordBean o1, FlightRecordBean o2) {
            // The parse manager is asked on every comparison, so sorting n records makes about n
            // log n lookups. A record not yet parsed falls back to its createTime.
            FlightParseBean flightParseBean1 = ParserFlightRecordManager.getInstance().getFlightParseBean(o1.getFileName());
            FlightParseBean flightParseBean2 = ParserFlightRecordManager.getInstance().getFlightParseBean(o2.getFileName());
            long o1CreateTime = flightParseBean1 != null && flightParseBean1.getFlightRecordHeadData() != null ? flightParseBean1.getFlightRecordHeadData().getFlightAt() : o1.getCreateTime();
            long o2CreateTime = flightParseBean2 != null && flightParseBean2.getFlightRecordHeadData() != null ? flightParseBean2.getFlightRecordHeadData().getFlightAt() : o2.getCreateTime();
            boolean o1Collect = o1.isCollect();
            boolean o2Collect = o2.isCollect();
            if (o1Collect && !o2Collect) {
                return -1;
            } else if (!o1Collect && o2Collect) {
                return 1;
            } else if (flightParseBean1 != null && flightParseBean1.getFlightRecordHeadData() != null && flightParseBean2 != null && flightParseBean2.getFlightRecordHeadData() != null) {
                return Long.compare(flightParseBean2.getFlightRecordHeadData().getFlightAt(), flightParseBean1.getFlightRecordHeadData().getFlightAt());
            } else {
                return Long.compare(o2CreateTime, o1CreateTime);
            }

        }
    }


}
