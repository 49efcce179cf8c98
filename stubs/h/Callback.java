// Stands in for the REST callback (Callback, also named d_2) given to Call.a; both methods run on
// the main thread.
package h;

public interface Callback<T> {
    /**
     * Any HTTP answer, successful or not.
     */
    void onResponse(Call<T> call, Response<T> response);

    /**
     * No answer: connection failure, or a body the converter could not parse.
     */
    void onFailure(Call<T> call, Throwable t);
}
