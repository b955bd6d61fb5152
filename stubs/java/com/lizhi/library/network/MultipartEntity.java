package com.lizhi.library.network;

/**
 * Stand-in for com.lizhi.library.network.MultipartEntity (the com.lizhi.library, which no registry
 * serves): httpmime's multipart/form-data entity; parts are added with its addPart(...) and the
 * whole entity is posted by MutiUploadRequest.
 */
public class MultipartEntity extends org.apache.http.entity.mime.MultipartEntity {
}
