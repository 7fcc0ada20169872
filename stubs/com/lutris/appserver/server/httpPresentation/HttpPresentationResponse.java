/* Stand-in for Enhydra (not served by any registry): the response, wrapping the servlet response. */
package com.lutris.appserver.server.httpPresentation;

import javax.servlet.http.HttpServletResponse;

public class HttpPresentationResponse {
    private final HttpServletResponse response;

    public HttpPresentationResponse(HttpServletResponse response) {
        this.response = response;
    }

    public HttpServletResponse getHttpServletResponse() {
        return response;
    }
}
