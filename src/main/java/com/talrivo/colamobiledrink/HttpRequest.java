/*
 * Thin builder over HttpURLConnection. The constructor opens the connection, setMethod configures
 * it, and readResponse reads the whole body and then closes the reader and the connection.
 * setMethod, if used, has to come before readResponse, and a request object serves one response
 * only.
 */
package com.talrivo.colamobiledrink;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequest {
    private URL url;
    private OutputStream outputStream;
    private HttpURLConnection connection;

    public HttpRequest(String urlString) throws IOException {
        this(new URL(urlString));
    }

    public HttpRequest(URL url) throws IOException {
        this.url = url;
        this.connection = (HttpURLConnection) this.url.openConnection();
    }

    private void configure(HttpMethod method) throws IOException {
        connection.setDoInput(true);
        connection.setRequestMethod(method.name());
        // Only POST and PUT enable output and open the request body stream, which starts the
        // connection.
        if (method == HttpMethod.POST || method == HttpMethod.PUT) {
            connection.setDoOutput(true);
            this.outputStream = connection.getOutputStream();
        }
    }

    public HttpRequest setMethod(HttpMethod method) throws IOException {
        configure(method);
        return this;
    }

    public String readResponse() throws IOException {
        BufferedReader reader = new BufferedReader(
                                    new InputStreamReader(connection.getInputStream()));

        try {
            String line;
            StringBuilder response = new StringBuilder();
            while((line = reader.readLine()) != null) {
                // Each line gets a trailing newline, so the result ends with one even if the
                // server sent none, and \r\n line breaks come back as \n.
                response.append(line + "\n");
            }
            return response.toString();
        } finally {
            reader.close();
            connection.disconnect();
        }
    }
}
