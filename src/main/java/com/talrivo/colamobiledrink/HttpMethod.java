/*
 * HTTP verbs whose names HttpRequest passes verbatim as the request method.
 */
package com.talrivo.colamobiledrink;

public enum HttpMethod {
    POST, PUT, DELETE, GET
}
