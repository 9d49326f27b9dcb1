package app.ui;

import com.example.ggby.RequestModel;
import com.example.ggby.RequestPostClientModel;
import com.example.ggby.ResponseAppLastVersionModel;
import com.example.ggby.ResponseModel;
import com.example.ggby.ResponsePostClient;
import com.example.ggby.ResponseRefreshToken;

import java.util.List;

/**
 * Endpoint paths are relative to the client's base URL. The trailing continuation parameter makes
 * each call suspending, with the result wrapped in a retrofit2.Response.
 */
public interface ApiService {

    /**
     * The refresh call sends no request body.
     */
    @retrofit2.http.GET("mapp/API/refresh")
    Object getRefreshToken(kotlin.coroutines.Continuation<? super retrofit2.Response<ResponseRefreshToken>> continuation);

    @retrofit2.http.POST("mapp/API/post_client")
    Object postClient(@retrofit2.http.Body RequestPostClientModel requestPostClientModel, kotlin.coroutines.Continuation<? super retrofit2.Response<ResponsePostClient>> continuation);

    @retrofit2.http.POST("mapp/API/login")
    Object login(@retrofit2.http.Body RequestModel requestModel, kotlin.coroutines.Continuation<? super retrofit2.Response<ResponseModel>> continuation);

    @retrofit2.http.GET("mapp/API/get_version")
    Object getVersion(kotlin.coroutines.Continuation<? super retrofit2.Response<List<ResponseAppLastVersionModel>>> continuation);
}
