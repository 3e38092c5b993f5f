/*
 * Mutable data holder for one overview of a user's plants: plant info, weather, live power, energy
 * for today, month, year and overall, environmental equivalents, rated capacity, alarm count and
 * list, and optimizer data. Most figures are kept as strings, with each metric split into a value
 * field and a separate header field, and nothing here formats, parses or checks them. Every setter
 * stores the given reference and every getter returns it unchanged. Fields therefore read null or
 * 0 until set, and nested objects and the list stay shared with whoever supplied them.
 */
package com.welbedex.shinephone.bean.fragment1v3;

import com.welbedex.shinephone.bean.overview.OVUserCenterDataBean;

import java.util.List;

public class Fragment1v3OverviewBean {

    /**
     * Only the reference is stored; this class never reads into PlantInfoBean, and it stays null
     * until setPlantBean is called.
     */
    private PlantInfoBean plantBean;//电站信息

    private WeatherMapBean weatherMap;//天气信息
    /**
     * powerValueStr and powerValue are independent fields, and setting one never updates the
     * other, so callers that show both must fill both.
     */
    private String powerValueStr;//系统实时功率
    private String powerValue;//实时功率 带单位的值

    /**
     * An int, so it reads 0 both when there are no plants and when it was never set; the two cases
     * cannot be told apart here.
     */
    private int plantNumber;//电站数目

    /**
     * Each value field has a matching header field (todayValue with todayStr, monthValue with
     * monthStr, and so on); the pairs are set separately and nothing keeps them consistent.
     */
    private String todayValue;//今日发电
    private String todayStr;//今日发电 头部

    private String monthValue;//本月发电

    private String monthStr;//本月发电 头部

    private String yearValue;//年发电

    private String yearStr;//年发电 头部

    private String totalValue;//总发电

    private String totalStr;//总发电 头部

    /**
     * Stored apart from eventMessBeanList, and nothing ties this count to the list's size, so the
     * two can disagree.
     */
    private int alarmValue;//电站告警信息数量

    private String formulaCoalValue;//标准煤
    private String formulaCoalStr;//标准煤 头部

    private String formulaCo2Vlue;//二氧化碳
    private String formulaCo2Str;//二氧化碳 头部

    private String treeValue;//树
    private String treeStr;//树 头部

    /**
     * Both the nominal value and its header are strings, so any comparison with powerValue needs
     * parsing by the caller.
     */
    private String nominalPowerValue;//体统总容量 理论值
    private String nominalPowerStr;//体统总容量 头部

    /**
     * An int flag rather than a boolean, kept apart from optimezerMap's isHaveOptimezer; nothing
     * in this class syncs the two.
     */
    private int isHaveTigo;//是否绑定了优化器

    /**
     * The element type is the nested EventMessBeanListBean of OVUserCenterDataBean, so this bean
     * depends on that class; the list is null until set.
     */
    private List<OVUserCenterDataBean.EventMessBeanListBean> eventMessBeanList;//电站告警数据

    private OptimezerMapBean optimezerMap;//优化器接口数据

    public WeatherMapBean getWeatherMap() {
        return weatherMap;
    }

    public String getPowerValueStr() {
        return powerValueStr;
    }

    public void setPowerValueStr(String powerValueStr) {
        this.powerValueStr = powerValueStr;
    }

    public void setWeatherMap(WeatherMapBean weatherMap) {
        this.weatherMap = weatherMap;
    }

    public int getPlantNumber() {
        return plantNumber;
    }

    public void setPlantNumber(int plantNumber) {
        this.plantNumber = plantNumber;
    }

    public String getTreeValue() {
        return treeValue;
    }

    public void setTreeValue(String treeValue) {
        this.treeValue = treeValue;
    }

    public String getTreeStr() {
        return treeStr;
    }

    public void setTreeStr(String treeStr) {
        this.treeStr = treeStr;
    }

    public String getNominalPowerStr() {
        return nominalPowerStr;
    }

    public void setNominalPowerStr(String nominalPowerStr) {
        this.nominalPowerStr = nominalPowerStr;
    }

    public String getYearValue() {
        return yearValue;
    }

    public void setYearValue(String yearValue) {
        this.yearValue = yearValue;
    }

    public String getFormulaCo2Vlue() {
        return formulaCo2Vlue;
    }

    public void setFormulaCo2Vlue(String formulaCo2Vlue) {
        this.formulaCo2Vlue = formulaCo2Vlue;
    }

    public String getFormulaCo2Str() {
        return formulaCo2Str;
    }

    public void setFormulaCo2Str(String formulaCo2Str) {
        this.formulaCo2Str = formulaCo2Str;
    }

    public String getTodayValue() {
        return todayValue;
    }

    public void setTodayValue(String todayValue) {
        this.todayValue = todayValue;
    }

    public OptimezerMapBean getOptimezerMap() {
        return optimezerMap;
    }

