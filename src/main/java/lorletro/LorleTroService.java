package lorletro;

import com.transsion.gamespace.data.lorletro.Data;
import com.transsion.gamespace.data.lorletro.HttpResponse;
import com.transsion.gamespace.data.lorletro.SupportBean;
import com.transsion.gamespace.data.lorletro.Topic;

import http.GetPath;
import http.QueryParam;

import retrofit2.Call;

public interface LorleTroService {

    @GetPath("/content/gameSpace/config")
    Call<HttpResponse<Data<SupportBean>>> getConfig();

    @GetPath("/content/gameSpace")
    Call<HttpResponse<Data<Topic>>> getTopics(@QueryParam("packageName") String packageName,
        @QueryParam("page") int page, @QueryParam("limit") int limit);
}
