package com.braredor.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.braredor.BaseCommonApplication;
import com.braredor.common.bean.BackGroundItemBean;
import com.braredor.common.bean.ClothesBean;
import com.braredor.common.bean.PhotoSizeModel;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Data of the ID photo editor: background colour palettes, swatch drawables and the outfits.
 * A colour is a hex string, "438EDB" for a solid colour or "438EDB,9ABEEB" for a gradient.
 */
public class IdentificationPhotoUtils {
    /**
     * Rows are indexed by getColor's palette number. Only row 1 holds gradient pairs.
     */
    private static final String[][] PALETTES = {
            {"FFFFFF", "438EDB", "D9001B", "00BFF3", "C0C0C0", "1F5FA9"},
            {"438EDB,FFFFFF", "D9001B,FFFFFF", "1F5FA9,9ABEEB", "808080,FFFFFF", "00BFF3,E0F7FF", "2E2E2E,8C8C8C"},
            {"FFC0CB", "FFE4B5", "E6E6FA", "98FB98", "F0E68C", "87CEFA"}};
    /**
     * Each entry is the asset name (also the png name under clothes/) and its label. Entries come
     * two per category, in category order, and getClothesData counts on that.
     */
    private static final String[][] CLOTHES = {
            {"man_1", "男装一"}, {"man_2", "男装二"},
            {"woman_1", "女装一"}, {"woman_2", "女装二"},
            {"child_1", "童装一"}, {"child_2", "童装二"}};

    /** The palette (0 normal, 1 advanced, 2 sweet) as a JSON array of colours. */
    public static String getColor(int palette) {
        // A palette number outside 0-2 throws ArrayIndexOutOfBoundsException.
        return new Gson().toJson(PALETTES[palette]);
    }

    /** Swatches, without drawables yet, for a JSON array of colours. */
    public static List<BackGroundItemBean> parseJson(String json) {
        // Gson returns null for empty or "null" input, and that becomes an empty list.
        String[] colors = new Gson().fromJson(json, String[].class);
        return toItems(colors == null ? new ArrayList<>() : Arrays.asList(colors));
    }

    /** The swatches from index from on, each given its round drawable and, for ringDp > 0, a ringed one. */
    public static List<BackGroundItemBean> getItemListChangeBg(List<BackGroundItemBean> items, Context context, int from, int ringDp) {
        List<BackGroundItemBean> list = new ArrayList<>();
        // Converts dp to px, rounded to nearest. For example, 4 dp at density 3 gives 12 px.
        int ring = (int) (ringDp * context.getResources().getDisplayMetrics().density + 0.5f);
        // The given items are changed in place, not copied. A negative from starts at 0.
        for (int i = Math.max(0, from); i < items.size(); i++) {
            BackGroundItemBean item = items.get(i);
            item.setDrawable(circle(item, 0));
            // A zero ring also clears a ringed drawable left from an earlier call.
            item.setOut_Cir_Drawable(ring > 0 ? circle(item, ring) : null);
            list.add(item);
        }
        return list;
    }

    /** The swatches of a size's own background colours. */
    public static List<BackGroundItemBean> getItemList(PhotoSizeModel.BgColorsDTO.ListDTO size, Context context, int from, boolean ring) {
        List<String> colors = size.getBgClrs() == null ? new ArrayList<>() : size.getBgClrs();
        return getItemListChangeBg(toItems(colors), context, from, ring ? 4 : 0);
    }

    /** The outfits of a category: 0 men, 1 women, 2 children. */
    public static List<ClothesBean> getClothesData(int category) {
        List<ClothesBean> list = new ArrayList<>();
        // Category 1 covers entries 2 and 3. A category past the table gives an empty list.
        for (int i = category * 2; i < category * 2 + 2 && i < CLOTHES.length; i++) {
            list.add(new ClothesBean(CLOTHES[i][0], "clothes/" + CLOTHES[i][0] + ".png", CLOTHES[i][1]));
        }
        return list;
    }

    /** An image from the app's assets, or null when there is none. */
    public static Bitmap getImageFromAssetsFile(String fileName) {
        // A missing asset gives null, and so does data that cannot be decoded.
        try (InputStream in = BaseCommonApplication.getInstance().getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static List<BackGroundItemBean> toItems(List<String> colors) {
        List<BackGroundItemBean> list = new ArrayList<>();
        for (String color : colors) {
            // The first part is the top colour and the second the bottom. Any further parts are
            // ignored.
            String[] parts = color.split(",");
            try {
                // A leading '#' is stripped first, so "#438EDB" and "438EDB" parse the same.
                int start = Color.parseColor("#" + parts[0].trim().replace("#", ""));
                int end = parts.length > 1 ? Color.parseColor("#" + parts[1].trim().replace("#", "")) : start;
                // Alpha is forced to opaque, so an eight-digit colour with alpha still shows fully
                // opaque.
                list.add(new BackGroundItemBean(start | 0xFF000000, end | 0xFF000000));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    private static GradientDrawable circle(BackGroundItemBean item, int ring) {
        // The start colour is at the top and the end at the bottom. Equal colours give a solid
        // swatch.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{item.getStart_color(), item.getEnc_color()});
        drawable.setShape(GradientDrawable.OVAL);
        if (ring > 0) {
            drawable.setStroke(ring, 0xFFDDDDDD);
        }
        return drawable;
    }
}
