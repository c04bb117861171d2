/*
 * Mutable holder of a page title and its PageItemBean entries. The list starts empty rather than
 * null, but setItemBeans stores whatever list it is given, null included.
 */
package com.vallelia.wrongbook.bean;

import java.util.ArrayList;
import java.util.List;

public class PageBean {
    private String pageTitle;
    private List<PageItemBean> itemBeans = new ArrayList<>();

    public List<PageItemBean> getItemBeans() {
        return itemBeans;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setItemBeans(List<PageItemBean> itemBeans) {
        this.itemBeans = itemBeans;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }
}
