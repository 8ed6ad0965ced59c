/*
 * Stand-in for the mission path-planning library "mappingplaning-lib"
 * (com.ixteto.internal.mission.NativeHelper). The real library plans survey paths and writes the
 * aircraft's binary mission and no-fly-zone files. This one plans simply: a mapping path is
 * parallel survey lines back and forth across the area, an oblique path is five such sweeps (one
 * straight down, four with the tilted camera from four sides), a waypoint path is the waypoints
 * given, leg by leg, an angled-flight path is its input points; the files it writes are plain text
 * of its own:
 *   mission file:  "MISSION <id> <type> <waypoint count> <finish action>" then one line per waypoint
 *                  "<lon*1e7> <lat*1e7> <alt mm> <speed>"
 *   no-fly file:   the JSON text it is given;  auth file: "AUTH <count> <md5>"
 * A result class the Java side lacks makes the call return null (or false / -1).
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <stdlib.h>
#include <math.h>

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

static void set_float(JNIEnv *env, jobject obj, const char *field, jfloat value) {
    jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), field, "F");
    if (f == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    (*env)->SetFloatField(env, obj, f, value);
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

/* Sets an object field of the given signature (skipped when the field is absent). */
static void set_object(JNIEnv *env, jobject obj, const char *field, const char *sig, jobject value) {
    jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), field, sig);
    if (f == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    (*env)->SetObjectField(env, obj, f, value);
}

static jobject get_object(JNIEnv *env, jobject obj, const char *field, const char *sig) {
    jfieldID f;
    if (obj == NULL) {
        return NULL;
    }
    f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), field, sig);
    if (f == NULL) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    return (*env)->GetObjectField(env, obj, f);
}

/* Reads up to 3 values of a double[] (lat, lng, alt) into out; missing values are 0. */
static void read_lla(JNIEnv *env, jdoubleArray src, double *out) {
    jsize n;
    out[0] = out[1] = out[2] = 0;
    if (src == NULL) {
        return;
    }
    n = (*env)->GetArrayLength(env, src);
    (*env)->GetDoubleArrayRegion(env, src, 0, n < 3 ? n : 3, out);
}

static jdoubleArray new_lla(JNIEnv *env, const double *lla) {
    jdoubleArray a = (*env)->NewDoubleArray(env, 3);
    (*env)->SetDoubleArrayRegion(env, a, 0, 3, lla);
    return a;
}

/* Ground distance in metres between two lat/lng points (degrees), by the haversine formula. */
static double distance_m(const double *a, const double *b) {
    double rad = M_PI / 180.0;
    double dlat = (b[0] - a[0]) * rad, dlng = (b[1] - a[1]) * rad;
    double h = sin(dlat / 2) * sin(dlat / 2) + cos(a[0] * rad) * cos(b[0] * rad) * sin(dlng / 2) * sin(dlng / 2);
    double ground = 2 * 6371000.0 * atan2(sqrt(h), sqrt(1 - h));
    double climb = b[2] - a[2];
    return sqrt(ground * ground + climb * climb);
}

/*
 * Mapping path: parallel survey lines across the area, flown back and forth. The lines run at the
 * user's course angle (degrees from north) or, when the angle is not user-defined, along the
 * area's longest edge; they are widthSideScan * (1 - side overlap) apart. Each line is cut to the
 * area's extent on it. The result holds the turn points (lat, lng, alt triples), per-point length
 * and time, length, time, photo count (one photo every widthCourseScan * (1 - course overlap)
 * metres of line) and area, and a PathResultMission with one leg per turn point.
 */
#define MAX_PATH_POINTS 4096

/*
 * One leg per point, flown at speed. Each leg carries one camera action: a leg that flies a survey
 * line (odd index: from a line's start to its end) shoots every shot metres at gimbalPitch, the
 * other legs shoot nothing.
 */
