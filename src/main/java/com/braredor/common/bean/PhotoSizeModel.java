package com.braredor.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The ID photo sizes the server offers: bgColors.list holds one entry per size.
 */
public class PhotoSizeModel {
    /**
     * Filled by deserialisation; any level may be null.
     */
    private BgColorsDTO bgColors;

    public BgColorsDTO getBgColors() {
        return bgColors;
    }

    public static class BgColorsDTO {
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        /**
         * One size: its name, its size in millimetres and in pixels, and its background colours
         * as hex strings ("438EDB"; "438EDB,1F5FA9" for a gradient).
         */
        public static class ListDTO implements Serializable {
            private String name;
            /**
             * Sizes are Integer, so an absent value is null and unboxing it throws.
             */
            private Integer photoWidth;
            private Integer photoHeight;
            /**
             * Pixel sizes sit beside the millimetre sizes in photoWidth and photoHeight.
             */
            private Integer pixelWidth;
            private Integer pixelHeight;
            /**
             * One string per background; a comma inside a string marks a gradient.
             */
            private List<String> bgClrs;

            public String getName() {
                return name;
            }

            public Integer getPhotoWidth() {
                return photoWidth;
            }

            public Integer getPhotoHeight() {
                return photoHeight;
            }

            public Integer getPixelWidth() {
                return pixelWidth;
            }

            public Integer getPixelHeight() {
                return pixelHeight;
            }

            public List<String> getBgClrs() {
                return bgClrs;
            }
        }
    }
}
