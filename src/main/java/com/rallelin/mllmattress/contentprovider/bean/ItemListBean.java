/*
 * Plain data holder for a titled list section. It has a title, a subtitle and a list of ItemBean
 * rows. Each ItemBean carries eight positional string slots, first through eighth. Nothing here
 * validates or derives values, so every field reads as null until its setter runs.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.util.List;

public class ItemListBean {

    private String title;
    private String subtitle;
    private List<ItemBean> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    /**
     * Stores the given list reference as is. Later changes made through that list show up in
     * getItems, and passing null leaves the section with no list.
     */
    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    /**
     * Because the class is static, rows can be created without an enclosing ItemListBean and then
     * attached through setItems.
     */
    public static class ItemBean {

        private String first;
        private String second;
        private String third;
        private String fourth;
        private String fifth;
        private String sixth;
        private String seventh;
        private String eighth;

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

        public String getThird() {
            return third;
        }

        public void setThird(String third) {
            this.third = third;
        }

        public String getFourth() {
            return fourth;
        }

        public void setFourth(String fourth) {
            this.fourth = fourth;
        }

        public String getFifth() {
            return fifth;
        }

        public void setFifth(String fifth) {
            this.fifth = fifth;
        }

        public String getSixth() {
            return sixth;
        }

        public void setSixth(String sixth) {
            this.sixth = sixth;
        }

        public String getSeventh() {
            return seventh;
        }

        public void setSeventh(String seventh) {
            this.seventh = seventh;
        }

        public String getEighth() {
            return eighth;
        }

        public void setEighth(String eighth) {
            this.eighth = eighth;
        }
    }
}