static void build_legs(JNIEnv *env, jobject result, const double *pts, int n, const double *start, double speed,
        double shot, double gimbalPitch) {
    jclass line_cls = (*env)->FindClass(env, "com/ixteto/sdk/mission/wp/PathResultLine");
    jclass action_cls = (*env)->FindClass(env, "com/ixteto/sdk/mission/wp/PathResultCameraAction");
    jobjectArray lines;
    jdoubleArray plot_array;
    double *plot, prev[3], total_len = 0;
    int i;
    if (line_cls == NULL || action_cls == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    lines = (*env)->NewObjectArray(env, n, line_cls, NULL);
    plot = (double *) calloc(3 * (n > 0 ? n : 1), sizeof(double));
    memcpy(prev, start, sizeof(prev));
    for (i = 0; i < n; i++) {
        jobject line;
        (*env)->PushLocalFrame(env, 16);
        line = new_object(env, "com/ixteto/sdk/mission/wp/PathResultLine");
        const double *cur = pts + 3 * i;
        double len = distance_m(prev, cur);
        set_object(env, line, "WPPrevLLAExe", "[D", new_lla(env, prev));
        set_object(env, line, "WPCurrLLAExe", "[D", new_lla(env, cur));
        set_object(env, line, "WPCentLLAExe", "[D", new_lla(env, cur));
        set_float(env, line, "VelRef_FP", (jfloat) speed);
        set_float(env, line, "VelRefNxt_FP", (jfloat) speed);
        set_float(env, line, "FP_length", (jfloat) len);
        set_float(env, line, "T_curr", speed > 0 ? (jfloat) (len / speed) : 0);
        jobjectArray actions = (*env)->NewObjectArray(env, 1, action_cls, NULL);
        jobject action = new_object(env, "com/ixteto/sdk/mission/wp/PathResultCameraAction");
        int photo = i % 2 == 1;
        set_float(env, action, "Action_Type", photo ? 4 : 7);
        set_float(env, action, "Gimbal_Pitch", (jfloat) gimbalPitch);
        set_float(env, action, "Shoot_Dis_Interval", photo ? (jfloat) shot : 0);
        (*env)->SetObjectArrayElement(env, actions, 0, action);
        set_object(env, line, "MSN_ActionInfo", "[Lcom/ixteto/sdk/mission/wp/PathResultCameraAction;", actions);
        set_int(env, line, "ActionNum_FP", 1);
        set_int(env, line, "ActExist", photo);
        (*env)->SetObjectArrayElement(env, lines, i, line);
        (*env)->PopLocalFrame(env, NULL);
        plot[i] = cur[0];
        plot[i + n] = cur[1];
        plot[i + 2 * n] = cur[2];
        total_len += len;
        memcpy(prev, cur, sizeof(prev));
    }
    plot_array = (*env)->NewDoubleArray(env, 3 * n);
    (*env)->SetDoubleArrayRegion(env, plot_array, 0, 3 * n, plot);
    free(plot);
    set_object(env, result, "FP_Info_strc", "[Lcom/ixteto/sdk/mission/wp/PathResultLine;", lines);
    set_object(env, result, "Pts4PlotLLA", "[D", plot_array);
    /* straight legs between the points: no turn radius at any point */
    set_object(env, result, "R_max", "[F", (*env)->NewFloatArray(env, n));
    set_int(env, result, "Pts4PlotNum", n);
    set_int(env, result, "FPNum", n);
    set_float(env, result, "L_ttl_fly", (jfloat) total_len);
    set_float(env, result, "T_ttl_fly", speed > 0 ? (jfloat) (total_len / speed) : 0);
}

static void set_double(JNIEnv *env, jobject obj, const char *field, double value) {
    jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), field, "D");
    if (f == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    (*env)->SetDoubleField(env, obj, f, value);
}

/* A planned sweep: turn points (lat, lng, alt triples), photo count, area and the heading used. */
typedef struct {
    double *pts;
    int np;
    double photos;
    double area;
    double theta;
} Sweep;

/*
 * Survey lines across the area given as lat, lng, alt triples: heading theta (degrees from north;
 * when userDef is not 1, the heading of the longest edge plus turn), lines spacing metres apart,
 * one photo every shot metres of line, flown at altitude alt, back and forth.
 */
