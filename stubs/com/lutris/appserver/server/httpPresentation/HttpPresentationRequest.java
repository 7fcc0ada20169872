/* Stand-in for Enhydra (not served by any registry): the request, wrapping the servlet request. */
package com.lutris.appserver.server.httpPresentation;

import javax.servlet.http.HttpServletRequest;

public class HttpPresentationRequest {
    private final HttpServletRequest request;

    public HttpPresentationRequest(HttpServletRequest request) {
        this.request = request;
    }

    public HttpServletRequest getHttpServletRequest() {
        return request;
    }
}
