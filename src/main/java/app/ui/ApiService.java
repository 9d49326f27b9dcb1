package app.ui;

import a4.O_2;

import com.example.ggby.RequestModel;
import com.example.ggby.RequestPostClientModel;
import com.example.ggby.ResponseAppLastVersionModel;
import com.example.ggby.ResponseModel;
import com.example.ggby.ResponsePostClient;
import com.example.ggby.ResponseRefreshToken;

import java.util.List;

/**
 * Endpoint paths are relative to the client's base URL. The trailing continuation parameter makes
 * each call suspending, with the result wrapped in O_2.
 */
public interface ApiService {

    /**
     * The refresh call sends no request body.
     */
    @c4.f_2("mapp/API/refresh")
    Object getRefreshToken(j3.c_2<? super O_2<ResponseRefreshToken>> continuation);

    @c4.o_2("mapp/API/post_client")
    Object postClient(@c4.a_2 RequestPostClientModel requestPostClientModel, j3.c_2<? super O_2<ResponsePostClient>> continuation);

    @c4.o_2("mapp/API/login")
    Object login(@c4.a_2 RequestModel requestModel, j3.c_2<? super O_2<ResponseModel>> continuation);

    @c4.f_2("mapp/API/get_version")
    Object getVersion(j3.c_2<? super O_2<List<ResponseAppLastVersionModel>>> continuation);
}