static int plan_sweep(JNIEnv *env, jdoubleArray vertexs, int userDef, double theta, double turn, double spacing,
        double shot, double alt, Sweep *out) {
    const double R = 6371000.0, rad = M_PI / 180.0;
    jsize count = vertexs == NULL ? 0 : (*env)->GetArrayLength(env, vertexs);
    int n = count / 3, i, k, line = 0;
    jdouble *v;
    double lat0 = 0, lng0 = 0, cosLat, minY = 1e18, maxY = -1e18, bestLen = -1, yy, c, sn;
    double *x, *y;
    memset(out, 0, sizeof(*out));
    if (n < 3) {
        return 0;
    }
    v = (*env)->GetDoubleArrayElements(env, vertexs, NULL);
    for (i = 0; i < n; i++) {
        lat0 += v[3 * i] / n;
        lng0 += v[3 * i + 1] / n;
    }
    cosLat = cos(lat0 * rad);
    x = (double *) malloc(sizeof(double) * n);
    y = (double *) malloc(sizeof(double) * n);
    /* local metres: x east, y north */
    for (i = 0; i < n; i++) {
        x[i] = (v[3 * i + 1] - lng0) * rad * R * cosLat;
        y[i] = (v[3 * i] - lat0) * rad * R;
    }
    (*env)->ReleaseDoubleArrayElements(env, vertexs, v, JNI_ABORT);
    if (userDef != 1) {
        theta = 0;
        for (i = 0; i < n; i++) {
            int j = (i + 1) % n;
            double dx = x[j] - x[i], dy = y[j] - y[i], l = sqrt(dx * dx + dy * dy);
            if (l > bestLen) {
                bestLen = l;
                theta = atan2(dx, dy) / rad;
            }
        }
    }
    theta += turn;
    out->theta = theta;
    for (i = 0; i < n; i++) {
        int j = (i + 1) % n;
        out->area += x[i] * y[j] - x[j] * y[i];
    }
    out->area = fabs(out->area) / 2;
    /* turn the area so the lines (heading theta) run along the u axis */
    c = cos(theta * rad);
    sn = sin(theta * rad);
    for (i = 0; i < n; i++) {
        double u = x[i] * sn + y[i] * c;   /* along the heading */
        double w = x[i] * c - y[i] * sn;   /* across it */
        x[i] = u;
        y[i] = w;
        if (w < minY) minY = w;
        if (w > maxY) maxY = w;
    }
    if (spacing < 1) {
        spacing = 1;
    }
    out->pts = (double *) malloc(sizeof(double) * 3 * MAX_PATH_POINTS);
    for (yy = minY + spacing / 2; yy < maxY && out->np + 2 <= MAX_PATH_POINTS; yy += spacing) {
        double lo = 1e18, hi = -1e18, ends[2];
        for (i = 0; i < n; i++) {
            int j = (i + 1) % n;
            if ((y[i] <= yy && y[j] > yy) || (y[j] <= yy && y[i] > yy)) {
                double u = x[i] + (yy - y[i]) * (x[j] - x[i]) / (y[j] - y[i]);
                if (u < lo) lo = u;
                if (u > hi) hi = u;
            }
        }
        if (hi < lo) {
            continue;
        }
        ends[0] = (line % 2 == 0) ? lo : hi;
        ends[1] = (line % 2 == 0) ? hi : lo;
        for (k = 0; k < 2; k++) {
            double ex = ends[k] * sn + yy * c;
            double ny = ends[k] * c - yy * sn;
            out->pts[3 * out->np] = lat0 + ny / R / rad;
            out->pts[3 * out->np + 1] = lng0 + ex / (R * cosLat) / rad;
            out->pts[3 * out->np + 2] = alt;
            out->np++;
        }
        out->photos += shot > 0 ? floor((hi - lo) / shot) + 1 : 1;
        line++;
    }
    free(x);
    free(y);
    return out->np;
}

static void field_name(char *buf, const char *name, const char *suffix) {
    strcpy(buf, name);
    strcat(buf, suffix);
}

/*
 * Writes a sweep into the result's fields named with suffix ("" or "1".."4"): turn points, per-point
 * (length, time) pairs with a first pair for the start and a last one for the total, length,
 * time, photos, area and heading. Returns its legs as a PathResultMission (null when empty).
 */
