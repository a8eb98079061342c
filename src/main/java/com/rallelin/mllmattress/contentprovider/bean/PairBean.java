/*
 * Plain holder with getter and setter pairs for the first and second strings. Both read as null
 * until set.
 */
package com.rallelin.mllmattress.contentprovider.bean;

public class PairBean {

    private String first;
    private String second;
    private String third;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
