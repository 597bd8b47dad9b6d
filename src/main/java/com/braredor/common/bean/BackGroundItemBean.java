package com.braredor.common.bean;

import android.graphics.drawable.Drawable;

/**
 * A background colour swatch: gradient start and end colours (ARGB), its round drawable, an
 * optional ringed drawable, and whether it is chosen.
 */
public class BackGroundItemBean {
    private int start_color;
    /**
     * The gradient's end colour, as ARGB.
     */
    private int enc_color;
    private Drawable drawable;
    /**
     * Null until setOut_Cir_Drawable is called; the ringed look is optional.
     */
    private Drawable out_Cir_Drawable;
    /**
     * False until set.
     */
    private boolean check;

    /**
     * Both drawables start null; the caller builds and sets them.
     */
    public BackGroundItemBean(int start_color, int enc_color) {
        this.start_color = start_color;
        this.enc_color = enc_color;
    }

    public int getStart_color() {
        return start_color;
    }

    public int getEnc_color() {
        return enc_color;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getOut_Cir_Drawable() {
        return out_Cir_Drawable;
    }

    public void setOut_Cir_Drawable(Drawable out_Cir_Drawable) {
        this.out_Cir_Drawable = out_Cir_Drawable;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