static jobject put_sweep(JNIEnv *env, jobject result, const char *suffix, const Sweep *sw, const double *start_in,
        double speed, double shot, double gimbalPitch) {
    char name[64];
    double start[3], prev[3], len = 0, *timeLength;
    jdoubleArray out;
    jobject mission = NULL;
    int i, np = sw->np;
    if (start_in != NULL) {
        memcpy(start, start_in, sizeof(start));
    } else if (np > 0) {
        memcpy(start, sw->pts, sizeof(start));
    } else {
        memset(start, 0, sizeof(start));
    }
    timeLength = (double *) calloc(2 * (np + 2), sizeof(double));
    memcpy(prev, start, sizeof(prev));
    for (i = 0; i < np; i++) {
        len += distance_m(prev, sw->pts + 3 * i);
        timeLength[2 * (i + 1)] = len;
        timeLength[2 * (i + 1) + 1] = speed > 0 ? len / speed : 0;
        memcpy(prev, sw->pts + 3 * i, sizeof(prev));
    }
    timeLength[2 * (np + 1)] = len;
    timeLength[2 * (np + 1) + 1] = speed > 0 ? len / speed : 0;
    out = (*env)->NewDoubleArray(env, 3 * np);
    (*env)->SetDoubleArrayRegion(env, out, 0, 3 * np, sw->pts);
    field_name(name, "whiteLineList", suffix);
    set_object(env, result, name, "[D", out);
    out = (*env)->NewDoubleArray(env, 2 * (np + 2));
    (*env)->SetDoubleArrayRegion(env, out, 0, 2 * (np + 2), timeLength);
    field_name(name, "timeLengthList", suffix);
    set_object(env, result, name, "[D", out);
    free(timeLength);
    field_name(name, "optCourseAngle", suffix);
    set_double(env, result, name, sw->theta);
    field_name(name, "flyLength", suffix);
    set_double(env, result, name, len);
    field_name(name, "flyTime", suffix);
    set_double(env, result, name, speed > 0 ? len / speed : 0);
    field_name(name, "pictNum", suffix);
    set_double(env, result, name, sw->photos);
    field_name(name, "area", suffix);
    set_double(env, result, name, sw->area);
    if (np > 0) {
        mission = new_object(env, "com/ixteto/sdk/mission/wp/PathResultMission");
        if (mission != NULL) {
            build_legs(env, mission, sw->pts, np, start, speed, shot, gimbalPitch);
            set_float(env, mission, "Photo_Num", (jfloat) sw->photos);
            set_int(env, mission, "area", (jint) sw->area);
        }
    }
    return mission;
}

JNIEXPORT jobject JNICALL Java_com_ixteto_internal_mission_NativeHelper_getMappingMissionPath(JNIEnv *env, jclass cls,
        jdoubleArray aeroLLH, jdoubleArray homeLLA, jdoubleArray vertexs, jdouble routSpeed, jdouble mappingH, jdouble mappingT,
        jdouble offsetSideRate, jdouble offsetCourseRate, jdouble courseAngleUserDef, jdouble courseAngle, jdouble widthSideScan,
        jdouble widthCourseScan, jint finishAction, jintArray recommendHeight, jint altOptim, jint photoAngle, jint rEnable,
        jdouble gimbalPitch, jint intelligent) {
    jobject result = new_object(env, "com/ixteto/internal/mission/PathPlanningResult");
    jobject mission;
    double start[3];
    double shot = widthCourseScan * (1 - offsetCourseRate);
    Sweep sw;
    if (result == NULL) {
        return NULL;
    }
    plan_sweep(env, vertexs, (int) courseAngleUserDef, courseAngle, 0, widthSideScan * (1 - offsetSideRate), shot,
            mappingH + mappingT, &sw);
    if (sw.np == 0) {
        set_int(env, result, "errorCode", 1);
        free(sw.pts);
        return result;
    }
    read_lla(env, aeroLLH, start);
    mission = put_sweep(env, result, "", &sw, aeroLLH == NULL ? NULL : start, routSpeed, shot, gimbalPitch);
    set_object(env, result, "mission", "Lcom/ixteto/sdk/mission/wp/PathResultMission;", mission);
    set_int(env, result, "errorCode", 0);
    free(sw.pts);
    return result;
}

/*
 * Oblique path: five sweeps of the area. The first looks straight down (height, overlaps and scan
 * sizes of the nadir camera, at the course heading); the other four fly the tilted camera
 * (flight_al, tilt overlaps and scan sizes) at the course heading turned by 0, 90, 180 and 270
 * degrees, so the tilted camera sees the area from four sides.
 */
