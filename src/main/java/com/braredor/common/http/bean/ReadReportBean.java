/*
 * Carries the recognised text as a list under words_result, with each WordsResultBean holding one
 * line's words. There are getters only, so nothing here fills or changes them.
 */
package com.braredor.common.http.bean;

import java.util.List;

/**
 * Text recognition: one entry per recognised line.
 */
public class ReadReportBean {
    private List<WordsResultBean> words_result;

    public List<WordsResultBean> getWords_result() {
        return words_result;
    }

    public static class WordsResultBean {
        private String words;

        public String getWords() {
            return words;
        }
    }
}
