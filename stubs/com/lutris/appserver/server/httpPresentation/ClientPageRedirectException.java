/* Stand-in for Enhydra (not served by any registry): thrown by a presentation object to redirect the client. */
package com.lutris.appserver.server.httpPresentation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;

public class ClientPageRedirectException extends HttpPresentationException {
    private final String url;
    // Argument name to String[] of values; null until an argument is added.
    private Hashtable arguments;

    public ClientPageRedirectException(String url) {
        super(url, null);
        this.url = url;
    }

    public void addArgument(String name, String value) {
        if (arguments == null) {
            arguments = new Hashtable();
        }
        String[] old = (String[]) arguments.get(name);
        String[] values = new String[old == null ? 1 : old.length + 1];
        if (old != null) {
            System.arraycopy(old, 0, values, 0, old.length);
        }
        values[values.length - 1] = value;
        arguments.put(name, values);
    }

    public String getUrl() {
        return url;
    }

    public Hashtable getArguments() {
        return arguments;
    }

    /**
     * The URL with the arguments as its query string: where the client is sent.
     */
    public String getLocation() throws UnsupportedEncodingException {
        StringBuffer location = new StringBuffer(url);
        char separator = url.indexOf('?') < 0 ? '?' : '&';
        if (arguments != null) {
            for (Enumeration names = arguments.keys(); names.hasMoreElements();) {
                String name = (String) names.nextElement();
                String[] values = (String[]) arguments.get(name);
                for (int i = 0; i < values.length; i++) {
                    location.append(separator).append(URLEncoder.encode(name, "UTF-8")).append('=')
                            .append(URLEncoder.encode(values[i], "UTF-8"));
                    separator = '&';
                }
            }
        }
        return location.toString();
    }
}
