// Stand-in for the Kakao SDK's KakaoSdk: init accepts the app key and does nothing; no Kakao service is reached.
package com.kakao.sdk.common;

import android.content.Context;

public class KakaoSdk {

    private KakaoSdk() {
    }

    public static void init(Context context, String appKey) {
    }
}