    public void setOptimezerMap(OptimezerMapBean optimezerMap) {
        this.optimezerMap = optimezerMap;
    }

    public String getTotalStr() {
        return totalStr;
    }

    public void setTotalStr(String totalStr) {
        this.totalStr = totalStr;
    }

    public String getPowerValue() {
        return powerValue;
    }

    public void setPowerValue(String powerValue) {
        this.powerValue = powerValue;
    }

    public String getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }

    public String getNominalPowerValue() {
        return nominalPowerValue;
    }

    public void setNominalPowerValue(String nominalPowerValue) {
        this.nominalPowerValue = nominalPowerValue;
    }

    public String getMonthValue() {
        return monthValue;
    }

    public void setMonthValue(String monthValue) {
        this.monthValue = monthValue;
    }

    public PlantInfoBean getPlantBean() {
        return plantBean;
    }

    public void setPlantBean(PlantInfoBean plantBean) {
        this.plantBean = plantBean;
    }

    public String getTodayStr() {
        return todayStr;
    }

    public void setTodayStr(String todayStr) {
        this.todayStr = todayStr;
    }

    public String getMonthStr() {
        return monthStr;
    }

    public void setMonthStr(String monthStr) {
        this.monthStr = monthStr;
    }

    public String getFormulaCoalStr() {
        return formulaCoalStr;
    }

    public void setFormulaCoalStr(String formulaCoalStr) {
        this.formulaCoalStr = formulaCoalStr;
    }

    public int getAlarmValue() {
        return alarmValue;
    }

    public void setAlarmValue(int alarmValue) {
        this.alarmValue = alarmValue;
    }

    public String getYearStr() {
        return yearStr;
    }

    public void setYearStr(String yearStr) {
        this.yearStr = yearStr;
    }

    public int getIsHaveTigo() {
        return isHaveTigo;
    }

    public void setIsHaveTigo(int isHaveTigo) {
        this.isHaveTigo = isHaveTigo;
    }

    public String getFormulaCoalValue() {
        return formulaCoalValue;
    }

    public void setFormulaCoalValue(String formulaCoalValue) {
        this.formulaCoalValue = formulaCoalValue;
    }

    /**
     * Returns the stored list itself, so a caller's edits to it show up in this bean.
     */
    public List<OVUserCenterDataBean.EventMessBeanListBean> getEventMessBeanList() {
        return eventMessBeanList;
    }

    /**
     * Keeps the caller's list reference; later changes made through that reference change this
     * bean too.
     */
    public void setEventMessBeanList(List<OVUserCenterDataBean.EventMessBeanListBean> eventMessBeanList) {
        this.eventMessBeanList = eventMessBeanList;
    }

    /**
     * Weather data nested in the overview; success and msg are plain fields, and nothing here
     * links a false success to a non-null msg.
     */
    public static class WeatherMapBean {
        private String cond_txt;//天气状态
        private String cond_code;//天气图片
        /**
         * tmp and newTmp are separate fields with their own accessor pairs, and neither setter
         * touches the other.
         */
        private String tmp;//当前温度
        private String newTmp;//当前温度
        private String msg;//提示信息
        /**
         * A primitive boolean, so it reads false until setSuccess is called, and an unset bean
         * looks like a failed one.
         */
        private boolean success;//标识成功
        public String getCond_txt() {
            return cond_txt;
        }

        public void setCond_txt(String cond_txt) {
            this.cond_txt = cond_txt;
        }

        public String getCond_code() {
            return cond_code;
        }

        public void setCond_code(String cond_code) {
            this.cond_code = cond_code;
        }

        public String getTmp() {
            return tmp;
        }
        public void setTmp(String tmp) {
            this.tmp = tmp;
        }
        public String getMsg() {
            return msg;
        }
        public void setMsg(String msg) {
            this.msg = msg;
        }
        public boolean isSuccess() {
            return success;
        }
        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getNewTmp() {
            return newTmp;
        }

        public void setNewTmp(String newTmp) {
            this.newTmp = newTmp;
        }
    }

    /**
     * Optimizer summary whose three int fields all read 0 until set, so an unset bean looks the
     * same as one set to zero.
     */
    public static class OptimezerMapBean {
        private int optimezerPower;//优化器功率
        /**
         * An int flag, separate from the outer isHaveTigo.
         */
        private int isHaveOptimezer;//是否绑定了优化器
        private int optimezerNum;//优化器数量

        public int getIsHaveOptimezer() {
            return isHaveOptimezer;
        }

        public void setIsHaveOptimezer(int isHaveOptimezer) {
            this.isHaveOptimezer = isHaveOptimezer;
        }

        public int getOptimezerNum() {
            return optimezerNum;
        }

        public void setOptimezerNum(int optimezerNum) {
            this.optimezerNum = optimezerNum;
        }

        public int getOptimezerPower() {
            return optimezerPower;
        }

        public void setOptimezerPower(int optimezerPower) {
            this.optimezerPower = optimezerPower;
        }
    }




}
