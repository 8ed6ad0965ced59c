/*
 * Holds obstacle distances for six directions and keeps the last usable set briefly instead of
 * dropping to zero on one bad frame. Callers feed frames through refreshData, which copies the
 * timestamp and passes each direction's array to its own setter. A setter copies a frame only if
 * isAble accepts it. Otherwise it clears that direction to zeros once more than KEEP_TIME ms have
 * passed since that direction's last accepted frame or last clear.
 */
package com.ixteto.common.flycontroller.visual;

public class AvoidanceRadarInfoFix implements AvoidanceRadarInfo {

    /**
     * Hold time in milliseconds, compared against differences of System.currentTimeMillis().
     */
    private static final int KEEP_TIME = 2000;
    /**
     * Source of the zeros copied over a direction when its hold expires; it is never written.
     */
    private final float[] reset = new float[]{0f, 0f, 0f, 0f, 0f, 0f};

    private long timeStamp;

    private final float[] floats = new float[]{0f, 0f, 0f, 0f, 0f, 0f};
    private final float[] rears = new float[]{0f, 0f, 0f, 0f, 0f, 0f};
    private final float[] lefts = new float[]{0f, 0f, 0f, 0f, 0f, 0f};
    private final float[] rights = new float[]{0f, 0f, 0f, 0f, 0f, 0f};
    private final float[] tops = new float[]{0f, 0f, 0f, 0f, 0f, 0f};
    private final float[] bottoms = new float[]{0f, 0f, 0f, 0f, 0f, 0f};

    /**
     * Time of the last accept or clear for each direction. Starting at 0 makes a rejected first
     * frame clear at once, which leaves the already-zero array unchanged.
     */
    private long preFloatTime;
    private long preRearTime;
    private long preLeftTime;
    private long preRightTime;
    private long preTopTime;
    private long preBottomTime;

    private void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Example: a frame is accepted at 10000 ms. A rejected frame at 11500 ms keeps it (1500 ≤
     * 2000). A rejected frame at 12001 ms clears it (2001 > 2000) and restarts the timer at 12001.
     */
    private void setFloats(float[] distances) {
        if (isAble(distances)) {
            System.arraycopy(distances, 0, floats, 0, distances.length);
            preFloatTime = System.currentTimeMillis();
        } else {
            if (System.currentTimeMillis() - preFloatTime > KEEP_TIME) {
                System.arraycopy(reset, 0, floats, 0, reset.length);
                preFloatTime = System.currentTimeMillis();
            }
        }
    }

    private void setRears(float[] distances) {
        if (isAble(distances)) {
            System.arraycopy(distances, 0, rears, 0, distances.length);
            preRearTime = System.currentTimeMillis();
        } else {
            if (System.currentTimeMillis() - preRearTime > KEEP_TIME) {
                System.arraycopy(reset, 0, rears, 0, reset.length);
                preRearTime = System.currentTimeMillis();
            }
        }
    }

    private void setLefts(float[] distances) {
        if (isAble(distances)) {
            System.arraycopy(distances, 0, lefts, 0, distances.length);
            preLeftTime = System.currentTimeMillis();
        } else {
            if (System.currentTimeMillis() - preLeftTime > KEEP_TIME) {
                System.arraycopy(reset, 0, lefts, 0, reset.length);
                preLeftTime = System.currentTimeMillis();
            }

        }
    }

    private void setRights(float[] distances) {
        if (isAble(distances)) {
            System.arraycopy(distances, 0, rights, 0, distances.length);
            preRightTime = System.currentTimeMillis();
        } else {
            if (System.currentTimeMillis() - preRightTime > KEEP_TIME) {
                System.arraycopy(reset, 0, rights, 0, reset.length);
                preRightTime = System.currentTimeMillis();
            }
        }
    }

    private void setTops(float[] distances) {
        if (isAble(distances)) {
            System.arraycopy(distances, 0, tops, 0, distances.length);
            preTopTime = System.currentTimeMillis();
        } else {
            if (System.currentTimeMillis() - preTopTime > KEEP_TIME) {
                System.arraycopy(reset, 0, tops, 0, reset.length);
                preTopTime = System.currentTimeMillis();
            }
        }
    }

    private void setBottoms(float[] distances) {
        if (isAble(distances)) {
            System.arraycopy(distances, 0, bottoms, 0, distances.length);
            preBottomTime = System.currentTimeMillis();
        } else {
            if (System.currentTimeMillis() - preBottomTime > KEEP_TIME) {
                System.arraycopy(reset, 0, bottoms, 0, reset.length);
                preBottomTime = System.currentTimeMillis();
            }
        }

    }

    @Override
    public long getTimeStamp() {
        // Comes from the latest refreshData input even when every direction in that frame was
        // rejected.
        return timeStamp;
    }

    /**
     * 前方避障的数据
     */
    @Override
    public float[] getFront() {
        // Returns the held array itself, so a caller's reference reflects later refreshes, and
        // writes through it change the stored front data.
        return floats;
    }

    /**
     * 后方避障的数据
     */
    @Override
    public float[] getRear() {
        return rears;
    }

    /**
     * 左方避障的数据
     */
    @Override
    public float[] getLeft() {
        return lefts;
    }

    /**
     * 右方避障的数据
     */
    @Override
    public float[] getRight() {
        return rights;
    }

    /**
     * 上方避障的数据
     */
    @Override
    public float[] getTop() {
        return tops;
    }

    /**
     * 下方避障的数据
     */
    @Override
    public float[] getBottom() {
        return bottoms;
    }

    /**
     * 判断真伪
     */
    private boolean isAble(float[] data) {
        // Accepts a frame only if it has exactly six values with at least one strictly positive.
        // Frames of all zeros, negatives or NaN are rejected, and the length check keeps every
        // arraycopy within the six slots.
        if (data == null || data.length != 6) {
            return false;
        }
        for (float value : data) {
            if (value > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null input is ignored, so the timestamp, held data and timers stay as they were.
     */
    public void refreshData(AvoidanceRadarInfo info) {
        if (info == null) {
            return;
        }
        setTimeStamp(info.getTimeStamp());
        setFloats(info.getFront());
        setRears(info.getRear());
        setLefts(info.getLeft());
        setRights(info.getRight());
        setTops(info.getTop());
        setBottoms(info.getBottom());
    }

    /**
     * True only when no value in any of the six held arrays is above zero, for example before any
     * frame is accepted or after every direction has expired.
     */
    public boolean isEmpty() {
        for (float a : floats) {
            if (a > 0) {
                return false;
            }
        }
        for (float a : rears) {
            if (a > 0) {
                return false;
            }
        }
        for (float a : lefts) {
            if (a > 0) {
                return false;
            }
        }
        for (float a : rights) {
            if (a > 0) {
                return false;
            }
        }
        for (float a : tops) {
            if (a > 0) {
                return false;
            }
        }
        for (float a : bottoms) {
            if (a > 0)
                return false;
        }
        return true;
    }
}
