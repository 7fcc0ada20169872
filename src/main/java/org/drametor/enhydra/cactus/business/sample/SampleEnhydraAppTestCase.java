package org.drametor.enhydra.cactus.business.sample;

import com.lutris.http.BasicAuth;
import com.lutris.http.BasicAuthResult;

import java.io.IOException;
import java.util.Map;

import junit.awtui.TestRunner;
import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.cactus.WebRequest;
import org.apache.cactus.WebResponse;
import org.apache.cactus.client.authentication.BasicAuthentication;
import org.apache.log4j.PropertyConfigurator;
import org.drametor.enhydra.cactus.business.EnhydraAppTestCase;
import org.drametor.enhydra.cactus.presentation.sample.SamplePO;

/**
 * Sample Cactus test case run against SamplePO.
 */
public class SampleEnhydraAppTestCase extends EnhydraAppTestCase {
	/**
	 * Initializes the log4j API on the client side.
	 */
	static {
		// FIXME: one log4j appender per test class?!?!
		PropertyConfigurator.configure("log_client.properties");
	}
	// ---------------------------------------------------------- Constructors
	/**
	 * Constructor
	 */
	public SampleEnhydraAppTestCase(String theName) {
		super(theName);
	}
	// ----------------------------------------------------- Instance Methods
	/**
	 * Runs this test case in junit.awtui.TestRunner
	 */
	public static void main(String[] theArgs) {
		// The AWT runner gets the class name and loads the class itself.
		TestRunner.main(new String[] {SampleEnhydraAppTestCase.class
				.getName() });
	}

	/**
	 * This is how junit finds the test methods
	 */
	public static Test suite() {
		// TestSuite collects every public test method of this class. Cactus pairs each testX with
		// its optional beginX, which runs on the client before the request, and endX, which runs
		// on the client with the response.
		return new TestSuite(SampleEnhydraAppTestCase.class);
	}

	/**
	 * Goal: exercise the getWriter method from HttpServletResponse
	 */
	public void testReadOutputStream() throws Exception {
		// There is no begin method, so the request goes out as a plain GET. The output is checked
		// only in endReadOutputStream.
		SamplePO samplePO = new SamplePO();
		samplePO.run(comms);
	}

	/**
	 * Goal: validate that something that writes to the Writer did actually write
	 */
	public void endReadOutputStream(WebResponse theResponse) throws IOException {
		// The body must match exactly, with no whitespace or newline added by SamplePO.
		String expected = "<html><head/><body>A GET request</body></html>";
		String result = theResponse.getText();
		Assert.assertEquals(expected, result);
	}

	/**
	 * Goal: check that the request method is POST
	 */
	public void beginPostMethod(WebRequest theRequest) {
		// The third argument sends the parameter in a POST body, which switches the request
		// method. Without it the request stays GET.
		theRequest.addParameter("param1", // parameter name
				"value1", // parameter value
				"POST"); // HTTP method name
	}

	/**
	 * This test depends on beginPostMethod having made the request a POST.
	 */
	public void testPostMethod() throws Exception {
		SamplePO samplePO = new SamplePO();
		samplePO.run(comms);
		Assert.assertEquals("POST", samplePO.checkMethod());
	}

	/**
	 * Goal: check that the request method is GET
	 */
	public void beginGetMethod(WebRequest theRequest) {
	}

	/**
	 * beginGetMethod leaves the request unchanged, so the default GET method is expected here.
	 */
	public void testGetMethod() throws Exception {
		SamplePO samplePO = new SamplePO();
		samplePO.run(comms);
		Assert.assertEquals("GET", samplePO.checkMethod());
	}

	/**
	 * Goal: exercise the getParameter method from HttpServletRequest
	 */
	public void beginSendParams(WebRequest theRequest) {
		theRequest.addParameter("param1", // parameter name
				"value1"); // parameter value
		// this is only to check that two parameters can be sent correctly
		theRequest.addParameter("param2", // parameter name
				"value2"); // parameter value
	}

	public void testSendParams() throws Exception {
		SamplePO samplePO = new SamplePO();
		samplePO.run(comms);
		Map params = samplePO.getRequestParameters();
		// The null checks run first, so a missing parameter is reported separately from a wrong
		// value.
		Assert.assertTrue(params.get("param1") != null);
		Assert.assertTrue(params.get("param2") != null);
		Assert.assertEquals("value1", params.get("param1"));
		Assert.assertEquals("value2", params.get("param2"));
	}

	/**
	 * Goal: exercise the getHeader method from HttpServletRequest
	 */
	public void beginSendHeader(WebRequest theRequest) {
		theRequest.addHeader("testheader", // header name
				"this is a header test"); // header value
	}

	public void testSendHeader() throws Exception {
		SamplePO samplePO = new SamplePO();
		samplePO.run(comms);
		String headerValue = samplePO.getRequestHeader("testheader");
		Assert.assertEquals("this is a header test", headerValue);
	}

	/**
	 * Goal: exercise the getCookies method from HttpServletRequest
	 */
	public void beginSendCookie(WebRequest theRequest) {
		theRequest
				.addCookie("testcookie", // cookie name
						"thisisacookie"); // cookie value
	}

	public void testSendCookie() throws Exception {
		SamplePO samplePO = new SamplePO();
		samplePO.run(comms);
		Map cookies = samplePO.getRequestCookies();
		// The message names the cookie, so a missing cookie is told apart from a wrong value.
		Assert.assertTrue("Cannot find [testcookie] cookie in request",
				cookies.get("testcookie") != null);
		Assert.assertEquals("thisisacookie", cookies.get("testcookie"));
	}

	/**
	 * Goal: send basic authentication credentials with the request
	 */
	public void beginBasicAuthentication(WebRequest theRequest) {
		theRequest.setAuthentication(new BasicAuthentication("testuser",
				"testpwd"));
	}

	public void testBasicAuthentication() throws Exception {
		// The credentials are read straight from the request headers, without SamplePO. They must
		// match the values set in beginBasicAuthentication.
		BasicAuthResult authResult = BasicAuth.getAuthentication(comms.request);
		Assert.assertEquals("testuser", authResult.username);
		Assert.assertEquals("testpwd", authResult.password);
	}
}
