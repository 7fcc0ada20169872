/*
 * Builds one suite from the two sample cases and this class's own tests, and wraps it in a
 * TestSetup. The TestSetup starts the HttpPresentationManager server on the port of Cactus's
 * context URL before the first test and stops it after the last one. The tests check the
 * factories, the reporting of an unknown test class, the return of server-side failures to the
 * client, and the parsing of redirect queries.
 */
package org.drametor.enhydra.cactus.business;

import com.lutris.appserver.server.httpPresentation.ClientPageRedirectException;
import com.lutris.appserver.server.httpPresentation.HttpPresentationManager;

import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Scanner;

import junit.extensions.TestSetup;
import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestFailure;
import junit.framework.TestResult;
import junit.framework.TestSuite;

import org.apache.cactus.util.Configuration;
import org.drametor.enhydra.cactus.business.sample.SampleEnhydraAppTestCase;
import org.drametor.enhydra.cactus.business.sample.SampleEnhydraRedirectionTestCase;
import org.drametor.enhydra.cactus.data.EnhydraAppImplicitObjectsImpl;
import org.drametor.enhydra.cactus.spec.EnhydraAppImplicitObjectsFactory;
import org.drametor.enhydra.cactus.spec.EnhydraAppTestControllerFactory;
import org.eclipse.jetty.server.Server;

/**
 * Runs the two samples and the error paths that they rest on against the
 * stand-in server, started for the run on the port that cactus.properties names.
 */
public class EnhydraAppTest extends TestCase {

	/**
	 * Server-side tests that fail: an assertion, and a redirection hook.
	 */
	public static class FailingCase extends EnhydraAppTestCase {
		public FailingCase(String theName) {
			super(theName);
		}

		public void testFails() {
			// Cactus 1.4.1 reports a plain AssertionFailedError as a failure; a ComparisonFailure
			// (assertEquals of two Strings) comes back as an error.
			Assert.fail("fails on the server");
		}

		/**
		 * Adds no argument, so runServerTest calls the hook with "Elsewhere.po" and a null table.
		 * Because the hook fails first, sendRedirect is never reached.
		 */
		public void testRedirects() throws Exception {
			throw new ClientPageRedirectException("Elsewhere.po");
		}

		/**
		 * The message this gives, "hook Elsewhere.po null", is what testServerFailureReachesClient
		 * looks for. The table prints as null because nothing was added to it.
		 */
		protected void hookForClientPageRedirect(String url, Hashtable ht) {
			Assert.fail("hook " + url + " " + ht);
		}
	}

	public EnhydraAppTest(String theName) {
		super(theName);
	}

	public static Test suite() {
		TestSuite suite = new TestSuite();
		suite.addTest(SampleEnhydraAppTestCase.suite());
		suite.addTest(SampleEnhydraRedirectionTestCase.suite());
		// FailingCase is not added to the suite, so its intended failures are counted only inside
		// testServerFailureReachesClient and not in the run itself.
		suite.addTestSuite(EnhydraAppTest.class);
		return new TestSetup(suite) {
			private Server server;

			protected void setUp() throws Exception {
				// Paths ending in .po map to classes under this package. For example,
				// /sample/SamplePO.po loses ".po", its slashes become dots, and it runs
				// org.drametor.enhydra.cactus.presentation.sample.SamplePO.
				server = HttpPresentationManager.start(new URL(Configuration.getContextURL()).getPort(),
						"org.drametor.enhydra.cactus.presentation");
			}

			protected void tearDown() throws Exception {
				server.stop();
			}
		};
	}

	/**
	 * Each factory must build its own class by name, and give null both for a name that is not a
	 * class and for the other factory's class.
	 */
	public void testFactoriesBuildByNameOrReturnNull() {
		assertTrue(EnhydraAppImplicitObjectsFactory.getEnhydraAppImplicitObjects(
				EnhydraAppImplicitObjectsImpl.class.getName()) instanceof EnhydraAppImplicitObjectsImpl);
		assertTrue(EnhydraAppTestControllerFactory.getEnhydraAppTestController(
				EnhydraAppTestControllerImpl.class.getName()) instanceof EnhydraAppTestControllerImpl);
		assertNull(EnhydraAppImplicitObjectsFactory.getEnhydraAppImplicitObjects("no.such.Class"));
		assertNull(EnhydraAppTestControllerFactory.getEnhydraAppTestController("no.such.Class"));
		assertNull(EnhydraAppImplicitObjectsFactory.getEnhydraAppImplicitObjects(EnhydraAppTestControllerImpl.class.getName()));
		assertNull(EnhydraAppTestControllerFactory.getEnhydraAppTestController(EnhydraAppImplicitObjectsImpl.class.getName()));
	}

	public void testUnknownTestClassIsReported() throws Exception {
		String redirector = Configuration.getContextURL() + "/" + System.getProperty("cactus.servletRedirectorName");
		// The response to CALL_TEST is only opened and closed. The error it records is read back
		// by the GET_RESULTS request that follows, so the two requests must keep this order.
		new URL(redirector + "?Cactus_Service=CALL_TEST&Cactus_TestClass=no.such.Test&Cactus_TestMethod=testX")
				.openStream().close();
		Scanner results = new Scanner(new URL(redirector + "?Cactus_Service=GET_RESULTS").openStream(), "UTF-8");
		// The brackets and dots are escaped for the regular expression, and a horizon of 0
		// searches the whole response.
		assertNotNull(results.findWithinHorizon("Error finding class \\[no\\.such\\.Test\\]", 0));
		results.close();
	}

	public void testServerFailureReachesClient() {
		TestResult result = new TestResult();
		new TestSuite(FailingCase.class).run(result);
		// Both tests count as failures, not errors: testFails through its assertion, and
		// testRedirects through the hook's Assert.fail.
		assertEquals(2, result.failureCount());
		String messages = "";
		for (Enumeration failures = result.failures(); failures.hasMoreElements();) {
			// Each message ends with ";", so each indexOf below matches a whole message and not
			// just its start.
			messages += ((TestFailure) failures.nextElement()).exceptionMessage() + ";";
		}
		assertTrue(messages, messages.indexOf("fails on the server;") >= 0
				&& messages.indexOf("hook Elsewhere.po null;") >= 0);
	}

	public void testGetRedirectParameters() throws Exception {
		// The query "a=1&b=x%20y&a=2" splits into three pairs. Name a collects the values "1" and
		// then "2" in order, and %20 decodes to a space in "x y", which leaves two names.
		Hashtable parameters = EnhydraAppTestCase.getRedirectParameters("http://host/A.po?a=1&b=x%20y&a=2");
		assertEquals(2, parameters.size());
		assertEquals("1", ((String[]) parameters.get("a"))[0]);
		assertEquals("2", ((String[]) parameters.get("a"))[1]);
		assertEquals("x y", ((String[]) parameters.get("b"))[0]);
		// With no "?" no argument is added and getArguments stays null, so a new empty table is
		// returned.
		assertTrue(EnhydraAppTestCase.getRedirectParameters("http://host/A.po").isEmpty());
	}
}
