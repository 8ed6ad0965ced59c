package com.ixteto.IxtetoNet2.aircraft.flycontroller.util;

public class TransformUtils {

    public static final int AppSettingSharedPreferences = 0;

    public static final int msgId = 0;
}
