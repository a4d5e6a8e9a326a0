/*
 * Holds one week's acceleration summary as an immutable value: days accelerated, names of games
 * accelerated, average delay and delay improvement percentage. Callers fill a Builder through its
 * chainable setters, then build() passes the Builder to the constructor, which copies each field
 * once. Any field never set stays 0, or null for the game list.
 */
package app.accel;

import java.util.List;

/**
 * 周报
 */
public class AccelWeeklyReport {
    /**
     * 本周加速天数
     */
    public final int accelDays;

    /**
     * 本周加速过的游戏名列表
     */
    public final List gameNameList;

    /**
     * 平均加速延迟
     */
    public final int delayAvg;

    /**
     * 加速延迟优化比例
     */
    public final int delayOptPercentage;


    /**
     * Reads the Builder's public fields directly. Later changes to the Builder's ints do not
     * affect this report, but the list reference is shared, so edits to that list show through
     * getGameNameList().
     */
    public AccelWeeklyReport(Builder builder) {
        this.accelDays = builder.accelDays;
        this.gameNameList = builder.gameNameList;
        this.delayAvg = builder.delayAvg;
        this.delayOptPercentage = builder.delayOptPercentage;
    }

    /**
     * @return 本周加速天数
     */
    public int getAccelDays() {
        return accelDays;
    }

    /**
     *
     * @return 本周加速过的游戏名列表
     */
    public List getGameNameList() {
        return gameNameList;
    }

    /**
     *
     * @return 平均加速延迟
     */
    public int getDelayAvg() {
        return delayAvg;
    }

    /**
     *
     * @return 加速延迟优化比例
     */
    public int getDelayOptPercentage() {
        return delayOptPercentage;
    }

    @Override
    public String toString() {
        return "AccelWeeklyReport{" +
                "accelDays=" + accelDays +
                ", gameNameList=" + gameNameList +
                ", delayAvg=" + delayAvg +
                ", delayOptPercentage=" + delayOptPercentage +
                '}';
    }


    /**
     * 构造器
     */
    public static class Builder {
        public int accelDays;
        public List gameNameList;
        public int delayAvg;
        public int delayOptPercentage;

        public Builder() {
        }

        /**
         * Can be called more than once; each call makes a new report from the Builder's current
         * field values.
         */
        public AccelWeeklyReport build() {
            return new AccelWeeklyReport(this);
        }

        public Builder setAccelDays(int accelDays) {
            this.accelDays = accelDays;
            return this;
        }

        public Builder setGameNameList(List gameNameList) {
            this.gameNameList = gameNameList;
            return this;
        }

        public Builder setDelayAvg(int delayAvg) {
            this.delayAvg = delayAvg;
            return this;
        }

        public Builder setDelayOptPercentage(int delayOptPercentage) {
            this.delayOptPercentage = delayOptPercentage;
            return this;
        }
    }
}
