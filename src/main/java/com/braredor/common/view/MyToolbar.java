package com.braredor.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.braredor.common.R;

/**
 * The screens' title bar: a back arrow, a centred title and an optional menu at the end, shown as
 * an icon (setMenuDrawable) or a text (setMenuText). BaseActivity.setToolbarUp wires the back and
 * menu clicks.
 */
public class MyToolbar extends Toolbar {
    // No initializers: setTitle may run inside Toolbar's constructor, before these are assigned.
    private TextView tvTitle;
    private CharSequence titleText;
    private ImageView ivMenu;
    private TextView tvMenu;
    private OnClickListener menuClickListener;

    public MyToolbar(Context context) {
        this(context, null);
    }

    public MyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This removes Toolbar's default content inset, so the back arrow and the title are not
        // pushed inwards.
        setContentInsetsRelative(0, 0);
        setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        int color = ContextCompat.getColor(context, R.color.w6_text);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(color);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setSingleLine(true);
        // This applies a title that setTitle stored while tvTitle did not exist yet.
        tvTitle.setText(titleText);
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The menu icon gets 12 dp of padding all round and the menu text gets it at the sides,
        // e.g. 36 px at density 3.
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        ivMenu = new ImageView(context);
        ivMenu.setPadding(pad, pad, pad, pad);
        ivMenu.setVisibility(GONE);
        addView(ivMenu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        tvMenu = new TextView(context);
        tvMenu.setTextColor(color);
        tvMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvMenu.setGravity(Gravity.CENTER);
        tvMenu.setPadding(pad, 0, pad, 0);
        tvMenu.setVisibility(GONE);
        addView(tvMenu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        // Both menu views share one forwarding listener, so setOnMenuClickListener works whether
        // it runs before or after the menu is set, and null silences clicks.
        OnClickListener menuClick = v -> {
            if (menuClickListener != null) {
                menuClickListener.onClick(v);
            }
        };
        ivMenu.setOnClickListener(menuClick);
        tvMenu.setOnClickListener(menuClick);
    }

    /** Shows the title centred; the toolbar's own title stays empty. */
    @Override
    public void setTitle(CharSequence title) {
        titleText = title;
        // tvTitle is null while Toolbar's constructor runs; the constructor body then applies the
        // stored titleText.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setOnBackClickListener(OnClickListener listener) {
        setNavigationOnClickListener(listener);
    }

    /** Shows an icon as the menu; the menu text is hidden. */
    public void setMenuDrawable(int drawableRes) {
        ivMenu.setImageResource(drawableRes);
        ivMenu.setVisibility(VISIBLE);
        tvMenu.setVisibility(GONE);
    }

    /** Shows a text as the menu; the menu icon is hidden. */
    public void setMenuText(CharSequence text) {
        tvMenu.setText(text);
        tvMenu.setVisibility(VISIBLE);
        ivMenu.setVisibility(GONE);
    }

    /** Receives clicks on the menu icon or text; the view passed is the one clicked. */
    public void setOnMenuClickListener(OnClickListener listener) {
        menuClickListener = listener;
    }
}
