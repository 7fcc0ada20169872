/* Stand-in for Enhydra (not served by any registry): reads HTTP basic authentication. */
package com.lutris.http;

import com.lutris.appserver.server.httpPresentation.HttpPresentationRequest;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class BasicAuth {
    /**
     * Decodes the request's Authorization header; null when it holds no basic credentials.
     */
    public static BasicAuthResult getAuthentication(HttpPresentationRequest request) {
        String header = request.getHttpServletRequest().getHeader("Authorization");
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        String credentials;
        try {
            credentials = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.ISO_8859_1);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = credentials.indexOf(':');
        return colon < 0 ? null : new BasicAuthResult(credentials.substring(0, colon), credentials.substring(colon + 1));
    }
}
