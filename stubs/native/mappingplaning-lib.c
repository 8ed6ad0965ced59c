/*
 * Stand-in for the mission path-planning library "mappingplaning-lib"
 * (com.ixteto.internal.mission.NativeHelper). The real library plans survey paths and writes the
 * aircraft's binary mission and no-fly-zone files. This one plans nothing: each path is built
 * straight from its input (a mapping or oblique path is the area's outline, a waypoint path is an
 * empty result for the waypoints given), and the files it writes are plain text of its own:
 *   mission file:  "MISSION <id> <type> <waypoint count>" then one line per waypoint
 *                  "<lon*1e7> <lat*1e7> <alt cm> <speed>"
 *   no-fly file:   the JSON text it is given;  auth file: "AUTH <count> <md5>"
 * A result class the Java side lacks makes the call return null (or false / -1).
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static jobject new_object(JNIEnv *env, const char *cls_name) {
    jclass cls = (*env)->FindClass(env, cls_name);
    jmethodID ctor;
    if (cls == NULL) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    ctor = (*env)->GetMethodID(env, cls, "<init>", "()V");
    if (ctor == NULL) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    return (*env)->NewObject(env, cls, ctor);
}

/* Sets a double[] field to a copy of src (skipped when the field is absent). */
static void set_double_array(JNIEnv *env, jobject obj, const char *field, jdoubleArray src) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    jfieldID f = (*env)->GetFieldID(env, cls, field, "[D");
    jsize n;
    jdoubleArray copy;
    jdouble *values;
    if (f == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    if (src == NULL) {
        return;
    }
    n = (*env)->GetArrayLength(env, src);
    copy = (*env)->NewDoubleArray(env, n);
    values = (*env)->GetDoubleArrayElements(env, src, NULL);
    (*env)->SetDoubleArrayRegion(env, copy, 0, n, values);
    (*env)->ReleaseDoubleArrayElements(env, src, values, JNI_ABORT);
    (*env)->SetObjectField(env, obj, f, copy);
}

static void set_int(JNIEnv *env, jobject obj, const char *field, jint value) {
    jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), field, "I");
    if (f == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    (*env)->SetIntField(env, obj, f, value);
}

static jint get_int(JNIEnv *env, jobject obj, const char *field) {
    jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), field, "I");
    if (f == NULL) {
        (*env)->ExceptionClear(env);
        return 0;
    }
    return (*env)->GetIntField(env, obj, f);
}

static jlong get_long(JNIEnv *env, jobject obj, const char *field) {
    jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), field, "J");
    if (f == NULL) {
        (*env)->ExceptionClear(env);
        return 0;
    }
    return (*env)->GetLongField(env, obj, f);
}

static jfloat get_float(JNIEnv *env, jobject obj, const char *field) {
    jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), field, "F");
    if (f == NULL) {
        (*env)->ExceptionClear(env);
        return 0;
    }
    return (*env)->GetFloatField(env, obj, f);
}

static FILE *open_path(JNIEnv *env, jstring path) {
    const char *p;
    FILE *file;
    if (path == NULL) {
        return NULL;
    }
    p = (*env)->GetStringUTFChars(env, path, NULL);
    file = fopen(p, "w");
    (*env)->ReleaseStringUTFChars(env, path, p);
    return file;
}

JNIEXPORT jobject JNICALL Java_com_ixteto_internal_mission_NativeHelper_getMappingMissionPath(JNIEnv *env, jclass cls,
        jdoubleArray aeroLLH, jdoubleArray homeLLA, jdoubleArray vertexs, jdouble routSpeed, jdouble mappingH, jdouble mappingT,
        jdouble offsetSideRate, jdouble offsetCourseRate, jdouble courseAngleUserDef, jdouble courseAngle, jdouble widthSideScan,
        jdouble widthCourseScan, jint finishAction, jintArray recommendHeight, jint altOptim, jint photoAngle, jint rEnable,
        jdouble gimbalPitch, jint intelligent) {
    jobject result = new_object(env, "com/ixteto/internal/mission/PathPlanningResult");
    if (result != NULL) {
        set_double_array(env, result, "whiteLineList", vertexs);
        set_int(env, result, "errorCode", 0);
    }
    return result;
}

JNIEXPORT jobject JNICALL Java_com_ixteto_internal_mission_NativeHelper_getObliqueMappingPath(JNIEnv *env, jclass cls,
        jdoubleArray aeroLLH, jdoubleArray homeLLA, jdoubleArray vertexs, jdouble routSpeed, jdouble mappingH, jdouble mappingT,
        jdouble offsetSideRate, jdouble offsetCourseRate, jdouble courseAngleUserDef, jdouble courseAngle, jdouble widthSideScan,
        jdouble widthCourseScan, jdouble headingAngle, jdouble delta_heading, jdouble delta_phi, jdouble flight_speed,
        jdouble flight_al, jdouble tiltSideRate, jdouble tiltCourseRate, jdouble head_direction, jdouble tgsd,
        jdouble actual_width_tluav, jdouble actual_length_tluav, jdouble tilt_angle, jdouble WG, jdouble WF,
        jint finishAction, jintArray recommedHeight, jboolean bIsRotor) {
    jobject result = new_object(env, "com/ixteto/internal/mission/ObliquePathPlanningResult");
    if (result != NULL) {
        set_double_array(env, result, "whiteLineList", vertexs);
        set_int(env, result, "errorCode", 0);
    }
    return result;
}

