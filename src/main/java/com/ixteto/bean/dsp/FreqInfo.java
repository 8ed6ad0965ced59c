/*
 * Describes a frequency range with a name and maximum power; equality and hashing both use all
 * four fields.
 */
package com.ixteto.bean.dsp;

public class FreqInfo {


    /**
     * 开始频点: MHz
     */
    public int start;

    /**
     * 结束频点: MHz
     */
    public int end;

    /**
     * 名称描述
     */
    public String name;

    /**
     * 最大EIRP功率
     */
    public int maxPower;

    @Override
    public String toString() {
        return "FreqInfo{" +
                "start=" + start +
                ", end=" + end +
                ", name='" + name + '\'' +
                ", maxPower=" + maxPower +
                '}';
    }

    public FreqInfo(){}

    public FreqInfo(int start, int end, String name, int maxPower) {
        this.start = start;
        this.end = end;
        this.name = name;
        this.maxPower = maxPower;
    }

    /**
     * Any other type, including null, returns false; otherwise start, end, name and maxPower must
     * all match, with name compared by equals.
     */
    @Override
    public boolean equals(Object o) {
        if(!(o instanceof FreqInfo)){
            return false;
        }else {
            FreqInfo freqInfo = (FreqInfo) o;
            return this.start == freqInfo.start
                    && this.end == freqInfo.end
                    && this.name.equals(freqInfo.name)
                    && this.maxPower == freqInfo.maxPower;
        }
    }

    @Override
    public int hashCode() {
        // Concatenates the same four fields that equals compares, so equal instances yield equal
        // hashes; e.g. 2400, 2483, "A", 20 hashes the string "24002483A20".
        String s = start + "" + end + name + maxPower;
        return s.hashCode();
    }

}
