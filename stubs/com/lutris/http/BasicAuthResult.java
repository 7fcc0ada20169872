/* Stand-in for Enhydra (not served by any registry): credentials of a basic authentication. */
package com.lutris.http;

public class BasicAuthResult {
    public String username;
    public String password;

    public BasicAuthResult(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
