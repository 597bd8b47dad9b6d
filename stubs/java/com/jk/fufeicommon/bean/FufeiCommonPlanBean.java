// Stand-in for the fufeicommon library's billing plans: a short fixed list, as a billing backend would hand out.
package com.jk.fufeicommon.bean;

import java.util.ArrayList;
import java.util.List;

public class FufeiCommonPlanBean {

    /** The plans offered; prices in cents, days and months -1 for a plan with no time limit. */
    public static List<PlanData> plans() {
        List<PlanData> list = new ArrayList<>();
        list.add(new PlanData("月度会员", 1990, 2990, 0, 990, 0, 1, "首月9.9元"));
        list.add(new PlanData("年度会员", 6800, 11880, 0, 0, 0, 12, "约5.7元/月"));
        list.add(new PlanData("永久会员", 9800, 19800, 0, 0, -1, -1, "一次付费 终身使用"));
        return list;
    }

    public static class PlanData {
        private final String name;
        private final int price;
        private final int original_price;
        private final int trial_price;
        private final int first_month_price;
        private final int days;
        private final int months;
        private final String slogan;

        public PlanData(String name, int price, int originalPrice, int trialPrice, int firstMonthPrice,
                        int days, int months, String slogan) {
            this.name = name;
            this.price = price;
            this.original_price = originalPrice;
            this.trial_price = trialPrice;
            this.first_month_price = firstMonthPrice;
            this.days = days;
            this.months = months;
            this.slogan = slogan;
        }

        public String getName() { return name; }
        public int getPrice() { return price; }
        public int getOriginal_price() { return original_price; }
        public int getTrial_price() { return trial_price; }
        public int getFirst_month_price() { return first_month_price; }
        public int getDays() { return days; }
        public int getMonths() { return months; }
        public String getSlogan() { return slogan; }

        /** The price paid now, in cents: trial, else first month, else the regular price. */
        public int getPayPrice() {
            return trial_price > 0 ? trial_price : first_month_price > 0 ? first_month_price : price;
        }
    }
}
