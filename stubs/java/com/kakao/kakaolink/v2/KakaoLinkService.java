// Stand-in for the Kakao Link SDK (not served): keeps each template sent (for a run to read) and answers success.
package com.kakao.kakaolink.v2;

import android.content.Context;

import com.kakao.message.template.TemplateParams;
import com.kakao.network.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class KakaoLinkService {

    private static final KakaoLinkService instance = new KakaoLinkService();

    /** Every template sent in this process, in order. */
    public static final List<TemplateParams> sent = new ArrayList<>();

    public static KakaoLinkService getInstance() {
        return instance;
    }

    public void sendDefault(Context context, TemplateParams params, ResponseCallback<KakaoLinkResponse> callback) {
        sent.add(params);
        callback.onSuccess(new KakaoLinkResponse());
    }
}
