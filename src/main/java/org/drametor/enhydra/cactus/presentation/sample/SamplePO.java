package org.drametor.enhydra.cactus.presentation.sample;

import com.lutris.appserver.server.httpPresentation.HttpPresentation;
import com.lutris.appserver.server.httpPresentation.HttpPresentationComms;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/**
 * Sample presentation object: writes a page naming the request's method, and
 * tells what the request that it ran with holds.
 */
public class SamplePO implements HttpPresentation {

	private HttpServletRequest request;

	public void run(HttpPresentationComms comms) throws IOException {
		request = comms.request.getHttpServletRequest();
		comms.response.getHttpServletResponse().getWriter().print(
				"<html><head/><body>A " + request.getMethod() + " request</body></html>");
	}

	public String checkMethod() {
		return request.getMethod();
	}

	/**
	 * @return the name of each parameter to its first value
	 */
	public Map getRequestParameters() {
		Map parameters = new HashMap();
		for (Object name : request.getParameterMap().keySet()) {
			parameters.put(name, request.getParameter((String) name));
		}
		return parameters;
	}

	public String getRequestHeader(String name) {
		return request.getHeader(name);
	}

	/**
	 * @return the name of each cookie to its value
	 */
	public Map getRequestCookies() {
		Map cookies = new HashMap();
		Cookie[] all = request.getCookies();
		for (int i = 0; all != null && i < all.length; i++) {
			cookies.put(all[i].getName(), all[i].getValue());
		}
		return cookies;
	}
}