JNIEXPORT jobject JNICALL Java_com_ixteto_internal_mission_NativeHelper_getObliqueMappingPath(JNIEnv *env, jclass cls,
        jdoubleArray aeroLLH, jdoubleArray homeLLA, jdoubleArray vertexs, jdouble routSpeed, jdouble mappingH, jdouble mappingT,
        jdouble offsetSideRate, jdouble offsetCourseRate, jdouble courseAngleUserDef, jdouble courseAngle, jdouble widthSideScan,
        jdouble widthCourseScan, jdouble headingAngle, jdouble delta_heading, jdouble delta_phi, jdouble flight_speed,
        jdouble flight_al, jdouble tiltSideRate, jdouble tiltCourseRate, jdouble head_direction, jdouble tgsd,
        jdouble actual_width_tluav, jdouble actual_length_tluav, jdouble tilt_angle, jdouble WG, jdouble WF,
        jint finishAction, jintArray recommedHeight, jboolean bIsRotor) {
    static const char *suffixes[5] = {"", "1", "2", "3", "4"};
    static const char *missions[5] = {"FP_Info", "FP_Info1", "FP_Info2", "FP_Info3", "FP_Info4"};
    jobject result = new_object(env, "com/ixteto/internal/mission/ObliquePathPlanningResult");
    jobject oblique = new_object(env, "com/ixteto/sdk/mission/wp/ObliqueResultMission");
    double start[3], prev_end[3];
    int k, planned = 1;
    if (result == NULL) {
        return NULL;
    }
    read_lla(env, aeroLLH, start);
    for (k = 0; k < 5; k++) {
        Sweep sw;
        int tilted = k > 0;
        double shot = tilted ? actual_length_tluav * (1 - tiltCourseRate) : widthCourseScan * (1 - offsetCourseRate);
        double speed = tilted ? flight_speed : routSpeed;
        jobject leg;
        plan_sweep(env, vertexs, (int) courseAngleUserDef, courseAngle, tilted ? 90.0 * (k - 1) : 0,
                tilted ? actual_width_tluav * (1 - tiltSideRate) : widthSideScan * (1 - offsetSideRate), shot,
                tilted ? flight_al : mappingH + mappingT, &sw);
        if (sw.np == 0) {
            planned = 0;
            free(sw.pts);
            break;
        }
        /* each sweep starts where the one before ended; the first from the aircraft */
        leg = put_sweep(env, result, suffixes[k], &sw, k == 0 ? (aeroLLH == NULL ? NULL : start) : prev_end, speed, shot,
                tilted ? tilt_angle : -90);
        memcpy(prev_end, sw.pts + 3 * (sw.np - 1), sizeof(prev_end));
        if (oblique != NULL) {
            set_object(env, oblique, missions[k], "Lcom/ixteto/sdk/mission/wp/PathResultMission;", leg);
        }
        free(sw.pts);
    }
    if (planned && oblique != NULL) {
        set_object(env, result, "mission", "Lcom/ixteto/sdk/mission/wp/ObliqueResultMission;", oblique);
    }
    set_int(env, result, "errorCode", planned ? 0 : 1);
    return result;
}

/*
 * The waypoint path is the waypoints themselves: one leg per waypoint from the previous one (the
 * home point for the first), flown straight at the waypoint's speed, keeping its heading mode,
 * POI and camera actions. Pts4PlotLLA holds all latitudes, then all longitudes, then all altitudes.
 */
