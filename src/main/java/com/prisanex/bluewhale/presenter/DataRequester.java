/*
 * Two ways to ask for a page of wallpapers: by offset and count, or by category id as well.
 */
package com.prisanex.bluewhale.presenter;

public interface DataRequester<T> {
    void getData(int start, int count);

    void getData(int cid, int start, int count);
}
