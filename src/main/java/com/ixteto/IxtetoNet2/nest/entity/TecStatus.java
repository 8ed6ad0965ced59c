/*
 * Holds one status reading: an error enum plus integer fields named for alert code, states,
 * temperatures, rpm, voltages, currents, watts, runtimes, a run count and srfgrt_cap. Every int is
 * stored as given, with no scaling, unit or range check, so any conversion from raw readings
 * happens where the object is filled or read. There is no toString, so logging an instance prints
 * only the default class name and hash.
 */
package com.ixteto.IxtetoNet2.nest.entity;

public class TecStatus {

    /**
     * Null until setErrCode is called, and a switch on a null enum throws NullPointerException, so
     * readers should check it first. When the value is filled through TecErrorEnum.find, unmatched
     * codes become UNKNOWN, not null.
     */
    private TecErrorEnum errCode;
    /**
     * Kept as a raw int, separate from errCode; no enum or bit meaning is applied here.
     */
    private int alert_code;
    /**
     * State fields hold whatever integer code the source sends; nothing here limits them to known
     * values.
     */
    private int work_sta;
    private int ifan_sta;
    private int efan_sta;
    private int cmp_sta;
    /**
     * Temperature fields are ints, so a reading with a fractional part must be scaled or rounded
     * before it is set.
     */
    private int iw_temp;
    private int pump_sta;
    private int ext_temp;
    private int cds_temp;
    private int evat_temp;
    private int ifan_rpm;
    private int efan_rpm;
    private int ac_in_vol;
    private int dc_in_vol;
    private int ac_current;

    /**
     * Runtime and count fields are signed 32-bit ints, so a value above 2147483647 cannot be
     * stored without wrapping to a negative number.
     */
    private int dev_runtime;
    private int cmp_runtime;
    private int ifan_runtime;
    private int cmp_run_cnt;
    private int dc_current;
    private int dc_watt;
    private int ac_watt;
    /**
     * Stored raw like the other fields; the getter returns exactly what the setter received.
     */
    private int srfgrt_cap;

    public TecErrorEnum getErrCode() {
        return errCode;
    }

    public void setErrCode(TecErrorEnum errCode) {
        this.errCode = errCode;
    }

    public int getAlert_code() {
        return alert_code;
    }

    public void setAlert_code(int alert_code) {
        this.alert_code = alert_code;
    }

    public int getWork_sta() {
        return work_sta;
    }

    public void setWork_sta(int work_sta) {
        this.work_sta = work_sta;
    }

    public int getIfan_sta() {
        return ifan_sta;
    }

    public void setIfan_sta(int ifan_sta) {
        this.ifan_sta = ifan_sta;
    }

    public int getEfan_sta() {
        return efan_sta;
    }

    public void setEfan_sta(int efan_sta) {
        this.efan_sta = efan_sta;
    }

    public int getCmp_sta() {
        return cmp_sta;
    }

    public void setCmp_sta(int cmp_sta) {
        this.cmp_sta = cmp_sta;
    }

    public int getIw_temp() {
        return iw_temp;
    }

    public void setIw_temp(int iw_temp) {
        this.iw_temp = iw_temp;
    }

    public int getPump_sta() {
        return pump_sta;
    }

    public void setPump_sta(int pump_sta) {
        this.pump_sta = pump_sta;
    }

    public int getExt_temp() {
        return ext_temp;
    }

    public void setExt_temp(int ext_temp) {
        this.ext_temp = ext_temp;
    }

    public int getCds_temp() {
        return cds_temp;
    }

    public void setCds_temp(int cds_temp) {
        this.cds_temp = cds_temp;
    }

    public int getEvat_temp() {
        return evat_temp;
    }

    public void setEvat_temp(int evat_temp) {
        this.evat_temp = evat_temp;
    }

    public int getIfan_rpm() {
        return ifan_rpm;
    }

    public void setIfan_rpm(int ifan_rpm) {
        this.ifan_rpm = ifan_rpm;
    }

    public int getEfan_rpm() {
        return efan_rpm;
    }

    public void setEfan_rpm(int efan_rpm) {
        this.efan_rpm = efan_rpm;
    }

    public int getAc_in_vol() {
        return ac_in_vol;
    }

    public void setAc_in_vol(int ac_in_vol) {
        this.ac_in_vol = ac_in_vol;
    }

    public int getDc_in_vol() {
        return dc_in_vol;
    }

    public void setDc_in_vol(int dc_in_vol) {
        this.dc_in_vol = dc_in_vol;
    }

    public int getAc_current() {
        return ac_current;
    }

    public void setAc_current(int ac_current) {
        this.ac_current = ac_current;
    }

    public int getDev_runtime() {
        return dev_runtime;
    }

    public void setDev_runtime(int dev_runtime) {
        this.dev_runtime = dev_runtime;
    }

    public int getCmp_runtime() {
        return cmp_runtime;
    }

    public void setCmp_runtime(int cmp_runtime) {
        this.cmp_runtime = cmp_runtime;
    }

    public int getIfan_runtime() {
        return ifan_runtime;
    }

    public void setIfan_runtime(int ifan_runtime) {
        this.ifan_runtime = ifan_runtime;
    }

    public int getCmp_run_cnt() {
        return cmp_run_cnt;
    }

    public void setCmp_run_cnt(int cmp_run_cnt) {
        this.cmp_run_cnt = cmp_run_cnt;
    }

    public int getDc_current() {
        return dc_current;
    }

    public void setDc_current(int dc_current) {
        this.dc_current = dc_current;
    }

    public int getDc_watt() {
        return dc_watt;
    }

    public void setDc_watt(int dc_watt) {
        this.dc_watt = dc_watt;
    }

    public int getAc_watt() {
        return ac_watt;
    }

    public void setAc_watt(int ac_watt) {
        this.ac_watt = ac_watt;
    }

    public int getSrfgrt_cap() {
        return srfgrt_cap;
    }

    public void setSrfgrt_cap(int srfgrt_cap) {
        this.srfgrt_cap = srfgrt_cap;
    }
}