JNIEXPORT jobject JNICALL Java_com_ixteto_internal_mission_NativeHelper_getWaypointPath(JNIEnv *env, jclass cls, jobject arg) {
    jobject result;
    jobjectArray points, lines;
    jclass line_cls, action_cls;
    jsize n, i, j;
    double prev[3], cur[3], total_len = 0, total_time = 0;
    double *plot;
    jdoubleArray plot_array;
    if (arg == NULL) {
        return NULL;
    }
    result = new_object(env, "com/ixteto/sdk/mission/wp/PathResultMission");
    line_cls = (*env)->FindClass(env, "com/ixteto/sdk/mission/wp/PathResultLine");
    action_cls = (*env)->FindClass(env, "com/ixteto/sdk/mission/wp/PathResultCameraAction");
    if (result == NULL || line_cls == NULL || action_cls == NULL) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    points = (jobjectArray) get_object(env, arg, "WP_Info_strc", "[Lcom/ixteto/sdk/mission/wp/PathPoint;");
    n = points == NULL ? 0 : (*env)->GetArrayLength(env, points);
    read_lla(env, (jdoubleArray) get_object(env, arg, "HomeLLA", "[D"), prev);
    lines = (*env)->NewObjectArray(env, n, line_cls, NULL);
    plot = (double *) calloc(3 * (n > 0 ? n : 1), sizeof(double));
    for (i = 0; i < n; i++) {
        jobject point = (*env)->GetObjectArrayElement(env, points, i);
        jobject line = new_object(env, "com/ixteto/sdk/mission/wp/PathResultLine");
        jobjectArray actions_in = (jobjectArray) get_object(env, point, "MSN_ActionInfo", "[Lcom/ixteto/sdk/mission/wp/CameraActionJNI;");
        jsize action_count = actions_in == NULL ? 0 : (*env)->GetArrayLength(env, actions_in);
        jobjectArray actions_out = (*env)->NewObjectArray(env, action_count, action_cls, NULL);
        jobject poi = get_object(env, point, "POIUsr", "[D");
        float speed = get_float(env, point, "VelRefUsr");
        float next_speed = speed;
        double len;
        read_lla(env, (jdoubleArray) get_object(env, point, "WPLLAUsr", "[D"), cur);
        if (i + 1 < n) {
            next_speed = get_float(env, (*env)->GetObjectArrayElement(env, points, i + 1), "VelRefUsr");
        }
        len = distance_m(prev, cur);
        set_int(env, line, "WPTypeExe", get_int(env, point, "WPTypeUsr"));
        set_object(env, line, "WPPrevLLAExe", "[D", new_lla(env, prev));
        set_object(env, line, "WPCurrLLAExe", "[D", new_lla(env, cur));
        set_object(env, line, "WPCentLLAExe", "[D", new_lla(env, cur));
        set_float(env, line, "VelRef_FP", speed);
        set_float(env, line, "VelRefNxt_FP", next_speed);
        set_float(env, line, "FP_length", (jfloat) len);
        set_float(env, line, "T_curr", speed > 0 ? (jfloat) (len / speed) : 0);
        set_int(env, line, "Heading_Mode_FP", get_int(env, point, "Heading_Mode"));
        set_int(env, line, "POI_Valid_FP", get_int(env, point, "POI_Valid"));
        set_int(env, line, "AltPrio_FP", get_int(env, point, "AltPrioUsr"));
        set_int(env, line, "ActionNum_FP", action_count);
        set_int(env, line, "ActExist", action_count > 0 ? 1 : 0);
        if (poi != NULL) {
            set_object(env, line, "POI_FP", "[D", poi);
        }
        for (j = 0; j < action_count; j++) {
            jobject in = (*env)->GetObjectArrayElement(env, actions_in, j);
            jobject out = new_object(env, "com/ixteto/sdk/mission/wp/PathResultCameraAction");
            if (in == NULL) {
                continue;
            }
            set_float(env, out, "Action_Type", (jfloat) get_int(env, in, "Action_Type"));
            set_float(env, out, "Gimbal_Pitch", get_float(env, in, "Gimbal_Pitch"));
            set_int(env, out, "Gimbal_Roll", (jint) get_float(env, in, "Gimbal_Roll"));
            set_float(env, out, "Action_Yaw_Ref", get_float(env, in, "Action_Yaw_Ref"));
            set_float(env, out, "Shoot_Time_Interval", (jfloat) get_int(env, in, "Shoot_Time_Interval"));
            set_float(env, out, "Shoot_Dis_Interval", (jfloat) get_int(env, in, "Shoot_Dis_Interval"));
            set_float(env, out, "Action_Time", (jfloat) get_int(env, in, "Action_Time"));
            set_float(env, out, "Zoom_Rate", (jfloat) get_int(env, in, "Zoom_Rate"));
            (*env)->SetObjectArrayElement(env, actions_out, j, out);
        }
        set_object(env, line, "MSN_ActionInfo", "[Lcom/ixteto/sdk/mission/wp/PathResultCameraAction;", actions_out);
        (*env)->SetObjectArrayElement(env, lines, i, line);
        plot[i] = cur[0];
        plot[i + n] = cur[1];
        plot[i + 2 * n] = cur[2];
        total_len += len;
        total_time += speed > 0 ? len / speed : 0;
        memcpy(prev, cur, sizeof(prev));
    }
    plot_array = (*env)->NewDoubleArray(env, 3 * n);
    (*env)->SetDoubleArrayRegion(env, plot_array, 0, 3 * n, plot);
    free(plot);
    set_object(env, result, "FP_Info_strc", "[Lcom/ixteto/sdk/mission/wp/PathResultLine;", lines);
    set_object(env, result, "Pts4PlotLLA", "[D", plot_array);
    set_object(env, result, "R_max", "[F", (*env)->NewFloatArray(env, n));
    set_int(env, result, "Pts4PlotNum", n);
    set_int(env, result, "FPNum", n);
    set_float(env, result, "L_ttl_fly", (jfloat) total_len);
    set_float(env, result, "T_ttl_fly", (jfloat) total_time);
    return result;
}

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
    fprintf(file, "MISSION %d %d %d %d\n", get_int(env, mission, "Mission_ID"), get_int(env, mission, "Mission_type"), (int) n,
            get_int(env, mission, "Finish_Action"));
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
