package org.drametor.enhydra.cactus.business.sample;

import com.lutris.appserver.server.httpPresentation.ClientPageRedirectException;
import com.meterware.httpunit.WebResponse;

import java.io.IOException;
import java.util.Hashtable;

import junit.awtui.TestRunner;
import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.PropertyConfigurator;
import org.drametor.enhydra.cactus.business.EnhydraAppTestCase;
import org.drametor.enhydra.cactus.presentation.RedirectPresentation;

/**
 * Sample Cactus test case for redirections issued by RedirectPresentation.
 */
public class SampleEnhydraRedirectionTestCase extends EnhydraAppTestCase {
	/**
	 * Initializes the log4j API on the client side.
	 */
	static {
		// FIXME: one log4j appender per test class?!?!
		PropertyConfigurator.configure("log_client.properties");
	}
	/**
	 * This is the name of the PO we will redirect to
	 */
	String answer1 = "http://localhost:9000/WelcomePresentation.po";
	// ---------------------------------------------------------- Constructors
	/**
	 * Constructor
	 */
	public SampleEnhydraRedirectionTestCase(String theName) {
		super(theName);
	}
	// ----------------------------------------------------- Instance Methods
	/**
	 * Runs this test case in junit.awtui.TestRunner
	 */
	public static void main(String[] theArgs) {
		TestRunner.main(new String[] {SampleEnhydraRedirectionTestCase.class
				.getName() });
	}

	/**
	 * This is how junit finds the test methods
	 */
	public static Test suite() {
		return new TestSuite(SampleEnhydraRedirectionTestCase.class);
	}

	/**
	 * Goal: exercise the sendRedirect method from HttpServletResponse (the
	 * simple case)
	 */
	public void testRedirection1() throws Exception {
		RedirectPresentation samplePO = new RedirectPresentation();
		samplePO.run(comms);
	}

	/**
	 * Goal: check that we find in the HTTP Headers what we expect
	 */
	public void endRedirection1(WebResponse theResponse) throws IOException {
		// answer1 is a full absolute URL, so a change to the host, port or path of the redirect
		// target breaks this check.
		Assert.assertEquals(theResponse.getHeaderField("Location"), answer1);
	}

	/**
	 * Goal: exercise the sendRedirect method from HttpServletResponse with
	 * redirect arguments
	 */
	public void testRedirection2() throws Exception {
		// The arguments can only be added if run throws ClientPageRedirectException. If it returns
		// normally, none are added and endRedirection2 fails.
		RedirectPresentation samplePO = new RedirectPresentation();
		try {
			samplePO.run(comms);
		}
		catch (ClientPageRedirectException cpre) {
			// The same exception is rethrown, so the framework still issues the redirect, now
			// carrying the three arguments.
			cpre.addArgument("test1", "TEST1");
			cpre.addArgument("test2", "TEST2");
			cpre.addArgument("test3", "TEST3");
			throw cpre;
		}
	}

	/*
	 * Hook to capture ClientPageRedirectException's redirection parameters.
	 * The structure of the redirection parameters is Hashtable<String(paramname),
	 * String[](values)>
	 */
	protected void hookForClientPageRedirect(String url, Hashtable ht) {
		// A null table skips every check, so redirects without arguments pass this hook.
		if (ht == null) {
			return;
		}
		// Each value is a String[] and only its first element is compared. A missing key throws
		// NullPointerException rather than failing the assertion.
		Assert.assertEquals("TEST3", ((String[]) ht.get("test3"))[0]);
		Assert.assertEquals("TEST2", ((String[]) ht.get("test2"))[0]);
		Assert.assertEquals("TEST1", ((String[]) ht.get("test1"))[0]);
	}

	/**
	 * Goal: check that the redirect arguments are found in the Location
	 * header.
	 */
	public void endRedirection2(WebResponse theResponse) throws IOException {
		String str = theResponse.getHeaderField("Location");
		// The query part of the Location header is parsed back into the same name to String[]
		// table that the hook receives.
		Hashtable ht = getRedirectParameters(str);
		Assert.assertEquals("TEST3", ((String[]) ht.get("test3"))[0]);
		Assert.assertEquals("TEST2", ((String[]) ht.get("test2"))[0]);
		Assert.assertEquals("TEST1", ((String[]) ht.get("test1"))[0]);
	}
}
