package com.prisanex.bluewhale.data;

import com.prisanex.bluewhale.bean.ResultData;

import h.q.d_2;
import h.q.p;

/**
 * Both calls sort by create_time; the category variant adds cid before the paging pair.
 */
public interface WallpaperService {
    @d_2("index.php?c=WallPaper&from=360chrome&a=getAppsByOrder&order=create_time")
    h.Call<ResultData> getData(@p("start") int start, @p("count") int count);

    @d_2("index.php?c=WallPaper&from=360chrome&a=getAppsByCategory&order=create_time")
    h.Call<ResultData> getData(@p("cid") int cid, @p("start") int start, @p("count") int count);
}
