/*
 * Holds the parsed classification reply as a list of ResultBean entries, each pairing a keyword
 * with its score. There are getters only, so nothing here sets the fields.
 */
package com.braredor.common.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Image classification: the names found, each with its score.
 */
public class ImageClassifyBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String keyword;
        private double score;

        public String getKeyword() {
            return keyword;
        }

        public double getScore() {
            return score;
        }
    }
}