JNIEXPORT jobject JNICALL Java_com_ixteto_internal_mission_NativeHelper_getWaypointPath(JNIEnv *env, jclass cls, jobject arg) {
    if (arg == NULL) {
        return NULL;
    }
    return new_object(env, "com/ixteto/sdk/mission/wp/PathResultMission");
}

/* Called as (country or name, json, file path): the json text goes into the file. */
JNIEXPORT void JNICALL Java_com_ixteto_internal_mission_NativeHelper_writeNfzFile(JNIEnv *env, jclass cls, jstring name, jstring json, jstring path) {
    FILE *file = open_path(env, path);
    const char *text;
    if (file == NULL) {
        return;
    }
    if (json != NULL) {
        text = (*env)->GetStringUTFChars(env, json, NULL);
        fputs(text, file);
        (*env)->ReleaseStringUTFChars(env, json, text);
    }
    fclose(file);
}

JNIEXPORT jobject JNICALL Java_com_ixteto_internal_mission_NativeHelper_readAuthNfzFile(JNIEnv *env, jclass cls, jstring path) {
    return new_object(env, "java/util/ArrayList");
}

JNIEXPORT jboolean JNICALL Java_com_ixteto_internal_mission_NativeHelper_writeAuthNfzFile(JNIEnv *env, jclass cls, jstring path, jobject list, jstring md5) {
    FILE *file = open_path(env, path);
    jint count = 0;
    const char *text = "";
    jmethodID size;
    if (file == NULL) {
        return JNI_FALSE;
    }
    if (list != NULL) {
        size = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, list), "size", "()I");
        if (size != NULL) {
            count = (*env)->CallIntMethod(env, list, size);
        } else {
            (*env)->ExceptionClear(env);
        }
    }
    if (md5 != NULL) {
        text = (*env)->GetStringUTFChars(env, md5, NULL);
    }
    fprintf(file, "AUTH %d %s\n", count, text);
    if (md5 != NULL) {
        (*env)->ReleaseStringUTFChars(env, md5, text);
    }
    fclose(file);
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL Java_com_ixteto_internal_mission_NativeHelper_writeMissionFile(JNIEnv *env, jclass cls, jstring path, jobject mission) {
    FILE *file;
    jfieldID wpField;
    jobjectArray waypoints = NULL;
    jsize n = 0, i;
    if (mission == NULL) {
        return -1;
    }
    file = open_path(env, path);
    if (file == NULL) {
        return -1;
    }
    wpField = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, mission), "Waypoints", "[Lcom/ixteto/internal/mission/WaypointInfoJNI;");
    if (wpField == NULL) {
        (*env)->ExceptionClear(env);
    } else {
        waypoints = (jobjectArray) (*env)->GetObjectField(env, mission, wpField);
    }
    if (waypoints != NULL) {
        n = (*env)->GetArrayLength(env, waypoints);
    }
    fprintf(file, "MISSION %d %d %d\n", get_int(env, mission, "Mission_ID"), get_int(env, mission, "Mission_type"), (int) n);
    for (i = 0; i < n; i++) {
        jobject wp = (*env)->GetObjectArrayElement(env, waypoints, i);
        if (wp == NULL) {
            continue;
        }
        fprintf(file, "%lld %lld %d %.2f\n", (long long) get_long(env, wp, "Cur_Longitude"), (long long) get_long(env, wp, "Cur_Latitude"),
                get_int(env, wp, "Cur_Altitude"), (double) get_float(env, wp, "Velocity_Ref"));
        (*env)->DeleteLocalRef(env, wp);
    }
    fclose(file);
    return 0;
}

JNIEXPORT jobject JNICALL Java_com_ixteto_internal_mission_NativeHelper_getAngledFlightLExtend(JNIEnv *env, jclass cls, jdoubleArray aeroLLH, jdoubleArray homeLLA) {
    return new_object(env, "com/ixteto/internal/mission/AngledFlightExtend");
}

JNIEXPORT jobject JNICALL Java_com_ixteto_internal_mission_NativeHelper_getAngledFlightMissionPath(JNIEnv *env, jclass cls,
        jdoubleArray aeroLLH, jdoubleArray homeLLA, jfloat widthSize, jfloat widthHead, jfloat overlapHead, jfloat overlapSideRate,
        jfloat uavFlyVel, jfloat c2A_Extend, jfloat c2B_Extend, jfloat gimbalmode, jfloat mappingh, jfloat userFPKIsDef,
        jfloat userFlyPathA, jfloat r_enable, jfloat userEnlargeL_IsDef, jfloat userEnlargeL, jfloat heading2Route) {
    jobject result = new_object(env, "com/ixteto/internal/mission/AngledFlightResult");
    if (result != NULL) {
        set_double_array(env, result, "Pts4PlotOut", aeroLLH);
        set_int(env, result, "errorCode", 0);
    }
    return result;
}
