// Stand-in for the Kakao SDK's Account: the name and e-mail of the signed-in Kakao account.
package com.kakao.sdk.user.model;

public class Account {
    private final String name;
    private final String email;

    public Account(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
