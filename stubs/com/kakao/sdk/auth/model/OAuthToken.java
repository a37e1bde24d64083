// Stand-in for the Kakao SDK's OAuthToken: the token the stand-in UserApiClient hands to a login callback.
package com.kakao.sdk.auth.model;

public class OAuthToken {
}
