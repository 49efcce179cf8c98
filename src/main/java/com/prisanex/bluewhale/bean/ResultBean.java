/*
 * A top-level container that pairs a list of ImagesBean records with a TooltipsBean of text
 * strings. Getters and setters store and return these references unchanged.
 */
package com.prisanex.bluewhale.bean;

import java.util.List;

public class ResultBean {
    private TooltipsBean tooltips;
    private List<ImagesBean> images;

    public List<ImagesBean> getImages() {
        return images;
    }

    public TooltipsBean getTooltips() {
        return tooltips;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public void setTooltips(TooltipsBean tooltips) {
        this.tooltips = tooltips;
    }

    @Override
    public String toString() {
        // Prints only the images list, and each element prints through ImagesBean.toString. The
        // tooltips never appear in this output.
        return "ResultBean{" +
                "images=" + images +
                '}';
    }

    /**
     * Five independent strings with plain accessors. None of them is checked or defaulted, so an
     * unset one stays null.
     */
    public static class TooltipsBean {
        private String loading;
        private String previous;
        private String next;
        private String walle;
        private String walls;

        public String getLoading() {
            return loading;
        }

        public String getNext() {
            return next;
        }

        public String getPrevious() {
            return previous;
        }

        public String getWalle() {
            return walle;
        }

        public String getWalls() {
            return walls;
        }

        public void setLoading(String loading) {
            this.loading = loading;
        }

        public void setNext(String next) {
            this.next = next;
        }

        public void setPrevious(String previous) {
            this.previous = previous;
        }

        public void setWalle(String walle) {
            this.walle = walle;
        }

        public void setWalls(String walls) {
            this.walls = walls;
        }
    }
}
