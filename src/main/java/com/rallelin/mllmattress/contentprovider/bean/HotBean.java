/*
 * Holds one list of Homepagead items in cdapp_rmxl, null until set, and declares serialVersionUID
 * as 1L.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.util.List;

public class HotBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    private List<Homepagead> cdapp_rmxl;

    public List<Homepagead> getCdapp_rmxl() {
        return cdapp_rmxl;
    }

    public void setCdapp_rmxl(List<Homepagead> cdapp_rmxl) {
        this.cdapp_rmxl = cdapp_rmxl;
    }


}
