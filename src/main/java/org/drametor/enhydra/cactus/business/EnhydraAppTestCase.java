package org.drametor.enhydra.cactus.business;

import com.lutris.appserver.server.Application;
import com.lutris.appserver.server.httpPresentation.ClientPageRedirectException;
import com.lutris.appserver.server.httpPresentation.HttpPresentationComms;
import com.lutris.appserver.server.httpPresentation.HttpPresentationRequest;
import com.lutris.appserver.server.httpPresentation.HttpPresentationResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Hashtable;
import java.util.StringTokenizer;

import org.apache.cactus.AbstractWebTestCase;
import org.apache.cactus.client.ServletHttpClient;

/**
 * Base of the Enhydra test cases. The beginX and endX methods run on the
 * client; the testX methods run inside the Enhydra application, reached
 * through its redirector, with the Enhydra objects below injected by
 * EnhydraAppTestCaller.
 */
public class EnhydraAppTestCase extends AbstractWebTestCase {

	public HttpPresentationComms comms;

	public HttpPresentationRequest request;

	public HttpPresentationResponse response;

	public Application application;
	// ---------------------------------------------------------- Constructors
	/**
	 * Constructor
	 */
	public EnhydraAppTestCase(String theName) {
		super(theName);
	}
	// ----------------------------------------------------- Instance Methods
	/**
	 * Sends the test to the application's redirector.
	 */
	protected void runTest() throws Throwable {
		runGenericTest(new ServletHttpClient());
	}

	/**
	 * Runs the test method on the server. A ClientPageRedirectException that
	 * leaves it is handed to hookForClientPageRedirect, then answered with the
	 * redirect.
	 */
	protected void runServerTest() throws Throwable {
		try {
			super.runServerTest();
		} catch (ClientPageRedirectException cpre) {
			hookForClientPageRedirect(cpre.getUrl(), cpre.getArguments());
			comms.response.getHttpServletResponse().sendRedirect(cpre.getLocation());
		}
	}

	/**
	 * Called with the URL and the arguments (name to String[], null when none
	 * were added) of a redirection that the test method issued.
	 */
	protected void hookForClientPageRedirect(String url, Hashtable ht) {
	}

	/**
	 * Parses the query of a URL into the table of name to String[] of values
	 * that hookForClientPageRedirect receives; empty when there is no query.
	 */
	protected static Hashtable getRedirectParameters(String url) throws UnsupportedEncodingException {
		int query = url.indexOf('?');
		ClientPageRedirectException redirect = new ClientPageRedirectException(query < 0 ? url : url.substring(0, query));
		if (query >= 0) {
			for (StringTokenizer pairs = new StringTokenizer(url.substring(query + 1), "&"); pairs.hasMoreTokens();) {
				String pair = pairs.nextToken();
				int equals = pair.indexOf('=');
				redirect.addArgument(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8"),
						equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
			}
		}
		return redirect.getArguments() == null ? new Hashtable() : redirect.getArguments();
	}
}
