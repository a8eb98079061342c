/*
 * Holds a search word and a list of strings tied to it. The setter keeps the caller's ArrayList
 * rather than a copy.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.util.ArrayList;

public class SearchKeyWordBean extends BaseBean {

    private String word;
    private ArrayList<String> analyseValues;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public ArrayList<String> getAnalyseValues() {
        return analyseValues;
    }

    public void setAnalyseValues(ArrayList<String> analyseValues) {
        this.analyseValues = analyseValues;
    }

    @Override
    public String toString() {
        // For example, word "bed" with analyseValues [a, b] gives SearchKeyWordBean{word='bed',
        // analyseValues=[a, b]}, and a null word prints as word='null'.
        return "SearchKeyWordBean{" +
                "word='" + word + '\'' +
                ", analyseValues=" + analyseValues +
                '}';
    }
}
