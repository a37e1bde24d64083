// Stand-in for the Kakao SDK's UserApiClient: sign-in against an account given by the system properties
// kakao.user.id (a number), kakao.user.name and kakao.user.email. Without kakao.user.id, login and me answer
// with an error. Logout forgets the sign-in (not the properties). Callbacks are posted on the main looper.
package com.kakao.sdk.user;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.user.model.Account;
import com.kakao.sdk.user.model.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class UserApiClient {
    private static final UserApiClient instance = new UserApiClient();

    private User signedIn;

    private UserApiClient() {
    }

    public static UserApiClient getInstance() {
        return instance;
    }

    /** There is no KakaoTalk app here, so sign-in always goes through the account. */
    public boolean isKakaoTalkLoginAvailable(Context context) {
        // Always false in this stub, unlike the Kakao SDK, which checks whether KakaoTalk is
        // installed and able to log in.
        return false;
    }

    public void loginWithKakaoTalk(Context context, Function2<OAuthToken, Throwable, Unit> callback) {
        // Both login methods share the property-based login here, whereas the SDK's
        // loginWithKakaoTalk opens KakaoTalk and loginWithKakaoAccount opens a Kakao account page.
        login(callback);
    }

    public void loginWithKakaoAccount(Context context, Function2<OAuthToken, Throwable, Unit> callback) {
        login(callback);
    }

    public void me(final Function2<User, Throwable, Unit> callback) {
        final User user = signedIn;
        post(new Runnable() {
            @Override
            public void run() {
                if (user != null) {
                    callback.invoke(user, null);
                } else {
                    callback.invoke(null, new IllegalStateException("Kakao: not signed in"));
                }
            }
        });
    }

    public void logout(final Function1<Throwable, Unit> callback) {
        final boolean wasSignedIn = signedIn != null;
        signedIn = null;
        post(new Runnable() {
            @Override
            public void run() {
                callback.invoke(wasSignedIn ? null : new IllegalStateException("Kakao: not signed in"));
            }
        });
    }

    private void login(final Function2<OAuthToken, Throwable, Unit> callback) {
        Throwable error = null;
        OAuthToken token = null;
        String id = System.getProperty("kakao.user.id");
        if (id == null || id.trim().isEmpty()) {
            error = new IllegalStateException("Kakao: no account set (kakao.user.id)");
        } else {
            try {
                signedIn = new User(Long.valueOf(id.trim()), new Account(
                        System.getProperty("kakao.user.name"), System.getProperty("kakao.user.email")));
                token = new OAuthToken();
            } catch (NumberFormatException e) {
                error = new IllegalStateException("Kakao: kakao.user.id is not a number: " + id, e);
            }
        }
        final OAuthToken finalToken = token;
        final Throwable finalError = error;
        post(new Runnable() {
            @Override
            public void run() {
                callback.invoke(finalToken, finalError);
            }
        });
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
