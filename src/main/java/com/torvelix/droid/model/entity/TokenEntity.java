/*
 * Holds access credentials made of a key id, a key secret, a security token and an expiration
 * value; it reaches callers through UploadEntity's Credentials field. The capitalised field names
 * serve as the JSON keys under Gson's default naming. Implementing Serializable lets the whole
 * object pass through Java serialization.
 */
package com.torvelix.droid.model.entity;

import java.io.Serializable;

public class TokenEntity implements Serializable {
    private String AccessKeySecret;
    private String SecurityToken;
    private String AccessKeyId;
    /**
     * A primitive long, so an absent "Expiration" key leaves 0; this class does not fix the
     * value's unit.
     */
    private long Expiration;

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public long getExpiration() {
        return Expiration;
    }

    public void setExpiration(long expiration) {
        Expiration = expiration;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }
}
