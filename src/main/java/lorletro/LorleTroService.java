/*
 * Declares the two GET endpoints that Retrofit turns into calls, and Gson decodes each body into
 * an HttpResponse wrapping Data of the listed item type. The leading slash resolves each path
 * against the host root of the base URL.
 */
package lorletro;

import com.transsion.gamespace.data.lorletro.Data;
import com.transsion.gamespace.data.lorletro.HttpResponse;
import com.transsion.gamespace.data.lorletro.SupportBean;
import com.transsion.gamespace.data.lorletro.Topic;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LorleTroService {

    @GET("/content/gameSpace/config")
    Call<HttpResponse<Data<SupportBean>>> getConfig();

    @GET("/content/gameSpace")
    Call<HttpResponse<Data<Topic>>> getTopics(@Query("packageName") String packageName,
        @Query("page") int page, @Query("limit") int limit);
}
