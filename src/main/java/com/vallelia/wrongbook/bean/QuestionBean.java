/*
 * Groups WrongQuestionDaoBean records under one java.sql.Date with a selection flag that starts
 * false. The list starts empty, and getList and setList hand over the list itself, so edits
 * through either side are seen by both.
 */
package com.vallelia.wrongbook.bean;

import com.vallelia.wrongbook.room.bean.WrongQuestionDaoBean;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class QuestionBean {
    private Date date;
    private List<WrongQuestionDaoBean> list = new ArrayList<>();
    private boolean isSelect = false;

    public Date getDate() {
        return date;
    }

    public List<WrongQuestionDaoBean> getList() {
        return list;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setList(List<WrongQuestionDaoBean> list) {
        this.list = list;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * isSelect is left out, so two beans that differ only in selection print the same text.
     */
    @Override
    public String toString() {
        return "QuestionBean{" +
                "date=" + date +
                ", list=" + list +
                '}';
    }
}
