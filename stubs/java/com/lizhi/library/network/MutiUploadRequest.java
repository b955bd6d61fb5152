package com.lizhi.library.network;

import com.android.volley.AuthFailureError;
import com.external.volley.Response;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Stand-in for com.lizhi.library.network.MutiUploadRequest (the com.lizhi.library, which no registry
 * serves): a Volley POST whose body is the given MultipartEntity written out, with its
 * multipart/form-data content type; the reply is parsed as in NormalGetRequest.
 */
public class MutiUploadRequest extends NormalGetRequest {
    private final MultipartEntity entity;

    public MutiUploadRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                             MultipartEntity entity) {
        super(Method.POST, url, listener, errorListener);
        this.entity = entity;
    }

    @Override
    public String getBodyContentType() {
        return entity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            entity.writeTo(out);
        } catch (IOException e) {
            throw new AuthFailureError(e.getMessage());
        }
        return out.toByteArray();
    }
}
