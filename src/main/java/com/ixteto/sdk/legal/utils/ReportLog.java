package com.ixteto.sdk.legal.utils;

public class ReportLog {

}
