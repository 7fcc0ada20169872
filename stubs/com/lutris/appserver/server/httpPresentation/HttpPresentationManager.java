/*
 * Stand-in for Enhydra (not served by any registry): a small server that runs the application's
 * presentation objects in Jetty. /a/B.po runs the class <presentation package>.a.B.
 */
package com.lutris.appserver.server.httpPresentation;

import com.lutris.appserver.server.Application;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

public class HttpPresentationManager extends HttpServlet {
    private final String presentationPackage;
    private final Application application = new Application(this);

    public HttpPresentationManager(String presentationPackage) {
        this.presentationPackage = presentationPackage;
    }

    /**
     * The loader that holds the application's classes.
     */
    public ClassLoader getAppClassLoader() {
        return getClass().getClassLoader();
    }

    protected void service(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        String path = req.getServletPath();
        String className = presentationPackage + path.substring(0, path.length() - ".po".length()).replace('/', '.');
        HttpPresentation presentation;
        try {
            presentation = (HttpPresentation) Class.forName(className, true, getAppClassLoader()).newInstance();
        } catch (ClassNotFoundException e) {
            resp.sendError(HttpServletResponse.SC_NOT_FOUND, className);
            return;
        } catch (Exception e) {
            throw new ServletException(className, e);
        }
        try {
            presentation.run(new HttpPresentationComms(new HttpPresentationRequest(req),
                    new HttpPresentationResponse(resp), application));
        } catch (ClientPageRedirectException e) {
            resp.sendRedirect(e.getLocation());
        } catch (HttpPresentationException e) {
            throw new ServletException(e);
        }
    }

    /**
     * Starts serving *.po on the port, running presentation objects of the package.
     */
    public static Server start(int port, String presentationPackage) throws Exception {
        Server server = new Server(port);
        ServletContextHandler context = new ServletContextHandler(server, "/");
        context.addServlet(new ServletHolder(new HttpPresentationManager(presentationPackage)), "*.po");
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(Integer.getInteger("enhydra.port", 9000).intValue(),
                System.getProperty("enhydra.presentationPackage", "org.drametor.enhydra.cactus.presentation")).join();
    }
}
