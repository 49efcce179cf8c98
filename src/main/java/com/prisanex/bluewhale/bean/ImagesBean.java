/*
 * Holds one image record as plain fields, with a getter and a setter for each one, plus a nested
 * MsgBean for its list of link, text and title messages. Setters store values exactly as given,
 * null included, with no checks. Getters return the same references, so a caller that changes a
 * returned list changes this record's list. ResultBean gathers these records in its images list.
 */
package com.prisanex.bluewhale.bean;

import java.util.List;

public class ImagesBean {
    private int bot;
    private String copyright;
    private String copyRightLink;
    private int drk;
    private String endDate;
    private String fullstartDate;
    private String hsh;
    private String startdate;
    private int top;
    private String url;
    private String urlBase;
    private boolean wp;
    private List<?> hs;
    /**
     * Null until setMsg is called, so callers should check it before iterating.
     */
    private List<MsgBean> msg;

    public int getBot() {
        return bot;
    }

    public String getCopyRightLink() {
        return copyRightLink;
    }

    public String getCopyright() {
        return copyright;
    }

    public int getDrk() {
        return drk;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * The getter's name differs in letter case from the field it reads, fullstartDate.
     */
    public String getFullStartDate() {
        return fullstartDate;
    }

    public List<?> getHs() {
        return hs;
    }

    public String getHsh() {
        return hsh;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    /**
     * Reads the field startdate, whose spelling differs in case from this accessor's name.
     */
    public String getStartDate() {
        return startdate;
    }

    public int getTop() {
        return top;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlBase() {
        return urlBase;
    }

    public boolean isWp() {
        return wp;
    }

    public void setBot(int bot) {
        this.bot = bot;
    }

    public void setCopyRightLink(String copyRightLink) {
        this.copyRightLink = copyRightLink;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setDrk(int drk) {
        this.drk = drk;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Writes fullstartDate, the field behind getFullStartDate.
     */
    public void setFullStartDate(String fullstartDate) {
        this.fullstartDate = fullstartDate;
    }

    public void setHs(List<?> hs) {
        this.hs = hs;
    }

    public void setHsh(String hsh) {
        this.hsh = hsh;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    /**
     * Writes startdate, the field behind getStartDate.
     */
    public void setStartDate(String startdate) {
        this.startdate = startdate;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlBase(String urlBase) {
        this.urlBase = urlBase;
    }

    public void setWp(boolean wp) {
        this.wp = wp;
    }

    @Override
    public String toString() {
        return "ImagesBean{" +
                "startdate='" + startdate + '\'' +
                ", copyright='" + copyright + '\'' +
                '}';
    }

    /**
     * Static, so a MsgBean can be created and filled without an enclosing ImagesBean.
     */
    public static class MsgBean {
        private String link;
        private String text;
        private String title;

        public String getLink() {
            return link;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
