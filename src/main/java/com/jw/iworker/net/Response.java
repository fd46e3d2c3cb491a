package com.jw.iworker.net;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * The older network classes' name for an upload answer; the same as io.base.Response.
 */
public class Response extends com.jw.iworker.io.base.Response {

    public Response(HttpURLConnection con) throws IOException {
        super(con);
    }
}
