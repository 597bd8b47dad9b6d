// Stand-in for the fufeicommon library's plan picker: lists the plans, a pay channel and a pay button.
package com.jk.fufeicommon.views;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jk.fufeicommon.bean.FufeiCommonPlanBean.PlanData;

import java.util.List;

public class FufeiCommonPayView extends LinearLayout {
    public interface PayViewCallback {
        void countdownEnd();

        void finishActivity();

        void getAgency(String agency);

        void clickItem(PlanData data);

        void defaultItem(PlanData data);

        void clickPayButton(PlanData data);
    }

    private static final String[] AGENCY = {"alipay", "wxpay"};
    private final LinearLayout planRows;
    private PayViewCallback callback;
    private List<PlanData> plans;
    private PlanData selected;
    private String agency = AGENCY[0];
    private boolean discountShown;
    private AlertDialog dialog;

    public FufeiCommonPayView(Context context) {
        this(context, null);
    }

    public FufeiCommonPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        planRows = new LinearLayout(context);
        planRows.setOrientation(VERTICAL);
        addView(planRows);
        RadioGroup channels = new RadioGroup(context);
        channels.setOrientation(HORIZONTAL);
        String[] names = {"支付宝", "微信"};
        for (int i = 0; i < names.length; i++) {
            RadioButton rb = new RadioButton(context);
            rb.setId(i + 1);
            rb.setText(names[i]);
            channels.addView(rb);
        }
        channels.check(1);
        channels.setOnCheckedChangeListener((group, id) -> {
            agency = AGENCY[id - 1];
            if (callback != null) callback.getAgency(agency);
        });
        addView(channels);
        Button pay = new Button(context);
        pay.setText("立即开通");
        pay.setOnClickListener(v -> {
            if (callback != null) callback.clickPayButton(selected);
        });
        addView(pay);
    }

    public void setPayViewCallback(PayViewCallback callback) {
        this.callback = callback;
    }

    public void setPlanList(Context context, List<PlanData> list) {
        plans = list;
        planRows.removeAllViews();
        selected = null;
        if (list == null || list.isEmpty()) return;
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (PlanData plan : list) {
            TextView row = new TextView(getContext());
            row.setPadding(pad, pad, pad, pad);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setTextColor(Color.BLACK);
            row.setText(plan.getName() + "  ¥" + price(plan.getPayPrice()) + "（原价¥" + price(plan.getOriginal_price())
                    + "）  " + plan.getSlogan());
            row.setTag(plan);
            row.setOnClickListener(v -> {
                select(plan);
                if (callback != null) callback.clickItem(plan);
            });
            planRows.addView(row);
        }
        select(list.get(0));
        if (callback != null) {
            callback.defaultItem(selected);
            callback.getAgency(agency);
        }
    }

    private void select(PlanData plan) {
        selected = plan;
        for (int i = 0; i < planRows.getChildCount(); i++) {
            TextView row = (TextView) planRows.getChildAt(i);
            row.setBackgroundColor(row.getTag() == plan ? 0xFFFFD8A8 : 0xFFF2F2F2);
        }
    }

    private static String price(int cents) {
        return cents % 100 == 0 ? String.valueOf(cents / 100) : String.valueOf(cents / 100.0);
    }

    /** Offers the cheapest plan once before the page closes; true when that offer is shown instead. */
    public boolean checkShowDiscountsDialog() {
        if (discountShown || plans == null || plans.isEmpty()) return false;
        discountShown = true;
        PlanData cheapest = plans.get(0);
        for (PlanData p : plans) {
            if (p.getPayPrice() < cheapest.getPayPrice()) cheapest = p;
        }
        PlanData offer = cheapest;
        dialog = new AlertDialog.Builder(getContext())
                .setTitle("限时优惠")
                .setMessage(offer.getName() + " 仅需 ¥" + price(offer.getPayPrice()))
                .setPositiveButton("去开通", (d, w) -> {
                    select(offer);
                    if (callback != null) callback.clickItem(offer);
                })
                .setNegativeButton("残忍离开", (d, w) -> {
                    if (callback != null) callback.finishActivity();
                })
                .show();
        return true;
    }

    public void release() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        callback = null;
    }
}
