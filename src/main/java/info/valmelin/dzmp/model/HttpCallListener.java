/*
 * The callbacks HttpCall delivers: success, transport failure, or a SESSION_TIMEOUT status.
 */
package info.valmelin.dzmp.model;

import retrofit2.Call;
import retrofit2.Response;

public interface HttpCallListener<T> {
    void onSuccess(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);
    
    void onSessionTimeOut();
}
