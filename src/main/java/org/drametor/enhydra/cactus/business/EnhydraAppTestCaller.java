package org.drametor.enhydra.cactus.business;

import com.lutris.appserver.server.httpPresentation.HttpPresentationComms;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Field;

import javax.servlet.ServletException;

import org.apache.cactus.AbstractTestCase;
import org.apache.cactus.server.AbstractWebTestCaller;
import org.apache.log4j.Logger;
import org.drametor.enhydra.cactus.data.EnhydraAppImplicitObjectsImpl;
import org.drametor.enhydra.cactus.spec.EnhydraAppImplicitObjects;

/**
 * Test caller for Enhydra applications. It injects the Enhydra presentation
 * objects into the test case and loads test classes with the application's
 * class loader.
 * 
 * EnhydraAppTestController plays the role of TestController. It is the class
 * that gets server-side implicit objects and defines business logic using
 * them.
 * 
 * EnhydraAppTestCase plays the role of TestCase. It contains the actual tests.
 * In other words, it defines the client code.
 */
public class EnhydraAppTestCaller extends AbstractWebTestCaller {

	// Reference to log4j's logger.
	protected static Logger logger = Logger.getLogger(EnhydraAppTestCaller.class
			.getName());
	// ---------------------------------------------------------- Constructors
	/**
	 * Constructor
	 */
	public EnhydraAppTestCaller(EnhydraAppImplicitObjectsImpl theObjects) {
		super(theObjects);
	}
	// ----------------------------------------------------- Instance Methods
	/**
	 * @return the writer to use when reporting test results
	 */
	protected Writer getResponseWriter() throws IOException {
		// The cast requires the implicit objects to be EnhydraAppImplicitObjects. Results are
		// written to the wrapped servlet response's writer, not to a writer of the presentation
		// response.
		HttpPresentationComms comms = ((EnhydraAppImplicitObjects) webImplicitObjects)
				.getPresentationComms();
		return comms.response.getHttpServletResponse().getWriter();
	}

	/**
	 * Allows injecting server-side implicit object references into the test
	 * case.
	 */
	protected void setTestCaseFields(AbstractTestCase theTestInstance)
			throws Exception {
		logger.info(new StringBuffer().append("setTestCaseFields([").append(
				theTestInstance).append("])").toString());
		// The test instance must be an EnhydraAppTestCase and the implicit objects must be
		// EnhydraAppImplicitObjects, or a ClassCastException is thrown.
		EnhydraAppTestCase servletInstance = (EnhydraAppTestCase) theTestInstance;
		EnhydraAppImplicitObjects servletImplicitObjects = (EnhydraAppImplicitObjects) webImplicitObjects;
		HttpPresentationComms comms = servletImplicitObjects
				.getPresentationComms();
		// getField finds only public fields, inherited ones included. If a field is missing,
		// NoSuchFieldException propagates. Because fields are set one at a time, a failure leaves
		// the earlier fields already injected.
		Field commsField = servletInstance.getClass().getField("comms");
		commsField.set(servletInstance, comms);
		Field requestField = servletInstance.getClass().getField("request");
		requestField.set(servletInstance, comms.request);
		Field responseField = servletInstance.getClass().getField("response");
		responseField.set(servletInstance, comms.response);
		Field applicationField = servletInstance.getClass().getField(
				"application");
		applicationField.set(servletInstance, comms.application);
		logger.info("setTestCaseFields");
	}

	/**
	 * Discover the Class instance of a given class name. This implementation
	 * differs from the parent one in that it finds the class in the current
	 * application's classloader.
	 */
	protected Class getTestClassClass(String theClassName)
			throws ServletException {
		logger.info(new StringBuffer().append("getTestClassClass([").append(
				theClassName).append("])").toString());
		Class testClass = null;
		try {
			EnhydraAppImplicitObjects servletImplicitObjects = (EnhydraAppImplicitObjects) webImplicitObjects;
			HttpPresentationComms comms = servletImplicitObjects
					.getPresentationComms();
			// Passing true runs the test class's static initializers inside the application's
			// class loader. Any failure here, including a null presentation manager, becomes a
			// ServletException that names the class.
			testClass = Class.forName(theClassName, true, comms.application
					.getHttpPresentationManager().getAppClassLoader());
		} catch (Exception e) {
			// The trace goes to standard error as well as to the log.
			e.printStackTrace();
			String message = new StringBuffer().append(
					"Error finding class [").append(theClassName).append(
					"] in classpath").toString();
			logger.error(message, e);
			throw new ServletException(message, e);
		}
		logger.info("getTestClassClass");
		return testClass;
	}
}
