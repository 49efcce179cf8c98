/*
 * Retrofit interface for two GET endpoints of one index.php, both sorted by create_time and both
 * paged by start and count, the second also filtered by category id cid.
 */
package com.prisanex.bluewhale.data;

import com.prisanex.bluewhale.bean.ResultData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WallpaperService {
    @GET("index.php?c=WallPaper&from=360chrome&a=getAppsByOrder&order=create_time")
    Call<ResultData> getData(@Query("start") int start, @Query("count") int count);

    @GET("index.php?c=WallPaper&from=360chrome&a=getAppsByCategory&order=create_time")
    Call<ResultData> getData(@Query("cid") int cid, @Query("start") int start, @Query("count") int count);
}
